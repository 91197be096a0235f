package free.videomaker.completevideoeditor.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import free.videomaker.completevideoeditor.Editor_Activity;

import free.videomaker.completevideoeditor.utility.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a picked music file off the UI thread, then hands the copy to the editor. execute takes
 * the source path, the destination folder and the destination file name; the folder is made when
 * missing and an older file of that name is replaced. The context must be an Editor_Activity.
 */
public class HeavyWorker extends AsyncTask<String, Void, File> {

    Context context;
    /**
     * What is being copied, e.g. "LocalMusic"; used in messages.
     */
    String type;

    public HeavyWorker(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    @Override
    protected File doInBackground(String... strings) {
        File source = new File(strings[0]);
        File folder = new File(strings[1]);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File destination = new File(folder, strings[2]);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            Utility.copy(in, out);
        } catch (IOException e) {
            Log.e(type, "unable to copy " + source.getAbsolutePath(), e);
            return null;
        }
        return destination;
    }

    @Override
    protected void onPostExecute(File destination) {
        if (destination == null) {
            Toast.makeText(context, "Unable to load " + type, Toast.LENGTH_SHORT).show();
            return;
        }
        ((Editor_Activity) context).setMp3ProgressView(destination);
    }
}
