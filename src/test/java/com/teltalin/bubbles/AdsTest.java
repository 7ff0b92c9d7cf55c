/*
 * Drives the game on a simulated Android host along its ad paths: each rewarded-video entry point,
 * interstitials before the next screen, the no-network and ads-removed cases, activity lifecycle
 * forwarding, impression revenue reporting and an ad SDK that fails at start. Taps and frames run
 * the real menus, and the calls to the ad network and analytics are checked through the lines they
 * log, counted by prefix. Screen states are read from the GUI's private nowSost. The tests expect
 * 4 while a level is played, 7 for the no-moves menu and 13 for the game-type menu.
 */
package com.teltalin.bubbles;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.teltalin.bubbles.actors.BallActor;
import com.teltalin.bubbles.unchanged.Platform;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

import garlaria.AdManagerIronSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppHarness {

    private int nowSost() {
        return get(game.gui, "nowSost");
    }

    /**
     * Counts every line logged so far under the ad network's tag that starts with the prefix, so a
     * test compares the counts before and after a step.
     */
    private long shown(String what) {
        return logged("IronSource").stream().filter(line -> line.startsWith(what)).count();
    }

    /**
     * Taps the reward button, lets the video play out over 40 frames and checks that the coins
     * rose by the reward. An x of -13 puts the ads menu one full 13-unit world width left of the
     * screen, which means it is closed.
     */
    private void watch(String button, int expectedReward) {
        int coins = game.bonusScore;
        tap(get(game.gui, button));
        frames(40);
        assertEquals(button, coins + expectedReward, game.bonusScore);
        assertEquals(-13f, ((Group) get(game.gui, "menuAds")).getX(), 0.001f);
    }

    @Test
    public void rewardedVideoFromEachEntryPointPaysItsReward() {
        launchIntoLevel();
        tap(get(game.gui, "imageMoney"));
        frames(20);
        long before = shown("showRewardedVideo");
        watch("watchVideoButton", 100);
        assertEquals(before + 1, shown("showRewardedVideo"));
        assertTrue(logged("AppMetrica").contains("event coin get reward"));
        tap(get(game.gui, "btnBonusMenuBackCoin"));
        frames(20);

        game.colBomb = 0;
        game.gui.showPlusBomb();
        tap(get(game.gui, "bombBonusButton"));
        frames(20);
        watch("buttonVideoBonus", 100);

        // The level winnings are set to 7, and the test expects 14 from the win video, twice the
        // amount won.
        game.moneyWinOnlevel = 7;
        game.gui.setWinMenu();
        frames(30);
        watch("buttonVideoWin", 14);

        // A count of 10 makes the OK on the win menu lead on to the gift while the state stays 4.
        // The gift video pays ten times the GUI's nowRew.
        game.showGiftLevelCount = 10;
        tap(get(game.gui, "buttonOk"));
        frames(30);
        assertEquals(4, nowSost());
        tap(get(game.gui, "imageGift"));
        tap(get(game.gui, "imageGiftChoice"));
        watch("buttonVideoGift", (int) get(game.gui, "nowRew") * 10);

        // Two BACK presses leave the level for the game-type menu, as startSurvival also does.
        key();
        key();
        tap(get(game.gui, "survivalGameButton"));
        frames(60);
        // A survival score of 45 is set before game over, and the test expects 200 coins from the
        // video on that screen.
        game.mySurvivalStage.generalScoreSurvival = 45;
        game.mySurvivalStage.gameOver();
        frames(5);
        watch("buttonVideoWinSurvival", 200);
    }

    @Test
    public void withoutNetworkTheVideoSaysSoAndPaysNothing() {
        launchIntoLevel();
        // With no active network, the platform reports no connection, as AppStartTest shows.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        videoFromTheCoinMenuPaysNothing("No internet connection");
    }

    /** Watch video in the coin menu shows the message and pays nothing; the ads menu then closes. */
    private void videoFromTheCoinMenuPaysNothing(String message) {
        int coins = game.bonusScore;
        tap(get(game.gui, "imageMoney"));
        frames(20);
        tap(get(game.gui, "watchVideoButton"));
        frames(20);
        // The ads menu's label states why the video did not play.
        assertEquals(message, ((Label) get(game.gui, "labelAds")).getText().toString());
        assertEquals(coins, game.bonusScore);
        tap(get(game.gui, "buttonBackAdsMenu"));
        frames(40);
        assertEquals(-13f, ((Group) get(game.gui, "menuAds")).getX(), 0.001f);
    }

    @Test
    public void noMovesRunsAnInterstitialThenTheShuffleVideoRepaintsTheColumns() {
        launchIntoLevel();
        // Called directly as if the board had run out of moves. One interstitial must show, then
        // state 7 with the no-moves menu at x 0, which is on screen.
        game.gui.checkNeedInterstitial();
        frames(5);
        assertEquals(1, shown("showInterstitial"));
        assertTrue(logged("FirebaseAnalytics").contains("classicGameAds classicGameAds=classicGameAds"));
        assertEquals(7, nowSost());
        assertEquals(0f, ((Group) get(game.gui, "menuNoMoves")).getX(), 0.001f);

        tap(get(game.gui, "buttonShuffle"));
        frames(10);
        assertEquals(4, nowSost());
        // After the shuffle video, every ball in a column must have that column's colour, an index
        // from 0 to 2, checked ball by ball.
        List<Group> columns = get(game.myStage, "ballsGroupList");
        for (Group column : columns) {
            int colour = ((BallActor) column.getChildren().first()).colorLocal;
            assertTrue(colour >= 0 && colour <= 2);
            column.getChildren().forEach(ball -> assertEquals(colour, ((BallActor) ball).colorLocal));
        }
    }

    @Test
    public void interstitialsLeadEachModeToItsNextScreen() {
        launchIntoLevel();
        winIntoTheNextLevel();
        // Going from a won level to the next one shows one interstitial.
        assertEquals(1, shown("showInterstitial"));

        startSurvival();
        assertEquals(2, shown("showInterstitial"));
        assertTrue(logged("FirebaseAnalytics").contains("survivalGameAds survivalGameAds=survivalGameAds"));
        // When survival runs out of moves the state is 15, and its Go button shows the third
        // interstitial and ends the game.
        game.gui.setSurvivalNoMoves();
        frames(5);
        assertEquals(15, nowSost());
        tap(get(game.gui, "buttonGo"));
        frames(10);
        assertEquals(3, shown("showInterstitial"));
        assertTrue(game.gameOver);

        key();
        tap(get(game.gui, "puzzleGameButton"));
        frames(30);
        // In puzzle mode the lose-money screen shows an interstitial in state 12. Leaving it shows
        // another interstitial and returns to state 13.
        game.gui.setLoseMoney();
        frames(10);
        assertEquals(4, shown("showInterstitial"));
        assertEquals(12, nowSost());
        tap(get(game.gui, "btnMoneyMenuBack"));
        frames(10);
        assertEquals(5, shown("showInterstitial"));
        assertTrue(logged("FirebaseAnalytics").contains("puzzleGameAds puzzleGameAds=puzzleGameAds"));
        assertEquals(13, nowSost());
    }

    /** Level 1 won and its OK pressed: level 2 is being played. */
    private void winIntoTheNextLevel() {
        game.gui.setWinMenu();
        frames(30);
        tap(get(game.gui, "buttonOk"));
        frames(10);
        assertEquals(2, game.levelChoice);
        assertEquals(4, nowSost());
    }

    /** From a level, back to the game-type menu and into survival, which is then being played. */
    private void startSurvival() {
        key();
        key();
        tap(get(game.gui, "survivalGameButton"));
        frames(60);
        assertEquals(14, nowSost());
    }

    private void key() {
        // Sends BACK straight to the GUI's key handler, not through the input system.
        game.gui.keyDown(com.badlogic.gdx.Input.Keys.BACK);
        frames(30);
    }

    @Test
    public void withAdsRemovedTheGameGoesOnAtOnce() {
        launchIntoLevel();
        // With the remove-ads product granted, checkNeedInterstitial shows no ad and goes straight
        // to the no-moves state 7.
        Platform.getInstance().grantInAppConsumable("remove_ads_bb");
        game.gui.checkNeedInterstitial();
        frames(5);
        assertEquals(0, shown("showInterstitial"));
        assertEquals(7, nowSost());
    }

    @Test
    public void adsLoadAtStartFollowTheActivityAndReportImpressions() {
        launchIntoLevel();
        assertTrue(shown("loadInterstitial") >= 1);
        // Pausing and resuming the activity must reach the ad SDK as onPause and onResume.
        controller.pause();
        assertTrue(logged("IronSource").contains("onPause"));
        controller.resume();
        assertTrue(logged("IronSource").contains("onResume"));

        AdManagerIronSource adManager = get(activity, "adManager");
        // An impression worth 0.0025 USD must reach analytics as value 0.0025 and AppMetrica as
        // 2500 micros, since 0.0025 × 1,000,000 = 2500.
        adManager.onImpressionSuccess(new ImpressionData("interstitial", "network", "unit", 0.0025));
        List<String> firebase = logged("FirebaseAnalytics");
        assertTrue(firebase.stream().anyMatch(l -> l.startsWith("ad_impression") && l.contains("value=0.0025") && l.contains("currency=USD")));
        assertTrue(firebase.stream().anyMatch(l -> l.startsWith("AD_REVENUE_CUSTOM") && l.contains("ad_source=network")));
        assertTrue(logged("AppMetrica").stream().anyMatch(l -> l.startsWith("revenue 2500 micros USD product=network")));
    }

    /** Test helper: the ad network's SDK fails as it starts. */
    @Implements(IronSource.class)
    public static class ShadowFailingIronSource {
        /**
         * Replaces the SDK's static init under Robolectric, so starting ads throws at once.
         */
        @Implementation
        protected static void init(Activity activity, String appKey, IronSource.AD_UNIT... adUnits) {
            throw new IllegalStateException("ad network unavailable");
        }
    }

    @Test
    @Config(shadows = ShadowFailingIronSource.class, instrumentedPackages = "com.ironsource.mediationsdk")
    public void whenTheAdSdkFailsToStartTheGameGoesOnWithoutAds() {
        launchIntoLevel();
        // When init throws, the launcher keeps no ad manager. The coin-menu video then reports
        // loading and pays nothing, while winning a level and starting survival still work.
        assertNull(get(activity, "adManager"));
        videoFromTheCoinMenuPaysNothing("LOADING...");
        key();
        winIntoTheNextLevel();
        startSurvival();
    }
}
