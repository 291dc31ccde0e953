/*
 * Creates a hidden app folder at the root of external storage with an ffmpeg subfolder inside it,
 * and publishes the subfolder's absolute path in the static ffmpegPath for other code.
 */
package app.util;

import android.os.Environment;

import java.io.File;

public class StorageSetup {

    public static String ffmpegPath;

    public static void initDirectories() {
        String mainPath;
        mainPath = Environment.getExternalStorageDirectory()
                + "/.com.example.miniaturephotoeditor/";
        File files = new File(mainPath);
        File instaffmpeg = new File(mainPath, "ffmpeg");
        setupFileOrFolder(files);
        setupFileOrFolder(instaffmpeg);
        // ffmpegPath is assigned whether or not the folders could be created.
        ffmpegPath=instaffmpeg.getAbsolutePath();
    }

    /**
     * Existing paths are left untouched.
     */
    private static void setupFileOrFolder(File filename) {
        if (!filename.exists()) {
            filename.mkdirs();
            filename.mkdir();
        }
    }
}
