/*
 * Static helpers that resolve storage paths for downloaded assets and saved media. On Android Q
 * and later the root is the app-specific external directory "video Editor"; before Q it is the
 * shared external storage root. The check methods build a path under that root and return true
 * only when a regular file, or both font directories, exist there. The path builders create the
 * output folder if needed and return a file path. The video and recording builders append a
 * growing number until the name is unused.
 */
package free.videomaker.completevideoeditor.utility;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class CheckLocaIFile {

    /**
     * Builds root/.VideoEditorMain/<fileType>/<foldername>/<fileName> and returns true only for an
     * existing non-directory. A missing entry, or a directory at that path, gives false.
     */
    public static boolean checkMusicInLocalStorage(String fileName, String foldername, String fileType, Context context) {
        File root;
        // The same relative path resolves to different places depending on the version, so callers
        // writing and reading a file must run on the same branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            root = context.getExternalFilesDir("video Editor");
        } else {
            root = Environment.getExternalStorageDirectory();
        }

        String fpath = root.getAbsolutePath().toString();
        File myDir = new File(root.getAbsoluteFile().getAbsolutePath());

        File file = new File(fpath + "/" + Constants.DOWNLOAD_DIRECTORY_NAME + "/" + fileType + "/" + foldername + "/" + fileName);
        Log.e("fileExists", file.getAbsolutePath());
        if (file.exists() && !file.isDirectory()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only if fonts.zip exists as a file under .VideoEditorMain/<folderName>/.
     */
    public static boolean checkFontsInLocalStorage(String folderName, Context context) {
        File root;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            root = context.getExternalFilesDir("video Editor");
        } else {
            root = Environment.getExternalStorageDirectory();
        }
        String path = root.getAbsolutePath().toString();
        File file = new File(path + "/" + Constants.DOWNLOAD_DIRECTORY_NAME + "/" + folderName + "/" + Constants.S3_FONTS_FILE_ZIP);

        if (file.exists() && !file.isDirectory()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when both FONTS_PATH_BOLD and FONTS_PATH_LIGHT exist as directories. Those
     * constants already start with .VideoEditorMain, so no download directory is inserted here.
     */
    public static boolean checkFontsFoldersInLocalStorage(Context context) {
        File root;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            root = context.getExternalFilesDir("video Editor");
        } else {
            root = Environment.getExternalStorageDirectory();
        }
        String path = root.getAbsolutePath().toString();

        File boldFolder = new File(path + "/" + Constants.FONTS_PATH_BOLD);
        File lightFolder = new File(path + "/" + Constants.FONTS_PATH_LIGHT);

        if (boldFolder.exists() && boldFolder.isDirectory() && lightFolder.exists() && lightFolder.isDirectory()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a long "Gallery is Empty" toast when the path is not a directory, or when listFiles
     * returns null (for example on an I/O error). Otherwise it collects each entry's absolute path
     * into a local list.
     */
    public void getFromSdcard(Context context, String path) {
        ArrayList<String> finalList = new ArrayList<>();
        File file = new File(path);

        if (!file.isDirectory()) {
            Toast.makeText(context, " Gallery is Empty", Toast.LENGTH_LONG).show();
        } else if (file.isDirectory()) {
            File[] listFile = file.listFiles();
            if (listFile == null) {
                Toast.makeText(context, " Gallery is Empty", Toast.LENGTH_LONG).show();
            } else if (listFile != null) {
                for (int a = 0; a < listFile.length; a++) {
                    finalList.add(listFile[a].getAbsolutePath());
                }
            }
        }

    }

    /**
     * Returns a numbered .mp4 path in the VideoEditor folder. If the folder still does not exist
     * after the mkdirs attempts, the folder path itself is returned instead of a file path.
     */
    public static String getoutPutFilePath(String fileName) {
        String outputPath;

        final File dir;

        // On Q and later this uses the shared public Movies directory, not the app-specific
        // directory that the other helpers here use on Q.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String fpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + Constants.SAVE_VIDEO_DIRECTORY;
            outputPath = fpath;
            dir = new File(fpath);
            // mkdirs also creates missing parent folders. A second attempt follows if the folder
            // is still absent.
            if (!dir.exists()) {
                dir.mkdirs();
                dir.mkdir();
            }
            if (!dir.exists()) {
                dir.mkdirs();

            }
            if (dir.exists()) {
                // Example: with fileName "clip" and both clip.mp4 and clip1.mp4 present, the loop
                // stops at count 2 and returns clip2.mp4.
                int count = 0;
                File file = new File(dir, fileName + ".mp4");

                // pick the first name that is not taken: name.mp4, name1.mp4, name2.mp4, ...
                while (file.exists()) {
                    count++;
                    file = new File(dir, fileName + count + ".mp4");
                }

                outputPath = file.getAbsolutePath();
            }
        } else {
            // Before Q the VideoEditor folder sits directly at the shared storage root.
            String fpath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/" + Constants.SAVE_VIDEO_DIRECTORY;
            outputPath = fpath;
            dir = new File(fpath);

            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (dir.exists()) {
                int count = 0;
                File file = new File(dir, fileName + ".mp4");

                // Same numbering probe as in the Q branch: name.mp4, then name1.mp4, name2.mp4,
                // and so on.
                while (file.exists()) {
                    count++;
                    file = new File(dir, fileName + count + ".mp4");
                }

                outputPath = file.getAbsolutePath();
            }
        }

        Log.e("outputPath", outputPath);
        return outputPath;
    }


    /**
     * Returns root/VideoEditor/<fileName>.mp3 with no number appended, so the returned path may
     * already name an existing file. If the folder cannot be created, the folder path is returned.
     */
    public static String getOutputAudioFilePath(String fileName, Context context) {
        String fpath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the VideoEditor folder is placed inside the app-specific "video
            // Editor" directory.
            fpath = context.getExternalFilesDir("video Editor").getAbsolutePath() + "/" + Constants.SAVE_VIDEO_DIRECTORY;
        } else {
            fpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constants.SAVE_VIDEO_DIRECTORY;
        }
        String outputpath = fpath;
        File dir = new File(fpath);

        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (dir.exists()) {
            File file = new File(dir, fileName + ".mp3");
            outputpath = file.getAbsolutePath();

        }
        Log.e("outputPath", outputpath);
        return outputpath;
    }

    /**
     * Uses the same folder rule as getOutputAudioFilePath, but probes name.3gp, name1.3gp and so
     * on, and returns the first name not taken. If the folder cannot be created, the folder path
     * is returned.
     */
    public static String getRecordedAudioFilePath(String fileName, Context context) {
        String fpath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fpath = context.getExternalFilesDir("video Editor").getAbsolutePath() + "/" + Constants.SAVE_VIDEO_DIRECTORY;
        } else {
            fpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constants.SAVE_VIDEO_DIRECTORY;
        }
        String outputpath = fpath;
        File dir = new File(fpath);

        if (!dir.exists()) {
            dir.mkdirs();

        }
        if (dir.exists()) {
            int count = 0;
            File file = new File(dir, fileName + ".3gp");

            while (file.exists()) {
                count++;
                file = new File(dir, fileName + count + ".3gp");
            }
            outputpath = file.getAbsolutePath();

        }
        Log.e("outputPath", outputpath);
        return outputpath;
    }
}
