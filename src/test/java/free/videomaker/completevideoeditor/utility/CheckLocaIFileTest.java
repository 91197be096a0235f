/*
 * These tests check two CheckLocaIFile lookups against Robolectric's sandboxed storage: how an
 * output video path is chosen in the public Movies folder, and when a music track counts as
 * already stored.
 */
package free.videomaker.completevideoeditor.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CheckLocaIFileTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void outputVideoPathSkipsTakenNames() throws Exception {
        File movies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                Constants.SAVE_VIDEO_DIRECTORY);
        String first = CheckLocaIFile.getoutPutFilePath("clip");
        assertEquals(new File(movies, "clip.mp4").getAbsolutePath(), first);
        // Creating the file takes the name, so the next call must choose another.
        assertTrue(new File(first).createNewFile());
        // A taken name gets 1 added before the .mp4 ending.
        assertEquals(new File(movies, "clip1.mp4").getAbsolutePath(), CheckLocaIFile.getoutPutFilePath("clip"));
    }

    @Test
    public void musicIsLocalOnlyAsAFile() throws Exception {
        // The folder arguments come in reverse order: "Pop" sits inside "Tracks".
        File folder = new File(context.getExternalFilesDir("video Editor"),
                Constants.DOWNLOAD_DIRECTORY_NAME + "/Tracks/Pop");
        assertTrue(folder.mkdirs());
        // An existing folder alone does not make the track local.
        assertFalse(CheckLocaIFile.checkMusicInLocalStorage("song.mp3", "Pop", "Tracks", context));
        assertTrue(new File(folder, "song.mp3").mkdir());
        // A directory with the track's name is not counted either.
        assertFalse(CheckLocaIFile.checkMusicInLocalStorage("song.mp3", "Pop", "Tracks", context));
        assertTrue(new File(folder, "other.mp3").createNewFile());
        assertTrue(CheckLocaIFile.checkMusicInLocalStorage("other.mp3", "Pop", "Tracks", context));
    }
}
