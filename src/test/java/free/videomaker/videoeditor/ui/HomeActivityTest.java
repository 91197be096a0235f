package free.videomaker.videoeditor.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import free.videomaker.completevideoeditor.VideoApplication;
import free.videomaker.completevideoeditor.utility.Constants;
import free.videomaker.videoeditor.R;
import free.videomaker.videoeditor.SplashActivity;
import free.videomaker.videoeditor.SubscriptionActivity;
import free.videomaker.videoeditor.SubscriptionActivityTest;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static HomeActivity home(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    static Fragment tab(HomeActivity home, int item) {
        if (item != 0) {
            ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void launcherOpensHomeWithTheHomeTabAndSubscriptionOnTop() {
        assertTrue(app instanceof VideoApplication);
        assertNotNull(VideoApplication.Companion.getAppOpenManager());
        assertTrue(Fresco.hasBeenInitialized());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = home(next);
        assertTrue(tab(home, 0) instanceof HomeFragment);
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
        tab(home, 0).requireView().findViewById(R.id.start_rec_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);

        tab(home, 0).requireView().findViewById(R.id.rec_btn).performClick();
        assertTrue(tab(home, 0) instanceof ListFragment);
        tab(home, R.id.nav_home).requireView().findViewById(R.id.mic_btn).performClick();
        assertTrue(tab(home, 0) instanceof ListFragment);
    }

    @Test
    public void settingsRateUsFeedbackAndPages() {
        HomeActivity home = home(null);
        View settings = tab(home, R.id.nav_setting).requireView();

        settings.findViewById(R.id.setting_rate_us).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View stars = dialog.findViewById(R.id.rating);
        shadowOf(Looper.getMainLooper()).idle();
        stars.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=free.videomaker.videoeditor", shadowOf(home).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.setting_feedback).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals("Video Editor - 1.0", email.getStringExtra(Intent.EXTRA_SUBJECT));

        settings.findViewById(R.id.setting_privacy_policy).performClick();
        assertEquals("Privacy Policy " + Constants.PRIVACY_POLICY, SubscriptionActivityTest.page(shadowOf(home).getNextStartedActivity()));
        settings.findViewById(R.id.setting_terms_of_use).performClick();
        assertEquals("Terms of Use " + Constants.TERMS_OF_USE, SubscriptionActivityTest.page(shadowOf(home).getNextStartedActivity()));
    }
}
