/*
 * Drives the game's menus through taps and the BACK key, covering music and sound toggles, themes,
 * ball styles, the rate, help, exit and pause dialogs, the gift, and preferences read back at the
 * next launch. Each step checks nowSost and the x of the menu groups, where 0 means on screen and
 * 13 means moved away. The states seen here are 13 for the game-type screen, 1 for settings, 2 for
 * the level list, 4 while playing, 5 for pause, 6 for exit, 8 for the rate dialog, 9 after the
 * bomb bonus button, 10 for help and 12 after the puzzle button.
 */
package com.teltalin.bubbles.main;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MenusTest extends BoardHarness {

    /**
     * x position of a gui group looked up by field name.
     */
    private float x(String group) {
        return ((Group) get(game.gui, group)).getX();
    }

    private void openSettingsFromGameType() {
        tap(get(game.gui, "buttonSettingsGameType"));
        frames(20);
        // Settings is state 1, with its group at x 0 once 20 frames have let it move in.
        assertEquals(1, nowSost());
        assertEquals(0f, x("settingsMenu"), 0.001f);
    }

    @Test
    public void gameTypeMenuTogglesMusicAndSound() {
        tap(get(game.gui, "imageMusicGameType"));
        // Turning music off pauses or stops it, which shows in the shared musicPlaying flag;
        // turning it back on plays it again.
        assertFalse(game.musicOn);
        assertFalse(musicPlaying);
        tap(get(game.gui, "imageMusicGameType"));
        assertTrue(game.musicOn);
        assertTrue(musicPlaying);

        tap(get(game.gui, "imageSoundGameType"));
        assertFalse(game.soundOn);
        // With sound off, a tap on the classic button adds no click play to the count.
        int clicks = soundsPlayed.get("click");
        tap(get(game.gui, "classicGameButton"));
        assertEquals(clicks, (int) soundsPlayed.get("click"));
        // BACK leaves the level list so the sound toggle on the game-type screen can be tapped
        // again.
        key(Input.Keys.BACK);
        tap(get(game.gui, "imageSoundGameType"));
        assertTrue(game.soundOn);
    }

    @Test
    public void settingsToggleMusicAndSoundAndCloseSavingThem() {
        openSettingsFromGameType();
        tap(get(game.gui, "imageMusic"));
        tap(get(game.gui, "imageSound"));
        assertFalse(game.musicOn);
        assertFalse(game.soundOn);
        assertFalse(musicPlaying);
        // Closing settings returns to the game-type screen and saves both flags under the
        // MyPreference preferences.
        tap(get(game.gui, "btnSettingsMenuBack"));
        frames(20);
        assertEquals(13, nowSost());
        assertEquals(0f, x("gameTypeMenu"), 0.001f);
        Preferences prefs = app.getPreferences("MyPreference");
        assertFalse(prefs.getBoolean("musicOn"));
        assertFalse(prefs.getBoolean("soundOn"));
    }

    @Test
    public void themeChoicesSetTheBackgroundAndDayOrNightStyles() {
        openSettingsFromGameType();
        Button classic = get(game.gui, "classicGameButton");
        // The background choices set numbers 0 to 5 (0 mix, 1 day, 2 night, 3 modern mix, 4 modern
        // day, 5 modern night), and only the two day themes set dayTime; the classic button's
        // style turns blue for night and green for day.
        tap(get(game.gui, "imageBackgroundNight"));
        assertEquals(2, game.background);
        assertFalse(game.dayTime);
        assertSame(MyBubbles.myResources.buttonSmallestBlue, classic.getStyle());
        tap(get(game.gui, "imageModernBackgroundMix"));
        assertEquals(3, game.background);
        assertFalse(game.dayTime);
        tap(get(game.gui, "imageModernBackgroundDay"));
        assertEquals(4, game.background);
        assertTrue(game.dayTime);
        assertSame(MyBubbles.myResources.buttonSmallestGreen, classic.getStyle());
        tap(get(game.gui, "imageModernBackgroundNight"));
        assertEquals(5, game.background);
        assertFalse(game.dayTime);
        tap(get(game.gui, "imageBackgroundMix"));
        assertEquals(0, game.background);
        assertFalse(game.dayTime);
        tap(get(game.gui, "imageBackgroundDay"));
        assertEquals(1, game.background);
        assertTrue(game.dayTime);
    }

    private Object region(String image) {
        return ((TextureRegionDrawable) ((Image) get(game.gui, image)).getDrawable()).getRegion();
    }

    @Test
    public void ballTypeChoicesRepaintBothBrushPalettesAndNewBalls() {
        openSettingsFromGameType();
        // Each ball type swaps the first brush image in both palettes, the level one and the
        // survival one, for that type's dark blue ball texture.
        tap(get(game.gui, "imageBallsTypeZero"));
        assertEquals(0, game.ballsType);
        assertSame(MyBubbles.myResources.ballDarkBlueTexture, region("image0ChooseBall"));
        assertSame(MyBubbles.myResources.ballDarkBlueTexture, region("image0ChooseBallSurvival"));
        tap(get(game.gui, "imageBallsTypeOne"));
        assertEquals(1, game.ballsType);
        assertSame(MyBubbles.myResources.blindDarkBlueTexture, region("image0ChooseBall"));
        assertSame(MyBubbles.myResources.blindDarkBlueTexture, region("image0ChooseBallSurvival"));
        tap(get(game.gui, "imageBallsTypeTwo"));
        assertEquals(2, game.ballsType);
        assertSame(MyBubbles.myResources.beautifulDarkBlueTexture, region("image0ChooseBallSurvival"));
    }

    @Test
    public void rateDialogStepsAndCloses() {
        openSettingsFromGameType();
        tap(get(game.gui, "buttonRate"));
        frames(20);
        // The rate dialog is state 8, with its group at x 0.
        assertEquals(8, nowSost());
        assertEquals(0f, x("askDialog"), 0.001f);
        // Yes marks the game rated and shows a second step; No on that step closes back to state
        // 13 and moves the dialog to x 13.
        tap(get(game.gui, "yesButtonRate"));
        assertTrue(game.isRated);
        assertTrue(((Button) get(game.gui, "yesSecondButton")).isVisible());
        tap(get(game.gui, "noSecondButton"));
        assertEquals(13, nowSost());
        assertEquals(13f, x("askDialog"), 0.001f);

        // isRated is reset by hand so the dialog can be stepped through again.
        game.isRated = false;
        tap(get(game.gui, "buttonSettingsGameType"));
        frames(20);
        tap(get(game.gui, "buttonRate"));
        // No also marks the game rated and leads to a third step, whose No closes the dialog.
        tap(get(game.gui, "noButtonRate"));
        assertTrue(game.isRated);
        assertTrue(((Button) get(game.gui, "noThirdButton")).isVisible());
        tap(get(game.gui, "noThirdButton"));
        assertEquals(13, nowSost());

        game.isRated = false;
        tap(get(game.gui, "buttonSettingsGameType"));
        frames(20);
        tap(get(game.gui, "buttonRate"));
        // BACK closes the dialog without marking the game rated.
        key(Input.Keys.BACK);
        assertFalse(game.isRated);
        assertEquals(13, nowSost());
        tap(get(game.gui, "buttonSettingsGameType"));
        frames(20);
        tap(get(game.gui, "buttonRate"));
        // The dialog's last child closes it and, like the answers, marks the game rated.
        tap(((Group) get(game.gui, "askDialog")).getChildren().peek());
        assertTrue(game.isRated);
        assertEquals(13f, x("askDialog"), 0.001f);
    }

    @Test
    public void rateDialogComesAtTheFirstLevelAboveFifteen() {
        game.mAdsRemovedLocal = true;
        // With 16 levels opened, starting level 4 brings up the rate dialog first; after No and
        // then No on the third step, the level itself starts.
        game.levelOpened = 16;
        tap(get(game.gui, "classicGameButton"));
        frames(15);
        tap(((Group) get(game.gui, "menuLevels")).findActor("4"));
        assertEquals(8, nowSost());
        tap(get(game.gui, "noButtonRate"));
        tap(get(game.gui, "noThirdButton"));
        assertEquals(4, nowSost());
        assertEquals(0f, x("menuGameMenu"), 0.001f);
    }

    @Test
    public void helpOpensFromTheLevelListAndOkCloses() {
        tap(get(game.gui, "classicGameButton"));
        frames(15);
        // The button named buttonStoreLevelMenu opens help as state 10; OK returns to the list and
        // moves help to x 13.
        tap(get(game.gui, "buttonStoreLevelMenu"));
        frames(20);
        assertEquals(10, nowSost());
        assertEquals(0f, x("helpDialog"), 0.001f);
        tap(get(game.gui, "helpOkButton"));
        frames(20);
        assertEquals(2, nowSost());
        assertEquals(13f, x("helpDialog"), 0.001f);
    }

    @Test
    public void exitDialogNoStaysAndYesQuits() {
        // BACK on the game-type screen asks whether to exit, which is state 6.
        key(Input.Keys.BACK);
        frames(20);
        assertEquals(6, nowSost());
        tap(get(game.gui, "noButton"));
        frames(20);
        assertEquals(13, nowSost());
        // get reads the headless application's running field, which app.exit clears.
        assertTrue(get(app, "running"));
        key(Input.Keys.BACK);
        frames(20);
        tap(get(game.gui, "yesButton"));
        assertFalse(get(app, "running"));
    }

    @Test
    public void backOnTheExitDialogQuitsAtOnce() {
        // A second BACK while the exit dialog is open exits without any tap.
        key(Input.Keys.BACK);
        key(Input.Keys.BACK);
        assertFalse(get(app, "running"));
    }

    @Test
    public void backKeyLeadsEachScreenToItsParent() {
        game.mAdsRemovedLocal = true;
        tap(get(game.gui, "buttonSettingsGameType"));
        key(Input.Keys.BACK);
        assertEquals(13, nowSost());
        // The puzzle button leads to state 12, and BACK returns from it to 13.
        tap(get(game.gui, "puzzleGameButton"));
        assertEquals(12, nowSost());
        key(Input.Keys.BACK);
        assertEquals(13, nowSost());
        tap(get(game.gui, "classicGameButton"));
        frames(15);
        assertEquals(2, nowSost());
        tap(get(game.gui, "buttonStoreLevelMenu"));
        key(Input.Keys.BACK);
        assertEquals(2, nowSost());
        tap(get(game.gui, "buttonSettingsLevelMenu"));
        frames(20);
        key(Input.Keys.BACK);
        assertEquals(2, nowSost());
        key(Input.Keys.BACK);
        assertEquals(13, nowSost());
        frames(20);

        startLevel(1);
        tap(get(game.gui, "pauseButton"));
        assertEquals(5, nowSost());
        key(Input.Keys.BACK);
        assertEquals(4, nowSost());
        // Tapping imageMoney and then BACK returns to play.
        tap(get(game.gui, "imageMoney"));
        key(Input.Keys.BACK);
        assertEquals(4, nowSost());
        // With colBomb at 0 and showPlusBomb called, the bomb button leads to state 9, and BACK
        // returns from it to play.
        game.colBomb = 0;
        game.gui.showPlusBomb();
        tap(get(game.gui, "bombBonusButton"));
        frames(20);
        assertEquals(9, nowSost());
        key(Input.Keys.BACK);
        assertEquals(4, nowSost());
        // BACK while playing leaves for the level list.
        key(Input.Keys.BACK);
        assertEquals(2, nowSost());
    }

    @Test
    public void pauseMenuClosesRepeatsAndLeavesForTheLevelList() {
        startLevel(1);
        int[][] board = colours();
        tap(get(game.gui, "pauseButton"));
        frames(30);
        assertEquals(5, nowSost());
        assertEquals(0f, x("menuPause"), 0.001f);
        // A tap at pixel (1000, 960), near the right edge at half height on the 1080x1920 screen,
        // closes the pause menu and returns to play.
        tapScreen(1000, 960);
        assertEquals(4, nowSost());
        frames(40);

        tap(get(game.gui, "pauseButton"));
        frames(30);
        tap(get(game.gui, "buttonRepeatPause"));
        frames(150);
        assertEquals(4, nowSost());
        assertEquals(100, ballCount());
        // Repeat from pause deals a full board again, checked at cell (3, 3).
        assertEquals(board[3][3], colours()[3][3]);

        tap(get(game.gui, "pauseButton"));
        frames(30);
        tap(get(game.gui, "buttonMenuPause"));
        frames(30);
        assertEquals(2, nowSost());
        // The menu button leaves for the level list and moves the game menu away to x 13.
        assertEquals(13f, x("menuGameMenu"), 0.001f);
    }

    @Test
    public void dayAndNightSwitchAtAWinOnlyAfterFiveMinutesOnMixedThemes() {
        game.background = 0;
        // Setting timerDayTime 300001 ms in the past puts it one millisecond past five minutes.
        game.timerDayTime = System.currentTimeMillis() - 300001L;
        game.gui.setWinMenu();
        assertFalse(game.dayTime);
        game.gui.setWinMenu();
        assertFalse(game.dayTime);

        game.background = 1;
        game.timerDayTime = System.currentTimeMillis() - 300001L;
        game.gui.setWinMenu();
        assertFalse(game.dayTime);
    }

    @Test
    public void giftAfterTenWonLevelsPaysTheChosenReward() {
        // At a count of 10, starting a level resets the count to 0 and shows the gift image.
        game.showGiftLevelCount = 10;
        startLevel(1);
        assertEquals(0, game.showGiftLevelCount);
        Image gift = get(game.gui, "imageGift");
        assertTrue(gift.isVisible());
        tap(gift);
        tap(get(game.gui, "imageGiftChoice"));
        int reward = get(game.gui, "nowRew");
        // nowRew is read from the gui and must be 12, 13 or 15; taking the gift pays exactly that
        // many coins, hides the button and saves a count of 0.
        assertTrue(reward == 12 || reward == 13 || reward == 15);
        TextButton take = get(game.gui, "buttonGetSimpleGift");
        assertTrue(take.isVisible());
        int coins = game.bonusScore;
        tap(take);
        assertEquals(coins + reward, game.bonusScore);
        assertFalse(take.isVisible());
        assertEquals(0, app.getPreferences("MyPreference").getInteger("showGiftLevelCount"));
    }

    @Test
    public void preferencesAreReadBackAtTheNextLaunch() {
        game.levelOpened = 7;
        game.bonusScore = 321;
        game.colBrush = 5;
        game.background = 5;
        game.ballsType = 1;
        game.bestScoreSurvival = 640;
        // The values are set on the game directly, and the test relies on closing settings to save
        // them, so the next launch can read them from the same prefsDir.
        openSettingsFromGameType();
        tap(get(game.gui, "btnSettingsMenuBack"));
        launch();
        assertEquals(7, game.levelOpened);
        assertEquals(321, game.bonusScore);
        assertEquals(5, game.colBrush);
        assertEquals(5, game.background);
        // Background 5 is modern night, so dayTime reads back as false.
        assertFalse(game.dayTime);
        assertEquals(1, game.ballsType);
        assertEquals(640, game.bestScoreSurvival);
        // A store written by this version of the game is not treated as an old user's.
        assertFalse(game.oldUser);
    }

    @Test
    public void anUpdatedInstallGetsAdsRemovedForGood() {
        Preferences old = app.getPreferences("MyPreference");
        // A store holding only musicOn, soundOn and levelOpened is treated as an updated install:
        // launch marks oldUser, removes ads, saves that flag, and hides the video bonus and no-ads
        // buttons.
        old.clear();
        old.putBoolean("musicOn", true);
        old.putBoolean("soundOn", true);
        old.putInteger("levelOpened", 40);
        old.flush();
        launch();
        assertTrue(game.oldUser);
        assertTrue(game.mAdsRemovedLocal);
        assertTrue(app.getPreferences("MyPreference").getBoolean("mAdsRemovedLocal"));
        assertFalse(((TextButton) get(game.gui, "buttonVideoBonus")).isVisible());
        assertFalse(((Image) get(game.gui, "imageNoAdsLevelMenu")).isVisible());
    }

    @Test
    public void russianWordsPutFeedbackOnTheFeedbackButton() {
        Locale locale = Locale.getDefault();
        try {
            // The default locale is switched before launch so the game picks up its Russian texts,
            // and it is restored in finally so later tests run in the usual locale.
            Locale.setDefault(new Locale("ru"));
            launch();
            assertEquals("ОТЗЫВ", GameGui.feedBackButtonText);
            assertEquals("НЕТ", GameGui.noThanksButtonText);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
