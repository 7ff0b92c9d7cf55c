// Stand-in for AndroidX core's NotificationCompat (androidx.core), which no reachable registry
// serves: only the members this app calls, handed on to android.app.Notification.Builder.
// See README.md, "Stand-ins".
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Wraps a platform Notification.Builder and hands every setter straight to it, so the result is
 * whatever the running Android version builds; the channel id reaches it only from Android O, by
 * the constructor's version check.
 */
public final class NotificationCompat {
    public static final int PRIORITY_DEFAULT = Notification.PRIORITY_DEFAULT;
    public static final int DEFAULT_SOUND = Notification.DEFAULT_SOUND;

    private NotificationCompat() {
    }

    public static class Builder {
        private final Notification.Builder builder;

        @SuppressWarnings("deprecation")
        public Builder(Context context, String channelId) {
            builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
