/*
 * These Robolectric tests cover the home screen: the launch path from the splash screen to home
 * with the subscription screen on top, the bottom-navigation tabs, the home buttons, screen
 * recording through ScreenRecordService, and the settings actions. home() builds a set-up
 * HomeActivity, and tab() selects a navigation item, runs the main looper so the fragment change
 * commits, then returns the fragment in the container. The recording test stands in for the
 * platform's media projection with a dynamic proxy; the proxy's call names and the callback it
 * receives are kept in fields, so the test can check the final stop call and end a capture as the
 * platform would.
 */
package free.videomaker.videoeditor.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import free.videomaker.completevideoeditor.VideoApplication;
import free.videomaker.completevideoeditor.utility.Constants;
import free.videomaker.videoeditor.R;
import free.videomaker.videoeditor.ScreenRecordService;
import free.videomaker.videoeditor.SplashActivity;
import free.videomaker.videoeditor.SubscriptionActivity;
import free.videomaker.videoeditor.SubscriptionActivityTest;
import free.videomaker.videoeditor.utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null intent starts the activity as a plain launch.
     */
    static HomeActivity home(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    static Fragment tab(HomeActivity home, int item) {
        // Item 0 selects nothing and just reads the fragment already shown.
        if (item != 0) {
            ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        }
        // Fragment changes are posted, so the looper must run before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void launcherOpensHomeWithTheHomeTabAndSubscriptionOnTop() {
        // Building the application ran its setup, which created the app-open manager and started
        // Fresco.
        assertTrue(app instanceof VideoApplication);
        assertNotNull(VideoApplication.Companion.getAppOpenManager());
        assertTrue(Fresco.hasBeenInitialized());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash screen finishes itself once it has started home.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = home(next);
        assertTrue(tab(home, 0) instanceof HomeFragment);
        // Home opens the subscription screen at once, on top of itself.
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitch() {
        HomeActivity home = home(null);
        assertTrue(tab(home, R.id.nav_rec_list) instanceof ListFragment);
        assertTrue(tab(home, R.id.nav_setting) instanceof SettingFragment);
        assertTrue(tab(home, R.id.nav_home) instanceof HomeFragment);
    }

    @Test
    public void homeButtonsOpenTheListAndRecordAsksForTheMic() {
        HomeActivity home = home(null);
        // The mic permission is not granted here, so the record button asks for it first.
        tab(home, 0).requireView().findViewById(R.id.start_rec_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // Every started activity is drained; filterEquals compares action, data, type, class and
        // categories, so none may be the capture prompt.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) { // no screen capture is asked for
            assertFalse(started.filterEquals(app.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent()));
        }
        // No recording service may start before the permission is granted.
        assertNull(shadowOf(app).getNextStartedService());

        tab(home, 0).requireView().findViewById(R.id.rec_btn).performClick();
        // The rec button switches the container to the list tab.
        assertTrue(tab(home, 0) instanceof ListFragment);
        tab(home, R.id.nav_home).requireView().findViewById(R.id.mic_btn).performClick();
        assertTrue(tab(home, 0) instanceof ListFragment);
    }

    /**
     * Every method called on the fake projection is recorded here in call order.
     */
    private final List<String> projectionCalls = new ArrayList<>();
    /**
     * This holds the callback that the service registers on the projection, so the test can end
     * the capture itself.
     */
    private IMediaProjectionCallback projectionCallback;

    /** Taps record and accepts the capture prompt; the host then runs the service it is asked to start. */
    private ServiceController<ScreenRecordService> record(HomeActivity home, View view) {
        view.findViewById(R.id.start_rec_btn).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        // With the mic granted, the tap opens the platform's capture prompt.
        assertTrue(capture.filterEquals(app.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent()));

        // the capture screen's answer carries the platform's projection, which only the host can give
        IMediaProjection platform = (IMediaProjection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IMediaProjection.class},
                (proxy, method, args) -> {
                    projectionCalls.add(method.getName());
                    // Methods with no parameters arrive with null args.
                    for (Object arg : args == null ? new Object[0] : args) {
                        if (arg instanceof IMediaProjectionCallback) projectionCallback = (IMediaProjectionCallback) arg;
                    }
                    // Calls answer false for boolean, 0 for int and null for every other return
                    // type.
                    return method.getReturnType() == boolean.class ? (Object) false : method.getReturnType() == int.class ? (Object) 0 : null;
                });
        Binder token = new Binder();
        // attachInterface makes queryLocalInterface on this descriptor return the proxy, so code
        // that reads the binder from the result gets the fake directly.
        token.attachInterface(platform, IMediaProjection.Stub.DESCRIPTOR);
        Bundle answer = new Bundle();
        answer.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        // A RESULT_OK answer carrying the projection binder stands in for the user accepting the
        // prompt.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtras(answer));
        // The service is built from the intent the activity asked to start, then created and
        // started with flags 0 and start id 1.
        return Robolectric.buildService(ScreenRecordService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void recordButtonRecordsTheScreenIntoMyRecordingsUntilTappedAgainOrThePlatformEndsIt() throws Exception {
        // The permission is granted up front so the tap goes straight to the capture prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity home = home(null);
        // Draining the subscription intent leaves the capture prompt as the next started activity.
        shadowOf(home).getNextStartedActivity(); // the subscription screen
        View view = tab(home, 0).requireView();
        TextView text = view.findViewById(R.id.rec_text);
        ServiceController<ScreenRecordService> controller = record(home, view);
        assertEquals(app.getString(R.string.home_recording), text.getText().toString());
        ScreenRecordService service = controller.get();
        // The service runs in the foreground with a notification for as long as it records.
        assertFalse(shadowOf(service).isForegroundStopped());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        ShadowMediaRecorder recorder = shadowOf(service.getRecorder());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // Sound comes from the mic and video from a surface, written as MPEG-4.
        assertEquals(Arrays.asList(MediaRecorder.AudioSource.MIC, MediaRecorder.VideoSource.SURFACE, MediaRecorder.OutputFormat.MPEG_4),
                Arrays.asList(recorder.getAudioSource(), recorder.getVideoSource(), recorder.getOutputFormat()));
        assertEquals(FileUtils.INSTANCE.getRecordingsFolder(app), new File(recorder.getOutputPath()).getParentFile());
        // The virtual display draws into the recorder's own surface, which is how the screen
        // reaches the file.
        assertSame(service.getRecorder().getSurface(), service.getVirtualDisplay().getSurface());
        DisplayManager displays = app.getSystemService(DisplayManager.class);
        int id = service.getVirtualDisplay().getDisplay().getDisplayId();
        // While recording, the virtual display is registered with the DisplayManager.
        assertNotNull(displays.getDisplay(id));

        // A second tap on the same button stops the service.
        view.findViewById(R.id.start_rec_btn).performClick();
        assertEquals(ScreenRecordService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Robolectric does not run onDestroy on stopService, so the controller runs it here.
        controller.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertNull(displays.getDisplay(id));
        // Tearing down releases the recorder, removes the display and ends with a stop call on the
        // projection.
        assertEquals("stop", projectionCalls.get(projectionCalls.size() - 1));
        assertEquals(app.getString(R.string.home_rec_text), text.getText().toString());

        // the platform ends the next capture itself, and the service stops with it
        controller = record(home, view);
        assertEquals(app.getString(R.string.home_recording), text.getText().toString());
        // The callback the service registered receives the platform's stop.
        projectionCallback.onStop();
        // The looper runs whatever the callback posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The service stops itself, without a stopService call from the activity.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertEquals(app.getString(R.string.home_rec_text), text.getText().toString());
    }

    @Test
    public void settingsRateUsFeedbackAndPages() {
        HomeActivity home = home(null);
        View settings = tab(home, R.id.nav_setting).requireView();

        settings.findViewById(R.id.setting_rate_us).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View stars = dialog.findViewById(R.id.rating);
        // The looper runs first so the dialog is laid out and the stars have a width.
        shadowOf(Looper.getMainLooper()).idle();
        // An up event at the right edge, x = width − 1, touches the far end of the stars.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        assertFalse(dialog.isShowing());
        // The dialog closes and the store page for the app's package opens.
        assertEquals("market://details?id=free.videomaker.videoeditor", shadowOf(home).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.setting_feedback).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Feedback wraps a SENDTO intent in a chooser, so the email intent is read from its extra.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals("Video Editor - 1.0", email.getStringExtra(Intent.EXTRA_SUBJECT));

        settings.findViewById(R.id.setting_privacy_policy).performClick();
        // The shared page helper checks each settings page's title and url.
        assertEquals("Privacy Policy " + Constants.PRIVACY_POLICY, SubscriptionActivityTest.page(shadowOf(home).getNextStartedActivity()));
        settings.findViewById(R.id.setting_terms_of_use).performClick();
        assertEquals("Terms of Use " + Constants.TERMS_OF_USE, SubscriptionActivityTest.page(shadowOf(home).getNextStartedActivity()));

        // With this on, Robolectric's startActivity throws ActivityNotFoundException for any
        // intent nothing resolves, such as the store link.
        shadowOf(app).checkActivities(true); // a device with no store app
        settings.findViewById(R.id.setting_rate_us).performClick();
        stars = ShadowDialog.getLatestDialog().findViewById(R.id.rating);
        shadowOf(Looper.getMainLooper()).idle();
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        // The failed store launch ends in a toast instead of a crash.
        assertEquals("Store Not Found", ShadowToast.getTextOfLatestToast());
    }
}
