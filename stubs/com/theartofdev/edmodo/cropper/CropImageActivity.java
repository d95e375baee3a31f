// Stand-in for the Android Image Cropper library (not served by any registry here): only the members this app calls.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The crop screen of the stand-in: it crops nothing and returns the image it was given as the
 * result uri, with RESULT_OK.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        Intent result = new Intent();
        result.putExtra(CropImage.EXTRA_RESULT_URI, source);
        setResult(RESULT_OK, result);
        finish();
    }
}
