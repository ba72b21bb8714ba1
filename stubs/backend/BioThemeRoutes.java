package backend;

import java.io.File;
import java.nio.file.Files;

/**
 * Backend stand-in paths of the liveness SDK's theme files: GET bio/theme/ic_orange/{file} answers
 * the file of that name from bio_theme/ beside this class (the files theme_orange.json lists), or
 * 404 when there is none.
 */
class BioThemeRoutes implements BackendServer.Area {

    @Override
    public String dataFile() {
        return null;
    }

    @Override
    public void register(BackendServer server) {
        File[] files = BackendServer.DIR.resolve("bio_theme").toFile().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            server.get("bio/theme/ic_orange/" + file.getName(),
                    request -> new BackendServer.Raw(200, "image/png", Files.readAllBytes(file.toPath())));
        }
    }
}
