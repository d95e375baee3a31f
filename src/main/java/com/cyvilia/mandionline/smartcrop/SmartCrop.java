// Stands in for a third-party image-cropping library.
package com.cyvilia.mandionline.smartcrop;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Crops an image to the aspect ratio of the options, keeping its centre: the largest such
 * rectangle that fits is cut from the middle. A 300x200 image with the square default gives the
 * middle 200x200.
 */
public class SmartCrop {

    /**
     * The crop runs when the Observable is subscribed to, on the subscribing scheduler, and emits
     * one CropResult.
     */
    public static Observable<CropResult> analyzeWithObservable(final Options options, final Bitmap bitmap) {
        return Observable.fromCallable(new Callable<CropResult>() {
            @Override
            public CropResult call() {
                return new CropResult(crop(options, bitmap));
            }
        });
    }

    private static Bitmap crop(Options options, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Too wide for the ratio: keep the full height. Otherwise keep the full width.
        int cropWidth = width;
        int cropHeight = height;
        if ((long) width * options.aspectHeight > (long) height * options.aspectWidth) {
            cropWidth = height * options.aspectWidth / options.aspectHeight;
        } else {
            cropHeight = width * options.aspectHeight / options.aspectWidth;
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
