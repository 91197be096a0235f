package free.videomaker.completevideoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import free.videomaker.videoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    private Editor_Activity editor;

    @Before
    public void open() throws Exception {
        File video = TestVideos.make(RuntimeEnvironment.getApplication(), "clip one.mp4", 4);
        editor = TestVideos.openEditor(RuntimeEnvironment.getApplication(), video);
    }

    @Test
    public void opensWithLabelsAndLists() {
        assertFalse(editor.isFinishing());
        assertTrue(((TextView) editor.findViewById(R.id.textSize)).getText().toString().endsWith("KB"));
        assertEquals("00:00 sec - 00:04 sec", ((TextView) editor.findViewById(R.id.textTimeSelection)).getText().toString());
        assertTrue(((RecyclerView) editor.findViewById(R.id.bgPatternGrid)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) editor.findViewById(R.id.filtersGrid)).getAdapter().getItemCount() > 0);
    }
}
