package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the WebView config update server (part of the backend stand-in): from
 * {@code web_config.json}, {@code GET webview/config} answers the index {"name": "version", ...}
 * and {@code GET webview/config/{name}} answers that config, {"v": version, "data": {...}}.
 */
class WebConfigRoutes implements BackendServer.Area {
    @Override
    public String dataFile() {
        return "web_config.json";
    }

    @Override
    public void register(BackendServer server) {
        JsonObject configs = server.object("webview_configs");
        server.get("webview/config", request -> {
            JsonObject index = new JsonObject();
            for (Map.Entry<String, JsonElement> e : configs.entrySet()) {
                index.add(e.getKey(), e.getValue().getAsJsonObject().get("v"));
            }
            return index;
        });
        for (String name : configs.keySet()) {
            server.get("webview/config/" + name, request -> configs.get(name));
        }
    }
}
