package free.videomaker.videoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the program under Robolectric as the launcher does (README: mvn -B -ntp test -Dtest=Start): the launcher
 * intent of the manifest opens its activity, and every screen that one starts is opened in turn.
 * Its name keeps it out of the ordinary test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int screens = 0; intent != null && screens < 5; screens++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Robolectric.flushForegroundThreadScheduler();
            System.out.println("Started " + type.getName() + (controller.get().isFinishing() ? " (finished)" : ""));
            intent = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        }
    }
}
