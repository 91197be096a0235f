package free.videomaker.completevideoeditor.utility;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import free.videomaker.completevideoeditor.Models.JsonItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Helpers shared by the editor: files, bitmaps, the music lists and the network state.
 */
public class Utility {

    /**
     * Reads the whole file. A read error gives the bytes read so far.
     */
    public static byte[] convertToBytes(File file) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /**
     * Copies everything left in in to out.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Makes folder and copies each file of the assets folder into it.
     */
    public static void copyAssets(Context context, String assetFolder, File folder) {
        folder.mkdirs();
        try {
            for (String name : context.getAssets().list(assetFolder)) {
                try (InputStream in = context.getAssets().open(assetFolder + "/" + name);
                     OutputStream out = new FileOutputStream(new File(folder, name))) {
                    copy(in, out);
                }
            }
        } catch (IOException e) {
            Log.e("copyAssets", "unable to copy " + assetFolder, e);
        }
    }

    /**
     * Deletes the file, or the folder with everything in it, through the shell's rm -r.
     */
    public static void deleteDirUsingCMD(Context context, File file) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"rm", "-r", file.getAbsolutePath()});
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            Log.e("deleteDir", "unable to delete " + file.getAbsolutePath(), e);
        }
    }

    /**
     * The text after the last dot, without the dot and as written: "a/b.mp3" gives "mp3".
     */
    public static String getFileExtenstion(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    /**
     * The text of res/raw/[name], read as UTF-8.
     */
    public static String getJsonFromRaw(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getResources().openRawResource(id)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * The file path behind a picked Uri: file and plain path Uris give their path, content Uris
     * the MediaStore DATA column (document Uris of external storage and media are resolved
     * first). Null when the provider has no file path.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            Log.e("getPath", "no file path for " + uri, e);
        }
        return null;
    }

    /**
     * The multiplier of a speed seek bar progress, the same as its label: (progress + 5) / 10, so
     * 0 gives 0.5, 5 gives 1.0 and 15 gives 2.0.
     */
    public static float getSpeedValueFromProgress(int progress) {
        return (float) ((progress + 5.00) / 10.00);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The effects folders listed in .VideoEditorMain/Json/Effects.json, where
     * S3BucketDownloader.saveJsonFile("Effects") saves it. Empty while the file is missing or
     * unreadable.
     */
    public static ArrayList<JsonItem> loadEffectsList(Context context) {
        return loadJsonList(context, Constants.LOCAL_EFFECTS);
    }

    /**
     * Same as loadEffectsList, from Json/Tracks.json.
     */
    public static ArrayList<JsonItem> loadTracksList(Context context) {
        return loadJsonList(context, Constants.LOCAL_TRACKS);
    }

    /**
     * The file is a Json array of folders, e.g. [{"folderName": "Rain", "length": 4}]; every row
     * gets the list's type ("Effects" or "Tracks"), which the list adapter and the click handlers
     * read.
     */
    private static ArrayList<JsonItem> loadJsonList(Context context, String type) {
        ArrayList<JsonItem> list = new ArrayList<>();
        String mainPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mainPath = context.getExternalFilesDir("video Editor").getPath();
        } else {
            mainPath = Environment.getExternalStorageDirectory().getPath();
        }
        File file = new File(mainPath + "/" + Constants.DOWNLOAD_DIRECTORY_NAME + "/" + Constants.LOCAL_JSON + "/" + type + ".json");
        if (!file.exists()) {
            return list;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonItem[] items = new Gson().fromJson(reader, JsonItem[].class);
            if (items != null) {
                for (JsonItem item : items) {
                    item.setType(type);
                    list.add(item);
                }
            }
        } catch (IOException | JsonParseException e) {
            Log.e("loadJsonList", "unable to read " + file.getAbsolutePath(), e);
        }
        return list;
    }

    /**
     * Asks the media scanner to add the file, so galleries list it.
     */
    public static void refreshGalleryForNewFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Scales the bitmap so its longer side is maxSize, keeping its aspect ratio: 1280x720 at 200
     * gives 200x112. A null bitmap gives null.
     */
    public static Bitmap resizeBitmapWithAspectRatio(int maxSize, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > height) {
            height = Math.max(1, height * maxSize / width);
            width = maxSize;
        } else {
            width = Math.max(1, width * maxSize / height);
            height = maxSize;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Writes the bitmap to the file as a JPEG of full quality, replacing the file.
     */
    public static void saveImage(Context context, File file, Bitmap bitmap) {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("saveImage", "unable to write " + file.getAbsolutePath(), e);
        }
    }

    /**
     * Shows the message at the bottom of the activity: long when length is 1, short otherwise.
     */
    public static void showSnackBar(Activity activity, String message, int length) {
        Snackbar.make(activity.findViewById(android.R.id.content), message,
                length == 1 ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }
}
