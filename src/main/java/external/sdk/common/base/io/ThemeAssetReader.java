package external.sdk.common.base.io;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 中的主题文件
 */
public class ThemeAssetReader {

    /**
     * 文件不存在或读取失败时返回 null
     */
    public static byte[] readAsset(Context context, String path) {
        // try-with-resources closes the stream on both the success path and the failure path.
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Reads in 4096-byte chunks until read returns -1, so assets of any size come back
            // whole.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // A missing file and a read error both land here. An empty asset gives an empty array,
            // not null.
            return null;
        }
    }
}
