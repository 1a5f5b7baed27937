/*
 * Writes a zero-filled file of exactly the given byte count under the shadowed storage root,
 * creating parent folders first; I/O failures surface as IllegalStateException.
 */
package com.belnodex.king.clean;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Makes files of a given size under the shadowed external storage. */
public class StorageFiles {
    public static File make(String path, int bytes) {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The whole size is held in memory at once; a negative count throws
            // NegativeArraySizeException.
            out.write(new byte[bytes]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
