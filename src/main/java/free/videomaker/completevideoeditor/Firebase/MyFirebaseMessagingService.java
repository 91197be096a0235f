/*
 * Receives push messages and turns the notification part of each into a local notification through
 * NotificationHelper. It also logs each newly issued registration token before passing it to
 * sendRegistrationToServer.
 */
package free.videomaker.completevideoeditor.Firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "Logo Maker App";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // data-only messages carry no notification payload
        if(remoteMessage.getNotification()==null){
            return;
        }

        // When both title and body are present they are shown as they are. With no title, the
        // fixed title "Thumbnail Maker" is used with whatever body came. A message with a title
        // but no body shows nothing.
        if(remoteMessage.getNotification().getBody()!=null && remoteMessage.getNotification().getTitle()!=null){
            NotificationHelper.displayNotification(getApplicationContext(),remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
        }else if(remoteMessage.getNotification().getTitle()==null){
            NotificationHelper.displayNotification(getApplicationContext(),"Thumbnail Maker",remoteMessage.getNotification().getBody());
        }

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.e("NEW_TOKEN",token);

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        // Add custom implementation, as needed.
    }
}
