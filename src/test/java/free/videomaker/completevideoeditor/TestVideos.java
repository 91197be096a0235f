package free.videomaker.completevideoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Short videos made with ffmpeg for the tests, with their metadata given to the host's MediaMetadataRetriever (which
 * reads no file), and the editor opened on one with the extras that Home sends.
 */
public final class TestVideos {
    private TestVideos() {
    }

    /** A 320x240 video of the given seconds with a 440 Hz tone, in the app's "video Editor" folder. */
    public static File make(Context context, String name, int seconds) throws Exception {
        File dir = new File(context.getExternalFilesDir("video Editor"), "input");
        dir.mkdirs();
        File video = new File(dir, name);
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=320x240:rate=25", "-f", "lavfi", "-i", "sine=frequency=440",
                "-t", String.valueOf(seconds), "-pix_fmt", "yuv420p", video.getAbsolutePath());
        register(video.getAbsolutePath(), seconds * 1000, 320, 240);
        return video;
    }

    public static void register(String path, int durationMs, int width, int height) {
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
    }

    public static void ffmpeg(String... args) throws Exception {
        String[] command = new String[args.length + 4];
        command[0] = "ffmpeg";
        command[1] = "-y";
        command[2] = "-loglevel";
        command[3] = "error";
        System.arraycopy(args, 0, command, 4, args.length);
        Process process = new ProcessBuilder(command).inheritIO().start();
        assertEquals(0, process.waitFor());
    }

    /** Opens the editor on the video as Home does, and lets its start-up work finish. */
    public static Editor_Activity openEditor(Context context, File video) throws InterruptedException {
        Intent intent = new Intent(context, Editor_Activity.class);
        intent.putExtra("EXTRA_VIDEO_PATH", video.getAbsolutePath());
        intent.putExtra("VIDEO_URI", video.getAbsolutePath());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(video.getAbsolutePath());
        intent.putExtra("VIDEO_TOTAL_DURATION", Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        Editor_Activity editor = Robolectric.buildActivity(Editor_Activity.class, intent).setup().get();
        // its mid-clip frame is taken by ffmpeg on a thread whose callbacks must not reach a later test
        idleUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("ffmpeg")));
        return editor;
    }

    /** Runs the main looper until done holds, waiting for background threads (ffmpeg, copies) to post to it. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps a list item as the user does, past the adapters' 1 s mis-click guard. */
    public static void clickItem(RecyclerView list, int position) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /** After a layout pass, each button is shown with a word under it: the TextView after it in its parent. */
    public static void assertWords(View root, int... ids) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int id : ids) {
            View button = root.findViewById(id);
            TextView word = (TextView) ((ViewGroup) button.getParent()).getChildAt(1);
            assertTrue(root.getResources().getResourceEntryName(id),
                    button.isShown() && word.isShown() && word.getHeight() > 0 && word.length() > 0);
        }
    }
}
