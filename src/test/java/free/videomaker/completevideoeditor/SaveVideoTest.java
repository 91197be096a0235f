/*
 * End-to-end save tests that run real ffmpeg and ffprobe processes from the host's PATH. open()
 * writes a 64x64 sticker image, makes a 3 s clip and opens the editor on it. Each test applies one
 * edit and calls save(). save() clicks the toolbar, polls with awaitToast for the result toast,
 * and returns the one path the media scanner was told. duration, band, frame and changed then
 * measure that file against the source, or against a reference that ffmpeg renders from it.
 */
package free.videomaker.completevideoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import free.videomaker.completevideoeditor.view.RangeSeekBarView;
import free.videomaker.videoeditor.R;

/** Saves a 3 s video through toolbar_save_click with one kind of edit each, and checks the saved file with ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class SaveVideoTest {
    private File root, video;
    private Editor_Activity editor;

    @Before
    public void open() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        root = app.getExternalFilesDir("video Editor");
        // The default sticker folder gives the sticker grid an image at position 0, which
        // imageStickerIsDrawnInItsTimeRange clicks.
        File sticker = new File(root, ".VideoEditorMain/Stickers/default/square.png");
        sticker.getParentFile().mkdirs();
        TestVideos.ffmpeg("-f", "lavfi", "-i", "color=c=magenta:s=64x64", "-frames:v", "1", sticker.getAbsolutePath());
        // The space in the name means every save passes a path with a space to ffmpeg.
        video = TestVideos.make(app, "clip one.mp4", 3);
        editor = TestVideos.openEditor(app, video);
        StickerSteps.idle(2000); // past the handlers' one-second double-click guards
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the host draws the watermark's logo only with native graphics
    public void trimKeepsTheRangeAndSavesToMoviesWithTheWatermarkUnlessPaid() throws Exception {
        editor.findViewById(R.id.trim_btn).performClick();
        // Moving the start thumb to 34 % of 3 s cuts about 1.02 s, leaving the 2.0 ± 0.1 s checked
        // below.
        drag(0, 0, 34); // start 1 s of 0..3 s
        File saved = save();
        assertTrue(saved.getPath(), saved.getPath().startsWith(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES), "VideoEditor/Video_Editor").getPath()));
        assertEquals(2.0, duration(saved), 0.1);
        // an unpaid save carries the logo in the bottom right corner, where the preview shows it
        assertTrue(changed(saved, 0.5, video, 1.5, "crop=80:30:iw-80:ih-30") > 100);
        new VideoApplication().setPremium(true); // test code alone stands for a purchase
        try { // a paid save of the same trim is the trimmed clip alone
            // Without these resets, save() would see the first save's path as well (size 2) and
            // return at once on the earlier "Saved" toast.
            ShadowMediaScannerConnection.reset();
            ShadowToast.reset();
            assertEquals(2.0, duration(save()), 0.1);
        } finally {
            // Restores the flag even when an assertion fails, since the flag outlives the test.
            new VideoApplication().setPremium(false);
        }
    }

    @Test
    public void speedFollowsTheLabel() throws Exception {
        ((SeekBar) editor.findViewById(R.id.video_speed_seekbar)).setProgress(10);
        assertEquals("1.5x", ((TextView) editor.findViewById(R.id.videoSpeedTxt)).getText().toString());
        assertEquals(2.0, duration(save()), 0.1);
    }

    @Test
    public void speedChangeSavesAVideoWithoutSound() throws Exception {
        File silent = new File(video.getParentFile(), "silent.mp4");
        // Removes the audio while copying the video stream unchanged.
        TestVideos.ffmpeg("-i", video.getPath(), "-an", "-c", "copy", silent.getPath());
        // The shadow retriever reads no file, so the silent copy needs its own metadata before the
        // editor opens on it.
        TestVideos.register(silent.getPath(), 3000, 320, 240);
        editor = TestVideos.openEditor(RuntimeEnvironment.getApplication(), silent);
        ((SeekBar) editor.findViewById(R.id.video_speed_seekbar)).setProgress(15);
        // At progress 15 the 3 s clip must come out at 1.5 s, twice as fast.
        assertEquals(1.5, duration(save()), 0.1);
    }

    @Test
    public void horizontalFlipMirrorsTheFrames() throws Exception {
        editor.horizontal_flip_click(null);
        File saved = save();
        File mirrored = new File(root, "mirrored.mp4");
        TestVideos.ffmpeg("-i", video.getPath(), "-vf", "hflip", mirrored.getPath());
        // Against the source, more than 5000 of the 76800 grey pixels differ; against ffmpeg's own
        // hflip render, fewer than 10.
        assertTrue(changed(saved, video, 1) > 5000);
        assertTrue(changed(saved, mirrored, 1) < 10);
    }

    @Test
    public void musicIsMixedIntoTheSound() throws Exception {
        File track = new File(root, "track.mp3");
        TestVideos.ffmpeg("-f", "lavfi", "-i", "sine=frequency=1000:duration=2", track.getPath());
        File stale = new File(root, "VideoEditor/mergedAudios.mp3"); // left by a save stopped after the mix
        stale.getParentFile().mkdirs();
        // A one-byte file at the mix's output path must be replaced by the save, not reused.
        Files.write(stale.toPath(), new byte[1]);
        editor.setMp3ProgressView(track);
        File saved = save();
        assertTrue(band(saved, 1000) > band(video, 1000) + 20); // the track, looped over 3 s
        // The 440 Hz band of the source tone may lose at most 10 dB.
        assertTrue(band(saved, 440) > band(video, 440) - 10);   // with the video's own tone
    }

    @Test
    public void colourBackgroundPadsToASquare() throws Exception {
        editor.circle_btns_click(editor.findViewById(R.id.red_color_circle));
        File saved = save();
        // The 320x240 clip is padded to a 320x320 square.
        assertEquals("320,320", run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", "stream=width,height", "-of", "csv=p=0", saved.getPath()).trim());
        // Reads a 2x2 patch at x 160, y 10, near the top edge inside the padding, as RGB bytes.
        byte[] rgb = frame(saved, 1, "crop=2:2:160:10", "rgb24");
        int colour = editor.getResources().getColor(R.color.red_color_circle);
        // The first pixel's red, green and blue bytes must each be within 16 of the ARGB colour's
        // channels.
        assertEquals((colour >> 16) & 255, rgb[0] & 255, 16);
        assertEquals((colour >> 8) & 255, rgb[1] & 255, 16);
        assertEquals(colour & 255, rgb[2] & 255, 16);
    }

    @Test
    public void textStickerIsDrawnInItsTimeRange() throws Exception {
        StickerSteps.addText(editor, "Hello from the editor");
        // Moving the end thumb from 100 % to 40 % ends the text at 1.2 s, so 0.5 s is inside the
        // range and 2 s outside.
        drag(1, 100, 40); // shown 0..1 s
        File saved = save();
        assertTrue(changed(saved, video, 0.5) > 50);
        assertTrue(changed(saved, video, 2) < 10);
    }

    @Test
    public void imageStickerIsDrawnInItsTimeRange() throws Exception {
        editor.findViewById(R.id.sticker_btn).performClick();
        StickerSteps.idle(100);
        ((RecyclerView) editor.findViewById(R.id.stickersGrid)).findViewHolderForAdapterPosition(0).itemView.performClick();
        StickerSteps.idle(100);
        // Moving the start thumb to 67 % starts the sticker at about 2.01 s, so 1 s is before it
        // and 2.5 s inside.
        drag(0, 0, 67); // shown 2..3 s
        File saved = save();
        assertTrue(changed(saved, video, 1) < 10);
        assertTrue(changed(saved, video, 2.5) > 1000);
    }

    @Test
    public void filterPassWritesTheSavedFile() throws Exception {
        editor.findViewById(R.id.filter_btn).performClick();
        StickerSteps.idle(100);
        ((RecyclerView) editor.findViewById(R.id.filtersGrid)).findViewHolderForAdapterPosition(1).itemView.performClick();
        File saved = save();
        assertEquals("Video_Editor1.mp4", saved.getName()); // after the editor pass's Video_Editor.mp4
        assertEquals(3.0, duration(saved), 0.1);
    }

    @Test
    public void failingRunReportsFailureWithoutAFile() throws Exception {
        // Overwriting the source with text makes the editor's ffmpeg run fail.
        Files.write(video.toPath(), "not a video".getBytes(StandardCharsets.UTF_8));
        ((SeekBar) editor.findViewById(R.id.video_speed_seekbar)).setProgress(10);
        editor.toolbar_save_click(null);
        assertEquals("Video Editing Failed", awaitToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        // The VideoEditor folder must exist and hold nothing.
        assertEquals(0, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "VideoEditor").list().length);
    }

    /** Drags a handle of the range bar from one percent to another. */
    private void drag(int index, float from, float to) {
        RangeSeekBarView bar = editor.findViewById(R.id.timeLineBar);
        // The x of a handle skips the thumbs: index 0 starts half a thumb in, index 1 starts 1.5
        // thumbs in, and the track is the bar's width less two thumbs. For example, with thumb 20
        // and width 220, the track is 180, and drag(0, 0, 34) goes from x 10 to 71.2.
        int thumb = bar.getThumbs().get(0).getWidthBitmap();
        float track = bar.getWidth() - 2 * thumb, x = thumb * (index == 0 ? 0.5f : 1.5f) + from * track / 100;
        StickerSteps.drag(bar, x, 5, x + (to - from) * track / 100, 5);
    }

    private String awaitToast() throws InterruptedException {
        // Allows 30 s of wall-clock time. Each pass runs 100 ms of looper time and then sleeps 20
        // ms, so the background ffmpeg thread can post its result. On timeout it returns whatever
        // toast is latest, and the caller's assertion reports it.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            StickerSteps.idle(100);
            String toast = ShadowToast.getTextOfLatestToast();
            if ("Video Saved To Sd card".equals(toast) || "Video Editing Failed".equals(toast)) return toast;
            Thread.sleep(20);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Saves and returns the file the gallery was told about. */
    private File save() throws InterruptedException {
        editor.toolbar_save_click(null);
        assertEquals("Video Saved To Sd card", awaitToast());
        Set<String> told = ShadowMediaScannerConnection.getSavedPaths();
        // Exactly one file may be reported per save.
        assertEquals(1, told.size());
        return new File(told.iterator().next());
    }

    private static String run(String... command) throws Exception {
        // Merging stderr into the output lets the exit-code assertion print the tool's messages
        // and lets band() read volumedetect's report.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    private static double duration(File file) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.getPath()).trim());
    }

    /** Mean volume in dB of a narrow band around the frequency. */
    private static double band(File file, int hz) throws Exception {
        Matcher m = Pattern.compile("mean_volume: (-?[\\d.]+) dB").matcher(run("ffmpeg", "-i", file.getPath(), "-af",
                "bandpass=f=" + hz + ":width_type=h:w=50,volumedetect", "-f", "null", "-"));
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    private static byte[] frame(File file, double seconds, String filter, String format) throws Exception {
        File raw = File.createTempFile("frame", ".raw");
        // Seeks to the time, passes one frame through the filter and writes its raw pixels; "gray"
        // gives one byte per pixel.
        TestVideos.ffmpeg("-ss", String.valueOf(seconds), "-i", file.getPath(), "-frames:v", "1", "-vf", filter, "-f", "rawvideo",
                "-pix_fmt", format, raw.getPath());
        return Files.readAllBytes(raw.toPath());
    }

    /** How many pixels of the two videos' grey frames at the time differ clearly. */
    private static int changed(File a, File b, double seconds) throws Exception {
        // The "null" filter leaves the frames as they are.
        return changed(a, seconds, b, seconds, "null");
    }

    /** The same for a's frame at aSeconds and b's at bSeconds, both through the filter. */
    private static int changed(File a, double aSeconds, File b, double bSeconds, String filter) throws Exception {
        byte[] x = frame(a, aSeconds, filter, "gray"), y = frame(b, bSeconds, filter, "gray");
        assertEquals(x.length, y.length);
        int count = 0;
        // A pixel counts when its grey values differ by more than 64 of 255.
        for (int i = 0; i < x.length; i++) if (Math.abs((x[i] & 255) - (y[i] & 255)) > 64) count++;
        return count;
    }
}
