package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.find;
import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Backend stand-in paths of the app base: MainApi, CourseApi, CourseService, CourseApiService and
 * DistributionApi, over the state seeded from app_base.json.
 */
class AppBaseRoutes implements BackendServer.Area {

    private BackendServer s;

    @Override
    public String dataFile() {
        return "app_base.json";
    }

    @Override
    public void register(BackendServer server) {
        s = server;
        // MainApi
        s.get("api/app/banner", r -> ok(filter(s.array("banners"), "position", r.param("position"))));
        s.get("api/app/enterprise", r -> ok(records(contains(s.array("enterprises"), "name", r.param("name")), r)));
        s.get("api/app/class", r -> ok(records(contains(filter(s.array("classes"), "enterprise_id",
                r.param("enterprise_id")), "class_name", r.param("class_name")), r)));
        s.get("api/app/courseClassify", r -> ok(s.object("courseClassify")));
        // CourseApi
        s.get("api/app/courses", this::courses);
        s.get("api/app/message", r -> {
            int unread = 0;
            for (JsonElement e : s.array("messages")) {
                unread += e.getAsJsonObject().get("unRead").getAsBoolean() ? 1 : 0;
            }
            JsonObject envelope = ok(s.array("messages"));
            envelope.addProperty("unReadCount", unread);
            return envelope;
        });
        // CourseService
        s.get("api/app/myCourse/detail", this::myCourseDetail);
        s.post("api/app/comment", this::comment);
        s.post("api/app/question", r -> {
            if (course(r.param("course_id")) == null) return fail(404, "课程不存在");
            if (r.param("content") == null || r.param("content").trim().isEmpty()) return fail(400, "请输入提问内容");
            JsonObject question = new JsonObject();
            question.addProperty("course_id", r.intParam("course_id", 0));
            question.addProperty("content", r.param("content"));
            s.array("questions").add(question);
            return ok(question);
        });
        s.post("api/app/face/match", r -> {
            for (JsonElement e : s.array("uploads")) {
                if (e.getAsString().equals(r.param("file_path"))) {
                    JsonObject match = new JsonObject();
                    match.addProperty("course_id", r.param("course_id"));
                    match.addProperty("file_path", r.param("file_path"));
                    s.array("faceMatches").add(match);
                    return ok(match);
                }
            }
            return fail(400, "人脸比对失败");
        });
        s.get("api/app/auth/token", r -> {
            JsonArray auths = s.array("auths");
            JsonObject auth = new JsonObject();
            auth.addProperty("id", "tx" + (auths.size() + 1));
            auth.addProperty("token", "rp-token-" + (auths.size() + 1));
            auth.addProperty("type", r.intParam("type", 0));
            auth.addProperty("passed", false);
            auths.add(auth);
            return ok(auth);
        });
        s.post("api/app/auth/check", r -> {
            JsonObject auth = find(s.array("auths"), "id", String.valueOf(r.param("transaction_id")));
            if (auth == null) return fail(404, "认证记录不存在");
            auth.addProperty("passed", true);
            s.object("user").addProperty("verified", true);
            return ok(auth);
        });
        s.get("api/app/video/token", r -> {
            JsonObject section = section(r.param("chapter_id"));
            if (section == null) return fail(404, "章节不存在");
            JsonArray tokens = s.array("videoTokens");
            JsonObject token = new JsonObject();
            token.addProperty("token", "video-token-" + (tokens.size() + 1));
            token.addProperty("video_id", section.get("video_id").getAsString());
            tokens.add(token);
            JsonObject data = new JsonObject();
            data.add("tokenBean", token);
            return ok(data);
        });
        s.get("api/app/video/playInfo", this::playInfo);
        s.post("api/app/playTime", r -> {
            JsonObject section = section(r.param("chapter_id"));
            if (section == null) return fail(404, "章节不存在");
            s.object("playTimes").addProperty(r.param("chapter_id"), r.intParam("play_time", 0));
            return ok(null);
        });
        // CourseApiService
        s.get("api/app/course/limit", r -> {
            JsonObject course = course(r.param("course_id"));
            if (course == null) return fail(404, "课程不存在");
            JsonObject data = new JsonObject();
            data.addProperty("limit", course.get("limit").getAsBoolean());
            return ok(data);
        });
        // DistributionApi
        s.get("api/distribute/item", r -> ok(s.array("distributeItems")));
        s.get("api/distribute/item/all/0", r -> ok(distribute(0, r)));
        s.get("api/distribute/item/all/1", r -> ok(distribute(1, r)));
    }

    private JsonObject course(String id) {
        return id == null ? null : find(s.array("courses"), "id", id);
    }

    /** The section of any course with this id. */
    private JsonObject section(String id) {
        for (JsonElement c : s.array("courses")) {
            for (JsonElement chapter : c.getAsJsonObject().getAsJsonArray("chapters")) {
                JsonObject section = find(chapter.getAsJsonObject().getAsJsonArray("child"), "id", String.valueOf(id));
                if (section != null) return section;
            }
        }
        return null;
    }

    /** Elements whose key equals the value; all of them when the value is null or empty. */
    private static JsonArray filter(JsonArray list, String key, String value) {
        if (value == null || value.isEmpty()) return list;
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) out.add(e);
        }
        return out;
    }

    /** Elements whose key holds the text; all of them when the text is null or empty. */
    private static JsonArray contains(JsonArray list, String key, String text) {
        if (text == null || text.isEmpty()) return list;
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().contains(text)) out.add(e);
        }
        return out;
    }

    /** A page of {@code limit} records, MyBatis-Plus style. */
    private static JsonObject records(JsonArray list, BackendServer.Request r) {
        int page = r.intParam("page", 1);
        int limit = r.intParam("limit", 10);
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * limit; i >= 0 && i < list.size() && records.size() < limit; i++) {
            records.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", list.size());
        return data;
    }

    private Object courses(BackendServer.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : contains(s.array("courses"), "title", r.param("keywords"))) {
            JsonObject c = e.getAsJsonObject();
            int type = r.intParam("course_type", 0);
            int classify = r.intParam("classify_id", 0);
            if ((type == 0 || c.get("course_type").getAsInt() == type)
                    && (classify == 0 || c.get("classify_id").getAsInt() == classify)) {
                JsonObject item = new JsonObject();
                item.add("id", c.get("id"));
                item.add("title", c.get("title"));
                item.add("course_type", c.get("course_type"));
                found.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", s.page(found, r.intParam("page", 1)));
        data.addProperty("total", found.size());
        return ok(data);
    }

    private Object myCourseDetail(BackendServer.Request r) {
        JsonObject c = course(r.param("course_id"));
        if (c == null) return fail(404, "课程不存在");
        JsonObject course = new JsonObject();
        course.add("id", c.get("id"));
        course.add("title", c.get("title"));
        course.add("courseType", c.get("course_type"));
        course.add("fromOrder", c.get("from_order"));
        course.add("limit", c.get("limit"));
        course.add("canStudy", c.get("can_study"));
        course.add("course_service_id", c.get("course_service_id"));
        JsonObject comment = find(s.array("comments"), "course_id", c.get("id").getAsString());
        course.addProperty("commented", comment != null);
        if (comment != null) {
            course.add("commentContent", comment.get("content"));
            course.add("grade", comment.get("grade"));
        }
        JsonObject data = new JsonObject();
        data.add("course", course);
        data.add("result", c.get("chapters"));
        data.add("lastStudyChapterId", c.get("last_study_chapter_id"));
        return ok(data);
    }

    private Object comment(BackendServer.Request r) {
        JsonObject c = course(r.param("course_id"));
        if (c == null) return fail(404, "课程不存在");
        int grade = r.intParam("grade", 0);
        if (grade < 1 || grade > 5) return fail(400, "请选择评分");
        if (r.param("content") == null || r.param("content").trim().isEmpty()) return fail(400, "请输入评价内容");
        if (find(s.array("comments"), "course_id", c.get("id").getAsString()) != null) return fail(400, "已评价");
        JsonObject comment = new JsonObject();
        comment.add("course_id", c.get("id"));
        comment.addProperty("grade", grade);
        comment.addProperty("content", r.param("content"));
        comment.addProperty("type", r.intParam("type", 0));
        s.array("comments").add(comment);
        return ok(comment);
    }

    private Object playInfo(BackendServer.Request r) {
        String videoId = r.param("partner_video_id");
        JsonObject video = videoId == null ? null : find(s.array("videos"), "video_id", videoId);
        if (video == null) return fail(404, "视频不存在");
        String token = r.param("video_token");
        if (token != null && !token.isEmpty()) {
            JsonObject issued = find(s.array("videoTokens"), "token", token);
            if (issued == null || !issued.get("video_id").getAsString().equals(videoId)) return fail(403, "播放凭证无效");
        }
        JsonObject info = new JsonObject();
        info.add("is_playback", video.get("is_playback"));
        info.add("use_question", video.get("use_question"));
        info.add("total_time", video.get("total_time"));
        info.addProperty("PlayURL", s.getBaseUrl() + video.get("path").getAsString());
        // progress of the section that plays this video, from the reported play time
        for (java.util.Map.Entry<String, JsonElement> e : s.object("playTimes").entrySet()) {
            JsonObject section = section(e.getKey());
            if (section != null && section.get("video_id").getAsString().equals(videoId)) {
                info.addProperty("progress_rate", Math.min(100.0, e.getValue().getAsInt() * 100.0 / video.get("total_time").getAsInt()));
            }
        }
        return ok(info);
    }

    /**
     * Distribution items of one kind (0 course, 1 book), of course_type unless 0, ordered by
     * price, commission and sales_num ("asc" or "desc"; empty keeps the data's order), one page.
     */
    private JsonArray distribute(int itemType, BackendServer.Request r) {
        List<JsonObject> items = new ArrayList<>();
        int courseType = r.intParam("course_type", 0);
        for (JsonElement e : s.array("distributeItems")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("item_type").getAsInt() == itemType
                    && (courseType == 0 || item.get("course_type").getAsInt() == courseType)) {
                items.add(item);
            }
        }
        // the first given order is the main one, so sort by the others first (the sort is stable)
        for (String key : new String[]{"sales_num", "commission", "price"}) {
            String order = r.param(key);
            if ("asc".equals(order) || "desc".equals(order)) {
                Comparator<JsonObject> byKey = Comparator.comparingDouble(o -> o.get(key).getAsDouble());
                items.sort("asc".equals(order) ? byKey : byKey.reversed());
            }
        }
        JsonArray sorted = new JsonArray();
        items.forEach(sorted::add);
        return s.page(sorted, r.intParam("page", 1));
    }
}
