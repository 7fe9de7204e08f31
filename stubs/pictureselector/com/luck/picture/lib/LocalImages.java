// Stand-in for PictureSelector 1.x (com.luck.picture.lib), written for this project from its
// call sites. It is not the library's code.
package com.luck.picture.lib;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Finds the image files the picker offers. */
final class LocalImages {

    private static final int MAX_DEPTH = 4;

    private LocalImages() {
    }

    /**
     * Image files under the public Pictures folder and the app's external Pictures folder (and
     * their sub-folders), newest first. Folders that do not exist or cannot be read are skipped.
     */
    static List<File> list(Context context, boolean includeGif) {
        Map<String, File> found = new LinkedHashMap<>();
        walk(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0, includeGif, found);
        walk(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), 0, includeGif, found);
        List<File> files = new ArrayList<>(found.values());
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        return files;
    }

    static boolean isImage(String name, boolean includeGif) {
        String n = name.toLowerCase(Locale.ROOT);
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".webp")
                || n.endsWith(".bmp") || n.endsWith(".heic") || (includeGif && n.endsWith(".gif"));
    }

    private static void walk(File dir, int depth, boolean includeGif, Map<String, File> found) {
        if (dir == null || depth > MAX_DEPTH) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                walk(f, depth + 1, includeGif, found);
            } else if (f.isFile() && f.length() > 0 && isImage(f.getName(), includeGif)) {
                String key;
                try {
                    key = f.getCanonicalPath();
                } catch (IOException e) {
                    key = f.getAbsolutePath();
                }
                if (!found.containsKey(key)) {
                    found.put(key, f);
                }
            }
        }
    }
}
