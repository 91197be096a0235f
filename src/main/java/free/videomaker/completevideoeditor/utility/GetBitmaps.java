package free.videomaker.completevideoeditor.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import free.videomaker.completevideoeditor.ClipArt.AutoFit.TextStickerAutoFit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Turns picked images and text stickers into files the video commands can read.
 */
public class GetBitmaps {

    /**
     * Same as Utility.getPath.
     */
    public static String getPath(Context context, Uri uri) {
        return Utility.getPath(context, uri);
    }

    /**
     * Draws the sticker's text view as it shows on screen into a PNG named [name].png under
     * .vidMax/textStickers/, turned by angle degrees the way the sticker is rotated, and returns
     * its path.
     */
    public static String getBitmapFromTextSticker(TextStickerAutoFit sticker, String name, int angle) {
        return getBitmapFromView(sticker.getTextView(), name, angle);
    }

    /**
     * Draws the view as it shows on screen into [name].png the same way, and returns its path.
     */
    public static String getBitmapFromView(View view, String name, int angle) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        if (angle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        String root;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            root = view.getContext().getExternalFilesDir("video Editor").getAbsolutePath();
        } else {
            root = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        File folder = new File(root + "/.vidMax/textStickers/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("textSticker", "unable to write " + file.getAbsolutePath(), e);
        }
        return file.getAbsolutePath();
    }
}
