/*
 * These tests check the FirstRun preference flags, their defaults on a fresh install and the
 * values read back after setting them, plus the reach of the app's resources.
 */
package free.videomaker.completevideoeditor.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import free.videomaker.videoeditor.R;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallDefaultsThenStoredFlags() {
        // On a fresh install nothing is stored, so each getter returns its default.
        assertFalse(FirstRun.isHomeLaunched(context));
        assertTrue(FirstRun.isFirstRun(context));
        assertTrue(FirstRun.getRateValue(context));
        assertEquals(0, FirstRun.getBgGalleryCount(context));

        // Each setter stores a value that the matching getter then reads back; the gallery count
        // is not set.
        FirstRun.setHomeLaunched(context, true);
        FirstRun.setFirstRun(context, false);
        FirstRun.setRateValue(context, false);
        assertTrue(FirstRun.isHomeLaunched(context));
        assertFalse(FirstRun.isFirstRun(context));
        assertFalse(FirstRun.getRateValue(context));
    }

    @Test
    public void linkedResourcesAreFound() {
        // The app name resolves, so the app's R resources are linked into the test build.
        assertEquals("Video Editor", context.getString(R.string.app_name));
    }
}
