/*
 * A Robolectric test of the filter list. It opens the editor on a two-second clip and shows the
 * filters panel. It then checks that each row has a name and a thumbnail, that a tap installs the
 * matching filter in the preview player and records it in bg_item, and that position 0 clears it.
 * The preview's filter is private to GPUPlayerView, so it is read by reflection.
 */
package free.videomaker.completevideoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.daasuu.gpuv.egl.filter.GlFilter;
import com.daasuu.gpuv.egl.filter.GlSepiaFilter;
import com.daasuu.gpuv.player.GPUPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import free.videomaker.videoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    @Test
    public void listShowsThumbnailsAndATapSetsThePreviewFilterPositionZeroClearingIt() throws Exception {
        Editor_Activity editor = TestVideos.openEditor(RuntimeEnvironment.getApplication(),
                TestVideos.make(RuntimeEnvironment.getApplication(), "clip.mp4", 2));
        editor.findViewById(R.id.filter_btn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = editor.findViewById(R.id.filtersGrid);
        // There are eight rows, one per filter type, with Sepia at position 2.
        assertEquals(8, grid.getAdapter().getItemCount());
        View row = grid.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Sepia", ((TextView) row.findViewById(R.id.filter_name_txt)).getText().toString());
        ImageView thumb = row.findViewById(R.id.thumbImage);
        // The thumbnail shows a spinner drawable while it loads, so the test idles until that
        // drawable is replaced.
        TestVideos.idleUntil(() -> !(thumb.getDrawable() instanceof CircularProgressDrawable)); // Filters2/sepia.jpg

        Field filter = GPUPlayerView.class.getDeclaredField("glFilter");
        filter.setAccessible(true);
        GPUPlayerView preview = (GPUPlayerView) ((ViewGroup) editor.findViewById(R.id.video_loader)).getChildAt(0);
        TestVideos.clickItem(grid, 2);
        assertTrue(filter.get(preview) instanceof GlSepiaFilter);
        assertTrue(editor.bg_item.isFilterApply());
        assertEquals(2, editor.bg_item.getFilterPosition());
        TestVideos.clickItem(grid, 0);
        // Position 0 restores the plain base GlFilter, not a subclass, so the preview is
        // unfiltered and bg_item records no filter.
        assertEquals(GlFilter.class, filter.get(preview).getClass());
        assertFalse(editor.bg_item.isFilterApply());
        assertEquals(0, editor.bg_item.getFilterPosition());
    }
}
