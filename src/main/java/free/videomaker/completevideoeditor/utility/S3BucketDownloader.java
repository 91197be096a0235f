/*
 * Downloads editor assets from Firebase Storage into a .VideoEditorMain folder under the app's
 * external files directory on Android Q and later, or under external storage before that. Each
 * save method builds and creates the local folder, then goes through downloadData to
 * downloadWithTransferUtility. That method resolves the Storage key, shows a progress dialog and
 * takes a wake lock for Effects, Tracks and Patterns, and on success hands the result to the
 * matching Editor_Activity callback. Callbacks read instance fields (jsonItem, patternItem,
 * dialogMsg, the dialog and the lock) that each new call overwrites.
 */
package free.videomaker.completevideoeditor.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import free.videomaker.completevideoeditor.Editor_Activity;
import free.videomaker.completevideoeditor.Models.JsonItem;
import free.videomaker.completevideoeditor.Models.PatternItem;
import free.videomaker.completevideoeditor.Models.S3Item;
import free.videomaker.completevideoeditor.Models.SingeltonPattern;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class S3BucketDownloader {

    /**
     * Set by savePatternImage and passed unchanged to setDownloadedPatternImage when that download
     * succeeds.
     */
    PatternItem patternItem;
    S3Item s3Item = new S3Item();
    /**
     * A single reused item: saveEffectsItems and saveTracksItems fill it, and the success handler
     * reports it for both types.
     */
    JsonItem jsonItem = new JsonItem();
    String LOCALPATH = "";
    /**
     * Read only when the dialog is created, so it must be set before downloadData is called.
     */
    String dialogMsg = "downloading";
    String folderType = "Patterns";
    Context context;
    Editor_Activity editor_activity;
    FirebaseStorage storage;
    StorageReference storageReference;
    private ProgressDialog mProgressDialog;
    private PowerManager.WakeLock mWakeLock;
    SingeltonPattern singeltonPattern;

    /**
     * The context must be an Editor_Activity. Every key used later is a child of the bucket root
     * resolved here.
     */
    public S3BucketDownloader(Context context) {
        this.context = context;
        editor_activity = (Editor_Activity) context;
        singeltonPattern = SingeltonPattern.getInstance();
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReferenceFromUrl("gs://storage-bucket.example");
    }

    public void downloadData(String localPath, String s3ObjectKey, String type) {
        downloadWithTransferUtility(localPath, s3ObjectKey, type);

    }

    /**
     * Only Effects, Tracks and Patterns get the progress dialog and wake lock; Json and Fonts
     * download silently. Tracks and Effects keys are used as given, while other types are prefixed
     * with the type folder.
     */
    public void downloadWithTransferUtility(String localPath, String s3ObjectKey, String type) {

        // Set on every download and overwritten by the next one.
        LOCALPATH = localPath;
        if (type.equals("Effects") || type.equals("Tracks") || type.equals("Patterns")) {
            showDonwnloadingDialog();
        }
        StorageReference objectRef = null;
        // Tracks is matched ignoring case here, Effects exactly. Any other type gets its folder as
        // a prefix, e.g. Patterns with flowers/a.png becomes Patterns/flowers/a.png.
        if (type.equalsIgnoreCase("Tracks") || type.equals("Effects"))
            objectRef = this.storageReference.child(s3ObjectKey);
        else
            objectRef = this.storageReference.child(type + "/" + s3ObjectKey);
        File localFile = new File(localPath);
        // The file is written to the given path; each save method creates the parent folder before
        // it gets here.
        objectRef.getFile(localFile).addOnSuccessListener(taskSnapshot -> {
            // Local temp file has been created
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            Log.e("firebase ", ";local tem file created  created " + localFile.getAbsolutePath());
            if (type.equals("Effects") || type.equals("Tracks") || type.equals("Patterns")) {
                if (mProgressDialog.isShowing()) {
                    mWakeLock.release();
                    mProgressDialog.dismiss();
                }
            }
            // A type with no case, for example a Constants value that does not match a label
            // exactly, finishes with no callback.
            switch (type) {
                case "Json":
                    S3Item item = new S3Item();
                    item.setName(s3ObjectKey);
                    item.setType(type);
                    item.setFoldername("");
                    String mainPath;
                    // Rebuilds the same base folder that saveJsonFile wrote to, so for frames.json
                    // the full path ends in .VideoEditorMain/Json/frames.json.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        mainPath = String.valueOf(context.getExternalFilesDir("video Editor"));
                    } else {
                        mainPath = String.valueOf(Environment.getExternalStorageDirectory());
                    }
                    item.setFullPath(mainPath + "/.VideoEditorMain/" + type + "/" + s3ObjectKey);
                    editor_activity.downloadedJsonMethod(item);
                    break;
                case "Effects":
                    // Reports the jsonItem whose local path saveEffectsItems set once the download
                    // had started.
                    editor_activity.downloadedEffectsMethod(jsonItem);
                    Toast.makeText(context, "File Downloaded Successfully", Toast.LENGTH_SHORT).show();
                    break;
                case "Tracks":
                    editor_activity.downloadedTracksMethod(jsonItem);
                    Toast.makeText(context, "File Downloaded Successfully", Toast.LENGTH_SHORT).show();
                    break;
                case "Patterns":
                    // Reports the item given to savePatternImage, not the local file path.
                    editor_activity.setDownloadedPatternImage(patternItem);
                    Toast.makeText(context, "File Downloaded Successfully", Toast.LENGTH_SHORT).show();
                    break;
                case "Fonts":
                    // fonts.zip holds the Light and Bold folders; they are unpacked beside it.
                    unzip(localFile, localFile.getParentFile());
                    break;

            }

        }).addOnFailureListener(exception -> {
            // Handle any errors
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            exception.printStackTrace();
        }).addOnProgressListener(snapshot -> {


            if (type.equals("Effects") || type.equals("Tracks") || type.equals("Patterns")) {
                // Bytes done over total, times 100; 512 KB of 2048 KB shows 25%.
                double progress = (100.0 * snapshot.getBytesTransferred()) / snapshot.getTotalByteCount();
                mProgressDialog.setMessage("downloading " + (int) progress + "%...");
                mProgressDialog.setProgress((int) (progress));
            }

        });

    }

    /**
     * Fetches the Storage key <jsonItem path> into .../Effects/<folderName>/<jsonItem
     * folder name>. The success handler reports this.jsonItem, so the setters below must stay with
     * the download.
     */
    public void saveEffectsItems(JsonItem jsonItem, String folderName) {
        // Used as the Storage key with no prefix; the folder name is used as the local file name.
        String s3pathName = jsonItem.getPath();
        String localPathName = jsonItem.getFolderName();
        // Set before downloadData so the dialog created there shows this text.
        dialogMsg = "Downloading " + localPathName;

        String mainPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mainPath = context.getExternalFilesDir("video Editor").getPath();
        } else {
            mainPath = Environment.getExternalStorageDirectory().getPath();
        }
        // Example: folderName Glitch and item folder name glitch1.mp4 give
        // .../.VideoEditorMain/Effects/Glitch/glitch1.mp4.
        String localPath = mainPath + "/.VideoEditorMain/" + "Effects" + "/" + folderName;
        File folder = new File(localPath);
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloadData(folder.getAbsolutePath() + "/" + localPathName, s3pathName, "Effects");
        Log.e("effectsPathLocal", localPath + "/" + localPathName);
        Log.e("effectsS3Path", s3pathName);
        // Task listeners run on the main thread after this method returns, so these setters finish
        // before the success handler reads jsonItem.
        this.jsonItem.setPath(localPath + "/" + localPathName);
        this.jsonItem.setFolderName(jsonItem.getFolderName());
        this.jsonItem.setType("Effects");
    }

    /**
     * Same as effects: the key is not prefixed, so jsonItem's path must already be the full
     * Storage key.
     */
    public void saveTracksItems(JsonItem jsonItem, String folderName) {
        // Both the Storage key and the local file name come from the item, as in saveEffectsItems.
        String s3pathName = jsonItem.getPath();
        String localPathName = jsonItem.getFolderName();
        dialogMsg = "Downloading " + localPathName;
        String mainPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mainPath = context.getExternalFilesDir("video Editor").getPath();
        } else {
            mainPath = Environment.getExternalStorageDirectory().getPath();
        }
        // Example: folderName Pop and item folder name beat.mp3 give
        // .../.VideoEditorMain/Tracks/Pop/beat.mp3.
        String localPath = mainPath + "/.VideoEditorMain/" + "Tracks" + "/" + folderName;
        File folder = new File(localPath);
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloadData(folder.getAbsolutePath() + "/" + localPathName, s3pathName, "Tracks");
        Log.e("tracksPathLocal", localPath + "/" + localPathName);
        Log.e("tracksS3Path", s3pathName);
        // Must be set in the same call as the download so the Tracks callback reports this item.
        this.jsonItem.setPath(localPath + "/" + localPathName);
        this.jsonItem.setFolderName(jsonItem.getFolderName());
        this.jsonItem.setType("Tracks");
    }

    public void savePatternImage(PatternItem patternItem, String dialogMsg) {
        this.dialogMsg = dialogMsg;
        // Stored before the download starts so the success handler can hand it back.
        this.patternItem = patternItem;
        String folderName = patternItem.getFoldername();
        String fileName = patternItem.getName();
        String mainPath;
        this.folderType = "Patterns";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mainPath = context.getExternalFilesDir("video Editor").getPath();
        } else {
            mainPath = Environment.getExternalStorageDirectory().getPath();
        }
        // Local layout mirrors the key: .../.VideoEditorMain/Patterns/<folder>/<name>.
        String folderPath = mainPath + "/.VideoEditorMain/" + folderType + "/" + folderName + "/";
        File folder = new File(folderPath);
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Becomes Patterns/<folder>/<name> once the type prefix is added.
        String s3Path = folderName + "/" + fileName;
        String mFilePath = folder.getAbsolutePath() + "/" + fileName;
        downloadData(mFilePath, s3Path, folderType);
        Log.e("filePath", mFilePath);
    }


    /**
     * Example: folderName frames downloads Json/frames.json to
     * .../.VideoEditorMain/Json/frames.json with no dialog.
     */
    public void saveJsonFile(String folderName) {
        String mainPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mainPath = context.getExternalFilesDir("video Editor").getPath();
        } else {
            mainPath = Environment.getExternalStorageDirectory().getPath();
        }
        String localPath = mainPath + "/.VideoEditorMain/" + "Json" + "/";
        File folder = new File(localPath);
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s3ObjectKey = folderName + ".json";
        downloadData(folder.getAbsolutePath() + "/" + folderName + ".json", s3ObjectKey, "Json");
    }

    /**
     * Fetches Fonts/fonts.zip to .../Fonts/fonts.zip with no dialog; the success handler unpacks it
     * there into the Light and Bold folders that CheckLocaIFile.checkFontsFoldersInLocalStorage checks.
     */
    public void saveFontsZip() {
        String mainPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mainPath = context.getExternalFilesDir("video Editor").getPath();
        } else {
            mainPath = Environment.getExternalStorageDirectory().getPath();
        }
        File folder = new File(mainPath + "/" + Constants.DOWNLOAD_DIRECTORY_NAME + "/" + Constants.LOCAL_FONTS);
        folder.mkdirs();
        // The type is Constants.LOCAL_FONTS, so the unzip step runs only if it matches the Fonts
        // case label exactly.
        downloadData(folder.getAbsolutePath() + "/" + Constants.S3_FONTS_FILE_ZIP, Constants.S3_FONTS_FILE_ZIP, Constants.LOCAL_FONTS);
    }

    /**
     * Unpacks zip into folder, keeping the entries' folders.
     */
    private static void unzip(File zip, File folder) {
        // Entries are read one by one; reads on a ZipInputStream stop at the end of the current
        // entry.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                // Entry names are resolved under folder, e.g. Light/a.ttf becomes
                // <folder>/Light/a.ttf.
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // File entries can come before their directory entries, so their parent folders
                // are created here.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    Utility.copy(in, out);
                }
            }
        } catch (IOException e) {
            // An I/O error stops unpacking; entries already written stay on disk.
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier dialog and lock in the fields. The back key cannot close the dialog;
     * only Cancel can.
     */
    private void showDonwnloadingDialog() {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(dialogMsg);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only dismisses the dialog and clears the shared downloading flag; the
                // transfer continues, and the success or failure handler releases the lock.
                dialog.dismiss();
                singeltonPattern.setDownloading(false);
            }
        });
        // take CPU lock to prevent CPU from going off if the user
        // presses the power button during download
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
        // Acquired with no timeout, so it is held until one of the download handlers releases it.
        mWakeLock.acquire();
        mProgressDialog.show();
    }


    public void getFilesList(final String folder) {
    }

    /**
     * Shows a blocking dialog, logs the path built from its arguments on a background thread, then
     * closes the dialog. It fetches nothing.
     */
    public static class GetFileListTask extends AsyncTask<String, Void, Void> {

        private ProgressDialog dialog;
        String folderType = "";
        String folder = "";
        Context context;

        public GetFileListTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(context, "Getting list", "please_wait");
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Expects at least four strings: bucket, path, folder type and folder. Fewer throw an
            // index error on the background thread.
            String bucketName = strings[0];
            String s3pathName = strings[1];
            folderType = strings[2];
            folder = strings[3];
            Log.e("s3pathList", s3pathName + "/" + folderType + "/" + folder);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
        }

    }
}
