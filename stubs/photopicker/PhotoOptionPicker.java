/*
 * Stand-in for the photo library type that the learned-course detail screen holds as
 * mPhotoPicker (its real name is not visible, only its member a(Activity, boolean, boolean)):
 * it lists the options and starts the system camera, which writes the photo to the prepared file
 * and answers the activity with REQUEST_TAKE_PHOTO.
 */
package photopicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

public class PhotoOptionPicker {

    public static final int REQUEST_TAKE_PHOTO = 0x71;

    private final List<String> mOptions;
    private final PhotoFile mPhotoFile;

    public PhotoOptionPicker(List<String> options, PhotoFile photoFile) {
        mOptions = options;
        mPhotoFile = photoFile;
    }

    /**
     * @param showOptions lists the options first; otherwise the camera starts at once
     * @param toFile      asks the camera to write the prepared file
     */
    public void a(Activity activity, boolean showOptions, boolean toFile) {
        if (!showOptions) {
            takePhoto(activity, toFile);
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(mOptions.toArray(new String[0]), (dialog, which) -> takePhoto(activity, toFile))
                .show();
    }

    private void takePhoto(Activity activity, boolean toFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (toFile) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile.getFile()));
        }
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }
}
