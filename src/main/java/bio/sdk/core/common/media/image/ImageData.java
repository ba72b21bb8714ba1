package bio.sdk.core.common.media.image;

/**
 * 图像数据
 */
public class ImageData {

    public byte[] data;

    public int width;

    public int height;

    public int rotation;

    /**
     * The array reference is stored as given; no copy is made.
     */
    public ImageData(byte[] data, int width, int height, int rotation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
