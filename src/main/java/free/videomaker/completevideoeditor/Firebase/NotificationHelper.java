/*
 * Builds and posts the app's notification. buildNotification first makes sure the channel exists
 * on Android 8.0 and later. It then assembles a notification that opens SplashActivity when
 * tapped, plays the default notification sound and dismisses itself. displayNotification posts the
 * result.
 */
package free.videomaker.completevideoeditor.Firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import free.videomaker.videoeditor.R;
import free.videomaker.videoeditor.SplashActivity;

public class NotificationHelper {

    private static final String TAG = "Tag";
    /**
     * The same channel id names both the channel and the builder. They must match, or on Android
     * 8.0 and later the notification has no valid channel.
     */
    private static final String Channel_id="Thumbnail Maker";
    private static final String Channel_name="Thumbnail_Maker";
    private static final String Channel_desc="Thumbnail_Maker_desc";

    public static void displayNotification(Context context,String title, String body){
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Because the id is fixed at 1, each new notification replaces the one this helper posted
        // before instead of stacking.
        notificationManager.notify(1, buildNotification(context, title, body));
    }

    /** The notification that displayNotification posts; a foreground service shows it as its own. */
    public static Notification buildNotification(Context context,String title, String body){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e(TAG, "Version above then  O");
            // This runs on every build. Creating a channel that already exists does not change its
            // importance, so an importance change made here does not reach an existing channel.
            NotificationChannel notificationChannel = new NotificationChannel(Channel_id,Channel_name, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(Channel_desc);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(context, SplashActivity.class);
        // Request code 100 with FLAG_CANCEL_CURRENT cancels the earlier pending intent for that
        // code. Only the most recent notification's tap target stays valid.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Uri soundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Priority and the builder's sound govern devices below Android 8.0. From 8.0 on, the
        // channel's importance and sound apply instead.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, Channel_id)
                        .setSmallIcon(R.mipmap.ic_icons_round)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setSound(soundUri)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH);

        return mBuilder.build();
    }
}
