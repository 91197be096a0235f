package free.videomaker.completevideoeditor.utils;

import android.content.Context;
import android.net.Uri;

import free.videomaker.completevideoeditor.utility.Utility;

/**
 * Music picked from the device.
 */
public class GetMP3List {

    /**
     * The file path of a picked music Uri, as Utility.getPath gives it.
     */
    public static String getMps3RealPathFromURI(Context context, Uri uri) {
        return Utility.getPath(context, uri);
    }
}
