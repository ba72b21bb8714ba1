package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Backend stand-in path of the learned-course detail screen: the photo upload (UploadApi). The
 * multipart part "file" is stored by size; a photo that shows something (not one flat shade) is
 * listed in "uploads", the photos that api/app/face/match accepts.
 */
class CourseDetailRoutes implements BackendServer.Area {

    @Override
    public String dataFile() {
        return null;
    }

    @Override
    public void register(BackendServer s) {
        s.post("api/app/upload", r -> {
            byte[] file = filePart(r);
            if (file == null || file.length == 0) return fail(400, "上传文件为空");
            JsonObject stored = new JsonObject();
            String path = "uploads/" + (s.object("files").size() + 1) + ".jpg";
            s.object("files").addProperty(path, file.length);
            if (isFacePhoto(file)) {
                s.array("uploads").add(path);
            }
            stored.addProperty("path", path);
            return ok(stored);
        });
    }

    /** The content of the multipart part named "file", or null. */
    private static byte[] filePart(BackendServer.Request r) {
        String type = r.contentType;
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
                String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /**
     * A photo that decodes and is not of one flat shade (a covered or blank camera gives one).
     */
    private static boolean isFacePhoto(byte[] file) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
        if (image == null) return false;
        int min = 255;
        int max = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int rgb = image.getRGB(x, y);
                int luma = (((rgb >> 16) & 0xFF) * 3 + ((rgb >> 8) & 0xFF) * 6 + (rgb & 0xFF)) / 10;
                min = Math.min(min, luma);
                max = Math.max(max, luma);
            }
        }
        return max - min > 16;
    }
}
