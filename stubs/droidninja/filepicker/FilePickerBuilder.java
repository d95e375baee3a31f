// Stand-in for the FilePicker library (device files, not served by any registry here): only the members this app calls.
package droidninja.filepicker;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Collects the picker settings. There are no device photos to pick from, so pickPhoto opens no
 * picker and the caller gets no result.
 */
public class FilePickerBuilder {

    private int maxCount;
    private boolean videoPicker;
    private boolean imagePicker = true;
    private boolean cameraSupport;

    private FilePickerBuilder() {
    }

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean enable) {
        videoPicker = enable;
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean enable) {
        imagePicker = enable;
        return this;
    }

    public FilePickerBuilder enableCameraSupport(boolean enable) {
        cameraSupport = enable;
        return this;
    }

    public void pickPhoto(Activity activity) {
    }

    public void pickPhoto(Fragment fragment) {
    }
}
