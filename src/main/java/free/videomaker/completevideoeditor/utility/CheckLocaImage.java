/*
 * Checks for downloaded image and font files, and lists a directory, showing a toast when the
 * directory is empty or unreadable. The instance methods depend on the Context given to the
 * constructor. The image check uses the app-specific "video Editor" directory on Q and later and
 * the shared storage root before that. The two static font checks always use the shared storage
 * root, whatever the Android version.
 */
package free.videomaker.completevideoeditor.utility;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class CheckLocaImage {
    /**
     * Used by checkImageInLocalStorage to find the app-specific directory and by getFromSdcard to
     * show toasts.
     */
    Context context;

    public CheckLocaImage(Context context) {
        this.context = context;
    }

    /**
     * Returns true only for an existing non-directory at
     * root/.VideoEditorMain/<fileType>/<foldername>/<fileName>.
     */
    public boolean checkImageInLocalStorage(String fileName, String foldername, String fileType) {
        File root;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            root = context.getExternalFilesDir("video Editor");
        } else {
            root = Environment.getExternalStorageDirectory();
        }

        String fpath = root.getAbsolutePath().toString();
        File myDir = new File(root.getAbsoluteFile().getAbsolutePath());

        File file = new File(fpath + "/" + Constants.DOWNLOAD_DIRECTORY_NAME + "/" + fileType + "/" + foldername + "/" + fileName);

        if (file.exists() && !file.isDirectory()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Unlike the CheckLocaIFile version, this takes no Context and never looks in the app-specific
     * directory.
     */
    public static boolean checkFontsInLocalStorage(String folderName) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath().toString();
        File file = new File(path + "/" + Constants.DOWNLOAD_DIRECTORY_NAME + "/" + folderName + "/" + Constants.S3_FONTS_FILE_ZIP);

        if (file.exists() && !file.isDirectory()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkFontsFoldersInLocalStorage() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath().toString();

        File boldFolder = new File(path + "/" + Constants.FONTS_PATH_BOLD);
        File lightFolder = new File(path + "/" + Constants.FONTS_PATH_LIGHT);

        if (boldFolder.exists() && boldFolder.isDirectory() && lightFolder.exists() && lightFolder.isDirectory()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Toasts "Gallery is Empty" when the path is not a directory or cannot be listed. Otherwise it
     * gathers the entries' absolute paths into a local list.
     */
    public void getFromSdcard(String path) {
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
}
