package com.cyvilia.mandionline;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Holds the callback through which a picked or captured image is handed to a screen.
 */
public class Imageutils {

    public interface ImageAttachmentListener {
        /**
         * from is the request that produced the image, filename its name, bitmap the decoded image
         * and uri where it is stored.
         */
        void image_attachment(int from, String filename, Bitmap bitmap, Uri uri);
    }
}
