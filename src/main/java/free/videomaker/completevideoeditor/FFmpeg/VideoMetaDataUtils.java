/*
 * Reads metadata from a video file on disk through Android's MediaMetadataRetriever. The
 * constructor opens the file once into a retriever held in a field and logs a few values. It
 * reports a missing file or a failed read through the log and a short toast. The getters then
 * query that same retriever and return its raw strings, with null where a key is absent.
 * printAllMetaData uses a retriever of its own for any path and only writes to the log.
 */
package free.videomaker.completevideoeditor.FFmpeg;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class VideoMetaDataUtils {

	/**
	 * Created only when the path exists at construction. Every getter reads from it, so they rely
	 * on the constructor having found the file. It is not released here because the getters keep
	 * using it.
	 */
	MediaMetadataRetriever retriever;
	String TAG = "metaData";
	Context context;

	public VideoMetaDataUtils(Context context, String path) {
		this.context = context;
		Log.i("metaData", ".mp4 file Exist");
		File file = new File(path);
		if (file.exists()) {
			retriever = new MediaMetadataRetriever();
			try {
				retriever.setDataSource(file.getAbsolutePath());
				Log.i(TAG, "Metadata :: Height "+retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
				Log.i(TAG, "Metadata :: Rotation "+retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
				// Probes each integer key from 0 to 999 and logs each value that is present. An
				// absent key returns null and is skipped.
				for(int i=0; i<1000; i++){
					if(retriever.extractMetadata(i) != null){
						Log.i(TAG, "Metadata :: "+retriever.extractMetadata(i));
					}
				}

			} catch (Exception e) {
				Log.e(TAG, "Exception : "+e.getMessage());
				Toast.makeText(context, "Exception : "+e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Log.e(TAG, ".mp4 file doesn´t exist.");
			Toast.makeText(context, ".mp4 file doesn´t exist.", Toast.LENGTH_SHORT).show();
		}
	}

	public String getVideoHeight(){
		return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
	}

	public String getVideoWidth(){
		return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
	}

	public String getVideoRotation(){
		return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
	}

	public String getVideoTitle(){
		return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
	}

	public String getVideoDuration(){
		return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
	}

	/**
	 * Throws NumberFormatException when rotation is missing. 90 and 270 give "portrait". 0 and 180
	 * give "landscape".
	 */
	public String getVideoOrientation(){
		int angle = Integer.parseInt(getVideoRotation());
		String orientation = "";
		if(angle == 0){
			orientation = "landscape";
		}else{
			// Any other angle, for example 45 or -90, falls through to landscape.
			if(angle == 90 || angle == 270)
				orientation = "portrait";
			else
				orientation = "landscape";
		}
		return orientation;
	}

	public void printAllMetaData(String path){
		File file = new File(path);
		if (file.exists()) {
			Log.i("metaData", ".mp4 file Exist");
			// This local retriever is separate from the field, so logging another path leaves the
			// getters' source unchanged. It is released after the probe loop.
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try {
				retriever.setDataSource(file.getAbsolutePath());

				Log.e("reso", " "+retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

				for(int i=0; i<1000; i++){
					if(retriever.extractMetadata(i) != null){
						Log.i("metaData", "Metadata :: "+retriever.extractMetadata(i));
					}
				}
				retriever.release();

			} catch (Exception e) {
				Log.e("metaData", "Exception : "+e.getMessage());
			}
		} else {
			Log.e("metaData", ".mp4 file doesn´t exist.");
		}
	}

}
