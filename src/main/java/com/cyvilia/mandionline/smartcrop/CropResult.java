// Stands in for a third-party image-cropping library.
package com.cyvilia.mandionline.smartcrop;

import android.graphics.Bitmap;

public class CropResult {

    /**
     * The cropped image.
     */
    public final Bitmap resultImage;

    CropResult(Bitmap resultImage) {
        this.resultImage = resultImage;
    }
}
