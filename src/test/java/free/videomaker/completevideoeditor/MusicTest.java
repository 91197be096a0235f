/*
 * Robolectric tests of the editor's music features: the tracks and effects sheets built from the
 * downloaded JSON, a bucket file downloaded into the music bar, a local file previewed from its
 * row, a file picked through "my music", and a mic recording. open() runs before each test, gives
 * the editor a fresh 2 s clip and makes the shadow media player accept any source. The helpers
 * effects(), openBeeps(), local() and pickMusic() all work on that shared editor field, so they
 * only make sense after open().
 */
package free.videomaker.completevideoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import free.videomaker.completevideoeditor.Models.JsonItem;
import free.videomaker.videoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    private Editor_Activity editor;

    @Before
    public void open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = TestVideos.make(app, "clip.mp4", 2);
        editor = TestVideos.openEditor(app, video); // it downloads Json/Effects.json and Json/Tracks.json
        // Every data source reports 1000 ms and no preparation delay, so the shadow player can
        // prepare and start downloaded, copied or recorded files alike.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private ListView effects() {
        // The list lives in the editor's sheet dialog, so effects_click or openBeeps must have
        // shown that sheet first.
        return editor.dialog.findViewById(R.id.effects_listView);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Each row is cast to JsonItem and read by folder name; file rows answer with the file's
        // name, as the assertion in the first test shows ("beep_high.mp3").
        for (int i = 0; i < list.getCount(); i++) names.add(((JsonItem) list.getItemAtPosition(i)).getFolderName());
        return names;
    }

    private File local(String name) {
        // The place the editor keeps downloaded Beeps effects; local("") gives the folder itself,
        // which the preview test creates before copying into it.
        return new File(editor.getExternalFilesDir("video Editor"), ".VideoEditorMain/Effects/Beeps/" + name);
    }

    private void openBeeps() {
        // Opens the effects sheet and clicks row 0, the Beeps folder, then idles the main looper
        // so the posted folder listing replaces the rows. Afterwards row 0 is the folder, and rows
        // 1 and 2 are beep_high.mp3 and beep_low.mp3.
        editor.effects_click(null);
        effects().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sheetListsJsonFoldersAndFolderRowListsTheBucketFolder() {
        editor.tracks_click(null);
        ListView tracks = editor.dialog.findViewById(R.id.tracks_listView);
        assertEquals(View.VISIBLE, tracks.getVisibility());
        assertEquals(Arrays.asList("Calm"), names(tracks));
        editor.effects_click(null);
        assertEquals(Arrays.asList("Beeps"), names(effects()));
        openBeeps();
        assertEquals(Arrays.asList("Beeps", "beep_high.mp3", "beep_low.mp3"), names(effects()));
    }

    @Test
    public void musicRowDownloadsIntoTheMusicBarThatPlaysAndStopsAndShowsPlayWhenTheFileFails() throws Exception {
        openBeeps();
        // Row 1 is beep_high.mp3, which is not yet on disk, so the click starts a download behind
        // a progress dialog.
        effects().performItemClick(null, 1, 0);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Waits up to 30 s of wall-clock time for the download thread to finish and set the music.
        TestVideos.idleUntil(() -> editor.bg_item.isMusicAdded());
        assertFalse(progress.isShowing());
        assertFalse(editor.dialog.isShowing());
        // The download must be byte-identical to the stub bucket file, read relative to the test's
        // working directory.
        assertArrayEquals(Files.readAllBytes(new File("stubs/bucket/Effects/Beeps/beep_high.mp3").toPath()),
                Files.readAllBytes(local("beep_high.mp3").toPath()));
        assertEquals(local("beep_high.mp3").getAbsolutePath(), editor.bg_item.getAudioPath());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.music_play_stop_layout).getVisibility());
        ImageView play = editor.findViewById(R.id.onadd_play_music_btn);
        // The same button toggles: the first click plays and shows stop_ic, the second stops and
        // shows play_ic.
        play.performClick();
        assertTrue(editor.mediaPlayer.isPlaying());
        assertEquals(R.drawable.stop_ic, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_ic, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Registers an IOException for the current audio path, so the third click fails on the
        // source. It must leave the player stopped, keep the play icon and toast the exception's
        // text.
        ShadowMediaPlayer.addException(DataSource.toDataSource(editor.bg_item.getAudioPath()), new IOException("unreadable"));
        play.performClick();
        assertFalse(editor.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_ic, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals("java.io.IOException: unreadable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playArrowPreviewsALocalFileWithoutClosingTheSheet() throws Exception {
        // Files.copy does not create parent folders, so the Beeps folder is made first.
        local("").mkdirs();
        Files.copy(new File("stubs/bucket/Effects/Beeps/beep_low.mp3").toPath(), local("beep_low.mp3").toPath());
        openBeeps();
        // Builds row 2 (beep_low.mp3) straight from the adapter; because the file already exists
        // locally, its state icon is download_done.
        View row = effects().getAdapter().getView(2, null, effects());
        ImageView state = row.findViewById(R.id.right_arrow_btn);
        assertEquals(R.drawable.download_done, shadowOf(state.getDrawable()).getCreatedFromResId());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the row's mis-click guard
        // backarrow_btn is the row's preview control: the file plays while the sheet stays open
        // and no music is added.
        row.findViewById(R.id.backarrow_btn).performClick();
        assertTrue(editor.mediaPlayer.isPlaying());
        assertTrue(editor.dialog.isShowing());
        assertFalse(editor.bg_item.isMusicAdded());
    }

    /**
     * my_music_btn_d closes the sheet and starts a picker for a result; the test answers that
     * request with RESULT_OK and a file Uri.
     */
    private void pickMusic(File file) {
        editor.effects_click(null);
        editor.dialog.findViewById(R.id.my_music_btn_d).performClick();
        assertFalse(editor.dialog.isShowing());
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void myMusicCopiesThePickedMp3ToLocalMusicAndLoadsIt() throws Exception {
        File mp3 = new File(editor.getCacheDir(), "song.mp3");
        // A real 1 s mp3 is made so the editor's copy can be compared with it byte for byte.
        TestVideos.ffmpeg("-f", "lavfi", "-i", "sine=frequency=300:duration=1", mp3.getAbsolutePath());
        pickMusic(mp3);
        TestVideos.idleUntil(() -> editor.bg_item.isMusicAdded());
        File copy = new File(editor.bg_item.getAudioPath());
        // Only the last three path parts are compared, since the root folder depends on the host.
        assertEquals(".VideoEditorMain/LocalMusic/bgMusic.mp3", copy.getParentFile().getParentFile().getName() + "/"
                + copy.getParentFile().getName() + "/" + copy.getName());
        assertArrayEquals(Files.readAllBytes(mp3.toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.music_play_stop_layout).getVisibility());
    }

    @Test
    public void myMusicRefusesAnotherType() {
        // song.wav is never written; the test expects the refusal toast and no music added.
        pickMusic(new File(editor.getCacheDir(), "song.wav"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Music File Not supported", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.bg_item.isMusicAdded());
    }

    @Test
    public void micRecordsWithTheCounterAndASecondTapMakesTheRecordingTheMusic() {
        View mic = editor.findViewById(R.id.mic_btn);
        TextView counter = editor.findViewById(R.id.counter_txt);
        mic.performClick();
        // The recorder is read after the first tap, which started it.
        ShadowMediaRecorder recorder = shadowOf(editor.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertTrue(recorder.getOutputPath().endsWith("/RecordedAudio.3gp"));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.recording_layout).getVisibility());
        // Moves the clock 1.5 s, then runs one main-looper task at a time until the counter leaves
        // its reset text.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        while (counter.getText().toString().equals("00:00:00")) shadowOf(Looper.getMainLooper()).runOneTask();
        // The running counter shows one hour digit ("0:01:…") while the reset text is "00:00:00".
        assertTrue(counter.getText().toString().startsWith("0:01:"));
        mic.performClick();
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).runOneTask(); // the counter must not tick on
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        // The second tap releases the recorder, resets the counter and hands the recording path to
        // the music bar.
        assertEquals("00:00:00", counter.getText().toString());
        assertEquals(recorder.getOutputPath(), editor.bg_item.getAudioPath());
        assertTrue(editor.bg_item.isMusicAdded());
        assertEquals(View.GONE, editor.findViewById(R.id.recording_layout).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.music_play_stop_layout).getVisibility());
    }
}
