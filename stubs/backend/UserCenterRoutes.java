package backend;

import static backend.BackendServer.ok;

import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Backend stand-in paths of the user centre (MainApi getUserCenter, getSignInfo, sign) over the
 * user seeded from user_center.json: signing in adds the rule's points once a day.
 */
class UserCenterRoutes implements BackendServer.Area {

    @Override
    public String dataFile() {
        return "user_center.json";
    }

    @Override
    public void register(BackendServer s) {
        s.get("api/app/userCenter", r -> ok(s.object("user")));
        s.get("api/app/sign", r -> ok(signInfo(s.object("user"))));
        s.post("api/app/sign", r -> {
            JsonObject user = s.object("user");
            if (!signedToday(user)) {
                user.addProperty("sign_date", LocalDate.now().toString());
                user.addProperty("integral", user.get("integral").getAsInt()
                        + s.object("signRule").get("points").getAsInt());
            }
            return ok(signInfo(user));
        });
    }

    private static boolean signedToday(JsonObject user) {
        return LocalDate.now().toString().equals(user.get("sign_date").getAsString());
    }

    private static JsonObject signInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("sign", signedToday(user));
        info.addProperty("totalIntegral", user.get("integral").getAsInt());
        return info;
    }
}
