/*
 * Checks the reminder alarms and notifications the app schedules, and the play time it adds up on
 * pause, through Robolectric shadows. alarmTimes collects every scheduled alarm, requires each to
 * be an RTC wakeup, and sorts the trigger times so the gaps between neighbours can be asserted.
 * The schedule is also driven directly through NotificationPublisher.resetNotificationsByString
 * and the receiver's onReceive, and the play-time test moves MyPreferenceManager's static
 * resumeTime back instead of waiting.
 */
package com.teltalin.bubbles;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import garlaria.MyPreferenceManager;
import garlaria.NotificationPublisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends AppHarness {

    private List<Long> alarmTimes() {
        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            times.add(alarm.getTriggerAtMs());
        }
        // Sorted by natural order so assertions don't depend on the order in which the shadow
        // lists alarms.
        times.sort(null);
        return times;
    }

    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    @Test
    public void startSchedulesTheRemoteConfigWeekAndCancelsEarlierAlarms() {
        launch();
        List<Long> times = alarmTimes();
        assertEquals(4, times.size());
        // The launch schedules four alarms, each two days after the one before.
        for (int i = 1; i < times.size(); i++) assertEquals(2 * AlarmManager.INTERVAL_DAY, times.get(i) - times.get(i - 1));
        Calendar first = at(times.get(0));
        // The hour of the first alarm is checked to fall from 10 through 22.
        assertTrue(first.get(Calendar.HOUR_OF_DAY) >= 10 && first.get(Calendar.HOUR_OF_DAY) <= 22);

        // One digit for each of seven days; "3333333" yields 21 alarms in total, so the earlier
        // four are replaced rather than added to.
        NotificationPublisher.resetNotificationsByString(activity, "3333333");
        assertEquals(21, alarmTimes().size());
        // With "0300000" there are three alarms two hours apart, all on the day two days from
        // today, starting no earlier than 10:00 and ending no later than 22:00.
        NotificationPublisher.resetNotificationsByString(activity, "0300000");
        times = alarmTimes();
        assertEquals(3, times.size());
        assertEquals(2 * AlarmManager.INTERVAL_HOUR, times.get(1) - times.get(0));
        assertEquals(2 * AlarmManager.INTERVAL_HOUR, times.get(2) - times.get(1));
        Calendar last = at(times.get(2));
        assertTrue(at(times.get(0)).get(Calendar.HOUR_OF_DAY) >= 10);
        assertTrue(last.get(Calendar.HOUR_OF_DAY) < 22
                || last.get(Calendar.HOUR_OF_DAY) == 22 && last.get(Calendar.MINUTE) == 0);
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DAY_OF_YEAR, 2);
        assertEquals(today.get(Calendar.DAY_OF_YEAR), at(times.get(0)).get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void anAlarmPostsAReminderOnlyWhileTheGameIsNotRunning() {
        launch();
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        Intent alarm = new Intent(activity, NotificationPublisher.class);
        // While the activity is running, the receiver posts nothing.
        new NotificationPublisher().onReceive(activity, alarm);
        assertEquals(0, shadowOf(manager).size());

        // After pause and stop, the activity is no longer in the foreground, so the same alarm now
        // posts one reminder.
        controller.pause().stop();
        new NotificationPublisher().onReceive(activity, alarm);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(1173485);
        assertEquals("com.teltalin.bubbles", notification.getChannelId());
        assertEquals("Bubbles", shadowOf(notification).getContentTitle().toString());
        String text = shadowOf(notification).getContentText().toString();
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.string.notify1, R.string.notify2, R.string.notify3, R.string.notify4, R.string.notify5})
            texts.add(activity.getString(id));
        assertTrue(texts.contains(text));
        // Tapping the reminder opens AndroidLauncher, and the auto-cancel flag removes the
        // notification once it is tapped.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AndroidLauncher.class.getName(), open.getComponent().getClassName());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        controller.start().resume();
        // Clears the earlier reminder so the count shows only what this receive adds once the game
        // is back in front.
        manager.cancelAll();
        new NotificationPublisher().onReceive(activity, alarm);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void pausingAddsThePlayTimeAndReportsEachWholeMinute() throws Exception {
        launch();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // 50 s of play time stored before this session.
        prefs.edit().putLong("KEY_IN_GAME_TIME", 50_000).apply();
        controller.pause().resume();
        // 75 s of play since the resume
        Fields.setStatic(MyPreferenceManager.class, "resumeTime",
                (long) Fields.getStatic(MyPreferenceManager.class, "resumeTime") - 75_000);
        // The pause adds the 75 s since the moved resume time to the stored 50 s, giving 125 s,
        // with 5 s of slack for the real time the test itself takes.
        controller.pause();
        assertEquals(125_000, prefs.getLong("KEY_IN_GAME_TIME", 0), 5000);
        List<String> events = logged("AppMetrica");
        // 125 s holds two whole minutes, so minutes 1 and 2 are reported and minute 3 is not.
        assertTrue(events.contains("event playtime {\"minute\":\"1\"}"));
        assertTrue(events.contains("event playtime {\"minute\":\"2\"}"));
        assertTrue(events.stream().noneMatch(e -> e.contains("\"minute\":\"3\"")));
    }
}
