/*
 * Robolectric tests of the recordings list on the home screen's recordings tab. Each test writes
 * real short videos with ffmpeg into the recordings folder and registers their duration and date
 * with the shadow metadata retriever. It then opens the home activity on the list tab and reads
 * rows through a helper that idles the main looper first. The first test covers newest-first
 * order, deletion, a share intent through the file provider, and the edit route through Home to
 * the editor. The others cover a duration over an hour, an unreadable file, and the labels on the
 * row buttons.
 */
package free.videomaker.videoeditor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import free.videomaker.completevideoeditor.Editor_Activity;
import free.videomaker.completevideoeditor.Home;
import free.videomaker.completevideoeditor.TestVideos;
import free.videomaker.videoeditor.R;
import free.videomaker.videoeditor.utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class ListFragmentTest {
    /**
     * The application context is shared by the helpers and the tests, both for the recordings
     * folder path and for content resolver queries.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A short video made with ffmpeg; Robolectric's MediaMetadataRetriever reads no file, so its metadata is registered. */
    private File video(String name, int seconds, String date) throws Exception {
        File file = new File(FileUtils.INSTANCE.getRecordingsFolder(context), name);
        TestVideos.ffmpeg("-f", "lavfi", "-i", "color=c=blue:s=64x48:r=5:d=" + seconds, "-pix_fmt", "yuv420p", file.getPath());
        // The shadow retriever keys its metadata by this DataSource, so the values apply only when
        // the retriever is given this same absolute path.
        DataSource source = DataSource.toDataSource(context, Uri.parse(file.getAbsolutePath()));
        // The duration is given in milliseconds as a string, so 2 seconds becomes "2000".
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, seconds * 1000 + "");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DATE, date);
        return file;
    }

    private static String row(RecyclerView list, int position) {
        // Idling lets pending adapter updates and layout run; without it the holder looked up
        // below can be null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A row reads as its date text, a space, then its duration text, so a row with both fields
        // empty reads " ".
        return ((TextView) holder.itemView.findViewById(R.id.rv_date)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.rv_time)).getText();
    }

    @Test
    public void listsNewestFirstDeletesSharesAndEdits() throws Exception {
        // The newer file is written before the older one, so the expected order does not follow
        // creation order.
        File newer = video("2024-01-02-10-00-00.mp4", 2, "20240102T100000.000Z");
        File older = video("2024-01-01-10-00-00.mp4", 1, "20240101T100000.000Z");
        HomeActivity home = HomeActivityTest.home(null);
        HomeActivityTest.tab(home, R.id.nav_rec_list);
        RecyclerView list = home.findViewById(R.id.videos_list_recyclerview);
        // The date 20240102T100000 shows as "02 January 2024", and 2000 ms shows as "00:02".
        assertEquals("02 January 2024 00:02", row(list, 0));
        assertEquals("01 January 2024 00:01", row(list, 1));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_delete_img).performClick();
        assertFalse(newer.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("01 January 2024 00:01", row(list, 0));

        // Earlier started activities are cleared so the next one read is the share intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_share_img).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("free.videomaker.videoeditor.fileprovider", stream.getAuthority());
        assertEquals(stream, share.getData());
        // Querying the shared Uri checks that it resolves back to the remaining file's name and
        // byte size.
        try (Cursor sent = context.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(sent.moveToFirst());
            assertEquals(older.getName(), sent.getString(sent.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(older.length(), sent.getLong(sent.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_edit_img).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Home.class.getName(), edit.getComponent().getClassName());
        // Home is started with the edit intent, and on setup it launches the editor and finishes.
        Home opener = Robolectric.buildActivity(Home.class, edit).setup().get();
        Intent editor = shadowOf(opener).getNextStartedActivity();
        assertEquals(Editor_Activity.class.getName(), editor.getComponent().getClassName());
        assertEquals(older.getPath(), editor.getStringExtra("EXTRA_VIDEO_PATH"));
        assertEquals(older.getPath(), editor.getStringExtra("VIDEO_URI"));
        // This is the 1 second registered for the older file, in milliseconds.
        assertEquals(1000, editor.getIntExtra("VIDEO_TOTAL_DURATION", 0));
        assertTrue(opener.isFinishing());
    }

    @Test
    public void rowsShowTheHoursOfALongRecordingAndListAnUnreadableOne() throws Exception {
        File longer = video("2024-01-02-10-00-00.mp4", 1, "20240102T100000.000Z");
        // Registering the duration again replaces the 1000 ms. 3725000 ms is 3725 s, which is 1 h
        // 2 min 5 s and shows as "1:02:05".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.parse(longer.getAbsolutePath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        File partial = new File(FileUtils.INSTANCE.getRecordingsFolder(context), "2024-01-01-10-00-00.mp4");
        // Three zero bytes make a file that exists, and the retriever is set to throw when it
        // reads it.
        Files.write(partial.toPath(), new byte[] {0, 0, 0});
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(context, Uri.parse(partial.getAbsolutePath())),
                new IllegalArgumentException("not a video"));
        HomeActivity home = HomeActivityTest.home(null);
        HomeActivityTest.tab(home, R.id.nav_rec_list);
        RecyclerView list = home.findViewById(R.id.videos_list_recyclerview);
        assertEquals("02 January 2024 1:02:05", row(list, 0));
        // The unreadable file is still listed, with an empty date and an empty time.
        assertEquals(" ", row(list, 1));
    }

    @Test
    public void rowButtonsShowTheirWords() throws Exception {
        video("2024-01-01-10-00-00.mp4", 1, "20240101T100000.000Z");
        HomeActivity home = HomeActivityTest.home(null);
        HomeActivityTest.tab(home, R.id.nav_rec_list);
        TestVideos.assertWords(home.findViewById(R.id.videos_list_recyclerview), R.id.rv_edit_img, R.id.rv_share_img, R.id.rv_delete_img);
    }
}
