/*
 * Checks, for the Android app under Robolectric, that the rate and settings screens start the
 * right outside activities and that game actions reach the analytics logs. Each test launches
 * again, clicks the first item of the latest alert dialog, and then taps game actors. Started
 * intents are read back from the activity's shadow, and logged events are read from the logged
 * helper under a channel name.
 */
package com.teltalin.bubbles;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.badlogic.gdx.math.Vector2;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Platform;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LinksAndAnalyticsTest extends AppHarness {

    /**
     * Twenty frames let the settings menu move into place before its rate button is tapped; five
     * more do the same for the dialog.
     */
    private void openRateDialogFromSettings() {
        tap(get(game.gui, "buttonSettingsGameType"));
        frames(20);
        tap(get(game.gui, "buttonRate"));
        frames(5);
    }

    @Test
    public void feedbackStartsAMailToTheDevelopersWhenAnAppCanSendIt() throws Exception {
        launch();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        openRateDialogFromSettings();
        tap(get(game.gui, "noButtonRate"));
        tap(get(game.gui, "yesThirdButton"));
        // With no activity yet able to handle mailto, nothing starts, but the letter event is
        // still logged.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(logged("AppMetrica").contains("event Letter create"));

        // Registers a made-up compose activity with a SENDTO filter for the mailto scheme, so the
        // second attempt resolves to it and starts.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, filter);
        openRateDialogFromSettings();
        tap(get(game.gui, "noButtonRate"));
        tap(get(game.gui, "yesThirdButton"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals(Uri.parse("mailto:"), intent.getData());
        assertArrayEquals(new String[]{"feedback@bubbles.example"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Bubble Breaker Feedback", intent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void privacyAndRateOpenTheirPages() {
        launch();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        tap(get(game.gui, "buttonSettingsGameType"));
        frames(20);
        // The point is in stage units, 5.85 from the left and 17.5 below the top (VIEWPORT_HEIGHT
        // - 17.5), and it is where the settings screen's privacy link is expected to be.
        tapAt(game.gui, new Vector2(5.85f, Const.VIEWPORT_HEIGHT - 17.5f));
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://policy.example/Privacy/Bubble%20Breaker%20Policy", privacy.getDataString());

        tap(get(game.gui, "buttonRate"));
        frames(5);
        tap(get(game.gui, "yesButtonRate"));
        tap(get(game.gui, "yesSecondButton"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the store prefix is checked; the query after details is not compared.
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details"));
        assertTrue(logged("AppMetrica").contains("event rate URL"));
    }

    @Test
    public void eachFirebaseCodeLogsItsEventAndUnlistedCodesNothing() {
        launch();
        // The array index is the code passed in; index 0 is null, and codes past the end of the
        // array (only 14 here, since the array holds 14 entries) must log nothing.
        String[] names = {null, "lev1000", "lev2000", "lev100", "lev500", "lev50", "smallGameWin", "survivalGameOver",
                "smallGameStart", "survivalGameAds", "bundleLev9999", "puzzleGameAds", "classicGameAds", "lev20"};
        for (int code = 0; code <= 14; code++) {
            int before = logged("FirebaseAnalytics").size();
            Platform.getInstance().eventsFireBaseClick(code);
            List<String> events = logged("FirebaseAnalytics");
            if (code < names.length && names[code] != null) {
                assertEquals(before + 1, events.size());
                // Each event starts with its name followed by a space; whatever comes after the
                // space is not checked.
                assertTrue(events.get(before).startsWith(names[code] + " "));
            } else {
                assertEquals(before, events.size());
            }
        }
    }

    @Test
    public void gameEventsReachAppMetrica() {
        launchIntoLevel();
        assertTrue(logged("AppMetrica").contains("event start level 1"));
        // setWinMenu is called directly, without reaching the target score, to trigger the win
        // event for level 1.
        game.gui.setWinMenu();
        assertTrue(logged("AppMetrica").contains("event level win 1"));
    }
}
