package media.video.recorder.api;

import media.video.recorder.api.callback.OnVideoFileListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Stand-in for the outside video recorder library (not available): it keeps the latest NV21
 * preview frames and, on save, writes them one after another (raw NV21, with the frame size in
 * the file name) into a file in the given directory, then tells the listener the path.
 */
public class VideoRecorder {

    public static final int MAX_FRAMES = 30;

    private final File directory;
    private final ArrayDeque<byte[]> frames = new ArrayDeque<byte[]>();
    private int width;
    private int height;

    public VideoRecorder(File directory) {
        this.directory = directory;
    }

    public synchronized void addFrame(byte[] nv21, int width, int height) {
        if (width != this.width || height != this.height) {
            frames.clear();
            this.width = width;
            this.height = height;
        }
        if (frames.size() == MAX_FRAMES) {
            frames.removeFirst();
        }
        frames.addLast(nv21.clone());
    }

    public synchronized void clear() {
        frames.clear();
    }

    public void save(String name, OnVideoFileListener listener) {
        String path = null;
        synchronized (this) {
            File file = new File(directory, name + "_" + System.currentTimeMillis() + "_" + width
                    + "x" + height + ".nv21");
            try (FileOutputStream out = new FileOutputStream(file)) {
                for (byte[] frame : frames) {
                    out.write(frame);
                }
                path = file.getAbsolutePath();
            } catch (IOException e) {
                path = null;
            }
        }
        listener.onVideoFile(path);
    }
}
