package com.cyvilia.mandionline;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a Uri into a File that can be read directly, for example to upload it.
 */
public class FileUtils {

    /**
     * A content Uri gives the file named by its MediaStore DATA column when that file can be read.
     * Otherwise its stream is copied into the cache directory under the provider's display name,
     * replacing an older copy of the same name. Any other Uri is taken as a path. Returns null
     * when the content cannot be copied.
     */
    public static File getFile(Context context, Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }

        String path = null;
        String name = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex != -1) {
                    path = cursor.getString(dataIndex);
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex != -1) {
                    name = cursor.getString(nameIndex);
                    if (name != null) {
                        name = new File(name).getName();
                    }
                }
            }
            cursor.close();
        }
        if (path != null && new File(path).canRead()) {
            return new File(path);
        }

        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = "file_" + System.currentTimeMillis();
        }
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return copy;
    }
}
