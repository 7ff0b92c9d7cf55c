/*
 * Schedules and shows local reminder notifications. resetNotificationsByString cancels earlier
 * alarms, then sets one RTC_WAKEUP alarm per notification from a string of daily digits, giving
 * each alarm its own request code starting at 1. The previous total is kept in preferences so
 * later cancellations reach every code. When an alarm fires, onReceive shows one notification with
 * a random text unless the app is running.
 */
package garlaria;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.teltalin.bubbles.AndroidLauncher;
import com.teltalin.bubbles.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class NotificationPublisher extends BroadcastReceiver {
    /**
     * Used by both the builder and the channel, which must share the same ID.
     */
    private final String CHANNEL_ID="com.teltalin.bubbles";
    /**
     * Fixed ID, so a new notification replaces one still shown.
     */
    private final int notificationId=1173485;
    private static final long MY_INTERVAL_HOUR = AlarmManager.INTERVAL_HOUR;
    private static final long MY_INTERVAL_DAY = AlarmManager.INTERVAL_DAY;
    private static final String KEY_NOTIFY_COUNT = "KEY_NOTIFY_COUNT";

    @Override
    public void onReceive(Context context, Intent intent) {
        // While the app is in use the alarm fires without showing anything.
        if (AndroidLauncher.isAppRunning )  return;
        showNotification(context);
    }

    public static void resetNotificationsByString ( Context context, String  week ) {
        int[] result= sumOfNumbers( week);
        // The last schedule's total is kept, so a shorter week also cancels every alarm it set.
        SharedPreferences pref = MyPreferenceManager.getInstance(context);
        stopNotifications(context,  Math.max(result[0], pref.getInt(KEY_NOTIFY_COUNT, 0)));
        pref.edit().putInt(KEY_NOTIFY_COUNT, result[0]).apply();
        Calendar calendar = Calendar.getInstance();
        // days is the largest daily count, capped at 7; it decides how early the first alarm of a
        // day must be.
        int days = Math.min( result[1], 7 );

        // Before 10:00 the base moves to 10:00 sharp. Its zero minutes then make the evening check
        // below skip, so 7 alarms run from 10:00 to 22:00.
        if (calendar.get(Calendar.HOUR_OF_DAY ) < 10 ) {
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.getTimeInMillis();
        }

        int hourOfDay  = calendar.get(Calendar.HOUR_OF_DAY );
        int minute = calendar.get(Calendar.MINUTE );
        int second = calendar.get(Calendar.SECOND );
        int millisecond = calendar.get(Calendar.MILLISECOND );

        // последние уведомления дня не должны уходить позже 22:00
        if ((hourOfDay+ (days-1)*2 > 21 ) &&  ((minute > 0 ) || ( second > 0  ) || ( millisecond > 0))) {
            calendar.set(Calendar.HOUR_OF_DAY, 22);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.getTimeInMillis();
            if (days > 1)
                calendar.add(Calendar.HOUR_OF_DAY, -(days-1)*2);
        }
        long dailyInMillis = calendar.getTimeInMillis();

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent notificationIntenet = new Intent(context, NotificationPublisher.class);

        // каждая цифра строки - количество уведомлений в соответствующий день, с шагом 2 часа
        int notifycount=0;
        for (int i = 0; i < week.length(); i++ ) {
            // Advancing before scheduling makes index 0 fire one day after the base time, never
            // today.
            dailyInMillis =  dailyInMillis + MY_INTERVAL_DAY;
            // A character with value -1 schedules nothing; sumOfNumbers skips such values too.
            int count = Character.getNumericValue( week.charAt(i) );
            long dailyInMillisNow = dailyInMillis;
            for (int q = 0; q < count; q++ ) {
                notifycount = notifycount +1;
                // Request codes run 1, 2, 3 and on across the whole week. Since every alarm shares
                // one intent, the code alone separates them, and it matches the range
                // stopNotifications cancels.
                PendingIntent broadcast = PendingIntent.getBroadcast(context, notifycount, notificationIntenet, 0);
                alarms.set(AlarmManager.RTC_WAKEUP, dailyInMillisNow, broadcast);

                // Two hours between alarms of one day; each new day restarts from the base time.
                dailyInMillisNow = dailyInMillisNow + 3600L*2*1000;

            } // for count
        } // for notifications
    }

    /**
     * Debug helper that logs an alarm time formatted in the calendar's default time zone, together
     * with the two-hour step in milliseconds.
     */
    public static void logAlarms(long dailyInMillis, int notificationnumber) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dailyInMillis);
        // just print
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        format.setTimeZone(calendar.getTimeZone());
        format.setCalendar(calendar);
        String alarmDate = format.format(calendar.getTime());
        Log.d("MyLogs", "dailyInMillis=" + dailyInMillis + " requestCode=" + notificationnumber + " MY_INTERVAL_HOUR=" + MY_INTERVAL_HOUR * 2);
        Log.d("MyLogs", "alarm set to " + alarmDate);
        Log.d("MyLogs", "timezone=" + calendar.getTimeZone());
    }

    /**
     * Rebuilds the intent and request codes used when scheduling, so each matching alarm is
     * cancelled; cancelling a code that has no alarm has no effect.
     */
    public static void stopNotifications (Context context, int maxCount)  {
        Intent notificationIntent = new Intent(context, NotificationPublisher.class);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // отменяю не меньше 21 уведомления
        // maxCount это сумма всех уведомлений в неделе

        int count = Math.max( maxCount, 3*7);
        for (int i = 1; i <= count; i++) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, i, notificationIntent, 0);
            am.cancel(pendingIntent);
        }

    }

    /**
     * Cancels max(21, maxCount × maxDayCount) codes, with each factor at least 1: 3 and 7 give 21,
     * 5 and 7 give 35.
     */
    private static void stopNotifications (Context context, int maxCount, int maxDayCount)  {
        Intent notificationIntent = new Intent(context, NotificationPublisher.class);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // отменяю не меньше 21 уведомления

        int count = Math.max( 3*7, Math.max( maxCount, 1 ) * Math.max( maxDayCount, 1 ) );
        for (int i = 1; i <= count; i++) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, i, notificationIntent, 0);
            am.cancel(pendingIntent);
        }

    }

    /**
     * Tapping reopens AndroidLauncher with CLEAR_TOP and SINGLE_TOP, so an existing launcher
     * activity on top is reused instead of a new one being stacked.
     */
    private void showNotification (Context context)  {
        createNotificationChannel (context);
        Intent notificationIntent = new Intent(context, AndroidLauncher.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                notificationIntent,
                0
        );

        Resources res = context.getResources();
        String title = res.getString(R.string.notific_title);
        String text = getNotificationText( context );

        // Build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon( BitmapCreation.getIcon144(context))
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults( NotificationCompat.DEFAULT_SOUND )
                .setContentIntent(pendingIntent)  // Set the intent that will fire when the user taps the notification
                .setAutoCancel(true); // Automatically removes the notification when the user taps it.

        NotificationManagerCompat.from(context).notify( notificationId, builder.build());
    }

    /**
     * Creating a channel that already exists is allowed, so calling this before each notification
     * keeps it registered.
     */
    private void createNotificationChannel (Context context ) {
        // в Android 8.0 (API level 26) и выше уведомления требуют зарегистрированного канала
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Resources res = context.getResources();
            CharSequence name = res.getString(R.string.channel_name_notific);
            String description = res.getString(R.string.channel_description_notific);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Picks one of five text resources with equal chance; every case overwrites the initial value.
     */
    private String getNotificationText( Context context ) {
        Resources res = context.getResources();
        String text = res.getString(R.string.notify5);

        Random random = new Random();
        int i = random.nextInt(5); // start at 0, so 5 means 0-4

        switch( i ) {
            case 0:
                text = res.getString(R.string.notify1);
                break;

            case 1:
                text = res.getString(R.string.notify2);
                break;

            case 2:
                text = res.getString(R.string.notify3);
                break;

            case 3:
                text = res.getString(R.string.notify4);
                break;

            case 4:
                text = res.getString(R.string.notify5);
                break;
        }

        return text;
    }

    /**
     * Returns {sum, max} of the positive values, ignoring the rest: "0230000" gives {5, 3}. The
     * sum sizes the cancellation and the max sizes the evening shift.
     */
    public static int[] sumOfNumbers(String s) {
        int a = 0, max = 0;  // «a» is the sum of numbers and «max» is the highest number.
        for (int i = 0; i < s.length(); i++) {
            int k = Character.getNumericValue(s.charAt(i));

            if (k > 0) {
                a += k;
                if (max < k) max = k;
            }
        }

        return new int[]{a, max};
    }
}
