// Stand-in for the Android Image Cropper library (not served by any registry here): only the members this app calls.
package com.theartofdev.edmodo.cropper;

/**
 * Holds the crop shape choice that CropImage's builder takes.
 */
public class CropImageView {

    public enum CropShape {
        RECTANGLE
    }
}
