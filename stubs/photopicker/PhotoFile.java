/*
 * Stand-in for the photo library type that the learned-course detail screen holds as
 * mPhotoFile (its real name is not visible, only its member e()): e() prepares a new file
 * in the app's cache folder for the next photo to be written to.
 */
package photopicker;

import android.content.Context;

import java.io.File;

public class PhotoFile {

    private final File mDir;
    private File mFile;

    public PhotoFile(Context context) {
        mDir = context.getCacheDir();
    }

    public void e() {
        mFile = new File(mDir, "photo_" + System.currentTimeMillis() + ".jpg");
    }

    public File getFile() {
        return mFile;
    }
}
