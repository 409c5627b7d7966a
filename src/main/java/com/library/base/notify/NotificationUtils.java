/*
 * Wraps a Context as a lazily created singleton that builds and posts notifications. On Android O
 * and later the constructor registers a default channel, which the builder helpers target unless
 * given another channel id. Title and text helpers layer content and auto-cancel onto the base
 * builder. The send overloads build it and post through a lazily fetched NotificationManager, and
 * createIntent wraps an activity Intent as a tap action.
 */
package com.library.base.notify;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

@SuppressLint("Registered")
public class NotificationUtils extends ContextWrapper {

    public static final String CHANNEL_ID = "default";
    private static final String CHANNEL_NAME = "Default Channel";
    private static final String CHANNEL_DESCRIPTION = "this is default channel!";
    private static NotificationUtils sNotificationUtils;
    private NotificationManager mManager;

    private NotificationUtils(Context context) {
        super(context);

        // Channels exist only from O on, so the default channel is registered here, before any
        // builder posts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }

    /**
     * Later calls return the first instance and ignore their Context argument.
     */
    public static NotificationUtils instance(Context context) {
        if (sNotificationUtils == null) {
            sNotificationUtils = new NotificationUtils(context);
        }

        return sNotificationUtils;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        createNotificationChannel(CHANNEL_ID, CHANNEL_NAME);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel(String id, String name) {
        NotificationChannel channel;

        channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);

        channel.setDescription(CHANNEL_DESCRIPTION);
        channel.canBypassDnd();
        channel.enableLights(true);
        // Hides these notifications on a secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.setLightColor(Color.RED);
        channel.canShowBadge();
        channel.enableVibration(true);
        channel.getAudioAttributes();
        channel.getGroup();
        channel.setBypassDnd(true);
        // Values are milliseconds: wait 100, vibrate 100, wait 200.
        channel.setVibrationPattern(new long[]{100, 100, 200});
        channel.shouldShowLights();

        // Re-registering an existing id keeps its importance, lights and vibration, so these
        // settings only apply to a channel not yet created.
        getManager().createNotificationChannel(channel);
    }

    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return mManager;
    }

    public NotificationCompat.Builder getNotification() {
        return getNotification(CHANNEL_ID);
    }

    public NotificationCompat.Builder getNotification(String id) {
        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the id must name a channel already created, such as CHANNEL_ID, or
            // the notification is not shown.
            builder = new NotificationCompat.Builder(getApplicationContext(), id);

        } else {
            // Before O there are no channels, so priority is set on the builder instead.
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        return builder;
    }

    public NotificationCompat.Builder getNotification(String title, String desc) {
        return getNotification(title, desc, CHANNEL_ID);
    }

    public NotificationCompat.Builder getNotification(String title, String desc, String id) {
        NotificationCompat.Builder builder;

        builder = getNotification(id);

        builder.setContentTitle(title);
        builder.setContentText(desc);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);

        return builder;
    }

    public void sendNotification(NotificationCompat.Builder builder) {
        // Fixed id 1, also used by sendNotification(title, desc): each post replaces the previous
        // one with that id.
        sendNotification(1, builder);
    }

    public void sendNotification(int notifyId, NotificationCompat.Builder builder) {
        getManager().notify(notifyId, builder.build());
    }

    public void sendNotification(String title, String desc) {
        NotificationCompat.Builder builder = getNotification(title, desc);
        getManager().notify(1, builder.build());
    }

    public void sendNotification(int id, String title, String desc) {
        NotificationCompat.Builder builder = getNotification(title, desc);
        getManager().notify(id, builder.build());
    }

    public void sendNotification(int id, String title, String desc, Intent intent) {
        PendingIntent pending;

        // Every call uses request code -1, so PendingIntents for matching Intents are shared and
        // FLAG_UPDATE_CURRENT overwrites their extras; FLAG_ONE_SHOT lets it fire once.
        pending = PendingIntent.getActivity(this, -1, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = getNotification(title, desc).setContentIntent(pending);

        getManager().notify(id, builder.build());
    }

    public void sendNotification(int layoutId, INotifyRender render) {
        RemoteViews view;
        Notification notify;

        NotificationCompat.Builder builder = getNotification();
        builder.setAutoCancel(true);

        // With a null render the layout is shown as inflated, with no values set.
        view = new RemoteViews(getPackageName(), layoutId);

        if (render != null) {
            render.render(view);
        }

        builder.setCustomContentView(view);

        notify = builder.build();

        // Fixed id 3, so each custom-layout post replaces the previous one.
        getManager().notify(3, notify);
    }

    public PendingIntent createIntent(Intent intent) {
        PendingIntent pi;

        // Without FLAG_ONE_SHOT this intent can fire repeatedly; it shares request code -1 with
        // the sends above.
        pi = PendingIntent.getActivity(this, -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pi;
    }

    /**
     * Callback that fills the custom RemoteViews before they are attached to the builder.
     */
    public interface INotifyRender {
        void render(RemoteViews view);
    }
}
