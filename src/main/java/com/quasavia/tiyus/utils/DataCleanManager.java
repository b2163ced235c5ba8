/*
 * Both public methods walk the same folders. getFolderSize sums file lengths recursively, and
 * Formatter turns the total into a readable size. deleteContents removes everything below a folder
 * but keeps the folder itself.
 */
package com.quasavia.tiyus.utils;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;

/**
 * Measures and empties the app's cache folders: the internal cache and, where the external
 * storage is mounted, the external cache.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return Formatter.formatFileSize(context, size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // listFiles gives null for a plain file, so null children marks a leaf whose length is
        // counted; a null folder counts 0. Example: a folder holding files of 100 and 200 bytes
        // and an empty subfolder gives 300.
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied before its own delete, since File.delete fails on a non-empty
            // folder.
            deleteContents(child);
            child.delete();
        }
    }
}
