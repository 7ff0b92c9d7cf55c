/*
 * Serves as the libGDX game entry point. create loads assets, picks the size constants, reads
 * saved preferences, handles ad consent, and builds the camera, music, GUI, three stages and the
 * play screen. Input then flows through a multiplexer that tries the GUI first and then each
 * stage. Game settings, purchases and progress live in public fields that the stages and GUI read
 * and write. savePrefs writes all of them back at once, and dispose both saves them and frees
 * every owned resource. The launcher-facing methods at the end let the host platform inject its
 * APIs and report purchases.
 */
package com.teltalin.bubbles.main;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.teltalin.bubbles.main.yandexmetrics.YandexMetrics;
import com.teltalin.bubbles.main.yandexmetrics.YandexMetricsApi;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.resouses.LevelParams;
import com.teltalin.bubbles.resouses.MyMusic;
import com.teltalin.bubbles.resouses.MyResources;
import com.teltalin.bubbles.unchanged.Assets;
import com.teltalin.bubbles.unchanged.GameDate;
import com.teltalin.bubbles.unchanged.Platform;
import com.teltalin.bubbles.unchanged.PlatformApi;
import com.teltalin.bubbles.unchanged.State;

import java.util.Random;

public class MyBubbles extends Game {
    public MyStage myStage;
    public MyFistStage myFistStage;
    public MySurvivalStage mySurvivalStage;
    public MyMusic myMusic;
    private Preferences pref;
    public GameGui gui;
    //camera
    public OrthographicCamera camera;
    public static MyResources myResources;
    public LevelParams levelParams;
    private PlayScreen playScreen;
    public Random random;
    /**
     * Set by setCustomSize before any stage exists, because the stages and actors such as the
     * weapon buttons read these sizes while they are being built.
     */
    public float ELEMENT_HEIGHT, BUTTON_HEIGHT_SMALL;

    // for ads
    public boolean oldUser = false;  //true если это обновление игры
    public boolean musicOn = true;
    public boolean soundOn = true;
    public boolean levelFinished = false, newLevel = false, dayTime = true, colorBlind = false;
    public boolean newFistGame = false, newSurvivalGame = false;
    public boolean mAdsRemovedLocal = false;
    public boolean askedAboutAd = false;  //обозначает что мы спросили пользователя об обработке данных
    public boolean mShowNonPersonalizedAd = false; //показывать ли неперсонализированную рекламу
    public int videoCost = 100, moneyWinOnlevel = 0, bonusScore = 0;
    private int myVersionCode = 0, myCodeLauncher = 0;  //надо записать в номер этой версии номер версии игры из AndroidLauncher
    public long timerDayTime = 0L;
    /**
     * 300000 ms is five minutes.
     */
    public final long changeDayTime = 300000L; //каждые пять минут.
    /**
     * colBomb, colBrush and colCube are the weapon counts shown on the survival weapon labels.
     */
    public int ballsType = 2, background = 3, colBomb = 3, colBrush = 3, colCube = 3;
    // for rate and video
    public int showGiftLevelCount = 0, rewardType = 0, levelChoice = 1, levelOpened = 1;
    public boolean isRated = false, gameOver = false;
    //survival
    public int scoreSurvival = 0, bestScoreSurvival = 0;

    @Override
    public void create() {
        // Makes libGDX catch the Android back key instead of letting the system handle it, so the
        // game can react to it itself.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        Assets.create();
        // finishLoading blocks until every queued asset is loaded, so Assets.done and MyResources
        // can read the atlas straight away.
        Assets.manager.finishLoading();
        Assets.done();
        setCustomSize();
        myResources = new MyResources();
        myResources.load();

        pref = Gdx.app.getPreferences("MyPreference");

        getPrefs();
        // A stored version wins; otherwise the launcher's code is used, which is only non-zero if
        // setMyVersion was called before create.
        if (myVersionCode == 0)
            myVersionCode = myCodeLauncher;
        // New user with ads still on: ask for consent once and save, then initialise and load ads.
        // New user who removed ads: only initialise. Existing user: ads are treated as removed and
        // that choice is saved.
        if (!oldUser) {//проверка на то обновление это или нет
            if (!mAdsRemovedLocal) {
                if(!askedAboutAd) { //первый запуск спрашиваем
                    Platform.getInstance().consent();
                    savePrefs();
                }
                Platform.getInstance().initializeRequestNPA();
                Platform.getInstance().adsLoad();
            } else {
                Platform.getInstance().initializeRequestNPA();
            }
        } else {
            mAdsRemovedLocal = true;
            savePrefs();
        }
        setupCamera();

        // Background values 2 and 5 start the game in night mode.
        if (background == 2 || background == 5)
            dayTime = false;
        myMusic = new MyMusic();
        myMusic.loadMusic();
        musicOn();
        levelParams = new LevelParams();
        gui = new GameGui(this);
        myStage = new MyStage(this);
        myFistStage = new MyFistStage(this);
        mySurvivalStage = new MySurvivalStage(this);
        // Runs after all three stages exist, since the GUI was created before them.
        gui.setNowTexture();

        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // InputMultiplexer stops at the first processor that returns true, so an event the GUI
        // handles never reaches the stages, and the stages are tried in the order added.
        inputMultiplexer.addProcessor(gui);  // сначала обрабатываем нажатия на gui
        inputMultiplexer.addProcessor(myStage);
        inputMultiplexer.addProcessor(myFistStage);
        inputMultiplexer.addProcessor(mySurvivalStage);
        Gdx.input.setInputProcessor(inputMultiplexer);

        playScreen = new PlayScreen(this);
        setScreen(playScreen);
        random = new Random();
        // The game always starts in the paused state.
        GameDate.state = State.PAUSE;
    }

    public void setMyVersion(int myCodeLauncher) {
        this.myCodeLauncher = myCodeLauncher;
    }

    public void myGameLoadVideo() {
        // Video ads are loaded only for users who are not flagged as old.
        if (!oldUser) Platform.getInstance().adsVideoLoad();
    }

    private void setCustomSize() {
        // With LOW_MENU below 3.25 the WIDE size constants are used; otherwise the HI ones are.
        if (3.25f > Const.LOW_MENU) {
            ELEMENT_HEIGHT = Const.ELEMENT_HEIGHT_WIDE;
            BUTTON_HEIGHT_SMALL = Const.BUTTON_HEIGHT_SMALL_WIDE;
        } else {
            ELEMENT_HEIGHT = Const.ELEMENT_HEIGHT_HI;
            BUTTON_HEIGHT_SMALL = Const.BUTTON_HEIGHT_SMALL_HI;
        }
    }

    private void setupCamera() {
        camera = new OrthographicCamera(Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        // false keeps y pointing up, with the origin at the bottom-left and the camera centred on
        // half the viewport.
        camera.setToOrtho(false, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
    }

    public void musicOn() {
        if (musicOn) {
            // The isPlaying check keeps repeated calls from restarting a theme that is already
            // playing.
            if (!myMusic.music.isPlaying())
                myMusic.playMainTheme();
        }
    }

    public void musicOff() {
        if (myMusic.music.isPlaying()) {
            myMusic.stopMainTheme();
        }
    }

    /**
     * The musicOn key marks a previous save, so the first group of keys is read only when it
     * exists. If musicOn was saved but oldUser was not, the user counts as updating from an older
     * build and oldUser becomes true. Each later key is read only if present, so missing keys keep
     * their field defaults.
     */
    private void getPrefs() {
        if (pref.contains("musicOn")) {
            musicOn = pref.getBoolean("musicOn");
            soundOn = pref.getBoolean("soundOn");
            colorBlind = pref.getBoolean("colorBlind");
            levelChoice = pref.getInteger("levelChoice");
            levelOpened = pref.getInteger("levelOpened");
            bonusScore = pref.getInteger("bonusScore");
            background = pref.getInteger("background");
            colBomb = pref.getInteger("colBomb");
            colBrush = pref.getInteger("colBrush");
            colCube = pref.getInteger("colCube");
            if (pref.contains("oldUser")) {
                oldUser = pref.getBoolean("oldUser");
            } else {
                //если это обновление то будет true;
                oldUser = true;
            }
        }
        if (pref.contains("showGiftLevelCount")) {
            showGiftLevelCount = pref.getInteger("showGiftLevelCount");
        }
        if (pref.contains("isRated"))
            isRated = pref.getBoolean("isRated");
        if (pref.contains("mAdsRemovedLocal"))
            mAdsRemovedLocal = pref.getBoolean("mAdsRemovedLocal");
        if (pref.contains("askedAboutAd")){
            askedAboutAd = pref.getBoolean("askedAboutAd");
            // mShowNonPersonalizedAd is read under the askedAboutAd check because savePrefs always
            // writes both keys together.
            mShowNonPersonalizedAd = pref.getBoolean("mShowNonPersonalizedAd");
        }
        if (pref.contains("myVersionCode"))
            myVersionCode = pref.getInteger("myVersionCode");
        if (pref.contains("ballsType"))
            ballsType = pref.getInteger("ballsType");
        if (pref.contains("bestScoreSurvival"))
            bestScoreSurvival = pref.getInteger("bestScoreSurvival");
    }

    /**
     * Writes every persisted field and flushes. Because musicOn and oldUser are always written,
     * the next getPrefs reads the full block and never falls back to treating the user as old.
     */
    public void savePrefs() {
        pref.putBoolean("isRated", isRated);
        pref.putBoolean("musicOn", musicOn);
        pref.putBoolean("soundOn", soundOn);
        pref.putBoolean("colorBlind", colorBlind);
        pref.putInteger("levelChoice", levelChoice);
        pref.putInteger("levelOpened", levelOpened);
        pref.putInteger("bonusScore", bonusScore);
        pref.putInteger("background", background);
        pref.putInteger("colBomb", colBomb);
        pref.putInteger("colBrush", colBrush);
        pref.putInteger("colCube", colCube);
        pref.putInteger("showGiftLevelCount", showGiftLevelCount);
        pref.putBoolean("mAdsRemovedLocal", mAdsRemovedLocal);
        pref.putBoolean("askedAboutAd", askedAboutAd);
        pref.putBoolean("mShowNonPersonalizedAd", mShowNonPersonalizedAd);
        pref.putInteger("myVersionCode", myVersionCode);
        pref.putBoolean("oldUser", oldUser);
        pref.putInteger("ballsType", ballsType);
        pref.putInteger("bestScoreSurvival", bestScoreSurvival);
        pref.flush();
    }

    @Override
    public void dispose() {
        // Saving comes first so settings persist even if a later dispose call fails.
        savePrefs();
        playScreen.dispose();
        gui.dispose();
        myStage.dispose();
        myFistStage.dispose();
        mySurvivalStage.dispose();
        myMusic.dispose();
        Assets.dispose();
        Platform.getInstance().dispose();
    }

    // ------------------------ Methods for API -------------------
    public void setPlatform(PlatformApi platformApi) {
        // Hands the host's implementation to the shared Platform singleton that create and the ad
        // methods call into.
        Platform.getInstance().setPlatformApi(platformApi);
    }

    public void setYandexMetrics(YandexMetricsApi yandexMetricsApi) {
        YandexMetrics.getInstance().setYandexMetricsApi(yandexMetricsApi);
    }

    /* --------------------------------------------------------------------------------- */
    /* ----------------------- Method for make Calls from Android ---------------------- */

    public void afterRemoveAds() {
        // The flag is set at once, but it is saved and the buttons are refreshed only once create
        // has built the GUI. Before that, the flag is written by the next savePrefs call.
        mAdsRemovedLocal = true;
        if (gui != null) {
            savePrefs();
            gui.hideShowButtons();
        }
    }

    public void afterBuyCoins(String sku) {
        // Before the GUI exists the purchase report is dropped entirely: no coins are added and
        // nothing is saved.
        if (gui != null) {
            gui.addBoughtCoins(sku);
            savePrefs();
        }
    }

}
