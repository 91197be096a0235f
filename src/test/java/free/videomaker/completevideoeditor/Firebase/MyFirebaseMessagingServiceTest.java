/*
 * Robolectric tests of how the messaging service turns an incoming FCM message into a
 * notification. A message with a notification payload posts one notification that opens
 * SplashActivity. That notification carries the payload's title or, when there is none, a fixed
 * title, while a data-only message posts nothing. posted reads the first notification from the
 * shadow manager, checks where its tap leads, and returns its title and text joined by a colon.
 */
package free.videomaker.completevideoeditor.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import free.videomaker.videoeditor.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * Robolectric creates the service and runs its onCreate, so onMessageReceived can be called
     * directly, as the system would call it.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    /** A message with a notification payload, as FCM delivers it. */
    private static RemoteMessage message(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    private String posted() {
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    @Test
    public void titledMessagePostsItAndOpensSplash() {
        service.onMessageReceived(message("New stickers", "Try them now"));
        assertEquals("New stickers: Try them now", posted());
    }

    @Test
    public void untitledMessageGetsTheFixedTitle() {
        service.onMessageReceived(message(null, "Try them now"));
        assertEquals("Thumbnail Maker: Try them now", posted());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        // This message is built only with data and no notification keys, so it has nothing to
        // show.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("key", "value").build());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
