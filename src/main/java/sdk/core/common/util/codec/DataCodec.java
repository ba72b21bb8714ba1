package sdk.core.common.util.codec;

import android.util.Base64;

/**
 * 服务端下发数据（特征、证书）的解码，数据为 Base64 文本
 */
public class DataCodec {

    public static byte[] decode(String data) {
        // Base64.decode throws IllegalArgumentException on malformed input.
        return Base64.decode(data, Base64.DEFAULT);
    }
}
