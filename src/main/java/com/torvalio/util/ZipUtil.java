/*
 * Packs one file or a whole directory tree into a single zip archive. zip checks the source,
 * creates the target's parent directories and opens the stream. addChildren walks directories
 * recursively, writing a directory entry before descending into it, and addFile copies each file's
 * bytes into its own entry. All three write to the same ZipOutputStream, and only zip finishes and
 * closes it.
 */
package com.torvalio.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    private static final int BUFFER_SIZE = 8192;

    private ZipUtil() {
    }

    /**
     * Writes src into the zip archive zipFile, replacing an existing file of that name and
     * creating missing parent directories. A directory is stored with all its files and
     * sub-directories, entry names relative to src (so the archive root holds src's content); a
     * single file is stored under its own name.
     *
     * @throws FileNotFoundException if src does not exist
     * @throws IOException if reading src or writing zipFile fails
     */
    public static void zip(File src, File zipFile) throws IOException {
        if (src == null || !src.exists()) {
            throw new FileNotFoundException("zip source not found: " + src);
        }
        File parent = zipFile.getAbsoluteFile().getParentFile();
        // mkdirs also returns false when the directory appeared in the meantime, so existence is
        // checked again before failing.
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
            throw new IOException("cannot create directory " + parent);
        }
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            if (src.isDirectory()) {
                // The empty prefix puts the directory's children at the archive root. The absolute
                // target path is passed so that an archive written inside src is not packed into
                // itself.
                addChildren(zos, src, "", zipFile.getAbsoluteFile());
            } else {
                addFile(zos, src, src.getName());
            }
            zos.finish();
        } finally {
            IOUtils.closeQuietly(zos);
        }
    }

    private static void addChildren(ZipOutputStream zos, File dir, String prefix, File exclude)
            throws IOException {
        // listFiles returns null when the path cannot be listed; without this check the loop below
        // would fail with a NullPointerException.
        File[] children = dir.listFiles();
        if (children == null) {
            throw new IOException("cannot list " + dir);
        }
        for (File child : children) {
            // Skip the archive itself when it is written inside the source directory.
            if (child.getAbsoluteFile().equals(exclude)) {
                continue;
            }
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                // The trailing slash marks a directory entry, so empty directories are kept;
                // children then get names such as "a/b.txt" under the prefix "a/".
                zos.putNextEntry(new ZipEntry(name + "/"));
                zos.closeEntry();
                addChildren(zos, child, name + "/", exclude);
            } else {
                addFile(zos, child, name);
            }
        }
    }

    private static void addFile(ZipOutputStream zos, File file, String name) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        // The entry carries the file's modification time instead of the time of zipping.
        entry.setTime(file.lastModified());
        zos.putNextEntry(entry);
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = in.read(buffer)) != -1) {
                zos.write(buffer, 0, n);
            }
        } finally {
            IOUtils.closeQuietly(in);
        }
        // The entry is closed only after the input is closed, so the next putNextEntry starts on a
        // finished entry.
        zos.closeEntry();
    }
}
