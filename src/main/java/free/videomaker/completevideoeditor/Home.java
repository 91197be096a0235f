package free.videomaker.completevideoeditor;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the editor on the video whose path arrives under "bably", then closes.
 */
public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("bably");

        Intent intent = new Intent(this, Editor_Activity.class);
        intent.putExtra("EXTRA_VIDEO_PATH", path);
        // The editor reads VIDEO_URI as a file path.
        intent.putExtra("VIDEO_URI", path);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // In milliseconds; without it the editor keeps its default.
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                intent.putExtra("VIDEO_TOTAL_DURATION", Integer.parseInt(duration));
            }
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
        finish();
    }
}
