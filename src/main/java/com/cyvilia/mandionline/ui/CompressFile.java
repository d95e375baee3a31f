package com.cyvilia.mandionline.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressFile {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Writes a smaller JPEG copy of the image to the "compressed" folder of the cache directory,
     * under the original's name, and returns it. The image is scaled down by powers of two until
     * its longer side is at most 1280 px, then saved at quality 80. The original is not changed.
     * When the file cannot be decoded or written, the original file is returned.
     */
    public static File getCompressedImageFile(File file, Context context) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);

        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }

        File folder = new File(context.getCacheDir(), "compressed");
        folder.mkdirs();
        File compressed = new File(folder, file.getName());
        try {
            FileOutputStream out = new FileOutputStream(compressed);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            bitmap.recycle();
        }
        return compressed;
    }
}
