// Stand-in for RongCloud IMLib (not served): file helpers of the SDK.
package io.rong.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Copies src into dir (created when missing) under name. Returns the copy, or null when the copy
     * failed.
     */
    public static File copyFile(File src, String dir, String name) {
        if (src == null || !src.isFile() || dir == null || name == null) {
            return null;
        }
        File targetDir = new File(dir);
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            return null;
        }
        File target = new File(targetDir, name);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target;
        } catch (IOException e) {
            target.delete();
            return null;
        }
    }
}
