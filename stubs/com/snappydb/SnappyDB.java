// Stand-in for the SnappyDB library (its native store loads on no desktop JVM): only the members this app calls.
package com.snappydb;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * A key-value store in the app's files dir ("snappydb" folder): one file per key, holding the
 * value as JSON, so what one instance puts the next one reads. Reading a missing key fails, as
 * in SnappyDB.
 */
public class SnappyDB implements DB {

    private static final Gson GSON = new Gson();

    private final File dir;

    private SnappyDB(File dir) {
        this.dir = dir;
    }

    @Override
    public void put(String key, Object value) throws SnappydbException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, key)), StandardCharsets.UTF_8)) {
            GSON.toJson(value, writer);
        } catch (IOException e) {
            throw new SnappydbException("Failed to put key: " + key, e);
        }
    }

    @Override
    public <T> T getObject(String key, Class<T> className) throws SnappydbException {
        File file = new File(dir, key);
        if (!file.exists()) {
            throw new SnappydbException("Key not found: " + key);
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, className);
        } catch (IOException e) {
            throw new SnappydbException("Failed to get key: " + key, e);
        }
    }

    @Override
    public void close() throws SnappydbException {
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public DB build() throws SnappydbException {
            File dir = new File(context.getFilesDir(), "snappydb");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new SnappydbException("Failed to open the database in " + dir);
            }
            return new SnappyDB(dir);
        }
    }
}
