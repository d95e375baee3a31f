// Stand-in for the RxImagePicker library (device gallery/camera, not served by any registry here): only the members this app calls.
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Observable;

/**
 * There is no camera or gallery to take a picture from, so a request completes without an image.
 */
public class RxImagePicker {

    private RxImagePicker() {
    }

    public static RxImagePicker with(Context context) {
        return new RxImagePicker();
    }

    public Observable<Uri> requestImage(Sources source) {
        return Observable.empty();
    }
}
