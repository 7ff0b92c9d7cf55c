/*
 * Checks the first-run ad consent form and how each choice is stored and passed on. The form's
 * three items are picked by index: 0 for personalised ads, 1 for non-personalised ads and 2 for
 * the ad-free purchase. A relaunch after saving shows whether the form comes back and what consent
 * the ad network is given.
 */
package com.teltalin.bubbles;

import android.app.AlertDialog;
import android.preference.PreferenceManager;

import com.badlogic.gdx.math.Vector2;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.teltalin.bubbles.resouses.Const;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsentTest extends AppHarness {

    private AlertDialog form() {
        // Null when no dialog has been shown since the last reset.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private String storedStatus() {
        // Gives "none" when no status was ever stored in the consent library's preferences.
        return activity.getSharedPreferences("consent_information", 0).getString("consent_status", "none");
    }

    /** What the ad network was last told: whether the player consents to personalised ads. */
    private String consentSent() {
        // Takes the last consent line, so a relaunch's value wins over earlier ones. With no such
        // line, get fails with an index error.
        List<String> sent = logged("IronSource").stream().filter(line -> line.startsWith("consent")).collect(Collectors.toList());
        return sent.get(sent.size() - 1);
    }

    private void relaunch() {
        // Saving first keeps askedAboutAd across the restart. Resetting the dialog shadow makes
        // form() null unless the new launch shows the form again.
        game.savePrefs();
        controller.pause().stop().destroy();
        ShadowAlertDialog.reset();
        launch();
    }

    @Test
    public void firstLaunchAsksOnceAndNonPersonalisedAdsAreKept() {
        launch();
        assertTrue(logged("IronSource").contains("loadInterstitial"));
        AlertDialog form = form();
        assertNotNull(form);
        assertEquals(3, form.getListView().getCount());
        shadowOf(form).clickOnItem(1);
        assertTrue(game.mShowNonPersonalizedAd);
        assertTrue(game.askedAboutAd);
        assertEquals(ConsentStatus.NON_PERSONALIZED.name(), storedStatus());

        relaunch();
        assertNull(form());
        assertTrue(game.mShowNonPersonalizedAd);
        assertEquals("consent false", consentSent());
    }

    @Test
    public void personalisedChoiceShowsPersonalisedAds() {
        launch();
        shadowOf(form()).clickOnItem(0);
        assertFalse(game.mShowNonPersonalizedAd);
        assertTrue(game.askedAboutAd);
        assertEquals(ConsentStatus.PERSONALIZED.name(), storedStatus());

        relaunch();
        assertNull(form());
        assertEquals("consent true", consentSent());
    }

    @Test
    public void adFreeChoiceStartsTheRemoveAdsPurchaseWhichEndsUnpaid() {
        launch();
        // The purchase that item 2 starts is never completed here, so the remove-ads flag stays
        // false both in the game and in preferences.
        shadowOf(form()).clickOnItem(2);
        frames(2);
        assertTrue(game.askedAboutAd);
        assertFalse(game.mAdsRemovedLocal);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("PREFKEY_REMOVE_ADS", false));
    }

    @Test
    public void settingsAskAgainWhateverWasStored() {
        launch();
        shadowOf(form()).clickOnItem(0);
        ShadowAlertDialog.reset();
        tap(get(game.gui, "buttonSettingsGameType"));
        frames(20);
        // A point in the GUI stage's world units, measured down from the top; tapping it reopens
        // the consent form.
        tapAt(game.gui, new Vector2(5.85f, Const.VIEWPORT_HEIGHT - 20.5f));
        frames(2);
        // Choosing non-personalised here replaces the personalised status stored earlier.
        shadowOf(form()).clickOnItem(1);
        assertTrue(game.mShowNonPersonalizedAd);
        assertEquals(ConsentStatus.NON_PERSONALIZED.name(), storedStatus());
    }
}
