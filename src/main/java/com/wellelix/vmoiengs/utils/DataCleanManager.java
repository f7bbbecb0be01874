package com.wellelix.vmoiengs.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Cache size for the settings screen.
 */
public class DataCleanManager {

    /**
     * Total size of the folder's files as text, for example "0KB", "356.5KB", "1.2MB". A missing
     * folder counts as empty.
     */
    public static String getCacheSize(File file) {
        double size = getFolderSize(file) / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.#").format(size) + units[unit];
    }

    private static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }
}
