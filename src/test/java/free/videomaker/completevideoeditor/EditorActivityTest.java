/*
 * Robolectric tests of the main editor screen, opened on a made four-second clip whose name
 * contains a space. They cover the labels and lists after opening, rotation metadata, the play
 * icon, the trim range bar, canvas sizes and the custom-size dialog's limits, flips, speed, and
 * the tick and back buttons. Each test drives views by id or through the shared TestVideos and
 * StickerSteps helpers. It then checks the editor's videoItem and bg_item state together with what
 * the views show.
 */
package free.videomaker.completevideoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

import free.videomaker.completevideoeditor.ExoPlayer.FilterType;
import free.videomaker.completevideoeditor.FFmpeg.VideoMetaDataUtils;
import free.videomaker.completevideoeditor.view.RangeSeekBarView;
import free.videomaker.videoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    private Editor_Activity editor;

    @Before
    public void open() throws Exception {
        File video = TestVideos.make(RuntimeEnvironment.getApplication(), "clip one.mp4", 4);
        editor = TestVideos.openEditor(RuntimeEnvironment.getApplication(), video);
    }

    private TextView text(int id) {
        return editor.findViewById(id);
    }

    @Test
    public void opensWithLabelsAndLists() {
        assertFalse(editor.isFinishing());
        assertTrue(text(R.id.textSize).getText().toString().endsWith("KB"));
        assertEquals("00:00 sec - 00:04 sec", text(R.id.textTimeSelection).getText().toString());
        assertEquals(320, editor.videoItem.getVideoWidth());
        assertEquals(4, editor.bg_item.getTrimEnd());
        assertTrue(((RecyclerView) editor.findViewById(R.id.bgPatternGrid)).getAdapter().getItemCount() > 0);
        // a fresh install's stickers folder is filled from the bundled stickers
        assertEquals(4, ((RecyclerView) editor.findViewById(R.id.stickersGrid)).getAdapter().getItemCount());
        assertEquals(FilterType.values().length, ((RecyclerView) editor.findViewById(R.id.filtersGrid)).getAdapter().getItemCount());
    }

    @Test
    public void aClipRecordedTurnedBy270OpensAsPortrait() throws Exception {
        File video = TestVideos.make(RuntimeEnvironment.getApplication(), "turned.mp4", 2);
        // Robolectric's shadow retriever serves metadata registered per data source, so the
        // rotation key is added for this file's path before the editor opens it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "270");
        Editor_Activity turned = TestVideos.openEditor(RuntimeEnvironment.getApplication(), video);
        // A rotation of 270 swaps the stored sides, so the clip reads as 240 wide and 320 high and
        // counts as portrait.
        assertEquals(Arrays.asList(240, 320), Arrays.asList(turned.videoItem.getVideoWidth(), turned.videoItem.getVideoHeight()));
        assertEquals("portrait", new VideoMetaDataUtils(turned, video.getAbsolutePath()).getVideoOrientation());
    }

    @Test
    public void iconButtonsShowTheirWords() {
        // Opening the flip panel brings its horizontal and vertical buttons on screen before their
        // words are checked.
        editor.findViewById(R.id.flip_btn).performClick();
        TestVideos.assertWords(editor.getWindow().getDecorView(), R.id.trim_btn, R.id.bg_btn, R.id.music_btn,
                R.id.sticker_btn, R.id.speed_btn, R.id.flip_btn, R.id.filter_btn, R.id.rotate_btn, R.id.text_btn,
                R.id.canvas_btn, R.id.horizontal_flip_btn, R.id.vertical_flip_btn);
        // Adding a text sticker brings up the text formatting buttons that are checked next.
        StickerSteps.addText(editor, "Hi");
        TestVideos.assertWords(editor.getWindow().getDecorView(), R.id.text_cap_btn, R.id.txt_bold_btn,
                R.id.text_italic_btn, R.id.under_line_txt_btn, R.id.txt_border_btn, R.id.txt_shadow_btn,
                R.id.txt_left_align_btn, R.id.txt_center_align_btn, R.id.txt_right_align_btn);
    }

    @Test
    public void playIconPlaysAndPauses() {
        View play = editor.findViewById(R.id.icon_video_play);
        play.performClick();
        assertTrue(editor.videoItem.isPlay());
        assertEquals(View.INVISIBLE, play.getVisibility());
        // After about 2.1 seconds of playback the top handle's seek bar reads 2, so its progress
        // counts whole seconds.
        StickerSteps.idle(2100);
        assertEquals(2, ((SeekBar) editor.findViewById(R.id.handlerTop)).getProgress());

        play.performClick();
        assertFalse(editor.videoItem.isPlay());
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    @Test
    public void draggingTheEndThumbSetsTheTrimRange() {
        View bar = editor.findViewById(R.id.timeLineBar);
        // The end thumb sits at the bar's right edge. Dragging it to the middle of the four-second
        // track should end the trim somewhere from second 1 to second 3.
        float right = bar.getWidth() - 1;
        StickerSteps.drag(bar, right, 10, right / 2, 10);

        int end = editor.bg_item.getTrimEnd();
        assertTrue("trim end " + end, end >= 1 && end < 4);
        assertEquals("00:00 sec - 00:0" + end + " sec", text(R.id.textTimeSelection).getText().toString());
        assertFalse(editor.videoItem.isPlay());

        // The thumb bitmap's width is needed to find where the end thumb is drawn once it has
        // reached the start.
        int thumb = ((RangeSeekBarView) bar).getThumbs().get(0).getWidthBitmap();
        StickerSteps.drag(bar, right / 2, 10, 0, 10); // the end handle meets the start handle
        assertEquals(0, editor.bg_item.getTrimEnd());
        // After the two handles meet, the end thumb is drawn beside the start thumb, about one and
        // a half thumb widths from the left, so the drag starts there to pick it up again.
        StickerSteps.drag(bar, 1.5f * thumb, 10, right / 2, 10); // taken again where it is drawn
        assertTrue(editor.bg_item.getTrimEnd() >= 1);
    }

    @Test
    public void canvasButtonsAndCustomSizeResizeTheOutput() {
        View layout = editor.findViewById(R.id.aspect_ratio_layout);
        // The square button makes the preview frame's width equal its height; the 2:3 button makes
        // the frame two thirds as wide as it is high.
        editor.findViewById(R.id.square_canvas_btn).performClick();
        assertEquals(layout.getLayoutParams().width, layout.getLayoutParams().height);
        editor.findViewById(R.id.ratio_2_3_btn).performClick();
        assertEquals(2 / 3f, layout.getLayoutParams().width / (float) layout.getLayoutParams().height, 0.01);

        editor.findViewById(R.id.custom_canvas_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText width = dialog.findViewById(R.id.width_et);
        EditText height = dialog.findViewById(R.id.height_et);
        // A width of 50 is below the 100 minimum: the dialog stays open, only the width field gets
        // an error, and a toast repeats the limit.
        width.setText("50");
        dialog.findViewById(R.id.ok_btn).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(editor.getString(R.string.minimum_width_is_100), width.getError().toString());
        assertNull(height.getError());
        assertEquals(editor.getString(R.string.minimum_width_limit_is_100), ShadowToast.getTextOfLatestToast());

        width.setText("640");
        // 3001 is one over the 3000 height maximum.
        height.setText("3001");
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals(editor.getString(R.string.max_height_is_3000), height.getError().toString());

        // With 640 by 320 both values pass, so the dialog closes and the frame takes the 2:1 shape
        // of the new output.
        height.setText("320");
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(640, editor.bg_item.getOutputVideoWidth());
        assertEquals(320, editor.bg_item.getOutputVideoHeight());
        assertEquals(2f, layout.getLayoutParams().width / (float) layout.getLayoutParams().height, 0.01);
    }

    @Test
    public void flipsSpeedAndTick() {
        View horizontal = editor.findViewById(R.id.horizontal_flip_btn);
        View vertical = editor.findViewById(R.id.vertical_flip_btn);
        // Flip clicks toggle: one horizontal click and two vertical clicks leave only the
        // horizontal flip on, and a second horizontal click turns flipping off altogether.
        editor.horizontal_flip_click(horizontal);
        editor.vertical_flip_click(vertical);
        editor.vertical_flip_click(vertical);
        assertTrue(editor.bg_item.isFlip());
        assertTrue(editor.bg_item.isHorizontalFlip());
        assertFalse(editor.bg_item.isVerticalFlip());
        editor.horizontal_flip_click(horizontal);
        assertFalse(editor.bg_item.isFlip());

        ((SeekBar) editor.findViewById(R.id.video_speed_seekbar)).setProgress(15);
        assertEquals("2.0x", text(R.id.videoSpeedTxt).getText().toString());
        assertTrue(editor.bg_item.isSpeedChanged());
        assertEquals(15, editor.bg_item.getSpeed());

        editor.findViewById(R.id.speed_btn).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.speed_controls_layout).getVisibility());
        // The tick confirms the change and hides both the speed controls and the bottom controls.
        editor.tick_btn_click(null);
        assertEquals(View.GONE, editor.findViewById(R.id.bottom_controls_layout).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.speed_controls_layout).getVisibility());

        // The back control, found by its words, finishes the editor.
        StickerSteps.click(editor, R.string.editor_back);
        assertTrue(editor.isFinishing());
    }
}
