package com.telrelix.gamecenter.sdk.offline.util;

import java.io.File;
import java.io.IOException;

/**
 * File checks.
 */
public class FileUtils {

    /**
     * Makes sure that the file's folder exists, so that the file can be written.
     */
    public static void checkFile(File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
    }
}
