/*
 * Deletes a file or a whole folder tree from a path.
 */
package com.hopenebula.obf;

import java.io.File;

/** File chores of the clean pages. */
public class FileHelper {
    /** Deletes the file, or the folder with all it holds; true when nothing is left. */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        // listFiles returns null for a plain file or a folder that cannot be read, and then only
        // the entry itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // The children's results are ignored; only the final check on this entry decides
                // the return value.
                delete(child);
            }
        }
        // Also returns true when the entry was already gone, e.g. another step removed it first; a
        // folder whose children remain cannot be deleted and returns false.
        return file.delete() || !file.exists();
    }
}
