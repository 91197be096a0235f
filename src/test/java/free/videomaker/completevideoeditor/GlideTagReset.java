package free.videomaker.completevideoeditor;

import com.bumptech.glide.request.target.ViewTarget;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Runs before Robolectric creates VideoApplication for a test (registered in META-INF/services). onCreate sets
 * Glide's tag id, a static that a device sets once per process; here one JVM creates the application for every
 * test, so the id is cleared first.
 */
public class GlideTagReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field tagId = ViewTarget.class.getDeclaredField("tagId");
            tagId.setAccessible(true);
            tagId.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
