/*
 * Builds and runs the game's whole menu layer as one scene2d Stage on a FitViewport. Localized
 * strings are chosen first, then every menu and dialog is built as a Group; a Group is shown by
 * moving it into the view and hidden by moving it one view width to either side, often with a
 * short moveTo action. Two ints carry the navigation state: nowSost names the screen that
 * currently owns input, and prevSost is written by handlers before they open an overlay, so Back
 * buttons, keyDown and the ad continuations know where to return. Full-screen "blackBack" images
 * are stretched over a screen to dim it and catch its clicks, then shrunk to zero size at the
 * right edge to release it. Coins, weapon counts, theme, sound flags and level progress live on
 * the shared MyBubbles object, which handlers read and write directly, and other game code drives
 * this stage through its public methods for scores, wins, survival game over, video rewards,
 * purchases and interstitials.
 */
package com.teltalin.bubbles.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.teltalin.bubbles.main.yandexmetrics.EventNamesYM;
import com.teltalin.bubbles.main.yandexmetrics.YandexMetrics;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Assets;
import com.teltalin.bubbles.unchanged.GameDate;
import com.teltalin.bubbles.unchanged.Platform;
import com.teltalin.bubbles.unchanged.State;

/**
 * Stage that holds the game's menus, dialogs and labels.
 *
 * UI stage of the game. Holds the widgets and switches the background and button styles
 * between the day and night themes.
 *
 * Stage for the survival screen: the in-game bar, pause overlay, bonus shop buttons, game-over and
 * no-moves widgets. nowSost and prevSost hold the screen state as plain ints.
 *
 * Stage holding the gift popup and the game-type menu. Coordinates are in viewport units, 13 wide,
 * with 6.5 as the horizontal centre.
 *
 * A Stage that builds and switches the game's menus. nowSost and prevSost hold the current and
 * previous menu state codes that the click handlers branch on.
 *
 * Stage that builds the game's menus. The settings menu lives in a single Group added to this
 * stage, so its actors can be attached or detached together.
 *
 * Stage holding the game's overlay menus. Menus are hidden by moving their Group a full 13-unit
 * width off screen, as the handlers here do with settingsMenu, rather than by removing them.
 *
 * Stage holding the menus as Groups that are shown by moving them on or off the 13-unit-wide view.
 * nowSost holds the current screen number and prevSost the screen to return to.
 *
 * Stage that manages the game's menus, screens and their transitions.
 */
public class GameGui extends Stage {
	/**
	 * Coin amounts the gift picker chooses from, each with equal odds; the chosen one is kept in
	 * nowRew, and the popup's video option offers ten times that amount.
	 */
	private final int rewOne = 12;
	private final int rewTwo = 13;
	private final int rewThree = 15;
	private final int smallGameCost = 20;
	/**
	 * Base size unit copied from MyBubbles in the constructor; icon sizes, margins and many
	 * offsets in every menu are multiples or fractions of it.
	 */
	private final float ELEMENT_HEIGHT;
	// ==================ВАЖНЫЕ РАЗМЕРЫ====================
	private final float BUTTON_HEIGHT_SMALL;
	/*Pages*/
	private int countLevelPages;
	public static String rateButtonText = "";
	/**
	 * Recipient list passed to the platform's mail composer by the feedback button on the third
	 * page of the rate dialog, together with SUBJECT.
	 */
	private final String EMAIL_ADDRESS[] = new String[] { "feedback@bubbles.example" };
	private final String SUBJECT = "Bubble Breaker Feedback";
	// СОСТОЯНИЯ для окон:
	/*4 - игра
    5 - пауза*/
	// =======================================================
	// ==================СОСТОЯНИЯ
	/*State field*/
	private int nowSost = Const.LEVELS_MENU;
	/**
	 * Read by the settings Back button to choose where to return. 2, 4 and 14 have their own
	 * branches, and every other value opens the game type menu.
	 */
	// Code of the previous and the current menu state
	private int prevSost = Const.LEVELS_MENU;
	/**
	 * Weapon the shop is selling, set by the plus buttons: 1 for bombs, 2 for brushes, 3 for
	 * cubes. While it is still 0, the buy handlers' switch matches no case, so a press buys
	 * nothing but still reports analytics and refreshes labels and money.
	 */
	private int buingBonus = 0;
	/**
	 * Gift amount drawn by the gift picker; the free claim adds it to the coins, and the video
	 * claim sets videoCost to ten times it.
	 */
	private int nowRew;

	/**
	 * Rate-dialog strings, shared statically and reassigned by setLanguageDiff each time a GameGui
	 * is built; noThanksButtonText and feedBackButtonText have no initializer and stay null until
	 * then.
	 */
	public static String rateTextOne = "";
	public static String rateTextTwo = "";
	public static String rateTextThree = "";
	public static String yesButtonText = "";
	public static String noButtonText = "";
	public static String closeButtonText = "";
	public static String noThanksButtonText;
	public static String feedBackButtonText;

	/*Groups*/
	private Group menuLevels;
	/**
	 * Theme choices in the settings menu. The image for the current mygame.background shows its
	 * "Pick" atlas region, and each click handler moves that marker to the image just chosen.
	 */
	private Image imageBackgroundDay;
	private Image imageBackgroundNight;
	private Image imageBackgroundMix;
	/*ListLevels*/
	private Image imageLevelsMenu;
	/**
	 * Dim layer on the level list. It stays at zero size until the help, settings or rate dialog
	 * opens over that menu.
	 */
	private Image imageBlackLevels;
	private Image imageMoney;
	private Image imageMoneyMoneyMenu;
	// ===========Actors========Для всех меню и кнопок=
	private Image imageCoinBonusMoneyMenu;
	private Image imageNoAdsLevelMenu;
	private Image imageNoAdsGameMenu;
	private Image imageNoAdsGameMenuSurvival;
	private Image imageNoAdsWinSurvival;
	private Image imageNoAdsNoMoves;
	private Button buttonStoreLevelMenu;
	private Button buttonSettingsLevelMenu;
	/**
	 * Image on the no-moves screen that requests a rewarded video whose reward is a board shuffle
	 * rather than coins.
	 */
	private Image buttonShuffle;
	private Group getCoinMenu;

	private Button levelRightButton;
	private Button levelLeftButton;
	/**
	 * Three-page rate dialog. drawFirstMenu, drawSecondMenu and drawThirdMenu decide which page's
	 * text and buttons are visible.
	 */
	private Group askDialog;
	// 1 - Bomb, 2 - Brush, 3 - Cube
	private Group exitDialog;
	//настройки
	private Group settingsMenu;
	/**
	 * Weapon shop opened from the plus buttons. Its three buttons buy 1, 3 or 9 of the weapon
	 * selected in buingBonus.
	 */
	private Group getBonusMenu;
	private TextButton bonusOneButton;
	private TextButton bonusTwoButton;
	private TextButton bonusThreeButton;
	private Button bonusOneButtonCoin;
	private Button bonusTwoButtonCoin;
	private Button bonusThreeButtonCoin;
	private Image imageBonusMain;
	private Image imageBonusOne;
	private Image imageBonusTwo;
	private Image imageBonusThree;
	private Image imageBonusFrame;
	private Image imageCoinBonus;
	private Image imageRays;
	private Image imageShineGift;
	private Image imageGift;
	private Image imageCoinWinMenuSurvival;

	private Group helpDialog;
	private Button pauseButton;
	private Group gameTypeMenu;
	private Group menuPause;
	private Button buttonHomePause;
	private Button buttonMenuPause;
	private Button smallGameButton;
	private Button puzzleGameButton;
	private Button survivalGameButton;
	private Button buttonSettingsGameType;
	private Image imageBlackGameType;
	private Image imageChooseBall;

	private Button buttonRate;

	private Image image0ChooseBall;
	private Image image1ChooseBall;
	private Image image2ChooseBall;
	private Image image3ChooseBall;
	private Image image4ChooseBall;

	private Group menuGameMenu;

	/**
	 * Pulsing video offer in the weapon shop; its handler sets a fixed reward of 100 coins.
	 */
	private TextButton buttonVideoBonus;

	/**
	 * Video claim in the gift popup, labelled and paid at ten times nowRew.
	 */
	private TextButton buttonVideoGift;

	private Label labelMoney;
	private Label labelLevel;
	private Label labelProfit;
	private Label labelProfitSurvival;

	private Label labelProfitReached;
	private Label labelGetGift;

	private Label labelBestRecordSurvival;

	private Label labelMoneySurvival;
	private Label labelMoneyMoneyMenu;
	/**
	 * Tappable fist in the puzzle menu. A tap animates it and sets mygame.newFistGame, which
	 * requests a new puzzle.
	 */
	private Image fistImage;
	//меню уровня по победе
	private Group menuWinMenu;

	private TextButton buttonGetSimpleGift;

	private Label labelGiftCost;
	private Image imageMoneySurvival;
	/*MainMenu*/
	private Button buttonHomeLevelMenu;
	/**
	 * Gift picker image. A tap draws the reward and swaps the picker for the two claim buttons.
	 */
	private Image imageGiftChoice;
	private Image imageLevel;

	private Image imageLineLow;
	private Image imageLineLowSurvival;
	private Image imageFrameLevels;

	private Image imageModernBackgroundDay;
	private Image imageModernBackgroundNight;
	private Image imageModernBackgroundMix;

	private Image imageMusicGameType;
	private Image imageMusic;
	private Image imageSound;
	private Image imageSoundGameType;

	private Button buttonOk;
	private Button buttonGo;
	private Image imageBonusFrameCoin;
	private Image imageFrameGiftUnit;
	private Image imageGiftCenter;

	private Image bombBonusButtonSurvival;
	private Image brushBonusButtonSurvival;
	private Image cubeBonusButtonSurvival;

	private Button yesButtonRate;
	private Button noButtonRate;
	private Button pauseButtonSurvival;
	//меню выбора шаров для Classic
	private Group chooseBall;
	//меню выбора шаров для Survival
	private Group chooseBallSurvival;
	private Button classicGameButton;
	private Group menuGameMenuSurvival;
	private Label labelBestScoreSurvival;

	private Image imageFrameCup;
	private Image imageCupSurvival;
	private Image imageFrameCupSurvival;
	private Label labelScoreSurvival;
	private Label labelCoinTenSurvival;
	private TextButton buttonVideoWin;
	private TextButton buttonVideoWinSurvival;
	private Label labelGameOver;
	private Image imageHighSurvival;
	private Label labelScore;
	private Label labelCoinWinMenu;
	private Image imageBB;
	private Label labelTarget;
	private Label labelNewRecordSurvival;
	//меню нет ходов
	private Group menuNoMoves;
	/**
	 * Full-screen overlay shown while a video or interstitial is requested; labelAds shows the
	 * loading, no-internet or reward text.
	 */
	private Group menuAds;
	private String wordAdConsent;
	private String wordNoInternet;
	private Label labelNoMoves;
	private Image imageBallsTypeZero;
	private Image imageBallsTypeOne;
	private Image imageBallsTypeTwo;
	private Image imageChooseBallSurvival;
	private Image image0ChooseBallSurvival;
	private Image image1ChooseBallSurvival;
	private Image image2ChooseBallSurvival;
	private Image image3ChooseBallSurvival;
	private Image image4ChooseBallSurvival;

	private Button buttonRepeat;
	private Button buttonRepeatSurvival;
	private Label labelAds;

	/**
	 * Shared game object holding coins, weapon counts, level progress, theme and sound flags, and
	 * the two game stages that several handlers call into.
	 */
	private final MyBubbles mygame;

	private Button btnBonusMenuBack;
	private Image imageRaysCoin;
	private Image imageRaysGift;
	private Button btnBonusMenuBackCoin;
	private Button btnSettingsMenuBack;
	private Button helpOkButton;
	private Button yesButton;
	private Button noButton;
	private Button yesSecondButton;
	private Button noSecondButton;
	private Button yesThirdButton;
	private Button noThirdButton;
	private Button btnMoneyMenuBack;
	private String bestScoreWinWord;
	private String winCoinWord;
	private String levelCompletedWord;
	private String yourScoreWord;
	private Label yesButtonLabel;
	private Label noButtonLabel;
	private Label yesSecondButtonLabel;
	private Label noSecondButtonLabel;
	private Label yesThirdButtonLabel;
	private Label noThirdButtonLabel;
	private String gameOverWord;
	private String helpText1 ;
	private String helpText2 ;
	private String helpText3 ;
	private String helpText4 ;
	private String helpText5 ;
	private String helpText6 ;
	private String helpText7 ;
	private String helpText8 ;
	private Button buttonRepeatPause;
	private String bestScoreWord;

	private String exitWord;
	private String classicGameWord;
	private String survivalGameWord;
	private String doubleWord;
	private Label labelWatchVideoCoin;

	// ==============СЛОВА-СТРОКИ
	private String watchVideoWord;
	private String buyWord;
	private String buttonWatch;
	private String buttonMiniGame;
	/*Buttons*/
	private Button buttonBackAdsMenu;
	private String wordClearFist;
	private String oneWord;
	private String twoWord;
	private String threeWord;

	private String scoreWord;

	private String labelGetGiftText;

	private String labelGetGiftText2;

	private String tryAgainText;

	private Label labelTextOne;

	private Label labelTextTwo;

	private Label labelTextThree;

	private String privacyWord;

	private String levelWord;

	private String targetWord;

	private String targetReachedWord;

	private String colorBlindWord;

	private String excellentText;

	private String excellentText200;

	private String smallGameWord;

	private String winCoinSurvivalWord;

	private String videoCostSurvivalWord;

	private Image brushBonusButton;

	private Image cubeBonusButton;

	private Image bombBonusButton;

	private String newRecordWord;

	private Button buttonSettingsPause;

	private String noMovesWord;

	private String puzzleWord;

	/**
	 * Dim layer inside the classic game menu. It also covers that screen under the coin, shop,
	 * settings, rate and gift overlays, and under the win panel.
	 */
	private Image imageBlackPause;

	/**
	 * Dim layer for the survival game menu; it also backs the survival no-moves and game-over
	 * views.
	 */
	private Image imageBlackPauseSurvival;

	private Label labelTextMoneyMenu;

	/**
	 * Puzzle screen group. Unlike most menus it is not positioned when it is created, and it
	 * starts off screen only because the constructor moves it.
	 */
	private Group fistMenu;

	private Image imageGameTypeMenu;

	private Image imageaskDialog;

	private String themeWord;

	private String wordLoading;

	/**
	 * Video button of the coin menu; hideVideoForOldUsers hides it for old users.
	 */
	private Button watchVideoButton;

	public GameGui(final MyBubbles mygame) {
		// FitViewport keeps the aspect ratio, so every position below is in Const.VIEWPORT_WIDTH
		// by Const.VIEWPORT_HEIGHT world units, not in pixels.
		super(new FitViewport(Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT));
		this.mygame = mygame;
		// Both sizes must be read before any create method runs, because every layout below is
		// computed from them.
		ELEMENT_HEIGHT = mygame.ELEMENT_HEIGHT;
		BUTTON_HEIGHT_SMALL = mygame.BUTTON_HEIGHT_SMALL;

		// Strings are set first because the create methods bake them into Labels and TextButtons;
		// calling setLanguageDiff later would not change widgets that already exist.
		setLanguageDiff();

		// Build order matters. createGameMenu and createFistMenu must both run before
		// createSurvivalGameMenu: its checkPlusButtons shows or hides the classic plus buttons,
		// and its setMoney writes labelMoneyMoneyMenu.
		createChooseBall();

		createChooseBallSurvival();
		createMenuLevels();

		createGameTypeMenu();
		createFistMenu();
		createGameMenu();
		createSurvivalGameMenu();
		createWinMenu();
		createNoMoves();
		createPauseMenu();
		createSettingsMenu();
		createExitDialog();

		createAskRate();

		// createGetBonus runs before createGetCoinMenu because the coin menu takes its rays'
		// origin from imageRays, which the bonus menu creates.
		createGetBonus();

		createHelpDialog();
		createGetCoinMenu();
		createAdsMenu();

		// Theme drawables and styles are applied only after every widget exists. dayTimeDraw
		// touches buttons and images from all menus and ends with reDrawLevelButton, which needs
		// the level buttons.
		dayTimeDraw();

		// Устанавливаем начальный вид меню
		setGameTypeMenuFirst();
		// Every other group is parked one view width to the right, so after construction only the
		// game-type menu is in view. Each set method brings its group back in.
		menuLevels.setPosition(Const.VIEWPORT_WIDTH, 0);
		menuGameMenu.setPosition(Const.VIEWPORT_WIDTH, 0);
		menuGameMenuSurvival.setPosition(Const.VIEWPORT_WIDTH, 0);
		fistMenu.setPosition(Const.VIEWPORT_WIDTH, 0);
		menuPause.setPosition(Const.VIEWPORT_WIDTH, 0);
		settingsMenu.setPosition(Const.VIEWPORT_WIDTH, 0);
		exitDialog.setPosition(Const.VIEWPORT_WIDTH, 0);
		helpDialog.setPosition(Const.VIEWPORT_WIDTH, 0);
		getCoinMenu.setPosition(Const.VIEWPORT_WIDTH, 0);
		menuAds.setPosition(Const.VIEWPORT_WIDTH, 0);

		menuWinMenu.setPosition(Const.VIEWPORT_WIDTH, 0);
		menuGameMenuSurvival.setPosition(Const.VIEWPORT_WIDTH, 0);
		chooseBall.setPosition(Const.VIEWPORT_WIDTH, 0);
		chooseBallSurvival.setPosition(Const.VIEWPORT_WIDTH, 0);
		getBonusMenu.setPosition(Const.VIEWPORT_WIDTH, 0);

		askDialog.setPosition(Const.VIEWPORT_WIDTH, 0);
		exitDialog.setPosition(Const.VIEWPORT_WIDTH, 0);

		// Runs last so the old-user and ads-removed flags can hide buttons that the create methods
		// left visible.
		hideShowButtons();
	}

	private void setLanguageDiff() {

		// MyResources string language
		if (MyBubbles.myResources.ru) {
			// Russian set. The else branch holds the English set, and both must assign every
			// field, because the create methods read each one.
			levelWord = "Уровень:";
			targetWord = "Цель: ";
			scoreWord = "Очки: ";
			targetReachedWord = "Цель достигнута";
			 exitWord = "Выйти?";
			 themeWord ="Тема";
			colorBlindWord = "Вид шариков";
			levelCompletedWord = "Уровень пройден!";
			// Multiplier captions for the shop's three rows; they match the 1, 3 and 9 weapons
			// added by its buy buttons.
			oneWord = "х 1";
			twoWord = "х 3";
			threeWord = "х 9";
			helpText1 = "Цель: набрать заданное количество очков";
			helpText2 = "Как играть: лопайте два или";
			helpText3 = "более шариков одного цвета";
			helpText4 = "Совет: чем больше шариков в группе,";
			helpText5 = "тем больше очков вы получаете";
			helpText6 = "Вам не нужно очищать экран от шариков,";
			helpText7 = "только достичь целевого";
			helpText8 = "количества очков";
			privacyWord = "Политика";
			tryAgainText="Попробуй еще раз!";
			excellentText="Отлично! + 20 монет !";
			excellentText200="Отлично! ";
			smallGameWord="Мини игра + 20";
			// videoCost is read once here, so the coin menu's video caption keeps the value it had
			// at construction, even though setCoinMenu later sets videoCost to 100.
			watchVideoWord="Видео реклама + "+mygame.videoCost;
			buyWord="Купить";
			buttonMiniGame="Играть";
			buttonWatch="Видео";
			wordLoading = "Загрузка...";
			wordNoInternet = "Нет подключения";
			wordAdConsent = "Для ЕС";
			wordClearFist="Очисти все шарики";

			labelGetGiftText = " Выбери  подарок";
			labelGetGiftText2 = "Монеты в подарок";
			winCoinWord = "Бонус: ";
			doubleWord = "х2";
			classicGameWord="КЛАССИКА";
			survivalGameWord="ВЫЖИВАНИЕ";
			bestScoreWord ="Рекорд: ";
			gameOverWord="Сыграем снова?";
			 yourScoreWord ="Ваш результат: ";
			bestScoreWinWord = "Лучший результат: ";
			newRecordWord ="Новый рекорд ! ";
			// Matches the 20 coins that setSurvivalGameOverNewRecord adds for a new survival
			// record.
			winCoinSurvivalWord = "Бонус: 20 монет";
			videoCostSurvivalWord="х10";
			noMovesWord="Нет ходов";
			puzzleWord="ПАЗЛ";
			rateTextOne ="Вам нравится игра? ";
			yesButtonText = "ДА !";
			noButtonText = "НЕ ОЧЕНЬ";
			rateTextTwo ="Мы усердно работали над этой игрой. Вы можете нас порадовать, поставив 5 звезд ! Спасибо:)";
			rateButtonText = "5 ЗВЕЗД!";
			closeButtonText = "ЗАКРЫТЬ";
			rateTextThree = "Поделитесь своим мнением, чтобы мы могли стать лучше!";
			feedBackButtonText = "ОТЗЫВ";
			noThanksButtonText = "НЕТ";

		} else {
			levelWord = "Level: ";
			// The English target text ends in a line break, so labelTarget shows the number on a
			// second line.
			targetWord = "Target:\n";
			scoreWord = "Score: ";
			targetReachedWord = "Target reached!";
			 exitWord = "EXIT?";
			 themeWord ="Theme";
			colorBlindWord = "Type of balls";
			levelCompletedWord = "Level completed!";
			oneWord = "x 1";
			twoWord = "x 3";
			threeWord = "x 9";
			helpText1 = "Goal: reach target score";
			helpText2 = "How to play: tap two or more";
			helpText3 = "bubbles of the same color";
			helpText4 = "Tip: the more bubbles in group,";
			helpText5 = "the higher score you get";
			helpText6 = "No need to clear the screen";
			helpText7 = "of bubbles, only to reach";
			helpText8 = "the target score";
			privacyWord = "Privacy";
			tryAgainText="Try again!";
			excellentText="Excellent! + 20 coins!";
			excellentText200="Excellent! ";
			smallGameWord="Small game + 20";
			watchVideoWord="Video Ad + "+mygame.videoCost;
			buyWord="BUY";
			buttonMiniGame="PLAY";
			buttonWatch="VIDEO";
			wordLoading = "LOADING...";
			wordNoInternet = "No internet connection";
			wordAdConsent = "AdConsent";
			wordClearFist="Clear all balls";
			labelGetGiftText = "Pick a gift";
			labelGetGiftText2 = " Gift coins";
			winCoinWord = "Bonus: ";
			doubleWord = "x2";
			classicGameWord="CLASSIC";
			survivalGameWord="SURVIVAL";
			bestScoreWord ="Best: ";
			gameOverWord="Let's play again!";
			yourScoreWord ="Your score: ";
			bestScoreWinWord = "Best score: ";
			newRecordWord ="New record ! ";
			winCoinSurvivalWord = "Bonus: " + 20 + " coins";
			videoCostSurvivalWord="x10";
			noMovesWord="No moves";
			puzzleWord="PUZZLE";

			//rate differ
			rateTextOne ="Enjoy using this app?";
			 yesButtonText = "YES!";
			 // The line breaks and leading spaces let these captions sit as two roughly centred
			 // lines inside the small rate buttons.
			 noButtonText="   NOT\nREALLY";
			rateTextTwo ="We worked really hard on it. You can make us so happy if you rate it 5 stars!\nThank you:)";
			rateButtonText = "   RATE\n5 STARS";
			closeButtonText = "CLOSE";
			rateTextThree = "Would you mind giving us some feedback so that we can do better for you?";
			noThanksButtonText = "    NO,\nTHANKS";
			feedBackButtonText = "FEEDBACK";

		}

	}

	public void setNowTexture() {
    	// Themes 1 and 4 force day, and 2 and 5 force night. Mix themes 0 and 3 keep the current
    	// dayTime, which setWinMenu flips on a timer.
    	if(mygame.background == 1 || mygame.background == 4) {
    		mygame.dayTime = true;
    	} else if(mygame.background == 2 || mygame.background == 5) {
    		mygame.dayTime = false;
    	}
    	// Both game stages redraw for the new mode first, then this stage's widgets are redrawn
    	// through dayTimeDraw.
    	mygame.myStage.dayTimeStage();
        mygame.mySurvivalStage.dayTimeStage();

        dayTimeDraw();
	}

	// Applies the day (green) or night (blue) textures and styles to all widgets.
	private void dayTimeDraw() {

		// Background art. In day mode only themes 0 and 1 use backDay, and every other value uses
		// backDayNew; in night mode only 0 and 2 use backNight, and the rest use backNightNew. The
		// level list and the game-type menu always get the same region.
		if(mygame.dayTime) {
    		if(mygame.background == 1) {
    			imageLevelsMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDay")));
    			imageGameTypeMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDay")));
    		}  else if(mygame.background == 0) {
	    		imageLevelsMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDay")));
	    		imageGameTypeMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDay")));
    		} else if(mygame.background == 4) {
	    		imageLevelsMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));
	    		imageGameTypeMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));
    		} else if(mygame.background == 3) {
	    		imageLevelsMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));
	    		imageGameTypeMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));
    		} else {
	    		imageLevelsMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));
	    		imageGameTypeMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));
    		}
    	}else {
    		if(mygame.background == 2) {
    			imageLevelsMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNight")));
    			imageGameTypeMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNight")));
    		}  else if(mygame.background == 0) {
	    		imageLevelsMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNight")));
	    		imageGameTypeMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNight")));
    		} else if(mygame.background == 5) {
	    		imageLevelsMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));
	    		imageGameTypeMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));
    		} else if(mygame.background == 3) {
	    		imageLevelsMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));
	    		imageGameTypeMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));
    		} else {
	    		imageLevelsMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));
	    		imageGameTypeMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));
    		}
    	}


        // Widget styles depend on dayTime alone, whatever theme is chosen: green and yellow sets
        // by day, blue by night.
        if(mygame.dayTime) {
			imageBB.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("bbTableGreen")));


            classicGameButton.setStyle(MyBubbles.myResources.buttonSmallestGreen);
            survivalGameButton.setStyle(MyBubbles.myResources.buttonSmallestGreen);
            puzzleGameButton.setStyle(MyBubbles.myResources.buttonSmallestGreen);
            buttonSettingsGameType.setStyle(MyBubbles.myResources.settingsButtonGreen);

            imageLevel.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("dayUp")));
            imageLineLow.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("barGreen")));

            imageMoney.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("coin")));


            imageMoneyMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("coin")));


            // Frames of both ball choosers are recoloured here, replacing the frameBlue they were
            // created with.
            image4ChooseBall.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));


            image4ChooseBallSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));



            pauseButton.setStyle(MyBubbles.myResources.pauseButtonGreen);


            buttonOk.setStyle(MyBubbles.myResources.buttonOkYellow);


            buttonSettingsPause.setStyle(MyBubbles.myResources.settingsButtonGreen);


            buttonRepeatPause.setStyle(MyBubbles.myResources.buttonRepeatYellow);


            buttonMenuPause.setStyle(MyBubbles.myResources.menuButtonYellow);


            buttonRepeat.setStyle(MyBubbles.myResources.buttonRepeatYellow);



            imageFrameLevels.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));
            imageFrameCup.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));

            levelLeftButton.setStyle(MyBubbles.myResources.leftButtonGreen);


            levelRightButton.setStyle(MyBubbles.myResources.rightButtonGreen);


            buttonRate.setStyle(MyBubbles.myResources.buttonRateYellow);



            btnSettingsMenuBack.setStyle(MyBubbles.myResources.leftButtonGreen);


            btnMoneyMenuBack.setStyle(MyBubbles.myResources.leftButtonGreen);


            yesButton.setStyle(MyBubbles.myResources.buttonOkYellow);


            helpOkButton.setStyle(MyBubbles.myResources.buttonOkYellow);


            noButton.setStyle(MyBubbles.myResources.buttonNoYellow);


            buttonSettingsLevelMenu.setStyle(MyBubbles.myResources.settingsButtonGreen);


            buttonStoreLevelMenu.setStyle(MyBubbles.myResources.buttonShopGreen);


            buttonHomeLevelMenu.setStyle(MyBubbles.myResources.buttonHomeGreen);


            buttonHomePause.setStyle(MyBubbles.myResources.buttonHomeGreen);


            // Music and sound icons depend on both the colour set and the current toggles, so a
            // theme change keeps showing the correct on or off state.
            if(mygame.musicOn) imageMusic.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonMusicYellow")));
            else imageMusic.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoMusicYellow")));
            if(mygame.musicOn) imageMusicGameType.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonMusicYellow")));
            else imageMusicGameType.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoMusicYellow")));


            if(mygame.soundOn) imageSound.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonSoundYellow")));
            else imageSound.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoSoundYellow")));
            if(mygame.soundOn) imageSoundGameType.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonSoundYellow")));
            else imageSoundGameType.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoSoundYellow")));



            // Shop images are reset to the bomb; the plus buttons switch them to the chosen weapon
            // before the shop opens.
            imageBonusFrame.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));
            imageBonusOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponBomb")));
            imageBonusTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponBrush")));
            imageBonusThree.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponCube")));
            bonusOneButton.setStyle(MyBubbles.myResources.textButtonCoinGreen);
            bonusTwoButton.setStyle(MyBubbles.myResources.textButtonCoinGreen);
            bonusThreeButton.setStyle(MyBubbles.myResources.textButtonCoinGreen);
            btnBonusMenuBack.setStyle(MyBubbles.myResources.buttonNoYellow);
            imageBonusMain.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponBomb")));
            imageBonusFrameCoin.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));
            bonusOneButtonCoin.setStyle(MyBubbles.myResources.buttonSmallestGreen);
            bonusTwoButtonCoin.setStyle(MyBubbles.myResources.buttonSmallestGreen);
            bonusThreeButtonCoin.setStyle(MyBubbles.myResources.buttonSmallestGreen);
            smallGameButton.setStyle(MyBubbles.myResources.buttonSmallestGreen);
            watchVideoButton.setStyle(MyBubbles.myResources.buttonSmallestGreen);
            btnBonusMenuBackCoin.setStyle(MyBubbles.myResources.buttonNoYellow);
            buttonBackAdsMenu.setStyle(MyBubbles.myResources.leftButtonGreen);


            // The gift frame is created with frameBlue in createGiftUnit; this line gives it the
            // current theme colour.
            imageFrameGiftUnit.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));
            buttonGetSimpleGift.setStyle(MyBubbles.myResources.textButtonCoinGreen);
            buttonVideoGift.setStyle(MyBubbles.myResources.textButtonVideo);
            imageHighSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("dayUp")));
            pauseButtonSurvival.setStyle(MyBubbles.myResources.pauseButtonGreen);

            buttonRepeatSurvival.setStyle(MyBubbles.myResources.buttonOkYellow);
            buttonGo.setStyle(MyBubbles.myResources.buttonOkYellow);


            imageMoneySurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("coin")));
            imageLineLowSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("barGreen")));
            // The survival cup frame is created with the cup region and only gets its frame
            // texture here, as imageFrameCup does earlier in this branch.
            imageFrameCupSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));
        } else {
			imageBB.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("bbTableBlue")));


            classicGameButton.setStyle(MyBubbles.myResources.buttonSmallestBlue);
            survivalGameButton.setStyle(MyBubbles.myResources.buttonSmallestBlue);
            puzzleGameButton.setStyle(MyBubbles.myResources.buttonSmallestBlue);
            buttonSettingsGameType.setStyle(MyBubbles.myResources.settingsButtonBlue);

            imageLevel.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("nightUp")));
            imageLineLow.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("barBlue")));

            imageMoney.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("coin")));


            imageMoneyMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("coin")));


            image4ChooseBall.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameBlue")));


            image4ChooseBallSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameBlue")));



            pauseButton.setStyle(MyBubbles.myResources.pauseButtonBlue);


            buttonOk.setStyle(MyBubbles.myResources.buttonOkBlue);


            buttonSettingsPause.setStyle(MyBubbles.myResources.settingsButtonBlue);


            buttonRepeatPause.setStyle(MyBubbles.myResources.buttonRepeatBlue);


            buttonMenuPause.setStyle(MyBubbles.myResources.menuButtonBlue);


            buttonRepeat.setStyle(MyBubbles.myResources.buttonRepeatBlue);



            imageFrameLevels.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameBlue")));
            imageFrameCup.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameBlue")));

            levelLeftButton.setStyle(MyBubbles.myResources.leftButtonBlue);


            levelRightButton.setStyle(MyBubbles.myResources.rightButtonBlue);


            buttonRate.setStyle(MyBubbles.myResources.buttonRateBlue);



            btnSettingsMenuBack.setStyle(MyBubbles.myResources.leftButtonBlue);


            btnMoneyMenuBack.setStyle(MyBubbles.myResources.leftButtonBlue);


            yesButton.setStyle(MyBubbles.myResources.buttonOkBlue);


            helpOkButton.setStyle(MyBubbles.myResources.buttonOkBlue);


            noButton.setStyle(MyBubbles.myResources.buttonNoBlue);


            buttonSettingsLevelMenu.setStyle(MyBubbles.myResources.settingsButtonBlue);


            buttonStoreLevelMenu.setStyle(MyBubbles.myResources.buttonShopBlue);


            buttonHomeLevelMenu.setStyle(MyBubbles.myResources.buttonHomeBlue);


            buttonHomePause.setStyle(MyBubbles.myResources.buttonHomeBlue);


            if(mygame.musicOn) imageMusic.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonMusicBlue")));
            else imageMusic.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoMusicBlue")));
            if(mygame.musicOn) imageMusicGameType.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonMusicBlue")));
            else imageMusicGameType.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoMusicBlue")));


            if(mygame.soundOn) imageSound.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonSoundBlue")));
            else imageSound.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoSoundBlue")));
            if(mygame.soundOn) imageSoundGameType.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonSoundBlue")));
            else imageSoundGameType.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoSoundBlue")));



            imageBonusFrame.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameBlue")));
            imageBonusOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponBomb")));
            imageBonusTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponBrush")));
            imageBonusThree.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponCube")));
            bonusOneButton.setStyle(MyBubbles.myResources.textButtonCoinBlue);
            bonusTwoButton.setStyle(MyBubbles.myResources.textButtonCoinBlue);
            bonusThreeButton.setStyle(MyBubbles.myResources.textButtonCoinBlue);
            btnBonusMenuBack.setStyle(MyBubbles.myResources.buttonNoBlue);
            imageBonusMain.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponBomb")));
            imageBonusFrameCoin.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameBlue")));
            bonusOneButtonCoin.setStyle(MyBubbles.myResources.buttonSmallestBlue);
            bonusTwoButtonCoin.setStyle(MyBubbles.myResources.buttonSmallestBlue);
            bonusThreeButtonCoin.setStyle(MyBubbles.myResources.buttonSmallestBlue);
            smallGameButton.setStyle(MyBubbles.myResources.buttonSmallestBlue);
            watchVideoButton.setStyle(MyBubbles.myResources.buttonSmallestBlue);
            btnBonusMenuBackCoin.setStyle(MyBubbles.myResources.buttonNoBlue);
            buttonBackAdsMenu.setStyle(MyBubbles.myResources.leftButtonBlue);


            imageFrameGiftUnit.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameBlue")));
            buttonGetSimpleGift.setStyle(MyBubbles.myResources.textButtonCoinBlue);
            buttonVideoGift.setStyle(MyBubbles.myResources.textButtonVideo);
            imageHighSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("nightUp")));
            pauseButtonSurvival.setStyle(MyBubbles.myResources.pauseButtonBlue);

            imageMoneySurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("coin")));
            imageLineLowSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("barBlue")));

            buttonRepeatSurvival.setStyle(MyBubbles.myResources.buttonOkBlue);
            buttonGo.setStyle(MyBubbles.myResources.buttonOkBlue);
            imageFrameCupSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameBlue")));
        }


        // Level buttons are restyled last, because reDrawLevelButton picks open or closed styles
        // in the colour that matches dayTime.
        reDrawLevelButton();

	}

    private void musicClick() {
    	// Every handler calls this first. The click sound plays only while mygame.soundOn is set,
    	// which the two sound toggles flip.
    	if(mygame.soundOn) mygame.myMusic.playClick();
    }




    private void createGameMenu() {
        // Classic game HUD: a top bar with level, target, score and coins; a bottom row with
        // pause, no-ads and weapon plus buttons; the dim layer; and the gift popup.
        menuGameMenu = new Group();
        menuGameMenu.setPosition(Const.VIEWPORT_WIDTH, 0f);
        //меню игровое
        float bonusButtonWidth = mygame.BUTTON_HEIGHT_SMALL * 1.2f;
        // The three plus buttons are spaced as if each were 1.2 button heights wide, around x =
        // 8.666667. With BUTTON_HEIGHT_SMALL = 1.5: width 1.8, spaceBonus = (8.666667 - 5.4) / 4 =
        // 0.8167, and the buttons land at x 5.15, 7.7667 and 10.3833, each 2.6167 apart.
        float spaceBonus = (8.666667f - bonusButtonWidth * 3.0f) / 4;

        imageLevel = new Image();
        // Top bar of fixed height 2.7718549, pinned to the top edge; the level, target and score
        // labels below are placed relative to it.
        imageLevel.setBounds(0f, Const.VIEWPORT_HEIGHT - 2.7718549f, Const.VIEWPORT_WIDTH, 2.7718549f);
        imageMoney = new Image();
        // The coin icon and the plus icon share this spot. The plus is drawn at half size over the
        // coin's lower-left corner, and imageCoinBonus later takes the same bounds.
        imageMoney.setBounds(9.425f, Const.VIEWPORT_HEIGHT - 1.458871f, ELEMENT_HEIGHT, ELEMENT_HEIGHT);
        //навесим клик:
        imageMoney.addListener(new ClickListener() {
            // prevSost is written only from the no-moves and game screens. From any other state it
            // keeps its old value, which setCoinMenu and the coin menu's Back then use.
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                if(nowSost == Const.NO_MOVES_MENU) {
                    prevSost = Const.NO_MOVES_MENU;
                } else if(nowSost == Const.GAME_MENU) {
                    prevSost = Const.GAME_MENU;
                }
                // The game is dimmed before the coin menu slides in; setCoinMenu sets the same dim
                // layer again for these states.
                imageBlackPause.setBounds(0f, 0f,
                        Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
                setCoinMenu();
            }
        });

        imageLineLow = new Image();
        imageLineLow.setBounds(0f, Const.LOW_MENU - ELEMENT_HEIGHT,Const.VIEWPORT_WIDTH, ELEMENT_HEIGHT);

        // Placeholder text, replaced by setGameMenu. The label is centred once using the width of
        // this text, and setText does not move it, so later texts keep the same left edge.
        labelLevel = new Label(levelWord + "0" + mygame.levelChoice, MyBubbles.myResources.labelStyleSmall);
        labelLevel.setPosition(6.5f - labelLevel.getWidth() / 2,
                imageLevel.getY() + imageLevel.getHeight() / 2);

        // Target caption at x 2.1666667, a third of 6.5, and at 1/3.5 of the top bar's height.
        labelTarget = new Label(targetWord + "0", MyBubbles.myResources.labelStyleSmall);
        labelTarget.setPosition(2.1666667f - labelTarget.getWidth() / 2,
                imageLevel.getY() + imageLevel.getHeight() / 3.5f);

        labelScore = new Label(scoreWord + "000", MyBubbles.myResources.labelStyleMedium);
        labelScore.setPosition(6.5f - labelScore.getWidth() / 2, Const.VIEWPORT_HEIGHT - 3.8805969f);

        labelMoney = new Label(Integer.toString(0), MyBubbles.myResources.labelStyleSmall);
        labelMoney.setPosition(9.425f + ELEMENT_HEIGHT * 1.1f, Const.VIEWPORT_HEIGHT - 1.458871f);

        pauseButton = new Button();
        // Pause sits in the bottom-left corner, inset by a quarter of ELEMENT_HEIGHT.
        pauseButton.setBounds(ELEMENT_HEIGHT/4, ELEMENT_HEIGHT/4, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
        pauseButton.addListener(new ClickListener() {
            // Acts as a toggle. A press while the pause menu is open closes it and shows the game
            // again; otherwise the classic game is recorded as the return screen and the pause
            // panel slides in.
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                if (nowSost == Const.PAUSE_MENU) {//если уже была нажата пауза, то следующий клик вернет обратно
                    removePauseMenu();
                    setGameMenu();
                } else {
                    prevSost = Const.GAME_MENU;
                    imageBlackPause.setBounds(0f, 0f, Const.VIEWPORT_WIDTH,Const.VIEWPORT_HEIGHT);
                    setPauseMenu();
                    //для открыавшегося меню паузы поменяем видимость кнопок
                    buttonHomePause.setVisible(false);
                    // The classic pause shows the level-list button; the survival pause shows home
                    // in the same place instead.
                    buttonMenuPause.setVisible(true);
                }
            }
        });

        //кнопка покупки бомб
        bombBonusButton = new Image();
        // Bomb plus button on the left of the three. Like the other two it is only half a button
        // height square, and checkPlusButtons shows it when no bombs are left.
        bombBonusButton.setBounds(8.666667f - 1.5f * bonusButtonWidth - spaceBonus,
                ELEMENT_HEIGHT/4, BUTTON_HEIGHT_SMALL / 2, BUTTON_HEIGHT_SMALL / 2);
        bombBonusButton.addListener(new ClickListener() {//listener на кнопку бонусов
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Selects bombs for the shop's buy buttons. The four shop images and the three
                // price captions are then set to match.
                buingBonus = 1;
                imageBonusOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBomb")));
                imageBonusTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBomb")));
                imageBonusThree.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBomb")));
                imageBonusMain.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBomb")));
                // These prices are captions only. The buy handlers compare the balance with the
                // ONE, THREE and NINE bomb cost constants in Const, so both places must change
                // together.
                bonusOneButton.setText(Integer.toString(150));
                bonusTwoButton.setText(Integer.toString(400));
                bonusThreeButton.setText(Integer.toString(1150));
                // The classic plus buttons report this analytics event before opening the shop;
                // the survival ones open the same shop without it.
                YandexMetrics.getInstance().reportEvent(EventNamesYM.PLUS_BOMB);
                setBonusMenu();
            }
        });

        //кнопка покупки кистей
        brushBonusButton = new Image();
        brushBonusButton.setBounds(8.666667f - bonusButtonWidth / 2,
                ELEMENT_HEIGHT/4, BUTTON_HEIGHT_SMALL / 2, BUTTON_HEIGHT_SMALL / 2);
        brushBonusButton.addListener(new ClickListener() {//listener на кнопку бонусов
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                buingBonus = 2;
                imageBonusOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBrush")));
                imageBonusTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBrush")));
                imageBonusThree.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBrush")));
                imageBonusMain.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBrush")));
                bonusOneButton.setText(Integer.toString(100));
                bonusTwoButton.setText(Integer.toString(250));
                bonusThreeButton.setText(Integer.toString(650));
                YandexMetrics.getInstance().reportEvent(EventNamesYM.PLUS_BRUSH);
                setBonusMenu();
            }
        });

        //кнопка покупки цветных кубов
        cubeBonusButton = new Image();
        cubeBonusButton.setBounds(bonusButtonWidth / 2 + 8.666667f + spaceBonus,
                ELEMENT_HEIGHT / 4, BUTTON_HEIGHT_SMALL / 2, BUTTON_HEIGHT_SMALL / 2);
        cubeBonusButton.addListener(new ClickListener() {//listener на кнопку бонусов
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                buingBonus = 3;
                imageBonusOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponCube")));
                imageBonusTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponCube")));
                imageBonusThree.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponCube")));
                imageBonusMain.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponCube")));
                bonusOneButton.setText(Integer.toString(200));
                bonusTwoButton.setText(Integer.toString(500));
                bonusThreeButton.setText(Integer.toString(1500));
                YandexMetrics.getInstance().reportEvent(EventNamesYM.PLUS_COLOR_CUBE);
                setBonusMenu();
            }
        });

        //это картинка для сокрытия игрового процесса при паузе
        imageBlackPause = new Image();
        // At zero size the dim layer cannot be hit. Overlays stretch it to the full view, and
        // closing them hides it again with setBounds(VIEWPORT_WIDTH, 0, 0, 0).
        imageBlackPause.setSize(0f, 0f);
        imageBlackPause.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("blackBack")));
        //настраиваем обработку клика:
        imageBlackPause.addListener(new ClickListener() {
            // A tap on the dim area closes only the pause menu. During other overlays the tap does
            // nothing, but it still stops actors below it in this group from getting the click.
            public void clicked(InputEvent event, float x, float y) {
                if(nowSost == Const.PAUSE_MENU) {
                    nowSost = Const.GAME_MENU;
                    removePauseMenu();
                    setGameMenu();
                }
            }
        });

        //добавим плюсик рядом с колличеством монет, для вызова меню покупки монет
        final Image plusButton = new Image();
        // Same handler as the coin icon: record the return screen, dim the game and open the coin
        // menu.
        plusButton.setBounds(9.425f, Const.VIEWPORT_HEIGHT - 1.458871f, ELEMENT_HEIGHT / 2, ELEMENT_HEIGHT / 2);
        plusButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                if(nowSost == Const.NO_MOVES_MENU) {
                    prevSost = Const.NO_MOVES_MENU;
                } else if(nowSost == Const.GAME_MENU) {
                    prevSost = Const.GAME_MENU;
                }
                imageBlackPause.setBounds(0f, 0f,
                        Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
                setCoinMenu();
            }
        });
        plusButton.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));

        //плашка коинов для бонусов
        imageCoinBonus = new Image();
        imageCoinBonus.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("coin")));
        // Hidden copy of the coin over the money icon. levelFinished shows and pulses it, and
        // setWinMenu stops and hides it.
        imageCoinBonus.setBounds(9.425f, Const.VIEWPORT_HEIGHT - 1.458871f, ELEMENT_HEIGHT, ELEMENT_HEIGHT);
        imageCoinBonus.setVisible(false);



        bombBonusButton.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));
        brushBonusButton.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));
        cubeBonusButton.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));

        // Plus buttons start hidden. checkPlusButtons, called at the end of createSurvivalGameMenu
        // and after each successful purchase, shows the plus for any weapon whose count is zero.
        bombBonusButton.setVisible(false);
        brushBonusButton.setVisible(false);
        cubeBonusButton.setVisible(false);

        //ссобщение при выполнении уровня
        labelProfitReached = new Label(targetReachedWord, MyBubbles.myResources.labelStyleBig);
        // Shown by levelFinished once the score reaches the target, and hidden again by
        // setWinMenu.
        labelProfitReached.setPosition(6.5f - labelProfitReached.getWidth() / 2, Const.LOW_MENU + ELEMENT_HEIGHT * 3f);
        labelProfitReached.setVisible(false);

        //кнопка отключения рекламы
        imageNoAdsGameMenu = new Image();
        // No-ads button to the right of pause; hideShowButtons hides it once ads are removed.
        imageNoAdsGameMenu.setBounds(ELEMENT_HEIGHT + BUTTON_HEIGHT_SMALL, ELEMENT_HEIGHT,
                ELEMENT_HEIGHT, ELEMENT_HEIGHT);
        imageNoAdsGameMenu.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                myRemoveADS();
            }
        });
        imageNoAdsGameMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("noAds")));

        // The gift actors must exist before they are added below. They start hidden until showGift
        // and the gift handlers reveal them.
        createGiftUnit();
        hideGiftUnit();

        //теперь все это добавим на группу
        menuGameMenu.addActor(imageLevel);
        menuGameMenu.addActor(pauseButton);
        menuGameMenu.addActor(labelProfitReached);
        menuGameMenu.addActor(imageMoney);
        menuGameMenu.addActor(imageLineLow);
        menuGameMenu.addActor(labelMoney);
        menuGameMenu.addActor(labelLevel);
        menuGameMenu.addActor(labelTarget);
        menuGameMenu.addActor(labelScore);
        menuGameMenu.addActor(brushBonusButton);
        menuGameMenu.addActor(bombBonusButton);
        menuGameMenu.addActor(cubeBonusButton);
        menuGameMenu.addActor(imageCoinBonus);
        menuGameMenu.addActor(plusButton);
        menuGameMenu.addActor(imageNoAdsGameMenu);

        menuGameMenu.addActor(imageGift);
        // Add order is draw order. The dim layer goes above the HUD and the gift icon but below
        // the gift popup actors added after it, so the popup draws and takes clicks over the dim
        // while the HUD stays covered.
        menuGameMenu.addActor(imageBlackPause);
        menuGameMenu.addActor(imageRaysGift);
        menuGameMenu.addActor(imageFrameGiftUnit);
        menuGameMenu.addActor(imageShineGift);
        menuGameMenu.addActor(imageGiftChoice);
        menuGameMenu.addActor(labelGetGift);
        menuGameMenu.addActor(buttonGetSimpleGift);
        menuGameMenu.addActor(buttonVideoGift);
        menuGameMenu.addActor(imageGiftCenter);
        menuGameMenu.addActor(labelGiftCost);

        this.addActor(menuGameMenu); //добавим это основное меню
    }

    //Create Survival Game Menu
    private void createSurvivalGameMenu() {

        // Survival HUD, built like the classic one. Its top bar shows the best and current score,
        // and the group also holds the survival no-moves and game-over views that share its dim
        // layer.
        menuGameMenuSurvival = new Group();
        menuGameMenuSurvival.setPosition(Const.VIEWPORT_WIDTH, 0);

        // spacing of the three bonus buttons around the x = 8.666667 centre
        float BUTTON_DELTA = mygame.BUTTON_HEIGHT_SMALL * 1.2f;
        float WIDTH_DELTA = (8.666667f - 3 * BUTTON_DELTA) / 4;

        imageHighSurvival = new Image();
        imageHighSurvival.setBounds(0, Const.VIEWPORT_HEIGHT - 2.7718549f, Const.VIEWPORT_WIDTH, 2.7718549f);

        imageMoneySurvival = new Image();
        imageMoneySurvival.setBounds(9.425f, Const.VIEWPORT_HEIGHT - 1.458871f, ELEMENT_HEIGHT, ELEMENT_HEIGHT);
        imageMoneySurvival.addListener(new ClickListener() {
            // Unlike the classic coin icon, this one always sets SURVIVAL_GAME_MENU as the screen
            // to return to.
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                imageBlackPauseSurvival.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
                prevSost = Const.SURVIVAL_GAME_MENU;
                setCoinMenu();
            }
        });

        imageLineLowSurvival = new Image();
        imageLineLowSurvival.setBounds(0, Const.LOW_MENU - ELEMENT_HEIGHT, Const.VIEWPORT_WIDTH, ELEMENT_HEIGHT);

        labelScoreSurvival = new Label(scoreWord + "000", MyBubbles.myResources.labelStyleSmall);
        labelScoreSurvival.setPosition(6.5f - labelScoreSurvival.getWidth() / 2, imageHighSurvival.getY() + imageHighSurvival.getHeight() / 2);

        // Static caption kept only as a local; just the best-score number below is stored in a
        // field and refreshed.
        Label labelBestScoreWordSurvival = new Label(bestScoreWord, MyBubbles.myResources.labelStyleSmall);
        labelBestScoreWordSurvival.setPosition(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT - 1.2051543f);

        labelBestScoreSurvival = new Label("", MyBubbles.myResources.labelStyleSmall);
        labelBestScoreSurvival.setPosition(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT - 1.6305028f);

        labelMoneySurvival = new Label(Integer.toString(0), MyBubbles.myResources.labelStyleSmall);
        labelMoneySurvival.setPosition(ELEMENT_HEIGHT * 1.1f + 9.425f, Const.VIEWPORT_HEIGHT - 1.458871f);

        pauseButtonSurvival = new Button();
        pauseButtonSurvival.setBounds(ELEMENT_HEIGHT / 4, ELEMENT_HEIGHT / 4, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
        pauseButtonSurvival.addListener(new ClickListener() {
            // Acts as a toggle. While paused, a press hides the dim, sets the survival state back
            // and slides the panel out; the survival group never moved, so nothing else needs
            // restoring.
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                if (nowSost == Const.PAUSE_MENU) {
                    imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
                    nowSost = Const.SURVIVAL_GAME_MENU;
                    removePauseMenu();
                } else {
                    prevSost = Const.SURVIVAL_GAME_MENU;
                    imageBlackPauseSurvival.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
                    setPauseMenu();
                    // The survival pause shows the home button, which leads to the game-type menu,
                    // and hides the level-list button.
                    buttonHomePause.setVisible(true);
                    buttonMenuPause.setVisible(false);
                }
            }
        });

        bombBonusButtonSurvival = new Image();
        // Same positions as the classic plus buttons, using BUTTON_DELTA and WIDTH_DELTA in place
        // of bonusButtonWidth and spaceBonus.
        bombBonusButtonSurvival.setBounds(8.666667f - 1.5f * BUTTON_DELTA - WIDTH_DELTA, ELEMENT_HEIGHT / 4
                , BUTTON_HEIGHT_SMALL / 2, BUTTON_HEIGHT_SMALL / 2);
        bombBonusButtonSurvival.addListener(new ClickListener() {
            // Selects bombs and fills the shop like the classic handler. setBonusMenu then records
            // SURVIVAL_GAME_MENU as the return screen, because nowSost is the survival state here.
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                buingBonus = 1;

                imageBonusOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponBomb")));
                imageBonusTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponBomb")));
                imageBonusThree.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponBomb")));
                imageBonusMain.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponBomb")));

                bonusOneButton.setText(Integer.toString(150));
                bonusTwoButton.setText(Integer.toString(400));
                bonusThreeButton.setText(Integer.toString(1150));

                setBonusMenu();
            }
        });

        brushBonusButtonSurvival = new Image();
        brushBonusButtonSurvival.setBounds(8.666667f - BUTTON_DELTA / 2, ELEMENT_HEIGHT / 4
                , BUTTON_HEIGHT_SMALL / 2, BUTTON_HEIGHT_SMALL / 2);
        brushBonusButtonSurvival.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                buingBonus = 2;

                imageBonusOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponBrush")));
                imageBonusTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponBrush")));
                imageBonusThree.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponBrush")));
                imageBonusMain.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponBrush")));

                bonusOneButton.setText(Integer.toString(100));
                bonusTwoButton.setText(Integer.toString(250));
                bonusThreeButton.setText(Integer.toString(650));

                setBonusMenu();
            }
        });

        cubeBonusButtonSurvival = new Image();
        cubeBonusButtonSurvival.setBounds(8.666667f + BUTTON_DELTA / 2 + WIDTH_DELTA, ELEMENT_HEIGHT / 4
                , BUTTON_HEIGHT_SMALL / 2, BUTTON_HEIGHT_SMALL / 2);
        cubeBonusButtonSurvival.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                buingBonus = 3;

                imageBonusOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponCube")));
                imageBonusTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponCube")));
                imageBonusThree.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponCube")));
                imageBonusMain.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("weaponCube")));

                bonusOneButton.setText(Integer.toString(200));
                bonusTwoButton.setText(Integer.toString(500));
                bonusThreeButton.setText(Integer.toString(1500));

                setBonusMenu();
            }
        });

        bombBonusButtonSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));
        brushBonusButtonSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));
        cubeBonusButtonSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));

        imageBlackPauseSurvival = new Image();
        // Starts at zero size like the classic dim layer. The pause, coin, shop, no-moves,
        // game-over and rate paths stretch it over the survival screen.
        imageBlackPauseSurvival.setSize(0, 0);
        imageBlackPauseSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("blackBack")));
        imageBlackPauseSurvival.addListener(new ClickListener() {
            // A tap on the dim area ends a pause and does nothing in any other state.
            public void clicked(InputEvent event, float x, float y) {
                if (nowSost == Const.PAUSE_MENU) {
                    nowSost = Const.SURVIVAL_GAME_MENU;
                    imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
                    removePauseMenu();
                }
            }
        });


        Image imageMoneyElementSurvival = new Image();
        // Plus icon over the corner of the survival coin; it opens the coin menu the same way the
        // coin does.
        imageMoneyElementSurvival.setBounds(9.425f, Const.VIEWPORT_HEIGHT - 1.458871f, ELEMENT_HEIGHT / 2, ELEMENT_HEIGHT / 2);
        imageMoneyElementSurvival.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                imageBlackPauseSurvival.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
                prevSost = Const.SURVIVAL_GAME_MENU;
                setCoinMenu();
            }
        });
        imageMoneyElementSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));

        bombBonusButtonSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));
        brushBonusButtonSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));
        cubeBonusButtonSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));

        bombBonusButtonSurvival.setVisible(false);
        brushBonusButtonSurvival.setVisible(false);
        cubeBonusButtonSurvival.setVisible(false);

        imageNoAdsGameMenuSurvival = new Image();
        imageNoAdsGameMenuSurvival.setBounds(BUTTON_HEIGHT_SMALL + ELEMENT_HEIGHT, ELEMENT_HEIGHT, ELEMENT_HEIGHT, ELEMENT_HEIGHT);
        imageNoAdsGameMenuSurvival.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                myRemoveADS();
            }
        });
        imageNoAdsGameMenuSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("noAds")));

        // No-moves caption and go button. setSurvivalNoMoves shows them, and removeSurvivalNoMoves
        // hides them together with the dim layer.
        labelNoMoves = new Label(noMovesWord, MyBubbles.myResources.labelStyleBig);
        labelNoMoves.setPosition(6.5f - labelNoMoves.getWidth() / 2, Const.VIEWPORT_HEIGHT / 2);

        buttonGo = new Button();
        buttonGo.setBounds(5.2f, Const.VIEWPORT_HEIGHT / 2 - 3.8999999f, 2.6f, 2.6f);
        buttonGo.addListener(new ClickListener() {
            // checkNeedInterstitialSurvival sets the survival state first, then either shows an
            // interstitial or ends the game at once through mygame.mySurvivalStage.gameOver.
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                checkNeedInterstitialSurvival();
            }
        });

        // Cup height fills the space above the low bar up to the top quarter, less 1.3. With, for
        // example, VIEWPORT_HEIGHT 26 and LOW_MENU 3: 26 - 6.5 - 3 - 1.3 = 15.2, and the width is
        // 0.8 * 15.2 = 12.16.
        float HEIGHT_CUP = Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4 - Const.LOW_MENU - 1.3f;
        float WIDTH_CUP = 0.8f * HEIGHT_CUP;

        labelGameOver = new Label(gameOverWord, MyBubbles.myResources.labelStyleBig);
        // Caption y is the cup's bottom plus its full height plus 1.3, so it sits 1.3 above the
        // cup's top.
        labelGameOver.setPosition(6.5f - labelGameOver.getWidth() / 2, Const.LOW_MENU + 2.6f + HEIGHT_CUP);

        imageCupSurvival = new Image(new TextureRegion(Assets.atlas.findRegion("cup")));
        imageCupSurvival.setBounds(6.5f - WIDTH_CUP / 2, Const.LOW_MENU + 1.3f, WIDTH_CUP, HEIGHT_CUP);

        // Created with the cup region as a placeholder; dayTimeDraw swaps in the green or blue
        // frame.
        imageFrameCupSurvival = new Image(new TextureRegion(Assets.atlas.findRegion("cup")));
        imageFrameCupSurvival.setBounds(0, Const.VIEWPORT_HEIGHT / 8 + ELEMENT_HEIGHT, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4);

        // These two labels share one position; each game-over method shows exactly one of them.
        labelProfitSurvival = new Label(yourScoreWord + "0000", MyBubbles.myResources.labelStyleBig);
        labelProfitSurvival.setPosition(6.5f - labelProfitSurvival.getWidth() / 2, Const.VIEWPORT_HEIGHT / 2 + 0.8666666f);

        labelNewRecordSurvival = new Label(newRecordWord + "0000", MyBubbles.myResources.labelStyleMedium);
        labelNewRecordSurvival.setPosition(6.5f - labelNewRecordSurvival.getWidth() / 2, Const.VIEWPORT_HEIGHT / 2 + 0.8666666f);

        imageCoinWinMenuSurvival = new Image(new TextureRegion(Assets.atlas.findRegion("coin")));
        // The coin and bonus caption sit at the cup's top on the left, and the video button sits
        // at the same height on the right.
        imageCoinWinMenuSurvival.setBounds(ELEMENT_HEIGHT, Const.LOW_MENU + HEIGHT_CUP, 1.3f, 1.3f);

        labelCoinTenSurvival = new Label(winCoinSurvivalWord, MyBubbles.myResources.labelStyleSmall);
        labelCoinTenSurvival.setBounds(ELEMENT_HEIGHT + 1.3f, Const.LOW_MENU + HEIGHT_CUP - 0.65f, 2.6f, 2.6f);

        buttonVideoWinSurvival = new TextButton(videoCostSurvivalWord, MyBubbles.myResources.textButtonVideo);
        buttonVideoWinSurvival.setBounds(Const.VIEWPORT_WIDTH - ELEMENT_HEIGHT - 3.8999999f, Const.LOW_MENU + HEIGHT_CUP, 3.8999999f, 1.3f);
        buttonVideoWinSurvival.getLabel().setAlignment(Align.center);
        buttonVideoWinSurvival.addListener(new ClickListener() {
            // The survival record video always pays 200 coins. videoCost is set before the video
            // is requested, and getRewardCoins adds it when the reward is granted.
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                mygame.videoCost = 200;
                setAdsMenu();
                mygame.rewardType = Const.REWARD_COINS;
                showVideo();
            }
        });

        imageNoAdsWinSurvival = new Image();
        // No-ads offer under the game-over view. checkNeedInterstitialSurvival shows it, and
        // removeSurvivalGameOver hides it.
        imageNoAdsWinSurvival.setBounds(5.2f, 0.8666666f, 2.6f, 2.6f);
        imageNoAdsWinSurvival.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                myRemoveADS();
            }
        });
        imageNoAdsWinSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("noAds")));
        imageNoAdsWinSurvival.setVisible(false);

        labelBestRecordSurvival = new Label(bestScoreWinWord + "0000", MyBubbles.myResources.labelStyleMedium);
        labelBestRecordSurvival.setPosition(6.5f - labelBestRecordSurvival.getWidth() / 2, Const.VIEWPORT_HEIGHT / 2 - 2.6f);

        buttonRepeatSurvival = new Button();
        buttonRepeatSurvival.setBounds(5.2f, Const.LOW_MENU - 1.3f, 2.6f, 2.6f);
        buttonRepeatSurvival.addListener(new ClickListener() {
            // Replay: hitGameOverBalls runs on the survival stage, both overlays are hidden, and a
            // new game starts, after a second interstitial unless ads were removed.
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                mygame.mySurvivalStage.hitGameOverBalls();
                removeSurvivalGameOver();
                removeSurvivalNoMoves();
                checkNeedInterstitialSurvivalStart();
            }
        });

        // Both views start hidden; these calls also move the survival dim layer away.
        removeSurvivalGameOver();

        removeSurvivalNoMoves();

        menuGameMenuSurvival.addActor(imageHighSurvival);
        menuGameMenuSurvival.addActor(pauseButtonSurvival);
        menuGameMenuSurvival.addActor(imageMoneySurvival);
        menuGameMenuSurvival.addActor(imageLineLowSurvival);
        menuGameMenuSurvival.addActor(labelMoneySurvival);
        menuGameMenuSurvival.addActor(labelBestScoreWordSurvival);
        menuGameMenuSurvival.addActor(labelBestScoreSurvival);
        menuGameMenuSurvival.addActor(labelScoreSurvival);
        menuGameMenuSurvival.addActor(brushBonusButtonSurvival);
        menuGameMenuSurvival.addActor(bombBonusButtonSurvival);
        menuGameMenuSurvival.addActor(cubeBonusButtonSurvival);
        menuGameMenuSurvival.addActor(imageMoneyElementSurvival);
        menuGameMenuSurvival.addActor(imageNoAdsGameMenuSurvival);
        menuGameMenuSurvival.addActor(imageBlackPauseSurvival);
        menuGameMenuSurvival.addActor(imageCupSurvival);
        menuGameMenuSurvival.addActor(imageFrameCupSurvival);
        menuGameMenuSurvival.addActor(labelGameOver);
        menuGameMenuSurvival.addActor(labelProfitSurvival);
        menuGameMenuSurvival.addActor(labelNewRecordSurvival);
        menuGameMenuSurvival.addActor(labelBestRecordSurvival);
        menuGameMenuSurvival.addActor(imageCoinWinMenuSurvival);
        menuGameMenuSurvival.addActor(labelCoinTenSurvival);
        menuGameMenuSurvival.addActor(buttonVideoWinSurvival);
        menuGameMenuSurvival.addActor(buttonRepeatSurvival);
        menuGameMenuSurvival.addActor(imageNoAdsWinSurvival);
        menuGameMenuSurvival.addActor(labelNoMoves);
        menuGameMenuSurvival.addActor(buttonGo);

        // Fills the money labels with the current coins; setMoney also saves preferences.
        setMoney();

        addActor(menuGameMenuSurvival);

        // This also shows or hides the classic plus buttons, so createGameMenu must already have
        // run.
        checkPlusButtons();
    }

    private void createGiftUnit(){
                
        // Gift icon just under the top bar on the left, 2 * ELEMENT_HEIGHT square; showGift makes
        // it pulse for seven seconds.
        imageGift = new Image();
        imageGift.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("gift")));
        imageGift.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT - 2.7718549f - 2 * ELEMENT_HEIGHT,
                2 * ELEMENT_HEIGHT, 2 * ELEMENT_HEIGHT);
        
        imageGift.addListener(new ClickListener() {
            // Opening the gift dims the game, shows the picker, its caption and the spinning rays,
            // and hides the icon itself.
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                imageBlackPause.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
                imageGiftChoice.setVisible(true);
                imageGift.setVisible(false);
                labelGetGift.setVisible(true);
                labelGetGift.setText(labelGetGiftText);
                imageRaysGift.setVisible(true);
                
                // 10 degrees every 2 seconds is 5 degrees per second, repeated until the rays'
                // actions are cleared, as they are here before each opening adds its own.
                imageRaysGift.clearActions();
                imageRaysGift.addAction(Actions.forever(Actions.rotateBy(10f, 2f)));
                imageShineGift.setVisible(true);
            }
        });

        imageGiftChoice = new Image();
        imageGiftChoice.setDrawable(new TextureRegionDrawable(
                Assets.atlas.findRegion("chooseGift")));
        imageGiftChoice.setBounds(6.5f - 4.5f * ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT / 2f - ELEMENT_HEIGHT, 
                9f * ELEMENT_HEIGHT, 3f * ELEMENT_HEIGHT);
        imageGiftChoice.addListener(new ClickListener() {
            // Draws 0, 1 or 2 with equal odds and maps them to rewOne, rewTwo and rewThree. For a
            // draw of 1, nowRew is 13, the free claim shows +13 and the video claim shows +130.
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                int random = mygame.random.nextInt(3);
                if (random == 0){
                    nowRew = rewOne;
                }else if (random == 1){
                    nowRew = rewTwo;
                }else{
                    nowRew = rewThree;
                }

                // The picker is replaced by the frame, the two claim buttons, the centre gift and
                // its price label.
                imageGiftChoice.setVisible(false);
                buttonGetSimpleGift.setText("+" + nowRew);
                imageFrameGiftUnit.setVisible(true);
                labelGetGift.setText(labelGetGiftText2);
                buttonGetSimpleGift.setVisible(true);
                buttonVideoGift.setText("+" + nowRew * 10);

                labelGiftCost.setText("+" + nowRew);
                labelGiftCost.setVisible(true);

                buttonVideoGift.setVisible(true);

                imageGiftCenter.setVisible(true);
            }
        });

        imageGiftCenter = new Image();
        imageGiftCenter.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("gift")));
        // Centre gift drawn above the claim buttons; its click listener does nothing.
        imageGiftCenter.setBounds(4.55f, Const.VIEWPORT_HEIGHT / 3f + 2.6f, 3.8999999f, 3.8999999f);
        imageGiftCenter.setVisible(false);
        imageGiftCenter.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });

        labelGetGift = new Label(labelGetGiftText, MyBubbles.myResources.labelStyleBig);
        // Caption at three quarters of the height. Its text switches from the pick prompt to the
        // coin prompt once a gift is drawn.
        labelGetGift.setPosition(6.5f - labelGetGift.getWidth() / 2, Const.VIEWPORT_HEIGHT / 4f * 3f);
        labelGiftCost = new Label("000", MyBubbles.myResources.labelStyleBig);
        // Price label ELEMENT_HEIGHT to the right of the centre gift's x and 0.65 lower.
        labelGiftCost.setBounds(ELEMENT_HEIGHT + 4.55f, Const.VIEWPORT_HEIGHT/ 3f + 1.9499999f,
                3.8999999f, 3.8999999f);
        labelGiftCost.setVisible(false);

        // Created with frameBlue; dayTimeDraw sets the colour for the current theme.
        imageFrameGiftUnit = new Image(new TextureRegion(Assets.atlas.findRegion("frameBlue")));
        imageFrameGiftUnit.setBounds(0, Const.VIEWPORT_HEIGHT / 8f, Const.VIEWPORT_WIDTH, 
                Const.VIEWPORT_HEIGHT - (Const.VIEWPORT_HEIGHT / 4f));
        imageFrameGiftUnit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });

        buttonGetSimpleGift = new TextButton("15", MyBubbles.myResources.textButtonCoinGreen);
        // The free claim sits on the right at a third of the height; the video claim sits on the
        // left, slightly lower and larger.
        buttonGetSimpleGift.setBounds(7.8f, Const.VIEWPORT_HEIGHT / 3f, 3.8999999f, 1.3f);
        // Alignment 1 is Align.center.
        buttonGetSimpleGift.getLabel().setAlignment(1);
        buttonGetSimpleGift.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Free claim: credit nowRew, refresh the money labels, release the dim layer,
                // close the popup and save.
                musicClick();
                mygame.bonusScore += nowRew;
                setMoney();
                imageBlackPause.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
                hideGiftUnit();
                mygame.savePrefs();
            }
        });

        buttonVideoGift = new TextButton("100", MyBubbles.myResources.textButtonVideo);

        buttonVideoGift.setBounds(1.3000001f, Const.VIEWPORT_HEIGHT / 3F - 0.26f, 5.4599996f, 1.9499999f);
        buttonVideoGift.getLabel().setAlignment(1);
        buttonVideoGift.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Video claim: the popup closes and the ads overlay opens before the video is
                // requested, and videoCost is set to ten times the drawn gift, so the reward
                // callback credits that amount.
                musicClick();
                imageBlackPause.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
                hideGiftUnit();
                setAdsMenu();
                mygame.videoCost = nowRew * 10;
                mygame.rewardType = Const.REWARD_COINS;
                showVideo();
                String message = EventNamesYM.VIDEO_GIFT + " " + mygame.levelChoice;
                YandexMetrics.getInstance().reportEvent(message);
            }
        });

        imageRaysGift = new Image();
        imageRaysGift.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("rays")));
        imageShineGift = new Image();
        imageShineGift.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("shining")));
        // A 36.4-unit square placed so its centre lands at x 6.5 and at two thirds of the height:
        // -11.7 + 18.2 = 6.5, and the y offset of -18.2 cancels the half side.
        imageRaysGift.setBounds(-11.699999f, Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 3f - 18.199999f,
                36.399998f, 36.399998f);
        // Square as wide as the view, centred vertically.
        imageShineGift.setBounds(0, (Const.VIEWPORT_HEIGHT - Const.VIEWPORT_WIDTH) / 2f, Const.VIEWPORT_WIDTH, Const.VIEWPORT_WIDTH);
        imageShineGift.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });
        // Origin at the centre, so the forever rotateBy spins the rays in place instead of about
        // their corner.
        imageRaysGift.setOrigin(imageRaysGift.getWidth() / 2f, 
                imageRaysGift.getHeight() / 2f);
    }

    private void showGift(){
        // Reports the offer with the current level number, then shows the gift icon.
        String message = EventNamesYM.SHOW_GIFT + " " + mygame.levelChoice;
        YandexMetrics.getInstance().reportEvent(message);
        imageGift.setVisible(true);
        // Old actions are cleared first so repeated calls do not stack pulses. The forever pulse
        // scales to 0.9 and back every 0.8 s, and a separate sequence hides the icon after 7 s.
        imageGift.clearActions();
        imageGift.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(0.9f, 0.9f, 0.4f), Actions.scaleTo(1f, 1f, 0.4f))));
        imageGift.addAction(Actions.sequence(Actions.delay(7f), Actions.visible(false)));
    }

    private void hideGiftUnit(){
        // Hides every gift actor and stops the icon's pulse. The dim layer is left to the caller,
        // and the rays keep their rotate action until the next opening clears it.
        imageRaysGift.setVisible(false);
        imageShineGift.setVisible(false);
        imageGift.clearActions();
        imageGift.setVisible(false);
        imageGiftChoice.setVisible(false);
        labelGetGift.setVisible(false);
        imageFrameGiftUnit.setVisible(false);
        buttonGetSimpleGift.setVisible(false);
        buttonVideoGift.setVisible(false);
        imageGiftCenter.setVisible(false);
        labelGiftCost.setVisible(false);
    }

    private void hideVideoForOldUsers() {
        // Hides the video offers of the coin menu, weapon shop and both win screens. The gift
        // popup and the survival record video are kept from old users by their own oldUser checks.
        labelWatchVideoCoin.setVisible(false);
        watchVideoButton.setVisible(false);
        
        
        buttonVideoBonus.setVisible(false);
        buttonVideoWin.setVisible(false);
        buttonVideoWinSurvival.setVisible(false);
    }

    /**
     * Builds a label centred in the given box and disables its touch, so clicks pass to the button
     * it covers. For a box at x 2 and width 4 with a label 1.5 wide, x becomes 2 + (4 - 1.5) / 2 =
     * 3.25.
     */
    public Label createLabel(String text, Label.LabelStyle style, float x, float y, 
                                    float width, float heigh) {
        Label label = new Label(text, style);

        label.setPosition(x + (width - label.getWidth()) / 2,
                y + (heigh - label.getHeight()) / 2);
        label.setTouchable(Touchable.disabled);
        return label;

    }

    private void createGameTypeMenu() {
        // Game-type menu: background, logo, the classic, survival and puzzle buttons with their
        // captions, the music, sound and settings icons, and a dim layer.
        gameTypeMenu = new Group();
        // Starts to the left; setGameTypeMenuFirst moves it to (0, 0) at the end of construction.
        gameTypeMenu.setPosition(-Const.VIEWPORT_WIDTH, 0);
        imageGameTypeMenu = new Image();
        imageGameTypeMenu.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        imageBB = new Image();
        // y is the bottom of the logo, which is placed 1.3 below the top and is 5.824 high; the
        // three mode buttons share the space beneath it.
        float y = Const.VIEWPORT_HEIGHT - 5.824f - 1.3f;
        // vertical gap between the game type buttons
        float d = (y - 1.5f * BUTTON_HEIGHT_SMALL - 3.9f * BUTTON_HEIGHT_SMALL) / 5f ;
        // With VIEWPORT_HEIGHT 26 and BUTTON_HEIGHT_SMALL 1.5: y = 18.876 and d = (18.876 - 2.25 -
        // 5.85) / 5 = 2.155. That puts puzzle at 5.155, survival at 9.26 and classic at 13.365,
        // each 1.95 high with a gap of d between them.
        classicGameButton = new Button();
        classicGameButton.setBounds(6.5f - BUTTON_HEIGHT_SMALL * 2f, 3f * d + 2.6f * BUTTON_HEIGHT_SMALL
                + 2f * BUTTON_HEIGHT_SMALL, 4f * BUTTON_HEIGHT_SMALL, 1.3f * BUTTON_HEIGHT_SMALL);
        // Captions are separate actors laid over the buttons, so the classic button's scale pulse
        // does not scale its caption.
        Label classicGameLabel = createLabel(classicGameWord, 
                MyBubbles.myResources.labelStyleMedium,  classicGameButton.getX(),
                classicGameButton.getY(), classicGameButton.getWidth(), classicGameButton.getHeight());
        classicGameButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                
                // The level list is shown before this menu moves away, both without animation.
                setMenuLevels();
                removeGameTypeMenu();
            }
        });
        survivalGameButton = new Button();
        survivalGameButton.setBounds(6.5f - BUTTON_HEIGHT_SMALL * 2f, 2f * BUTTON_HEIGHT_SMALL + 2f * d + 1.3f
                * BUTTON_HEIGHT_SMALL, 4f * BUTTON_HEIGHT_SMALL, 1.3f * BUTTON_HEIGHT_SMALL);
        Label survivalGameLabel = createLabel(survivalGameWord,
                MyBubbles.myResources.labelStyleMedium , survivalGameButton.getX(),
                survivalGameButton.getY(), survivalGameButton.getWidth(), survivalGameButton.getHeight());
        survivalGameButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                
                // With ads removed, checkNeedInterstitialSurvivalStart runs setSurvivalGame at
                // once; otherwise only the ads overlay and a second interstitial are started here.
                checkNeedInterstitialSurvivalStart();
                removeGameTypeMenu();
                
            }
        });

        puzzleGameButton = new Button();
        puzzleGameButton.setBounds(6.5f - BUTTON_HEIGHT_SMALL * 2f, 2f * BUTTON_HEIGHT_SMALL + d
                , 4f * BUTTON_HEIGHT_SMALL, 1.3f * BUTTON_HEIGHT_SMALL);
        Label puzzleGameLabel = createLabel(puzzleWord, 
                MyBubbles.myResources.labelStyleMedium,  puzzleGameButton.getX(),
                puzzleGameButton.getY(), puzzleGameButton.getWidth(), puzzleGameButton.getHeight());
        puzzleGameButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                
                // The puzzle records the game-type menu as its return screen, which afterFistBack
                // reads.
                prevSost = Const.GAME_TYPE_MENU;
                removeGameTypeMenu();
                setFistMenu();
            }
        });

        imageMusicGameType = new Image();
        imageMusicGameType.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Flips music and redraws the icon in the theme colour. This handler does not
                // update the settings menu's music icon.
                if (mygame.musicOn) {
                    if (mygame.dayTime) {
                        imageMusicGameType.setDrawable(new TextureRegionDrawable(
                                Assets.atlas.findRegion("buttonNoMusicYellow")));
                    } else {
                        imageMusicGameType.setDrawable(new TextureRegionDrawable(
                                Assets.atlas.findRegion("buttonNoMusicBlue")));
                    }
                    mygame.musicOn = false;
                    mygame.musicOff();
                } else {
                    if (mygame.dayTime) {
                        imageMusicGameType.setDrawable(new TextureRegionDrawable(
                                Assets.atlas.findRegion("buttonMusicYellow")));
                    } else {
                        imageMusicGameType.setDrawable(new TextureRegionDrawable(
                                Assets.atlas.findRegion("buttonMusicBlue")));
                    }
                    mygame.musicOn = true;
                    mygame.musicOn();
                }
            }
        });


        imageSoundGameType = new Image();
        imageSoundGameType.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Only the flag changes; musicClick reads it before each click sound.
                if (mygame.soundOn) {
                    if (mygame.dayTime) {
                        imageSoundGameType.setDrawable(new TextureRegionDrawable(
                                Assets.atlas.findRegion("buttonNoSoundYellow")));
                    } else {
                        imageSoundGameType.setDrawable(new TextureRegionDrawable(
                                Assets.atlas.findRegion("buttonNoSoundBlue")));
                    }
                    mygame.soundOn = false;
                    
                } else {
                    if (mygame.dayTime) {
                        imageSoundGameType.setDrawable(new TextureRegionDrawable(
                                Assets.atlas.findRegion("buttonSoundYellow")));
                    } else {
                        imageSoundGameType.setDrawable(new TextureRegionDrawable(
                                Assets.atlas.findRegion("buttonSoundBlue")));
                    }
                    mygame.soundOn = true;
                }
            }
        });


        buttonSettingsGameType = new Button();
        buttonSettingsGameType.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Stops the classic button's pulse, records the game-type menu as the return
                // screen and dims this menu under the settings panel.
                classicGameButton.clearActions();
                
                prevSost = Const.GAME_TYPE_MENU;
                imageBlackGameType.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
                setSettingsMenu();
            }
        });

        // Zero-size dim layer for this menu, stretched under the settings, rate and exit dialogs.
        imageBlackGameType = new Image();
        imageBlackGameType.setSize(0, 0);
        imageBlackGameType.setDrawable(new TextureRegionDrawable(
                Assets.atlas.findRegion("blackBack")));

        // Logo 10.4 wide, centred on x 6.5 and 1.3 below the top.
        imageBB.setBounds(1.3f, Const.VIEWPORT_HEIGHT - 5.824f - 1.3f,
                10.4f, 5.824f);

        
        // Music, sound and settings icons along the bottom, one button width apart. With a button
        // height of 1.5 they start at x 2.75, 5.75 and 8.75.
        imageMusicGameType.setBounds(6.5f - BUTTON_HEIGHT_SMALL * 2.5f, BUTTON_HEIGHT_SMALL / 2, 
                BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
        imageSoundGameType.setBounds(6.5f - BUTTON_HEIGHT_SMALL / 2f, BUTTON_HEIGHT_SMALL / 2f, 
                BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
        buttonSettingsGameType.setBounds(6.5f + BUTTON_HEIGHT_SMALL * 1.5f, BUTTON_HEIGHT_SMALL / 2f,
                BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);


        gameTypeMenu.addActor(imageGameTypeMenu);
        gameTypeMenu.addActor(imageBB);
        gameTypeMenu.addActor(classicGameButton);
        gameTypeMenu.addActor(classicGameLabel);
        gameTypeMenu.addActor(survivalGameButton);
        gameTypeMenu.addActor(survivalGameLabel);
        gameTypeMenu.addActor(puzzleGameButton);
        gameTypeMenu.addActor(puzzleGameLabel);
        gameTypeMenu.addActor(imageMusicGameType);
        gameTypeMenu.addActor(imageSoundGameType);
        gameTypeMenu.addActor(buttonSettingsGameType);
        // The dim layer is added last so it covers everything else in this menu.
        gameTypeMenu.addActor(imageBlackGameType);
        addActor(gameTypeMenu);
       
    }
	
	
	// ========= Создание дополнительных меню===================================
	private void createGetCoinMenu(){
		// Coin shop: three purchase rows, a mini-game row and a video row inside a framed panel,
		// with spinning rays behind it and Back in the corner.
		getCoinMenu = new Group();
		// starts off-screen to the right
		getCoinMenu.setPosition(Const.VIEWPORT_WIDTH, 0f);
		
		
		imageBonusFrameCoin=new Image();
		imageRaysCoin=new Image();
		// labelWatchVideoCoin is kept in a field so hideVideoForOldUsers can hide it. Its text was
		// fixed with the videoCost current at construction.
		Label labelSmallGame=new Label(smallGameWord,MyBubbles.myResources.labelStyleSmall);
		labelWatchVideoCoin=new Label(watchVideoWord,MyBubbles.myResources.labelStyleSmall);
		
		
		// Captions match the amounts addBoughtCoins credits for coins_one, coins_two and
		// coins_three.
		Label labelCoin10=new Label("+500",MyBubbles.myResources.labelStyleSmall);
		Label labelCoin20=new Label("+1000",MyBubbles.myResources.labelStyleSmall);
		Label labelCoin30=new Label("+2000",MyBubbles.myResources.labelStyleSmall);
		//================Create Buttons======================
		smallGameButton=new Button(); 
		// Rows sit on eighths of the height: purchases on 6, 5 and 4, mini game on 3, video on 2.
		// The -0.65 offset centres each 1.3-high button on its line.
		smallGameButton.setBounds(7.7999997f, Const.VIEWPORT_HEIGHT/8f*3f-0.65f, 3.8999999f, 1.3f);
		Label labelbtnSmallGame;
		labelbtnSmallGame=createLabel( buttonMiniGame, MyBubbles.myResources.labelStyleSmall ,   
				smallGameButton.getX() ,smallGameButton.getY() , smallGameButton.getWidth(), smallGameButton.getHeight());

		smallGameButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 

				// removeCoinMenu first releases both dim layers, before the screen under them is
				// taken down.
				removeCoinMenu();
				// prevSost picks what gets torn down: 7 goes with the no-moves menu and the game menu
				// under it, 14 with the survival menu, and any other value with the normal game menu.
				if(prevSost==Const.NO_MOVES_MENU){
					removeNoMovesMenu();
					removeGameMenu();
				}else if(prevSost==Const.SURVIVAL_GAME_MENU){
					removeSurvivalGameMenu();
				}else{
					removeGameMenu();
				}
				// prevSost is left unchanged, so afterFistBack later restores the same screen.
				setFistMenu();
			}
		});
		
		watchVideoButton=new Button(); 
		watchVideoButton.setBounds(7.7999997f, Const.VIEWPORT_HEIGHT/8f*2f-0.65f, 3.8999999f, 1.3f);
		Label labelbtnWatchVideo;
		labelbtnWatchVideo=createLabel( buttonWatch, MyBubbles.myResources.labelStyleSmall ,    
				watchVideoButton.getX() ,watchVideoButton.getY() ,watchVideoButton.getWidth(), watchVideoButton.getHeight());
		watchVideoButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				// videoCost was set to 100 by setCoinMenu; the coins are credited when
				// getRewardCoins runs.
				setAdsMenu();
				mygame.rewardType=Const.REWARD_COINS;
				showVideo();
			}
		});
		
		Image imageCoinBonus1=new Image();
		Image imageCoinBonus2=new Image();
		Image imageCoinBonus3=new Image();
		bonusOneButtonCoin=new Button(); 
		bonusOneButtonCoin.setBounds(7.7999997f, Const.VIEWPORT_HEIGHT/8f*6f-0.65f, 3.8999999f, 1.3f);
		Label labelbtnBuyCoinBonusOne;
		labelbtnBuyCoinBonusOne=createLabel( buyWord, MyBubbles.myResources.labelStyleSmall ,   
				bonusOneButtonCoin.getX() ,bonusOneButtonCoin.getY() , bonusOneButtonCoin.getWidth(), bonusOneButtonCoin.getHeight());

		bonusOneButtonCoin.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 

				// The purchase is handed to the platform; the coins are credited through
				// addBoughtCoins with the same product id.
				Platform.getInstance().buyInAppConsumable("coins_one");
			}
		});
		bonusTwoButtonCoin=new Button(); 
		bonusTwoButtonCoin.setBounds(7.7999997f, Const.VIEWPORT_HEIGHT/8f*5f-0.65f, 3.8999999f, 1.3f);
		Label labelbtnBuyCoinBonusTwo;
		labelbtnBuyCoinBonusTwo=createLabel( buyWord, MyBubbles.myResources.labelStyleSmall ,   
				bonusTwoButtonCoin.getX() ,bonusTwoButtonCoin.getY() , bonusTwoButtonCoin.getWidth(), bonusTwoButtonCoin.getHeight());

		bonusTwoButtonCoin.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 

				Platform.getInstance().buyInAppConsumable("coins_two");
			}
		});
		bonusThreeButtonCoin=new Button(); 
		bonusThreeButtonCoin.setBounds(7.7999997f, Const.VIEWPORT_HEIGHT/8f*4f-0.65f, 3.8999999f, 1.3f);
		Label labelbtnBuyCoinBonusThree;
		labelbtnBuyCoinBonusThree=createLabel( buyWord, MyBubbles.myResources.labelStyleSmall ,   
				bonusThreeButtonCoin.getX() ,bonusThreeButtonCoin.getY() , bonusThreeButtonCoin.getWidth(), bonusThreeButtonCoin.getHeight());

		bonusThreeButtonCoin.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				Platform.getInstance().buyInAppConsumable("coins_three");
			}
		});
		
		btnBonusMenuBackCoin=new Button(); 
		btnBonusMenuBackCoin.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				// Back rebuilds the screen named by prevSost. For no moves, setGameMenu runs
				// before setNoMovesMenu, so nowSost ends as NO_MOVES_MENU; for survival only the
				// state and the dim change, because that group never moved.
				removeCoinMenu();
				if(prevSost==Const.NO_MOVES_MENU){
					imageBlackPause.setBounds(Const.VIEWPORT_WIDTH,0f,0f,0f);
					setGameMenu();setNoMovesMenu();
				}else if(prevSost==Const.SURVIVAL_GAME_MENU){
					nowSost=Const.SURVIVAL_GAME_MENU;
					imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH,0f,0f,0f);
				}else{
					nowSost=Const.GAME_MENU;
					imageBlackPause.setBounds(Const.VIEWPORT_WIDTH,0f,0f,0f);setGameMenu();
				}
				
			}
		});

		imageRaysCoin.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("rays")));
		// Frame covering the middle three quarters of the height.
		imageBonusFrameCoin.setBounds(0f,Const.VIEWPORT_HEIGHT/8f, Const.VIEWPORT_WIDTH,Const.VIEWPORT_HEIGHT-Const.VIEWPORT_HEIGHT/4f);
		// swallows clicks so they don't reach actors below the frame
		imageBonusFrameCoin.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {			
			}
		});
		imageCoinBonus1.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("pileOfCoins")));
		imageCoinBonus2.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("sack")));
		imageCoinBonus3.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("chest")));

		imageRaysCoin.setBounds(-11.699999f,Const.VIEWPORT_HEIGHT-Const.VIEWPORT_HEIGHT/3f-18.199999f,36.399998f,36.399998f);
		// The origin is taken from imageRays, which createGetBonus creates earlier in the
		// constructor; both rays images are 36.4 square.
		imageRaysCoin.setOrigin(imageRaysCoin.getWidth()/2f, imageRays.getHeight()/2f);
		
		imageRaysCoin.setVisible(false);
		
		labelCoin10.setBounds(5.2f,Const.VIEWPORT_HEIGHT/8f*6f-1.3f,2.6f, 2.6f);
		labelCoin20.setBounds(5.2f,Const.VIEWPORT_HEIGHT/8f*5f-1.3f,2.6f, 2.6f);
		labelCoin30.setBounds(5.2f,Const.VIEWPORT_HEIGHT/8f*4f-1.3f,2.6f, 2.6f);
		labelSmallGame.setBounds(1.3f,Const.VIEWPORT_HEIGHT/8f*3f-0.65f, 1.3f, 1.3f);
		labelWatchVideoCoin.setBounds(1.3f,Const.VIEWPORT_HEIGHT/8f*2f-0.65f, 1.3f, 1.3f);
		imageCoinBonus1.setBounds(1.3f,Const.VIEWPORT_HEIGHT/8f*6f-1.3f,2.6f, 2.6f);
		imageCoinBonus2.setBounds(1.3f,Const.VIEWPORT_HEIGHT/8f*5f-1.3f,2.6f, 2.6f);
		imageCoinBonus3.setBounds(1.3f,Const.VIEWPORT_HEIGHT/8f*4f-1.3f,2.6f, 2.6f);
	
		// Back button in the top-right corner, one fifth of the height below the top.
		btnBonusMenuBackCoin.setBounds(Const.VIEWPORT_WIDTH-BUTTON_HEIGHT_SMALL-0.039f,Const.VIEWPORT_HEIGHT-Const.VIEWPORT_HEIGHT/5f,BUTTON_HEIGHT_SMALL,BUTTON_HEIGHT_SMALL);
		// Rays are added first so they draw behind the frame.
		getCoinMenu.addActor(imageRaysCoin);
		getCoinMenu.addActor(imageBonusFrameCoin);
		getCoinMenu.addActor(labelSmallGame);
		getCoinMenu.addActor(labelWatchVideoCoin);
		getCoinMenu.addActor(smallGameButton);
		getCoinMenu.addActor(watchVideoButton);
		getCoinMenu.addActor(labelbtnSmallGame);
		getCoinMenu.addActor(labelbtnWatchVideo);
		getCoinMenu.addActor(labelCoin10);
		getCoinMenu.addActor(labelCoin20);
		getCoinMenu.addActor(labelCoin30);
		getCoinMenu.addActor(imageCoinBonus1);
		getCoinMenu.addActor(imageCoinBonus2);
		getCoinMenu.addActor(imageCoinBonus3);
		getCoinMenu.addActor(bonusOneButtonCoin);
		getCoinMenu.addActor(bonusTwoButtonCoin);
		getCoinMenu.addActor(bonusThreeButtonCoin);
		getCoinMenu.addActor(labelbtnBuyCoinBonusOne);
		getCoinMenu.addActor(labelbtnBuyCoinBonusTwo);
		getCoinMenu.addActor(labelbtnBuyCoinBonusThree);
		getCoinMenu.addActor(btnBonusMenuBackCoin);
		addActor(getCoinMenu);
	}
	private void createFistMenu(){
		// Puzzle screen: coin counter, the fist that starts a new puzzle, a status label and a
		// Back button.
		fistMenu = new Group();
		
		
		
		imageMoneyMoneyMenu=new Image();
		imageMoneyMoneyMenu.setBounds(Const.VIEWPORT_WIDTH-ELEMENT_HEIGHT*4.5f-0.078f,Const.VIEWPORT_HEIGHT-ELEMENT_HEIGHT/6f-ELEMENT_HEIGHT, ELEMENT_HEIGHT, ELEMENT_HEIGHT);
		
		labelMoneyMoneyMenu=new Label(Integer.toString(0),MyBubbles.myResources.labelStyleSmall);
		labelMoneyMoneyMenu.setPosition( Const.VIEWPORT_WIDTH-ELEMENT_HEIGHT*3f-0.078f, Const.VIEWPORT_HEIGHT-ELEMENT_HEIGHT);
		// Shows the coins at construction time; setMoney and the puzzle win methods keep it
		// current.
		labelMoneyMoneyMenu.setText(Integer.toString(mygame.bonusScore));
		
		imageCoinBonusMoneyMenu=new Image();
		imageCoinBonusMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("coin")));
		imageCoinBonusMoneyMenu.setBounds(Const.VIEWPORT_WIDTH-4.5f*ELEMENT_HEIGHT-0.078f-ELEMENT_HEIGHT/2f,Const.VIEWPORT_HEIGHT-ELEMENT_HEIGHT/6f-1.5f*ELEMENT_HEIGHT, ELEMENT_HEIGHT*1.2f, ELEMENT_HEIGHT*1.2f);
		
		imageCoinBonusMoneyMenu.setVisible(false);
		btnMoneyMenuBack=new Button();
		btnMoneyMenuBack.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				
				// Back goes through checkNeedInterstitialFist, which either shows an interstitial
				// or calls afterFistBack directly.
				checkNeedInterstitialFist();
				
			}
		});
		btnMoneyMenuBack.setBounds(ELEMENT_HEIGHT/2f,ELEMENT_HEIGHT/2f,BUTTON_HEIGHT_SMALL,BUTTON_HEIGHT_SMALL);
		fistImage=new Image();
		// The fist's height is measured from Const.FIST_BOX_INDENT_HEIGHT, and the halo below is
		// placed from the same value.
		final float fistY=Const.FIST_BOX_INDENT_HEIGHT+6.5195003f+ELEMENT_HEIGHT;
		fistImage.setBounds(4.8788347f,fistY,3.2597501f,3.2597501f);
		fistImage.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("fist")));
		final Image fistOreolImage=new Image();
		// The halo is twice the fist's size and shares its centre x (about 6.5087). Its centre is
		// ELEMENT_HEIGHT below the fist's, matching the spot the fist drops to when tapped.
		fistOreolImage.setBounds(3.2489595f,fistY-1.6298751f-ELEMENT_HEIGHT,6.5195003f,6.5195003f);
		fistOreolImage.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("punch")));
		fistOreolImage.setVisible(false);
		fistImage.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				// On a tap the halo flashes in and out over 0.2 s, the fist bounces to 1.1 scale,
				// and it drops ELEMENT_HEIGHT for 0.1 s before returning over 0.3 s; the scale and
				// move sequences run together.
				fistOreolImage.setVisible(true);
				Action delay=Actions.fadeIn(0.1f);
				Action delay2=Actions.fadeOut(0.1f);
				fistOreolImage.addAction((Actions.sequence(delay,delay2)));
				Action actionMoveUpDown=Actions.scaleTo(1.1f, 1.1f, 0.3f);
				Action actionMoveUpDown2=Actions.scaleTo(1f, 1f, 0.2f);
				fistImage.addAction(Actions.sequence(actionMoveUpDown,actionMoveUpDown2));
				actionMoveUpDown=Actions.moveTo(4.8788347f,fistY-ELEMENT_HEIGHT, 0.1f);
				actionMoveUpDown2=Actions.moveTo(4.8788347f,fistY, 0.3f);
				fistImage.addAction(Actions.sequence(actionMoveUpDown,actionMoveUpDown2));
				// Resets the hint, stops the bonus coin and sets newFistGame so a fresh puzzle
				// starts.
				labelTextMoneyMenu.setText(wordClearFist);
				imageCoinBonusMoneyMenu.setVisible(false);imageCoinBonusMoneyMenu.clearActions();
				mygame.newFistGame=true;
				Platform.getInstance().eventsFireBaseClick(Const.SMALL_GAME_START);
			}
		});
		
		labelTextMoneyMenu=new Label(Integer.toString(0),MyBubbles.myResources.labelStyleMedium);
		// The initial "0" text is replaced at once by the clear-all hint.
		labelTextMoneyMenu.setPosition(2.4925f,Const.FIST_BOX_INDENT_HEIGHT-3f*ELEMENT_HEIGHT);
		labelTextMoneyMenu.setText(wordClearFist);
		
		fistMenu.addActor(imageMoneyMoneyMenu);
		fistMenu.addActor(labelMoneyMoneyMenu);
		fistMenu.addActor(imageCoinBonusMoneyMenu);
		fistMenu.addActor(fistOreolImage);
		fistMenu.addActor(fistImage);
		fistMenu.addActor(labelTextMoneyMenu);
		fistMenu.addActor(btnMoneyMenuBack);

		addActor(fistMenu);
	}
	
	
	
	private void createPauseMenu(){
		// Pause panel: a column at the left edge with repeat at the top, then level-list or home,
		// then settings. setPauseMenu slides it in from the left.
		menuPause = new Group();
		
		buttonRepeatPause=new Button();
		// Repeat sits highest, ELEMENT_HEIGHT plus two button heights above the settings button.
		buttonRepeatPause.setBounds(ELEMENT_HEIGHT/2f,Const.LOW_MENU+ELEMENT_HEIGHT*1.5f+BUTTON_HEIGHT_SMALL*2f, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
		buttonRepeatPause.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				// Repeat depends on prevSost. From no moves the no-moves view comes back; from
				// survival a new survival game starts after a possible interstitial; otherwise the
				// level restarts with newLevel set.
				removePauseMenu();
				if(prevSost==Const.NO_MOVES_MENU){
					imageBlackPause.setBounds(Const.VIEWPORT_WIDTH,0f,0f,0f);setNoMovesMenu();
				}else if(prevSost==Const.SURVIVAL_GAME_MENU){
					nowSost=Const.SURVIVAL_GAME_MENU;
					imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH,0f,0f,0f);
					checkNeedInterstitialSurvivalStart();
				}else{
					nowSost=Const.GAME_MENU;
					removeNoMovesMenu();removeWinMenu();
					mygame.newLevel=true;
					setGameMenu();
				}
				
			}
		});
		
		buttonMenuPause=new Button();
		buttonMenuPause.setBounds(ELEMENT_HEIGHT/2f,Const.LOW_MENU+ELEMENT_HEIGHT+BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
		buttonMenuPause.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				// Leaves the classic game for the level list, hiding the no-moves view and the
				// ball chooser on the way.
				removePauseMenu();
				removeNoMovesMenu();
				removeGameMenu();removeGCB();
				setMenuLevels();
				
			}
		});
		
		// shares its place with buttonMenuPause; only one of them is visible at a time
		buttonHomePause=new Button();
		buttonHomePause.setBounds(ELEMENT_HEIGHT/2f,Const.LOW_MENU+ELEMENT_HEIGHT+BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
		buttonHomePause.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick(); 
				
				// Leaves survival for the game-type menu and hides the survival ball chooser as
				// well.
				removePauseMenu();
				removeSurvivalGameMenu();removeGCBSurvival();
				setGameTypeMenu();
				
			}
		});
		
		// The initial state matches the survival pause; each pause button sets the pair again when
		// it opens the panel.
		buttonHomePause.setVisible(true);
		buttonMenuPause.setVisible(false);
		
		
		buttonSettingsPause=new Button();
		buttonSettingsPause.setBounds(ELEMENT_HEIGHT/2f,Const.LOW_MENU+ELEMENT_HEIGHT/2f, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
		buttonSettingsPause.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				musicClick();
				
				
				// The pause panel leaves, and the screen named by prevSost is dimmed again under
				// the settings panel; removeSettingsMenu clears every dim layer when settings
				// close.
				removePauseMenu();
				if(prevSost==Const.NO_MOVES_MENU){
					imageBlackPause.setBounds(0f,0f,Const.VIEWPORT_WIDTH,Const.VIEWPORT_HEIGHT);
				}else if(prevSost==Const.GAME_MENU){
					imageBlackPause.setBounds(0f,0f,Const.VIEWPORT_WIDTH,Const.VIEWPORT_HEIGHT);
				}else if(prevSost==Const.SURVIVAL_GAME_MENU){
					imageBlackPauseSurvival.setBounds(0f,0f,Const.VIEWPORT_WIDTH,Const.VIEWPORT_HEIGHT);
				}
				setSettingsMenu();
			}
		});
		
		menuPause.addActor(buttonRepeatPause);
		menuPause.addActor(buttonMenuPause);
		menuPause.addActor(buttonSettingsPause);
		menuPause.addActor(buttonHomePause);
		addActor(menuPause);
	}
	
	// ========= /Создание дополнительных меню===================================

    /**
     * Create settings menu
     */
    private void createSettingsMenu() {
        // Settings panel: music, sound and rate icons, the ball-type and theme pickers, the
        // privacy and ad-consent rows, and Back.
        settingsMenu = new Group();

        imageMusic = new Image();
        imageMusic.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                // Same toggle as the game-type menu's music icon, but for imageMusic; this handler
                // does not redraw the other icon.
                if(mygame.musicOn == true) {
                    if(mygame.dayTime == true) imageMusic.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoMusicYellow")));
                    else imageMusic.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoMusicBlue")));
                    mygame.musicOn = false;
                    mygame.musicOff();

                } else {
                    if(mygame.dayTime == true) imageMusic.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonMusicYellow")));
                    else imageMusic.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonMusicBlue")));
                    mygame.musicOn = true;
                    mygame.musicOn();
                }
            }
        });

        imageSound = new Image();
        imageSound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                if(mygame.soundOn == true) {
                    if(mygame.dayTime == true) imageSound.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoSoundYellow")));
                    else imageSound.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoSoundBlue")));
                    mygame.soundOn = false;
                } else {
                    if(mygame.dayTime == true) imageSound.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonSoundYellow")));
                    else imageSound.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonSoundBlue")));
                    mygame.soundOn = true;
                }
            }
        });

        buttonRate = new Button();
        buttonRate.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                // Rate closes settings and opens the rate dialog. The dims are cleared and then
                // set again for the same screen, and prevSost still names the screen settings came
                // from, so the dialog returns there.
                removeSettingsMenu();
                setAskDialog();
            }
        });

        Label labelTheme = new Label(themeWord, MyBubbles.myResources.labelStyleMedium);

        // The initial art follows mygame.background: the current theme gets its "Pick" region and
        // the others get the plain one.
        switch (mygame.background) {
            case 0:
                imageBackgroundDay = new Image(new TextureRegion(Assets.atlas.findRegion("classicDay")));
                imageBackgroundNight = new Image(new TextureRegion(Assets.atlas.findRegion("classicNight")));
                imageBackgroundMix = new Image(new TextureRegion(Assets.atlas.findRegion("classicMixPick")));
                imageModernBackgroundDay = new Image(new TextureRegion(Assets.atlas.findRegion("modernDay")));
                imageModernBackgroundNight = new Image(new TextureRegion(Assets.atlas.findRegion("modernNight")));
                imageModernBackgroundMix = new Image(new TextureRegion(Assets.atlas.findRegion("modernMix")));
                break;

            case 1:
                imageBackgroundDay = new Image(new TextureRegion(Assets.atlas.findRegion("classicDayPick")));
                imageBackgroundNight = new Image(new TextureRegion(Assets.atlas.findRegion("classicNight")));
                imageBackgroundMix = new Image(new TextureRegion(Assets.atlas.findRegion("classicMix")));
                imageModernBackgroundDay = new Image(new TextureRegion(Assets.atlas.findRegion("modernDay")));
                imageModernBackgroundNight = new Image(new TextureRegion(Assets.atlas.findRegion("modernNight")));
                imageModernBackgroundMix = new Image(new TextureRegion(Assets.atlas.findRegion("modernMix")));
                break;

            case 2:
                imageBackgroundDay = new Image(new TextureRegion(Assets.atlas.findRegion("classicDay")));
                imageBackgroundNight = new Image(new TextureRegion(Assets.atlas.findRegion("classicNightPick")));
                imageBackgroundMix = new Image(new TextureRegion(Assets.atlas.findRegion("classicMix")));
                imageModernBackgroundDay = new Image(new TextureRegion(Assets.atlas.findRegion("modernDay")));
                imageModernBackgroundNight = new Image(new TextureRegion(Assets.atlas.findRegion("modernNight")));
                imageModernBackgroundMix = new Image(new TextureRegion(Assets.atlas.findRegion("modernMix")));
                break;

            case 4:
                imageBackgroundDay = new Image(new TextureRegion(Assets.atlas.findRegion("classicDay")));
                imageBackgroundNight = new Image(new TextureRegion(Assets.atlas.findRegion("classicNight")));
                imageBackgroundMix = new Image(new TextureRegion(Assets.atlas.findRegion("classicMix")));
                imageModernBackgroundDay = new Image(new TextureRegion(Assets.atlas.findRegion("modernDayPick")));
                imageModernBackgroundNight = new Image(new TextureRegion(Assets.atlas.findRegion("modernNight")));
                imageModernBackgroundMix = new Image(new TextureRegion(Assets.atlas.findRegion("modernMix")));
                break;

            case 5:
                imageBackgroundDay = new Image(new TextureRegion(Assets.atlas.findRegion("classicDay")));
                imageBackgroundNight = new Image(new TextureRegion(Assets.atlas.findRegion("classicNight")));
                imageBackgroundMix = new Image(new TextureRegion(Assets.atlas.findRegion("classicMix")));
                imageModernBackgroundDay = new Image(new TextureRegion(Assets.atlas.findRegion("modernDay")));
                imageModernBackgroundNight = new Image(new TextureRegion(Assets.atlas.findRegion("modernNightPick")));
                imageModernBackgroundMix = new Image(new TextureRegion(Assets.atlas.findRegion("modernMix")));
                break;

            // Any unknown value is shown like the modern mix theme
            case 3:
            default:
                imageBackgroundDay = new Image(new TextureRegion(Assets.atlas.findRegion("classicDay")));
                imageBackgroundNight = new Image(new TextureRegion(Assets.atlas.findRegion("classicNight")));
                imageBackgroundMix = new Image(new TextureRegion(Assets.atlas.findRegion("classicMix")));
                imageModernBackgroundDay = new Image(new TextureRegion(Assets.atlas.findRegion("modernDay")));
                imageModernBackgroundNight = new Image(new TextureRegion(Assets.atlas.findRegion("modernNight")));
                imageModernBackgroundMix = new Image(new TextureRegion(Assets.atlas.findRegion("modernMixPick")));
                break;
        }

        imageBackgroundDay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                // Each theme handler stores its number, marks only its own image as picked and
                // calls setNowTexture, which sets day or night and redraws all stages.
                mygame.background = 1;

                imageBackgroundDay.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicDayPick")));
                imageBackgroundNight.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicNight")));
                imageBackgroundMix.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicMix")));
                imageModernBackgroundDay.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernDay")));
                imageModernBackgroundNight.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernNight")));
                imageModernBackgroundMix.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernMix")));

                setNowTexture();
            }
        });

        imageBackgroundNight.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                mygame.background = 2;

                imageBackgroundDay.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicDay")));
                imageBackgroundNight.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicNightPick")));
                imageBackgroundMix.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicMix")));
                imageModernBackgroundDay.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernDay")));
                imageModernBackgroundNight.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernNight")));
                imageModernBackgroundMix.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernMix")));

                setNowTexture();
            }
        });

        imageBackgroundMix.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                // Mix theme 0 keeps the current dayTime, so the colours stay as they are until
                // setWinMenu's timer flips them.
                mygame.background = 0;

                imageBackgroundDay.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicDay")));
                imageBackgroundNight.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicNight")));
                imageBackgroundMix.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicMixPick")));
                imageModernBackgroundDay.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernDay")));
                imageModernBackgroundNight.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernNight")));
                imageModernBackgroundMix.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernMix")));

                setNowTexture();
            }
        });


        imageModernBackgroundDay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                mygame.background = 4;

                imageBackgroundDay.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicDay")));
                imageBackgroundNight.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicNight")));
                imageBackgroundMix.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicMix")));
                imageModernBackgroundDay.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernDayPick")));
                imageModernBackgroundNight.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernNight")));
                imageModernBackgroundMix.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernMix")));

                setNowTexture();
            }
        });

        imageModernBackgroundNight.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                mygame.background = 5;

                imageBackgroundDay.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicDay")));
                imageBackgroundNight.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicNight")));
                imageBackgroundMix.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicMix")));
                imageModernBackgroundDay.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernDay")));
                imageModernBackgroundNight.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernNightPick")));
                imageModernBackgroundMix.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernMix")));

                setNowTexture();
            }
        });

        imageModernBackgroundMix.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                mygame.background = 3;

                imageBackgroundDay.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicDay")));
                imageBackgroundNight.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicNight")));
                imageBackgroundMix.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("classicMix")));
                imageModernBackgroundDay.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernDay")));
                imageModernBackgroundNight.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernNight")));
                imageModernBackgroundMix.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("modernMixPick")));

                setNowTexture();
            }
        });


        Label labelColorBlind = new Label(colorBlindWord, MyBubbles.myResources.labelStyleMedium);

        // colorBlind forces ball type 1 before the pickers are built, and it changes
        // mygame.ballsType itself.
        if(mygame.colorBlind == true) mygame.ballsType = 1;

        // Each case builds all three images and marks the current type with its "Pick" region.
        switch (mygame.ballsType) {
            case 0:
                imageBallsTypeZero = new Image(new TextureRegion(Assets.atlas.findRegion("ballsTypeZeroPick")));
                imageBallsTypeOne = new Image(new TextureRegion(Assets.atlas.findRegion("ballsTypeOne")));
                imageBallsTypeTwo = new Image(new TextureRegion(Assets.atlas.findRegion("ballsTypeTwo")));
                break;

            case 1:
                imageBallsTypeZero = new Image(new TextureRegion(Assets.atlas.findRegion("ballsTypeZero")));
                imageBallsTypeOne = new Image(new TextureRegion(Assets.atlas.findRegion("ballsTypeOnePick")));
                imageBallsTypeTwo = new Image(new TextureRegion(Assets.atlas.findRegion("ballsTypeTwo")));
                break;

            case 2:
                imageBallsTypeZero = new Image(new TextureRegion(Assets.atlas.findRegion("ballsTypeZero")));
                imageBallsTypeOne = new Image(new TextureRegion(Assets.atlas.findRegion("ballsTypeOne")));
                imageBallsTypeTwo = new Image(new TextureRegion(Assets.atlas.findRegion("ballsTypeTwoPick")));
                break;
        }

        // Same pattern for ball types: store the type, mark only its image as picked, then call
        // colorChangeBrush() and colorChangeBrushSurvival().
        imageBallsTypeZero.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                mygame.ballsType = 0;

                imageBallsTypeZero.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("ballsTypeZeroPick")));
                imageBallsTypeOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("ballsTypeOne")));
                imageBallsTypeTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("ballsTypeTwo")));

                colorChangeBrush();
                colorChangeBrushSurvival();
            }
        });

        imageBallsTypeOne.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                mygame.ballsType = 1;

                imageBallsTypeZero.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("ballsTypeZero")));
                imageBallsTypeOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("ballsTypeOnePick")));
                imageBallsTypeTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("ballsTypeTwo")));

                colorChangeBrush();
                colorChangeBrushSurvival();
            }
        });

        imageBallsTypeTwo.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                mygame.ballsType = 2;

                imageBallsTypeZero.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("ballsTypeZero")));
                imageBallsTypeOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("ballsTypeOne")));
                imageBallsTypeTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("ballsTypeTwoPick")));

                colorChangeBrush();
                colorChangeBrushSurvival();
            }
        });


        Label labelPrivacy = new Label(privacyWord, MyBubbles.myResources.labelStyleMedium);
        Image imagePrevacy = new Image(new TextureRegion(Assets.atlas.findRegion("empty")));
        imagePrevacy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Opens the privacy policy address through Gdx.net.openURI; the image placed over
                // the caption is its click area.
                musicClick();
                Gdx.net.openURI("https://policy.example/Privacy/Bubble%20Breaker%20Policy");
            }
        });

        Label labelAdConsent = new Label(wordAdConsent, MyBubbles.myResources.labelStyleMedium);
        Image imageRepeatConsent = new Image(new TextureRegion(Assets.atlas.findRegion("empty")));
        imageRepeatConsent.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Asks the platform to show the ad-consent form again, then saves preferences.
                Platform.getInstance().repeatConsent();
                mygame.savePrefs();
            }
        });

        // The consent row is hidden for old users.
        if(mygame.oldUser == true){
            labelAdConsent.setVisible(false);
            imageRepeatConsent.setVisible(false);
        }

        btnSettingsMenuBack = new Button();
        btnSettingsMenuBack.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                // Every branch calls removeSettingsMenu, which saves preferences and shrinks all
                // four dim layers; the survival branch adds nothing because its group stayed in
                // place.
                if (prevSost == Const.LEVELS_MENU) {
                    removeSettingsMenu();
                    setMenuLevels();
                } else if (prevSost == Const.GAME_MENU) {
                    removeSettingsMenu();
                    setGameMenu();
                } else if (prevSost == Const.SURVIVAL_GAME_MENU) {
                    removeSettingsMenu();
                } else {
                    removeSettingsMenu();
                    setGameTypeMenu();
                }
            }
        });

        // Rows from the top: music, sound and rate at 3.9; ball types at 9.1 under their caption;
        // modern themes at 14.3 and classic themes at 16.9 under the theme caption; then privacy
        // and consent.
        imageMusic.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-3.8999999f, 2.6f, 2.6f);
        imageSound.setBounds(5.2f, Const.VIEWPORT_HEIGHT-3.8999999f, 2.6f, 2.6f);
        buttonRate.setBounds(10.4f-ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-3.8999999f, 2.6f, 2.6f);

        // Captions get zero size and draw from their position.
        labelColorBlind.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-5.2f, 0, 0);
        imageBallsTypeZero.setBounds(5.2f, Const.VIEWPORT_HEIGHT-9.099999f, 2.6f, 2.6f);
        imageBallsTypeOne.setBounds(10.4f-ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-9.099999f, 2.6f, 2.6f);
        imageBallsTypeTwo.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-9.099999f, 2.6f, 2.6f);

        labelTheme.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-10.4f, 0, 0);
        imageBackgroundDay.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-16.9f, 2.6f, 2.6f);
        imageBackgroundNight.setBounds(5.2f, Const.VIEWPORT_HEIGHT-16.9f, 2.6f, 2.6f);
        imageBackgroundMix.setBounds(10.4f-ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-16.9f, 2.6f, 2.6f);

        imageModernBackgroundDay.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-14.299999f, 2.6f, 2.6f);
        imageModernBackgroundNight.setBounds(5.2f, Const.VIEWPORT_HEIGHT-14.299999f, 2.6f, 2.6f);
        imageModernBackgroundMix.setBounds(10.4f-ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-14.299999f, 2.6f, 2.6f);

        labelPrivacy.setBounds(2.6f, Const.VIEWPORT_HEIGHT-18.199999f, 0, 0);
        imagePrevacy.setBounds(2.6f, Const.VIEWPORT_HEIGHT-19.5f, 6.5f, 2.6f);

        labelAdConsent.setBounds(2.6f, Const.VIEWPORT_HEIGHT-20.15f, 0, 0);
        imageRepeatConsent.setBounds(2.6f, Const.VIEWPORT_HEIGHT-21.449999f, 6.5f, 2.6f);

        btnSettingsMenuBack.setBounds(ELEMENT_HEIGHT/2, ELEMENT_HEIGHT/2, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);

        settingsMenu.addActor(imageMusic); // The first menu elements..
        settingsMenu.addActor(imageSound);
        settingsMenu.addActor(buttonRate);

        settingsMenu.addActor(labelPrivacy);
        settingsMenu.addActor(imagePrevacy);

        settingsMenu.addActor(labelTheme);
        settingsMenu.addActor(imageBackgroundDay);
        settingsMenu.addActor(imageBackgroundNight);
        settingsMenu.addActor(imageBackgroundMix);
        settingsMenu.addActor(imageBackgroundMix);
        settingsMenu.addActor(imageModernBackgroundDay);
        settingsMenu.addActor(imageModernBackgroundNight);
        settingsMenu.addActor(imageModernBackgroundMix);

        settingsMenu.addActor(labelColorBlind);
        settingsMenu.addActor(imageBallsTypeZero);
        settingsMenu.addActor(imageBallsTypeOne);
        settingsMenu.addActor(imageBallsTypeTwo);

        settingsMenu.addActor(labelAdConsent);
        settingsMenu.addActor(imageRepeatConsent);

        settingsMenu.addActor(btnSettingsMenuBack);
        addActor(settingsMenu);
    }

    //меню по победе (изначально за правым краем экрана)
    private void createWinMenu() {
        // Win panel: frame, cup, level-completed caption, bonus caption with coin, double-reward
        // video button and OK.
        menuWinMenu = new Group();
        menuWinMenu.setPosition(Const.VIEWPORT_WIDTH, 0f);

        Image cup = new Image(new TextureRegion(Assets.atlas.findRegion("cup")));
        // Same cup sizing as the survival game-over view.
        float cupHeight = Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4f - Const.LOW_MENU - 1.3f;
        float cupWidth = 0.8f * cupHeight;
        cup.setBounds(6.5f - cupWidth / 2f, Const.LOW_MENU + 1.3f, cupWidth, cupHeight);

        // Placeholder region; dayTimeDraw sets the frame texture.
        imageFrameCup = new Image(new TextureRegion(Assets.atlas.findRegion("cup")));
        imageFrameCup.setBounds(0f, Const.VIEWPORT_HEIGHT / 8f + ELEMENT_HEIGHT, Const.VIEWPORT_WIDTH,
                Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4f);

        buttonOk = new Button();
        buttonOk.setBounds(5.2f, Const.LOW_MENU - 1.3f, 2.6f, 2.6f);
        buttonOk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // OK first moves the settings panel off to the left at once, then continues
                // through checkNeedInterstitialWinClassic. That ends in okBtnWinClassic, either
                // directly when ads are removed or through setAfterAdsMenu's win branch.
                musicClick();
                settingsMenu.setPosition(-Const.VIEWPORT_WIDTH, 0f);
                checkNeedInterstitialWinClassic();
            }
        });

        labelProfit = new Label(levelCompletedWord, MyBubbles.myResources.labelStyleBig);
        // The caption sits 3.38 above the cup's bottom plus its height, which is 2.08 above the
        // cup's top.
        labelProfit.setPosition(6.5f - labelProfit.getWidth() / 2f, Const.LOW_MENU + 3.3799996f + cupHeight);

        Image coin = new Image(new TextureRegion(Assets.atlas.findRegion("coin")));
        coin.setBounds(ELEMENT_HEIGHT, Const.LOW_MENU + 1.3f + cupHeight, 1.3f, 1.3f);

        labelCoinWinMenu = new Label(winCoinWord, MyBubbles.myResources.labelStyleSmall);
        labelCoinWinMenu.setBounds(ELEMENT_HEIGHT + 1.3f, Const.LOW_MENU + 1.3f + cupHeight - 0.65f, 2.6f, 2.6f);

        buttonVideoWin = new TextButton(doubleWord, MyBubbles.myResources.textButtonVideo);
        buttonVideoWin.setBounds(Const.VIEWPORT_WIDTH - ELEMENT_HEIGHT - 3.8999999f, Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4f,
                3.8999999f, 1.3f);
        buttonVideoWin.getLabel().setAlignment(1);
        buttonVideoWin.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                YandexMetrics.getInstance().reportEvent(EventNamesYM.VIDEO_WIN + " " + mygame.levelChoice);
                //награда за видео - двойной выигрыш уровня
                mygame.videoCost = mygame.moneyWinOnlevel * 2;
                // With moneyWinOnlevel at 25, videoCost becomes 50, which getRewardCoins adds when
                // the reward is granted.
                setAdsMenu();
                mygame.rewardType = Const.REWARD_COINS;
                showVideo();
            }
        });

        menuWinMenu.addActor(imageFrameCup);
        menuWinMenu.addActor(cup);
        menuWinMenu.addActor(buttonOk);
        menuWinMenu.addActor(labelProfit);
        menuWinMenu.addActor(coin);
        menuWinMenu.addActor(labelCoinWinMenu);
        menuWinMenu.addActor(buttonVideoWin);
        addActor(menuWinMenu);
    }

    //меню нет ходов
    private void createNoMoves() {
        // No-moves view for the classic game: a shuffle offer, a repeat button and a no-ads button
        // that is shown only on the interstitial path.
        menuNoMoves = new Group();
        menuNoMoves.setPosition(Const.VIEWPORT_WIDTH, 0f);

        buttonRepeat = new Button();
        buttonRepeat.setBounds(5.2f, Const.LOW_MENU - 1.3f, 2.6f, 2.6f);
        buttonRepeat.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Repeat restarts the current level: newLevel is set, the view is hidden and the
                // game menu is shown again.
                musicClick();
                settingsMenu.setPosition(-Const.VIEWPORT_WIDTH, 0f);
                mygame.newLevel = true;
                removeNoMovesMenu();
                setGameMenu();
            }
        });

        buttonShuffle = new Image();
        buttonShuffle.setBounds(3.9f, Const.VIEWPORT_HEIGHT / 2f, 5.2f, 5.2f);
        buttonShuffle.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonShuffle")));
        buttonShuffle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // rewardType is set to REWARD_SHUFFLE instead of REWARD_COINS; getRewardShuffle
                // shuffles the board and returns to the game.
                setAdsMenu();
                YandexMetrics.getInstance().reportEvent(EventNamesYM.SHUFFLE_CLICK);
                mygame.rewardType = Const.REWARD_SHUFFLE;
                showVideo();
            }
        });

        imageNoAdsNoMoves = new Image();
        imageNoAdsNoMoves.setBounds(1.95f, Const.LOW_MENU - 1.3f, 2.6f, 2.6f);
        imageNoAdsNoMoves.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                myRemoveADS();
            }
        });
        imageNoAdsNoMoves.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("noAds")));
        // Hidden until checkNeedInterstitial shows an ad; removeNoMovesMenu and hideShowButtons
        // hide it again.
        imageNoAdsNoMoves.setVisible(false);

        menuNoMoves.addActor(buttonShuffle);
        menuNoMoves.addActor(buttonRepeat);
        menuNoMoves.addActor(imageNoAdsNoMoves);
        addActor(menuNoMoves);
    }

    //меню выбора шаров для Classic
    private void createChooseBall() {
        chooseBall = new Group();
        // removeGCB only moves the group off screen, so it can run before the group has any
        // actors.
        removeGCB();

        image4ChooseBall = new Image();
        // Frame behind the five slots; dayTimeDraw sets its colour.
        image4ChooseBall.setBounds(0.1f, 0.8571f, 12.8f, 3.14275f);
        image4ChooseBall.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameBlue")));

        image0ChooseBall = new Image();
        // Five slots 2.36 wide at x = 0.6 + 2.36 * n. They touch each other and span 0.6 to 12.4,
        // around x 6.5.
        image0ChooseBall.setBounds(0.6f, 1.2571f, 2.3600001f, 2.3600001f);
        image0ChooseBall.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // From left to right the slots pass 2, 0, 1, 4 and 3. colorChangeBrush gives them
                // dark blue, red, yellow, green and pink, so each index stays with one colour.
                mygame.myStage.chooseBall(2);
            }
        });

        imageChooseBall = new Image();
        imageChooseBall.setBounds(2.96f, 1.2571f, 2.3600001f, 2.3600001f);
        imageChooseBall.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mygame.myStage.chooseBall(0);
            }
        });

        image1ChooseBall = new Image();
        image1ChooseBall.setBounds(5.32f, 1.2571f, 2.3600001f, 2.3600001f);
        image1ChooseBall.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mygame.myStage.chooseBall(1);
            }
        });

        image2ChooseBall = new Image();
        image2ChooseBall.setBounds(7.6800003f, 1.2571f, 2.3600001f, 2.3600001f);
        image2ChooseBall.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mygame.myStage.chooseBall(4);
            }
        });

        image3ChooseBall = new Image();
        image3ChooseBall.setBounds(10.040001f, 1.2571f, 2.3600001f, 2.3600001f);
        image3ChooseBall.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mygame.myStage.chooseBall(3);
            }
        });

        // Textures are set from mygame.ballsType before the actors are added; the settings pickers
        // call this again when the type changes.
        colorChangeBrush();
        chooseBall.addActor(image4ChooseBall);
        chooseBall.addActor(image0ChooseBall);
        chooseBall.addActor(imageChooseBall);
        chooseBall.addActor(image1ChooseBall);
        chooseBall.addActor(image2ChooseBall);
        chooseBall.addActor(image3ChooseBall);
        addActor(chooseBall);
    }

    //меню выбора шаров для Survival
    private void createChooseBallSurvival() {
        // Copy of the classic chooser. Its slots call mygame.mySurvivalStage.chooseBallSurvival
        // with the same indices.
        chooseBallSurvival = new Group();
        removeGCBSurvival();

        image4ChooseBallSurvival = new Image();
        image4ChooseBallSurvival.setBounds(0.1f, 0.8571f, 12.8f, 3.14275f);
        image4ChooseBallSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameBlue")));

        image0ChooseBallSurvival = new Image();
        image0ChooseBallSurvival.setBounds(0.6f, 1.2571f, 2.3600001f, 2.3600001f);
        image0ChooseBallSurvival.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mygame.mySurvivalStage.chooseBallSurvival(2);
            }
        });

        imageChooseBallSurvival = new Image();
        imageChooseBallSurvival.setBounds(2.96f, 1.2571f, 2.3600001f, 2.3600001f);
        imageChooseBallSurvival.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mygame.mySurvivalStage.chooseBallSurvival(0);
            }
        });

        image1ChooseBallSurvival = new Image();
        image1ChooseBallSurvival.setBounds(5.32f, 1.2571f, 2.3600001f, 2.3600001f);
        image1ChooseBallSurvival.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mygame.mySurvivalStage.chooseBallSurvival(1);
            }
        });

        image2ChooseBallSurvival = new Image();
        image2ChooseBallSurvival.setBounds(7.6800003f, 1.2571f, 2.3600001f, 2.3600001f);
        image2ChooseBallSurvival.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mygame.mySurvivalStage.chooseBallSurvival(4);
            }
        });

        image3ChooseBallSurvival = new Image();
        image3ChooseBallSurvival.setBounds(10.040001f, 1.2571f, 2.3600001f, 2.3600001f);
        image3ChooseBallSurvival.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mygame.mySurvivalStage.chooseBallSurvival(3);
            }
        });

        colorChangeBrushSurvival();
        chooseBallSurvival.addActor(image4ChooseBallSurvival);
        chooseBallSurvival.addActor(image0ChooseBallSurvival);
        chooseBallSurvival.addActor(imageChooseBallSurvival);
        chooseBallSurvival.addActor(image1ChooseBallSurvival);
        chooseBallSurvival.addActor(image2ChooseBallSurvival);
        chooseBallSurvival.addActor(image3ChooseBallSurvival);
        addActor(chooseBallSurvival);
    }

    //картинки шаров по выбранному типу шаров
    private void colorChangeBrush() {
        // Picks the normal, colour-blind or alternative texture set by ballsType; any other value
        // leaves the slots as they are.
        if (mygame.ballsType == 0) {
            image0ChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.ballDarkBlueTexture));
            imageChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.ballRedTexture));
            image1ChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.ballYellowTexture));
            image2ChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.ballGreenTexture));
            image3ChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.ballPinkTexture));
        } else if (mygame.ballsType == 1) {
            image0ChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.blindDarkBlueTexture));
            imageChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.blindRedTexture));
            image1ChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.blindYellowTexture));
            image2ChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.blindGreenTexture));
            image3ChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.blindPinkTexture));
        } else if (mygame.ballsType == 2) {
            image0ChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.beautifulDarkBlueTexture));
            imageChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.beautifulRedTexture));
            image1ChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.beautifulYellowTexture));
            image2ChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.beautifulGreenTexture));
            image3ChooseBall.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.beautifulPinkTexture));
        }
    }

    private void colorChangeBrushSurvival() {
        // Same mapping as colorChangeBrush, applied to the survival chooser.
        if (mygame.ballsType == 0) {
            image0ChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.ballDarkBlueTexture));
            imageChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.ballRedTexture));
            image1ChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.ballYellowTexture));
            image2ChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.ballGreenTexture));
            image3ChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.ballPinkTexture));
        } else if (mygame.ballsType == 1) {
            image0ChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.blindDarkBlueTexture));
            imageChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.blindRedTexture));
            image1ChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.blindYellowTexture));
            image2ChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.blindGreenTexture));
            image3ChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.blindPinkTexture));
        } else if (mygame.ballsType == 2) {
            image0ChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.beautifulDarkBlueTexture));
            imageChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.beautifulRedTexture));
            image1ChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.beautifulYellowTexture));
            image2ChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.beautifulGreenTexture));
            image3ChooseBallSurvival.setDrawable(new TextureRegionDrawable(MyBubbles.myResources.beautifulPinkTexture));
        }
    }

    /**
     * Pairs a button with the label drawn over it, as returned by createButtonWithCenterLabel; the
     * one-argument constructor leaves the label null.
     */
    protected static class ButtonItem {
        private Button button;
        private Label label;

        public ButtonItem(Button button) {
            this.button = button;
        }

        public ButtonItem(Button button, Label label) {
            this.button = button;
            this.label = label;
        }

        public Button getButton() {
            return button;
        }

        public Label getLabel() {
            return label;
        }
    }

    private void createAskRate() {
        // Rate dialog with three pages that share one frame, one close button and two button
        // positions; visibility decides which page's pair is shown and answers taps.
        askDialog = new Group();
        askDialog.setPosition(Const.VIEWPORT_WIDTH, 0);
        // Bottom of a 10.4-unit square frame centred vertically.
        float height = Const.VIEWPORT_HEIGHT / 2f - 5.2000003F;

        // Buttons are VIEWPORT_HEIGHT / 13 high and 1.91 times as wide. With a height of 26 that
        // is 2 by 3.82, so space = (10.4 - 7.64) / 3 = 0.92, putting the left button at 2.22 and
        // the right at 6.96 inside the frame from 1.3 to 11.7.
        float buttonHeight = Const.VIEWPORT_HEIGHT / 13f;
        float buttonWidth = buttonHeight * 1.91f;

        Image imagebackDialog = new Image();
        imagebackDialog.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));

        imageaskDialog = new Image();
        imageaskDialog.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));
        imageaskDialog.setBounds(1.2999997F, height, 10.400001F, 10.400001F);

        /**
         * First Part
         */

        labelTextOne = new Label(rateTextOne, MyBubbles.myResources.labelStyleMedium);
        labelTextOne.setPosition(6.5f - labelTextOne.getWidth() / 2, Const.VIEWPORT_HEIGHT / 2f);

        float space = (10.400001F - buttonWidth * 2) / 3;

        ImageButton.ImageButtonStyle buttonGreenRectangleWithLabel = MyBubbles.myResources.buttonGreenRectangleWithLabel;

        // Equals height - buttonHeight / 2, so every button is centred on the frame's lower edge.
        float centerElemCoordY = (Const.VIEWPORT_HEIGHT - 10.400001F - buttonHeight) / 2;
        ButtonItem buttButItem = createButtonWithCenterLabel(buttonGreenRectangleWithLabel, 1.2999997F + space * 2 + buttonWidth, centerElemCoordY,
                buttonWidth, buttonHeight, yesButtonText, MyBubbles.myResources.labelStyleSmall);
        
        // All three pages reuse these two positions; only the page made visible by the draw
        // methods can be seen and tapped.
        yesButtonRate = buttButItem.getButton();
        yesButtonLabel = buttButItem.getLabel();
        
        yesButtonRate.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Yes leads to the rating page, and the dialog counts as answered at once, so
                // fireBaseLevelSend does not open it again.
                musicClick();
                drawSecondMenu();
                mygame.isRated = true;
                mygame.savePrefs();
                YandexMetrics.getInstance().reportEvent(EventNamesYM.ENJOY_BUTTON);
            }
        });

        ImageButton.ImageButtonStyle buttonRedRectangle = MyBubbles.myResources.buttonRedRectangleWithLabel;

        buttButItem = createButtonWithCenterLabel(buttonRedRectangle, 1.2999997F + space, centerElemCoordY, buttonWidth, buttonHeight, noButtonText, MyBubbles.myResources.labelStyleSmall);

        noButtonRate = buttButItem.getButton();
        noButtonLabel = buttButItem.getLabel(); 

        noButtonRate.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // No leads to the feedback page and also marks the dialog answered.
                musicClick();
                drawThirdMenu();
                mygame.isRated = true;
                mygame.savePrefs();
                YandexMetrics.getInstance().reportEvent(EventNamesYM.NO_JOY);
            }
        });

        /**
         * Second Part
         */

        labelTextTwo = new Label(rateTextTwo, MyBubbles.myResources.labelStyleMedium);
        // This first position is replaced: once the label has a fixed, wrapped size, it is centred
        // in the frame 1.56 above its bottom.
        labelTextTwo.setPosition(6.5f - labelTextTwo.getWidth() / 2, Const.VIEWPORT_HEIGHT / 2f + 2.3111112F);
        labelTextTwo.setAlignment(1); // center
        labelTextTwo.setWrap(true);
        labelTextTwo.setSize(8.320001F, 8.320001F);
        labelTextTwo.setPosition(1.2999997F + (10.400001F - labelTextTwo.getWidth()) / 2, height + 1.5600002F);
        labelTextTwo.setTouchable(Touchable.disabled);

        buttButItem = createButtonWithCenterLabel(MyBubbles.myResources.buttonGreenRectangleWithLabel, 1.2999997F + space * 2 + buttonWidth, centerElemCoordY, buttonWidth, buttonHeight,
                rateButtonText, MyBubbles.myResources.labelStyleSmall);

         yesSecondButton = buttButItem.getButton();
         yesSecondButtonLabel = buttButItem.getLabel(); 

        yesSecondButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Opens the app's store page, then closes the dialog through backButtonInRateMenu.
                musicClick();
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER");
                YandexMetrics.getInstance().reportEvent(EventNamesYM.RATE_BUTTON);
                backButtonInRateMenu();
            }
        });


        buttButItem = createButtonWithCenterLabel(MyBubbles.myResources.buttonRedRectangleWithLabel, 1.2999997F + space, centerElemCoordY, buttonWidth, buttonHeight, closeButtonText, MyBubbles.myResources.labelStyleSmall);

        noSecondButton = buttButItem.getButton();
        noSecondButtonLabel = buttButItem.getLabel(); 

        noSecondButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                backButtonInRateMenu();
            }
        });

        /**
         * Third Part
         */
        

        labelTextThree = new Label(rateTextThree, MyBubbles.myResources.labelStyleMedium);
        labelTextThree.setPosition(6.5f - labelTextTwo.getWidth() / 2, Const.VIEWPORT_HEIGHT / 2f + 1.5600002F);
        labelTextThree.setAlignment(1); // center
        labelTextThree.setWrap(true);
        labelTextThree.setSize(8.320001F, 8.320001F);
        labelTextThree.setPosition(1.2999997F + (10.400001F - labelTextThree.getWidth()) / 2, height + 1.5600002F);
        labelTextThree.setTouchable(Touchable.disabled);

        buttButItem = createButtonWithCenterLabel(MyBubbles.myResources.buttonGreenRectangleWithLabel, 1.2999997F + space * 2 + buttonWidth, centerElemCoordY, buttonWidth, buttonHeight,
                feedBackButtonText, MyBubbles.myResources.labelStyleSmall);

        yesThirdButton = buttButItem.getButton();
        yesThirdButtonLabel = buttButItem.getLabel(); 

        yesThirdButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Feedback opens a mail draft with EMAIL_ADDRESS and SUBJECT, then closes the
                // dialog.
                musicClick();
                YandexMetrics.getInstance().reportEvent(EventNamesYM.LETTER_CREATE);
                Platform.getInstance().composeEmail(EMAIL_ADDRESS, SUBJECT);
                backButtonInRateMenu();
            }
        });



        buttButItem = createButtonWithCenterLabel(MyBubbles.myResources.buttonRedRectangleWithLabel, 1.2999997F + space, centerElemCoordY, buttonWidth, buttonHeight,
                noThanksButtonText, MyBubbles.myResources.labelStyleSmall);
        
        noThirdButton = buttButItem.getButton();
        noThirdButtonLabel = buttButItem.getLabel();

        noThirdButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                backButtonInRateMenu();
            }
        });

        Button exitButton = new Button();
        exitButton.setStyle(MyBubbles.myResources.buttonNoYellow);
        // Square close button, two fifths of the button width, in the frame's top-right corner;
        // with a width of 3.82 it is 1.528 wide.
        float exitButtonWidth = buttonWidth / 5 * 2;

        exitButton.setBounds(11.700001F - exitButtonWidth, height + 10.400001F - exitButtonWidth, exitButtonWidth, exitButtonWidth);
        exitButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Closing with this button also marks the dialog answered.
                mygame.isRated = true;
                mygame.savePrefs();
                backButtonInRateMenu();
            }
        });

        // Frame first, so labels and buttons draw over it.
        askDialog.addActor(imageaskDialog);

        askDialog.addActor(labelTextOne);
         askDialog.addActor(yesButtonRate);
         askDialog.addActor(yesButtonLabel);
         askDialog.addActor(noButtonRate);
         askDialog.addActor(noButtonLabel);

         askDialog.addActor(labelTextTwo);
         askDialog.addActor(yesSecondButton);
         askDialog.addActor(yesSecondButtonLabel);
         askDialog.addActor(noSecondButton);
         askDialog.addActor(noSecondButtonLabel);
        
         askDialog.addActor(labelTextThree);
         askDialog.addActor(yesThirdButton);
         askDialog.addActor(yesThirdButtonLabel);
         askDialog.addActor(noThirdButton);
         askDialog.addActor(noThirdButtonLabel);

        askDialog.addActor(exitButton);
        addActor(askDialog);

    }

    private void backButtonInRateMenu() {
        // Returns to the screen in prevSost. Levels or game are shown again, no moves restores the
        // game and its view, and survival resumes the running game. From the exit state the app
        // quits, and from the game-type menu only nowSost is restored, since that menu never
        // moved.
        switch (prevSost) {
            case Const.LEVELS_MENU:
                removeAskDialog();
                setMenuLevels();
                break;
            case Const.GAME_MENU:
                removeAskDialog();
                setGameMenu();
                break;
            case Const.EXIT_MENU:
                Gdx.app.exit();
                break;
            case Const.NO_MOVES_MENU:
                removeAskDialog();
                setGameMenu();
                setNoMovesMenu();
                break;
            case Const.GAME_TYPE_MENU:
                removeAskDialog();
                nowSost = Const.GAME_TYPE_MENU;
                break;
            case Const.SURVIVAL_GAME_MENU:
                removeAskDialog();
                setSurvivalGameExisting();
                break;
            default:
                removeAskDialog();
        }
    }

    private void drawFirstMenu() {
        // Shows page one, the question with yes and no, and hides every actor of the other two
        // pages, including the labels over their buttons.
        labelTextOne.setVisible(true);
        yesButtonRate.setVisible(true);
        noButtonRate.setVisible(true);
        yesButtonLabel.setVisible(true);
        noButtonLabel.setVisible(true);

        labelTextTwo.setVisible(false);
        yesSecondButton.setVisible(false);
        noSecondButton.setVisible(false);
        noSecondButtonLabel.setVisible(false);
        yesSecondButtonLabel.setVisible(false);

        labelTextThree.setVisible(false);
        yesThirdButton.setVisible(false);
        noThirdButton.setVisible(false);
        yesThirdButtonLabel.setVisible(false);
        noThirdButtonLabel.setVisible(false);
    }

    private void drawSecondMenu() {
        // Page two: the rating offer with its rate and close buttons.
        labelTextOne.setVisible(false);
        yesButtonRate.setVisible(false);
        noButtonRate.setVisible(false);
        yesButtonLabel.setVisible(false);
        noButtonLabel.setVisible(false);

        labelTextTwo.setVisible(true);
        yesSecondButton.setVisible(true);
        noSecondButton.setVisible(true);
        noSecondButtonLabel.setVisible(true);
        yesSecondButtonLabel.setVisible(true);

        labelTextThree.setVisible(false);
        yesThirdButton.setVisible(false);
        noThirdButton.setVisible(false);
        yesThirdButtonLabel.setVisible(false);
        noThirdButtonLabel.setVisible(false);
    }


    private void drawThirdMenu() {
        // Page three: the feedback offer with its feedback and no-thanks buttons.
        labelTextOne.setVisible(false);
        yesButtonRate.setVisible(false);
        noButtonRate.setVisible(false);
        yesButtonLabel.setVisible(false);
        noButtonLabel.setVisible(false);

        labelTextTwo.setVisible(false);
        yesSecondButton.setVisible(false);
        noSecondButton.setVisible(false);
        noSecondButtonLabel.setVisible(false);
        yesSecondButtonLabel.setVisible(false);

        labelTextThree.setVisible(true);
        yesThirdButton.setVisible(true);
        noThirdButton.setVisible(true);
        yesThirdButtonLabel.setVisible(true);
        noThirdButtonLabel.setVisible(true);
    }

    private void createGetBonus()  {
        // Get Bonus Menu
        getBonusMenu = new Group();
        getBonusMenu.setPosition(Const.VIEWPORT_WIDTH, 0);
        // The main image, the three row images and the three buy buttons are fields because the
        // plus buttons restyle them for the chosen weapon before the shop opens.
        imageBonusFrame = new Image();
        imageBonusMain = new Image();
        imageRays = new Image();
        Image imageShining = new Image();

        imageBonusOne = new Image();
        imageBonusTwo = new Image();
        imageBonusThree = new Image();

        Label labelBonusOne = new Label(oneWord, MyBubbles.myResources.labelStyleMedium);
        Label labelBonusTwo = new Label(twoWord, MyBubbles.myResources.labelStyleMedium);
        Label labelBonusThree = new Label(threeWord, MyBubbles.myResources.labelStyleMedium);

        // Initial captions only; the plus buttons replace them with the real prices before the
        // shop is shown.
        bonusOneButton = new TextButton("20", MyBubbles.myResources.textButtonCoinGreen);
        bonusOneButton.setBounds(7.7999997f,
                (Const.VIEWPORT_HEIGHT / 2) + 1.3f ,3.8999999f,1.3f);
        bonusOneButton.getLabel().setAlignment(Align.bottom);
        bonusOneButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // The event is reported on every press, whether or not anything is bought.
                YandexMetrics.getInstance().reportEvent(EventNamesYM.BUY_1);
                // Each case buys only when the balance covers its cost constant; otherwise nothing
                // changes. With a cost of 150 and 160 coins, colBomb grows by 1 and 10 coins
                // remain.
                switch (buingBonus) {
                    case 1:
                        if (mygame.bonusScore >= Const.ONE_BOMB_BONUS_COST) {
                            mygame.colBomb +=1;
                            mygame.bonusScore -= Const.ONE_BOMB_BONUS_COST;
                            // checkPlusButtons hides the plus for a weapon whose count is no
                            // longer zero.
                            checkPlusButtons();
                        }
                        break;
                    case 2:
                        if (mygame.bonusScore >= Const.ONE_BRUSH_BONUS_COST) {
                            mygame.colBrush +=1;
                            mygame.bonusScore -= Const.ONE_BRUSH_BONUS_COST;
                            checkPlusButtons();
                        }
                        break;
                    case 3:
                        if (mygame.bonusScore >= Const.ONE_CUBE_BONUS_COST) {
                            mygame.colCube +=1;
                            mygame.bonusScore -= Const.ONE_CUBE_BONUS_COST;
                            checkPlusButtons();
                        }
                        break;
                }
                // Weapon labels and money refresh after every press, successful or not; setMoney
                // also saves preferences.
                updateWeaponLabels();
                setMoney();
            }
        });
        bonusTwoButton = new TextButton("50", MyBubbles.myResources.textButtonCoinGreen);
        bonusTwoButton.setBounds(7.7999997f,
                (Const.VIEWPORT_HEIGHT / 2) - 0.65f ,3.8999999f,1.3f);
        bonusTwoButton.getLabel().setAlignment(Align.bottom);
        bonusTwoButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                YandexMetrics.getInstance().reportEvent(EventNamesYM.BUY_3);
                // Same checks for three at once, against the THREE cost constants.
                switch (buingBonus) {
                    case 1:
                        if (mygame.bonusScore >= Const.THREE_BOMB_BONUS_COST) {
                            mygame.colBomb +=3;
                            mygame.bonusScore -= Const.THREE_BOMB_BONUS_COST;
                            checkPlusButtons();
                        }
                        break;
                    case 2:
                        if (mygame.bonusScore >= Const.THREE_BRUSH_BONUS_COST) {
                            mygame.colBrush +=3;
                            mygame.bonusScore -= Const.THREE_BRUSH_BONUS_COST;
                            checkPlusButtons();
                        }
                        break;
                    case 3:
                        if (mygame.bonusScore >= Const.THREE_CUBE_BONUS_COST) {
                            mygame.colCube +=3;
                            mygame.bonusScore -= Const.THREE_CUBE_BONUS_COST;
                            checkPlusButtons();
                        }
                        break;
                }
                updateWeaponLabels();
                setMoney();
            }
        });
        bonusThreeButton = new TextButton("150", MyBubbles.myResources.textButtonCoinGreen);
        bonusThreeButton.setBounds(7.7999997f,
                (Const.VIEWPORT_HEIGHT / 2) - 2.6f ,3.8999999f,1.3f);
        bonusThreeButton.getLabel().setAlignment(Align.bottom);
        bonusThreeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                YandexMetrics.getInstance().reportEvent(EventNamesYM.BUY_9);
                // Nine at once, checked against the NINE cost constants.
                switch (buingBonus) {
                    case 1:
                        if (mygame.bonusScore >= Const.NINE_BOMB_BONUS_COST) {
                            mygame.colBomb +=9;
                            mygame.bonusScore -= Const.NINE_BOMB_BONUS_COST;
                            checkPlusButtons();
                        }
                        break;
                    case 2:
                        if (mygame.bonusScore >= Const.NINE_BRUSH_BONUS_COST) {
                            mygame.colBrush +=9;
                            mygame.bonusScore -= Const.NINE_BRUSH_BONUS_COST;
                            checkPlusButtons();
                        }
                        break;
                    case 3:
                        if (mygame.bonusScore >= Const.NINE_CUBE_BONUS_COST) {
                            mygame.colCube +=9;
                            mygame.bonusScore -= Const.NINE_CUBE_BONUS_COST;
                            checkPlusButtons();
                        }
                        break;
                }
                updateWeaponLabels();
                setMoney();
            }
        });
        btnBonusMenuBack = new Button();
        btnBonusMenuBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Back clears both dim layers, slides the shop away and restores the state from
                // prevSost. Only the no-moves case shows a view again, because the game groups
                // stayed in place.
                musicClick();
                imageBlackPause.setBounds(Const.VIEWPORT_WIDTH,0, 0, 0);
                imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH,0, 0, 0);
                removeBonusMenu();
                if (prevSost == Const.NO_MOVES_MENU) {
                    setNoMovesMenu();
                } else if (prevSost == Const.SURVIVAL_GAME_MENU) {
                    nowSost = Const.SURVIVAL_GAME_MENU;
                } else
                    nowSost = Const.GAME_MENU;
            }
        });
        buttonVideoBonus = new TextButton("100", MyBubbles.myResources.textButtonVideo);
        buttonVideoBonus.setBounds(1.9499999f, Const.VIEWPORT_HEIGHT / 2 - 5.85f, 4.5499997f, 1.5600001f);
        buttonVideoBonus.getLabel().setAlignment(Align.center);
        buttonVideoBonus.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The video offer pays a fixed 100 coins; the shop closes and the ads overlay
                // opens before the video is requested.
                musicClick();
                imageBlackPause.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
                removeBonusMenu();
                setAdsMenu();
                mygame.videoCost = 100;
                mygame.rewardType = Const.REWARD_COINS;
                showVideo();
            }
        });
        Image imagePileOfCoins = new Image();
        imagePileOfCoins.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("pileOfCoins")));
        imagePileOfCoins.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The coin pile and the plus both switch to the coin shop. prevSost is kept, so
                // the coin shop's Back returns to the game screen underneath.
                musicClick();
                removeBonusMenu();
                setCoinMenu();
            }
        });
        Image imagePlusButton = new Image();
        imagePlusButton.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));
        imagePlusButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                removeBonusMenu();
                setCoinMenu();
            }
        });

        imageRays.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("rays")));
        imageShining.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("shining")));
        imageBonusFrame.setBounds(0,Const.VIEWPORT_HEIGHT / 8,Const.VIEWPORT_WIDTH,
                Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4);
        imageBonusFrame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // остановка от нажатия на "пустые места" фрейма
            }
        });
        // Main weapon image, 5.2 square and centred at x 6.5, with its bottom at two thirds of the
        // height.
        imageBonusMain.setBounds(3.9f,
                Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 3.0f,5.2f,5.2f);
        imageRays.setBounds(-11.699999f,
                Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 3.0f - 18.199999f, 36.399998f, 36.399998f);
        // The shine is centred on the main image: 3.38 + 3.12 = 6.5 across, and 3.12 - 0.52 = 2.6
        // up, the main image's half height.
        imageShining.setBounds(3.3799999f,
                Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 3.0f - 0.52f,6.2400002f, 6.2400002f);
        // The rays spin around their centre, which lies at x 6.5 and two thirds of the height.
        imageRays.setOrigin(imageRays.getWidth() / 2, imageRays.getHeight() / 2);
        imageRays.setVisible(false);
        // Rows at VIEWPORT_HEIGHT / 2 + 1.3, - 0.65 and - 2.6, each 1.95 apart; each row holds a
        // weapon icon, a multiplier caption and a price button.
        imageBonusOne.setBounds(2.6f,
                Const.VIEWPORT_HEIGHT / 2 + 1.3f,1.3f, 1.3f);
        imageBonusTwo.setBounds(2.6f,
                Const.VIEWPORT_HEIGHT / 2 - 0.65f ,1.3f, 1.3f);
        imageBonusThree.setBounds(2.6f,
                Const.VIEWPORT_HEIGHT / 2 - 2.6f ,1.3f, 1.3f);
        labelBonusOne.setBounds(3.8999999f,
                Const.VIEWPORT_HEIGHT / 2 + 1.3f ,1.3f, 1.3f);
        labelBonusTwo.setBounds(3.8999999f,
                Const.VIEWPORT_HEIGHT / 2 - 0.65f ,1.3f, 1.3f);
        labelBonusThree.setBounds(3.8999999f,
                Const.VIEWPORT_HEIGHT / 2 - 2.6f ,1.3f, 1.3f);
        bonusOneButton.setBounds(7.7999997f,
                (Const.VIEWPORT_HEIGHT / 2) + 1.3f ,3.8999999f,1.3f);
        bonusTwoButton.setBounds(7.7999997f,
                (Const.VIEWPORT_HEIGHT / 2) - 0.65f ,3.8999999f,1.3f);
        bonusThreeButton.setBounds(7.7999997f,
                (Const.VIEWPORT_HEIGHT / 2) - 2.6f ,3.8999999f,1.3f);
        imagePileOfCoins.setBounds(7.7999997f,
                Const.VIEWPORT_HEIGHT / 2 - 5.85f, 2.6f, 2.6f);
        // The plus sits over the lower-left part of the coin pile.
        imagePlusButton.setBounds(7.7999997f,
                Const.VIEWPORT_HEIGHT / 2 - 5.85f, 1.3f, 1.3f);

        btnBonusMenuBack.setBounds(Const.VIEWPORT_WIDTH - BUTTON_HEIGHT_SMALL - 0.039f,
                Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 5,
                BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
        // Rays first, so they draw behind the frame.
        getBonusMenu.addActor(imageRays);
        getBonusMenu.addActor(imageBonusFrame);
        getBonusMenu.addActor(imageShining);
        getBonusMenu.addActor(imageBonusMain);
        getBonusMenu.addActor(imageBonusOne);
        getBonusMenu.addActor(imageBonusTwo);
        getBonusMenu.addActor(imageBonusThree);
        getBonusMenu.addActor(labelBonusOne);
        getBonusMenu.addActor(labelBonusTwo);
        getBonusMenu.addActor(labelBonusThree);
        getBonusMenu.addActor(bonusOneButton);
        getBonusMenu.addActor(bonusTwoButton);
        getBonusMenu.addActor(bonusThreeButton);
        getBonusMenu.addActor(btnBonusMenuBack);
        getBonusMenu.addActor(buttonVideoBonus);
        getBonusMenu.addActor(imagePileOfCoins);
        getBonusMenu.addActor(imagePlusButton);
        addActor(getBonusMenu);
    }

    private void createExitDialog() {
        // Exit question with yes and no. The constructor parks it, and setExitMenu slides it in
        // from the left.
        exitDialog = new Group();
        Label labelExit = new Label(exitWord, MyBubbles.myResources.labelStyleBig);
        yesButton = new Button();
        yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Yes starts the slide-out and then quits the app.
                musicClick();
                removeExitMenu();
                exitApp();
            }
        });
        noButton = new Button();
        noButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // No only slides the dialog away; removeExitMenu restores the game-type state and
                // releases its dim layer.
                musicClick();
                removeExitMenu();
            }
        });
        labelExit.setPosition(6.5f - labelExit.getWidth() / 2,
                Const.VIEWPORT_HEIGHT / 2 + 2.6f);
        // Yes on the left and no on the right, both 2.6 square just below the centre.
        yesButton.setBounds(1.95f,
                Const.VIEWPORT_HEIGHT / 2 - 2.6f,
                2.6f, 2.6f);
        noButton.setBounds(9.23f,
                Const.VIEWPORT_HEIGHT / 2 - 2.6f,
                2.6f, 2.6f);

        exitDialog.addActor(labelExit);
        exitDialog.addActor(noButton);
        exitDialog.addActor(yesButton);
        addActor(exitDialog);
    }

    private void createHelpDialog() {
        // Eight help lines and an OK button; the level list's shop-styled button opens it.
        helpDialog = new Group();
        Label labelHelp1 = new Label(helpText1, MyBubbles.myResources.labelStyleSmall);
        Label labelHelp2 = new Label(helpText2, MyBubbles.myResources.labelStyleSmall);
        Label labelHelp3 = new Label(helpText3, MyBubbles.myResources.labelStyleSmall);
        Label labelHelp4 = new Label(helpText4, MyBubbles.myResources.labelStyleSmall);
        Label labelHelp5 = new Label(helpText5, MyBubbles.myResources.labelStyleSmall);
        Label labelHelp6 = new Label(helpText6, MyBubbles.myResources.labelStyleSmall);
        Label labelHelp7 = new Label(helpText7, MyBubbles.myResources.labelStyleSmall);
        Label labelHelp8 = new Label(helpText8, MyBubbles.myResources.labelStyleSmall);
        helpOkButton = new Button();
        helpOkButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                removeHelpMenu();
            }
        });
        labelHelp1.setPosition(ELEMENT_HEIGHT / 2,
                Const.VIEWPORT_HEIGHT - 2.6f);
        labelHelp2.setPosition(ELEMENT_HEIGHT / 2,
                Const.VIEWPORT_HEIGHT - 3.8999999f);
        labelHelp3.setPosition(6.5f - labelHelp4.getWidth() / 2,
                Const.VIEWPORT_HEIGHT - 5.2f);
        labelHelp4.setPosition(ELEMENT_HEIGHT / 2,
                Const.VIEWPORT_HEIGHT - 6.5f);
        labelHelp5.setPosition(6.5f - labelHelp4.getWidth() / 2,
                Const.VIEWPORT_HEIGHT - 7.7999997f);
        labelHelp6.setPosition(ELEMENT_HEIGHT / 2,
                Const.VIEWPORT_HEIGHT - 9.099999f);
        labelHelp7.setPosition(6.5f - labelHelp4.getWidth() / 2,
                Const.VIEWPORT_HEIGHT - 10.4f);
        labelHelp8.setPosition(6.5f - labelHelp4.getWidth() / 2,
                Const.VIEWPORT_HEIGHT - 11.7f);
        helpOkButton.setBounds(5.2f, 1.3f, 2.6f, 2.6f);

        helpDialog.addActor(labelHelp1);
        helpDialog.addActor(labelHelp2);
        helpDialog.addActor(labelHelp3);
        helpDialog.addActor(labelHelp4);
        helpDialog.addActor(labelHelp5);
        helpDialog.addActor(labelHelp6);
        helpDialog.addActor(labelHelp7);
        helpDialog.addActor(labelHelp8);
        helpDialog.addActor(helpOkButton);
        addActor(helpDialog);
    }

    private void createMenuLevels() {
        // Level list: background, frame, twelve numbered level buttons, page arrows, and a bottom
        // row of home, settings and help buttons, with a dim layer on top.
        menuLevels = new Group();
        menuLevels.setPosition(-Const.VIEWPORT_WIDTH, 0);
        imageLevelsMenu = new Image();
        imageLevelsMenu.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        imageFrameLevels = new Image();
        imageFrameLevels.setBounds(0, Const.VIEWPORT_HEIGHT / 8, Const.VIEWPORT_WIDTH,
                Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4);
        menuLevels.addActor(imageLevelsMenu);
        menuLevels.addActor(imageFrameLevels);

        // Row pitch unit derived from the frame height. With VIEWPORT_HEIGHT 26: (26 - 6.5 - 9.1)
        // / 4.5 = 2.311, so the first row's bottom is at 19.5 - 4.622 = 14.878.
        float BUTTON_WIDTH = (Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4 - 9.099999F) / 4.5F;
        float ypos2 = Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4 - BUTTON_WIDTH * 2;
        float xpos = 0.94545466F;
        int myCol = 1, myRow = 1;


        // Opens on the page that holds the highest opened level, using integer division.
        // levelOpened 24 gives 23 / 12 = 1 (levels 13 to 24), 25 gives 2 (levels 25 to 36), and 0
        // gives -1 / 12 = 0 in Java.
        countLevelPages = Math.abs((mygame.levelOpened - 1) / 12);
        // Level buttons are laid out four per row
        for (int i = 1; i <= 12; i++) {
            // After slot i, the loop stays in the row while i < 4 * myRow, and x moves to 0.709091
            // + 0.23636366 * col + (col - 1) * 2.6, giving 0.945, 3.782, 6.618 and 9.455 for
            // columns 1 to 4. Otherwise a new row starts, BUTTON_WIDTH + 2.6 lower than the
            // previous one.
            genLevelButton(menuLevels, i, xpos, ypos2);
            if (i - myRow * 4 < 0) {
                myCol++;
                xpos = 0.709091F + 0.23636366F * myCol + (myCol - 1) * 2.6F;
            } else {
                myRow++;
                ypos2 = Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4 -
                        BUTTON_WIDTH - (BUTTON_WIDTH * myRow + (myRow - 1) * 2.6F);
                myCol = 1;
                xpos = 0.94545466F;
            }
        }

        float ButtonArrowWidth = BUTTON_HEIGHT_SMALL;
        levelLeftButton = new Button();
        // The arrows sit at the left and right edges, a quarter of their size below the frame's
        // bottom.
        levelLeftButton.setBounds(0.039F, Const.VIEWPORT_HEIGHT / 8 - ButtonArrowWidth / 4, ButtonArrowWidth, ButtonArrowWidth);
        levelLeftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Stops at page 0.
                if (countLevelPages >= 1) {
                    countLevelPages--;
                }
                reDrawLevelButton();
            }
        });

        levelRightButton = new Button();
        levelRightButton.setBounds(12.961F - ButtonArrowWidth, Const.VIEWPORT_HEIGHT / 8 - ButtonArrowWidth / 4, ButtonArrowWidth, ButtonArrowWidth);
        levelRightButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Right has no upper bound. Pages past levelOpened show closed buttons, and the
                // button handler refuses their clicks.
                countLevelPages++;
                reDrawLevelButton();
            }
        });

        buttonSettingsLevelMenu = new Button();
        buttonSettingsLevelMenu.setBounds(6.5F - BUTTON_HEIGHT_SMALL / 2, 0.039F, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
        buttonSettingsLevelMenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Settings dims the level list and records it as the return screen.
                imageBlackLevels.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
                prevSost = Const.LEVELS_MENU;
                setSettingsMenu();
            }
        });
        buttonStoreLevelMenu = new Button();
        buttonStoreLevelMenu.setBounds(9.75F -
                BUTTON_HEIGHT_SMALL / 2, 0.039F, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
        buttonStoreLevelMenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // This shop-styled button opens the help dialog.
                setHelpMenu();
            }
        });

        imageNoAdsLevelMenu = new Image();
        imageNoAdsLevelMenu.setBounds(0.039F, Const.VIEWPORT_HEIGHT - ButtonArrowWidth -
                0.039F, ButtonArrowWidth, ButtonArrowWidth);
        imageNoAdsLevelMenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                myRemoveADS();
            }
        });
        imageNoAdsLevelMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("noAds")));

        buttonHomeLevelMenu = new Button();
        buttonHomeLevelMenu.setBounds(3.25F -
                BUTTON_HEIGHT_SMALL / 2, 0.039F, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
        buttonHomeLevelMenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Home slides the list out and shows the game-type menu.
                removeMenuLevels();
                setGameTypeMenu();
            }
        });
        imageBlackLevels = new Image();
        imageBlackLevels.setSize(0, 0);
        imageBlackLevels.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("blackBack")));
        // Swallows clicks so the covered menu stays inactive
        imageBlackLevels.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });
        menuLevels.addActor(levelRightButton);
        menuLevels.addActor(levelLeftButton);
        menuLevels.addActor(buttonSettingsLevelMenu);
        menuLevels.addActor(imageNoAdsLevelMenu);
        menuLevels.addActor(buttonStoreLevelMenu);
        menuLevels.addActor(buttonHomeLevelMenu);
        menuLevels.addActor(imageBlackLevels);
        addActor(menuLevels);
    }

    private void reDrawLevelButton() {
        // Finds each slot by the names genLevelButton gives: "1" to "12" for buttons and "Label1"
        // to "Label12" for captions. Slot i shows level countLevelPages * 12 + i, so page 2, slot
        // 3 is level 27.
        for (int i = 1; i <= 12; i++) {
            Label myLabelOld = menuLevels.findActor("Label" + i);
            Button myButn = menuLevels.findActor(Integer.toString(i));
            if (countLevelPages * 12 + i <= mygame.levelOpened) {
                // This label is never added; it only supplies the centred position for the new
                // number, and the existing caption is moved there.
                Label myLabel = createLabel(Integer.toString(countLevelPages * 12 + i), MyBubbles.myResources.labelStyleMedium,
                        myButn.getX(), myButn.getY(), myButn.getWidth(), myButn.getHeight());
                myLabelOld.setText(Integer.toString(countLevelPages * 12 + i));
                myLabelOld.setPosition(myLabel.getX(), myLabel.getY());
                if (mygame.dayTime) {
                    myButn.setStyle(MyBubbles.myResources.textButtonGreen);
                } else {
                    myButn.setStyle(MyBubbles.myResources.textButtonBlue);
                }
            } else {
                // Locked levels lose their number and take the closed style.
                myLabelOld.setText("");
                if (mygame.dayTime) {
                    myButn.setStyle(MyBubbles.myResources.styleBtClosedGreen);
                } else {
                    myButn.setStyle(MyBubbles.myResources.styleBtClosedBlue);
                }
            }
        }
    }

    private void genLevelButton(Group group, int number, float xpos, float ypos) {
        // The slot number is stored as the button's name; the click handler and reDrawLevelButton
        // read it back.
        final String myName = Integer.toString(number);
        Button myButton = new Button();
        myButton.setName(myName);
        // Initial style only; reDrawLevelButton replaces it with the open or closed style.
        myButton.setStyle(MyBubbles.myResources.textButtonGreen);
        myButton.setBounds(xpos, ypos, 2.6F, 2.6F);
        Label btnNumberLabel = createLabel(Integer.toString(number), MyBubbles.myResources.labelStyleMedium,
                myButton.getX(), myButton.getY(), myButton.getWidth(), myButton.getHeight());
        btnNumberLabel.setName("Label" + number);
        myButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    musicClick();
                    // levelChoice is written before the checks, so a tap on a locked slot still
                    // changes it; beginLevel runs only for an opened level below 10000.
                    mygame.levelChoice = Integer.valueOf(event.getListenerActor().getName()) + countLevelPages * 12;
                    if (mygame.levelChoice <= mygame.levelOpened && mygame.levelChoice < 10000) {
                        beginLevel();
                    }
                } catch (NumberFormatException e) {
                    // If the name does not parse as a number, the choice falls back to level 1.
                    mygame.levelChoice = 1;
                }
            }
        });
        group.addActor(myButton);
        group.addActor(btnNumberLabel);
    }

    private void createAdsMenu() {
        // Full-screen dark overlay with a status label and Back. The constructor parks it on the
        // right, setAdsMenu puts it in place, and the remove methods slide it left.
        menuAds = new Group();
        Image imageBackGround = new Image();
        imageBackGround.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("blackBack")));
        labelAds = new Label(wordLoading, MyBubbles.myResources.labelStyleMedium);
        imageBackGround.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        labelAds.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT / 2, 0, 0);
        buttonBackAdsMenu = new Button();
        buttonBackAdsMenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Back only removes the overlay. The interstitial paths hide this button, and both
                // remove methods show it again.
                removeAdsMenu();
            }
        });
        buttonBackAdsMenu.setBounds(ELEMENT_HEIGHT / 2, ELEMENT_HEIGHT / 2, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
        menuAds.addActor(imageBackGround);
        menuAds.addActor(labelAds);
        menuAds.addActor(buttonBackAdsMenu);
        addActor(menuAds);
    }

    private void beginLevel() {
        // Order: the list slides out, newLevel is set, the game menu appears, and then
        // fireBaseLevelSend may open the rate dialog over it.
        removeMenuLevels();
        mygame.newLevel = true;
        setGameMenu();
        fireBaseLevelSend();
    }

    private void fireBaseLevelSend() {
        // Beyond level 15, unless the dialog was already answered, the rate dialog opens. prevSost
        // takes nowSost, which setGameMenu has just made GAME_MENU in both callers.
        if (!mygame.isRated && mygame.levelChoice > 15) {
            prevSost = nowSost;
            setAskDialog();
        }
        String myScreen = EventNamesYM.START_LEVEL + " " + (mygame.levelChoice);
        YandexMetrics.getInstance().reportEvent(myScreen);
        // Each level start also calls mygame.myGameLoadVideo.
        mygame.myGameLoadVideo();
        // Milestone levels 20, 50, 100, 500, 1000, 2000 and 9999 each send their own platform
        // event.
        if (mygame.levelChoice == 1000) {
            Platform.getInstance().eventsFireBaseClick(Const.LEV_1000);
        } else if (mygame.levelChoice == 2000) {
            Platform.getInstance().eventsFireBaseClick(Const.LEV_2000);
        } else if (mygame.levelChoice == 20) {
            Platform.getInstance().eventsFireBaseClick(Const.LEV_20);
        } else if (mygame.levelChoice == 50) {
            Platform.getInstance().eventsFireBaseClick(Const.LEV_50);
        } else if (mygame.levelChoice == 100) {
            Platform.getInstance().eventsFireBaseClick(Const.LEV_100);
        } else if (mygame.levelChoice == 500) {
            Platform.getInstance().eventsFireBaseClick(Const.LEV_500);
        } else if (mygame.levelChoice == 9999) {
            Platform.getInstance().eventsFireBaseClick(Const.LEV_9999);
        }
    }

    private void updateWeaponLabels() {
        // prevSost chooses which stage's weapon labels are refreshed: the survival stage when the
        // shop was opened from survival, and the classic stage in every other case.
        if (prevSost == Const.SURVIVAL_GAME_MENU) {
            mygame.mySurvivalStage.myBombSurvival.labelsRepeat();
            mygame.mySurvivalStage.myBrushSurvival.labelsRepeat();
            mygame.mySurvivalStage.myCubeSurvival.labelsRepeat();
        } else {
            mygame.myStage.myBomb.labelsRepeat();
            mygame.myStage.myBrush.labelsRepeat();
            mygame.myStage.myCube.labelsRepeat();
        }
    }

    private void checkPlusButtons() {
        // For each weapon, a count of zero shows the plus buttons in both HUDs, and any other
        // count hides both.
        if (mygame.colBomb == 0) {
            showPlusBomb();
        } else {
            bombBonusButton.setVisible(false);
            bombBonusButtonSurvival.setVisible(false);
        }
        if (mygame.colBrush == 0) {
            showPlusBrush();
        } else {
            brushBonusButton.setVisible(false);
            brushBonusButtonSurvival.setVisible(false);
        }
        if (mygame.colCube == 0) {
            showPlusCube();
        } else {
            cubeBonusButton.setVisible(false);
            cubeBonusButtonSurvival.setVisible(false);
        }
    }

    public void showPlusBomb() {
        // Public so other game code can show both bomb plus buttons; the brush and cube versions
        // below work the same way.
        bombBonusButton.setVisible(true);
        bombBonusButtonSurvival.setVisible(true);
    }

    public void showPlusBrush() {
        brushBonusButton.setVisible(true);
        brushBonusButtonSurvival.setVisible(true);
    }

    public void showPlusCube() {
        cubeBonusButton.setVisible(true);
        cubeBonusButtonSurvival.setVisible(true);
    }

    private void setGameTypeMenuFirst() {
        // Used by the constructor. It matches setGameTypeMenu except that GameDate.state is left
        // alone.
        if (gameTypeMenu == null) {
            createGameTypeMenu();
        }
        nowSost = Const.GAME_TYPE_MENU;
        imageBlackGameType.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);

        // An origin at the centre and transform turned on are needed for the scale pulse to grow
        // the button around its middle. The pulse runs from 1 to 1.1 and back every 1.2 s until
        // removeGameTypeMenu clears it.
        classicGameButton.setOrigin(Align.center);
        classicGameButton.setTransform(true);
        classicGameButton.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.6F),
                Actions.scaleTo(1, 1, 0.6F))));

        gameTypeMenu.setPosition(0, 0);
    }
    private void setGameTypeMenu() {
        // Shows the game-type menu without animation, sets GameDate.state to PAUSE and starts the
        // classic button's pulse again.
        if (gameTypeMenu == null) {
            createGameTypeMenu();
        }
        nowSost = Const.GAME_TYPE_MENU;
        GameDate.state = State.PAUSE;
        imageBlackGameType.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);

        classicGameButton.setOrigin(Align.center);
        classicGameButton.setTransform(true);
        classicGameButton.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.6F),
                Actions.scaleTo(1, 1, 0.6F))));

        gameTypeMenu.setPosition(0, 0);
    }
    private void removeGameTypeMenu() {
        // Stops the pulse and moves the menu to the right at once.
        classicGameButton.clearActions();
        gameTypeMenu.setPosition(Const.VIEWPORT_WIDTH, 0);

    }


    private void setExitMenu() {
        // Slides in from the left over 0.3 s; keyDown dims the game-type menu before calling this.
        if (exitDialog == null) {
            createExitDialog();
        }
        nowSost = Const.EXIT_MENU;
        exitDialog.setPosition(-Const.VIEWPORT_WIDTH, 0);
        exitDialog.addAction(Actions.moveTo(0, 0, 0.3F));
    }

    private void removeExitMenu() {
        // Returns input to the game-type menu and releases its dim layer while the dialog slides
        // right.
        nowSost = Const.GAME_TYPE_MENU;
        imageBlackGameType.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        exitDialog.addAction(Actions.moveTo(Const.VIEWPORT_WIDTH, 0, 0.3F));
    }

    private void setHelpMenu() {
        // Help covers the level list: its dim layer is stretched and the dialog slides in from the
        // left.
        if (helpDialog == null) {
            createHelpDialog();
        }
        nowSost = Const.HELP_MENU;
        imageBlackLevels.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        helpDialog.setPosition(-Const.VIEWPORT_WIDTH, 0);
        helpDialog.addAction(Actions.moveTo(0, 0, 0.3F));
    }

    private void removeHelpMenu() {
        // Returns input to the level list and releases its dim layer while the dialog slides
        // right.
        nowSost = Const.LEVELS_MENU;
        imageBlackLevels.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        helpDialog.addAction(Actions.moveTo(Const.VIEWPORT_WIDTH, 0, 0.3F));
    }

    private void setPauseMenu() {
        // Slides from x -6.5 past its resting place to BUTTON_HEIGHT_SMALL in 0.5 s, then back to
        // 0 in 0.2 s, giving a small overshoot.
        if (menuPause == null) {
            createPauseMenu();
        }
        nowSost = Const.PAUSE_MENU;
        menuPause.setPosition(-6.5F, 0);
        menuPause.addAction(Actions.sequence(Actions.moveTo(BUTTON_HEIGHT_SMALL, 0, 0.5F),
                Actions.moveTo(0, 0, 0.2F)));
    }

    private void removePauseMenu() {
        // Slides out to the left over one second; nowSost is left for the caller to set.
        menuPause.addAction(Actions.moveTo(-Const.VIEWPORT_WIDTH, 0, 1));
    }

    private void setSettingsMenu() {
        // Slides in from the left over 0.3 s; callers set prevSost and the dim layer beforehand.
        if (settingsMenu == null) {
            createSettingsMenu();
        }
        nowSost = Const.SETTINGS_MENU;
        settingsMenu.setPosition(-Const.VIEWPORT_WIDTH, 0);
        settingsMenu.addAction(Actions.moveTo(0, 0, 0.3F));
    }

    private void removeSettingsMenu() {
        // Saving here stores settings changes on every close. All four dim layers are shrunk
        // because settings can open from the levels, game-type, classic or survival screen.
        mygame.savePrefs();
        imageBlackPause.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        imageBlackGameType.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        imageBlackLevels.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        settingsMenu.addAction(Actions.moveTo(-Const.VIEWPORT_WIDTH, 0, 0.3F));
    }

    private void setBonusMenu() {
        // Records where the shop was opened from and dims that screen; from any other state
        // prevSost keeps its old value.
        if (getBonusMenu == null) {
            createGetBonus();
        }
        if (nowSost == Const.NO_MOVES_MENU) {
            prevSost = Const.NO_MOVES_MENU;
            imageBlackPause.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        } else if (nowSost == Const.GAME_MENU) {
            prevSost = Const.GAME_MENU;
            imageBlackPause.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        } else if (nowSost == Const.SURVIVAL_GAME_MENU) {
            prevSost = Const.SURVIVAL_GAME_MENU;
            imageBlackPauseSurvival.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        }
        nowSost = Const.BONUS_MENU;
        // The rays spin and the video button pulses; removeBonusMenu clears both so repeated
        // openings do not stack actions.
        imageRays.setVisible(true);
        imageRays.addAction(Actions.forever(Actions.rotateBy(10, 2)));
        buttonVideoBonus.setOrigin(Align.center);
        buttonVideoBonus.setTransform(true);
        buttonVideoBonus.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.6F),
                Actions.scaleTo(1, 1, 0.6F))));
        getBonusMenu.setPosition(-Const.VIEWPORT_WIDTH, 0);
        getBonusMenu.addAction(Actions.moveTo(0, 0, 0.5F));
    }

    private void removeBonusMenu() {
        imageBlackPause.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        imageRays.setVisible(false);
        imageRays.clearActions();
        buttonVideoBonus.clearActions();
        getBonusMenu.addAction(Actions.moveTo(-Const.VIEWPORT_WIDTH, 0, 0.5F));
    }

    private void setCoinMenu() {
        // Unlike setBonusMenu, this reads prevSost, which the caller sets, to choose the dim
        // layer.
        if (getCoinMenu == null) {
            createGetCoinMenu();
        }
        if (prevSost == Const.NO_MOVES_MENU) {
            imageBlackPause.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        } else if (prevSost == Const.GAME_MENU) {
            imageBlackPause.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        } else if (prevSost == Const.SURVIVAL_GAME_MENU) {
            imageBlackPauseSurvival.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        }
        nowSost = Const.COIN_MENU;
        // Every opening resets the video reward to 100 coins.
        mygame.videoCost = 100;
        imageRaysCoin.setVisible(true);
        imageRaysCoin.addAction(Actions.forever(Actions.rotateBy(10, 2)));
        getCoinMenu.setPosition(-Const.VIEWPORT_WIDTH, 0);
        getCoinMenu.addAction(Actions.moveTo(0, 0, 0.5F));
    }

    private void removeCoinMenu() {
        // Releases both dim layers, stops the rays and slides the menu left; callers restore the
        // screen underneath.
        imageBlackPause.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        imageRaysCoin.setVisible(false);
        imageRaysCoin.clearActions();
        getCoinMenu.addAction(Actions.moveTo(-Const.VIEWPORT_WIDTH, 0, 0.5F));
    }

    private void setMenuLevels() {
        // Jumps to the page of the highest opened level, clears the win and no-moves views,
        // restyles the buttons and shows the list without animation.
        if (menuLevels == null) {
            createMenuLevels();
        }
        countLevelPages = Math.abs((mygame.levelOpened - 1) / 12);
        nowSost = Const.LEVELS_MENU;
        removeWinMenu();
        removeNoMovesMenu();
        reDrawLevelButton();
        imageBlackPause.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        menuLevels.setPosition(0, 0);
    }

    private void removeMenuLevels() {
        // Slides the list to the right over 0.3 s.
        menuLevels.addAction(Actions.moveTo(Const.VIEWPORT_WIDTH, 0, 0.3f));
    }




    private void setSurvivalGame() {
        // New survival game: it reports the start, resets the score caption to 0, sets
        // newSurvivalGame and switches GameDate.state to SURVIVAL_GAME.
        if (menuGameMenuSurvival == null) {
            createSurvivalGameMenu();
        }
        nowSost = Const.SURVIVAL_GAME_MENU;
        YandexMetrics.getInstance().reportEvent( EventNamesYM.SURVIVAL_START);
        imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        labelBestScoreSurvival.setText(mygame.bestScoreSurvival);
        labelScoreSurvival.setText(scoreWord + 0 + "    ");
        setMoney();
        mygame.newSurvivalGame = true;
        menuGameMenuSurvival.setPosition(0, 0);
        GameDate.state = State.SURVIVAL_GAME;

    }

    private void setSurvivalGameExisting() {
        // Returns to a survival game in progress. It works like setSurvivalGame but shows
        // mygame.scoreSurvival and neither sets newSurvivalGame nor reports a start.
        if (menuGameMenuSurvival == null) {
            createSurvivalGameMenu();
        }
        nowSost = Const.SURVIVAL_GAME_MENU;
        imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        labelBestScoreSurvival.setText(mygame.bestScoreSurvival);
        labelScoreSurvival.setText(scoreWord + mygame.scoreSurvival + "    ");
        setMoney();
        menuGameMenuSurvival.setPosition(0, 0);
        GameDate.state = State.SURVIVAL_GAME;
    }

    private void setSurvivalGameOverNoRecord() {
        // Game-over view without a record: cup, score, best score and replay, with the bonus coin
        // and video offer kept hidden, over the survival dim layer.
        labelGameOver.setVisible(true);
        buttonRepeatSurvival.setVisible(true);
        labelGameOver.setVisible(true);
        buttonRepeatSurvival.setVisible(true);
        imageCupSurvival.setVisible(true);
        imageFrameCupSurvival.setVisible(true);
        labelProfitSurvival.setVisible(true);
        labelNewRecordSurvival.setVisible(false);
        labelBestRecordSurvival.setVisible(true);
        imageCoinWinMenuSurvival.setVisible(false);
        labelCoinTenSurvival.setVisible(false);
        buttonVideoWinSurvival.setVisible(false);
        imageBlackPauseSurvival.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
    }

    private void setSurvivalGameOverNewRecord() {
        // A new record pays 20 coins, saved at once, and shows the record caption and bonus coin,
        // plus the video offer for users who are not old users.
        mygame.bonusScore = mygame.bonusScore + 20;
        mygame.savePrefs();
        labelGameOver.setVisible(true);
        buttonRepeatSurvival.setVisible(true);
        labelGameOver.setVisible(true);
        buttonRepeatSurvival.setVisible(true);
        imageCupSurvival.setVisible(true);
        imageFrameCupSurvival.setVisible(true);
        labelProfitSurvival.setVisible(false);
        labelNewRecordSurvival.setVisible(true);
        labelBestRecordSurvival.setVisible(true);
        imageCoinWinMenuSurvival.setVisible(true);
        labelCoinTenSurvival.setVisible(true);
        if (!mygame.oldUser) buttonVideoWinSurvival.setVisible(true);
        imageBlackPauseSurvival.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
    }
    private void removeSurvivalGameOver() {
        // Hides every game-over actor, including the no-ads offer, and releases the survival dim
        // layer.
        labelGameOver.setVisible(false);
        buttonRepeatSurvival.setVisible(false);
        imageCupSurvival.setVisible(false);
        imageFrameCupSurvival.setVisible(false);
        labelProfitSurvival.setVisible(false);
        labelNewRecordSurvival.setVisible(false);
        labelBestRecordSurvival.setVisible(false);
        imageCoinWinMenuSurvival.setVisible(false);
        labelCoinTenSurvival.setVisible(false);
        buttonVideoWinSurvival.setVisible(false);
        imageNoAdsWinSurvival.setVisible(false);
        imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
    }



    public void setSurvivalNoMoves() {
        // nowSost becomes SURVIVAL_NO_MOVES, so the device Back key goes through
        // checkNeedInterstitialSurvival, as the go button does.
        YandexMetrics.getInstance().reportEvent(EventNamesYM.SURVIVAL_GAME_OVER);
        nowSost = Const.SURVIVAL_NO_MOVES;
        imageBlackPauseSurvival.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        labelNoMoves.setVisible(true);
        buttonGo.setVisible(true);
    }

    private void removeSurvivalNoMoves() {
        // Hides the no-moves caption and button and releases the dim layer.
        imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        labelNoMoves.setVisible(false);
        buttonGo.setVisible(false);
    }


    private void removeSurvivalGameMenu() {
        // Moves the survival HUD to the right at once; nowSost is left for the caller.
        menuGameMenuSurvival.setPosition(Const.VIEWPORT_WIDTH, 0);
    }



    public void setSurvivalScore() {
        // Shows the survival stage's running score.
        labelScoreSurvival.setText(scoreWord + mygame.mySurvivalStage.generalScoreSurvival);
    }

    public void gameOverSurvival(int bestScoreSurvival) {
        // The argument is the score of the game just ended: it is compared with the stored best
        // and shown as the player's result. Only a strictly higher score is a record, so with a
        // best of 500, a score of 500 takes the no-record branch.
        removeSurvivalNoMoves();
        Platform.getInstance().eventsFireBaseClick(Const.SURV_GAME);
        if (bestScoreSurvival > mygame.bestScoreSurvival) {
            // The new best is stored on MyBubbles before the labels are written;
            // setSurvivalGameOverNewRecord then saves preferences.
            mygame.bestScoreSurvival = bestScoreSurvival;
            labelNewRecordSurvival.setText(newRecordWord + bestScoreSurvival);
            labelBestRecordSurvival.setText(bestScoreWinWord + mygame.bestScoreSurvival);
            setSurvivalGameOverNewRecord();

        } else {
            labelBestRecordSurvival.setText(bestScoreWinWord + mygame.bestScoreSurvival);
            labelProfitSurvival.setText(yourScoreWord + bestScoreSurvival);
            setSurvivalGameOverNoRecord();
        }
    }


    private void setGameMenu() {
        // Shows the classic HUD at once, writes the level caption and money, and sets
        // GameDate.state to PLAY.
        if (menuGameMenu == null) {
            createGameMenu();
        }
        nowSost = Const.GAME_MENU;
        imageBlackPause.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        labelLevel.setText(levelWord + mygame.levelChoice);
        setMoney();
        menuGameMenu.setPosition(0, 0);
        GameDate.state = State.PLAY;
        // Once Const.LEVELS_FOR_GIFT wins have been counted by setWinMenu, the counter resets and
        // the gift icon appears, except for old users.
        if (mygame.showGiftLevelCount >= Const.LEVELS_FOR_GIFT  && !mygame.oldUser) {
            mygame.showGiftLevelCount = 0;
            mygame.savePrefs();
            showGift();
        }
    }



    private void removeGameMenu() {
        // Gift actors are hidden before the group leaves, and GameDate.state becomes PAUSE.
        hideGiftUnit();
        menuGameMenu.setPosition(Const.VIEWPORT_WIDTH, 0);
        GameDate.state = State.PAUSE;
    }

    public void setWinMenu() {
        if (menuWinMenu == null) {
            createWinMenu();
        }
        // Reports the win with the level number.
        String wonStats = EventNamesYM.LEVEL_WIN + " " + mygame.levelChoice;
        YandexMetrics.getInstance().reportEvent(wonStats);
        // Counts this win toward the next gift.
        mygame.showGiftLevelCount++;
        // Mix themes 0 and 3 flip between day and night once mygame.changeDayTime milliseconds
        // have passed since the last flip; only the classic stage and this stage are redrawn.
        if (mygame.background == 0 || mygame.background == 3)
            if (System.currentTimeMillis() - mygame.timerDayTime > mygame.changeDayTime) {
                mygame.dayTime = !mygame.dayTime;
                mygame.timerDayTime = System.currentTimeMillis();
                mygame.myStage.dayTimeStage();
                dayTimeDraw();
                String dayNightStat = EventNamesYM.DAY_NIGHT_CHANGE + " " + mygame.levelChoice;
                YandexMetrics.getInstance().reportEvent(dayNightStat);
            }
        removeNoMovesMenu();
        if (mygame.soundOn) {
            mygame.myMusic.playLevelWin();
        }
        labelCoinWinMenu.setText(winCoinWord + mygame.moneyWinOnlevel);
        // Stops the coin pulse started by levelFinished, saves, dims the game and slides the win
        // panel in over 0.8 s.
        imageCoinBonus.clearActions();
        imageCoinBonus.setVisible(false);
        mygame.savePrefs();
        nowSost = Const.WIN_MENU;
        labelProfitReached.setVisible(false);
        imageBlackPause.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        menuWinMenu.addAction(Actions.moveTo(0, 0, 0.8f));
        YandexMetrics.getInstance().reportEvent("menuWinMenu moveTo 0");
    }


    private void removeWinMenu() {
        // Resets the caption, releases the dim layer and slides the panel back to the right.
        labelProfit.setText(levelCompletedWord);
        imageBlackPause.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        YandexMetrics.getInstance().reportEvent( "removeWinMenu before fireBaseLevelSend");
        menuWinMenu.addAction(Actions.moveTo(Const.VIEWPORT_WIDTH, 0, 0.5f));
    }



    private void setNoMovesMenu() {
        // Reports the event, sets NO_MOVES_MENU and shows the view at once.
        if (menuNoMoves == null) {
            createNoMoves();
        }
        String wonStats = EventNamesYM.OUT_OF_MOVES + " " + mygame.levelChoice;
        YandexMetrics.getInstance().reportEvent(wonStats);
        nowSost = Const.NO_MOVES_MENU;
        menuNoMoves.setPosition(0, 0);
    }

    private void removeNoMovesMenu() {
        // The no-ads offer is hidden each time the view closes, so it appears only after the
        // interstitial path shows it.
        imageNoAdsNoMoves.setVisible(false);
        menuNoMoves.setPosition(Const.VIEWPORT_WIDTH, 0);

    }

    public void setAfterAdsMenu() {
        // Continuation after an interstitial, chosen by nowSost. Each branch is the no-ads path of
        // a check method: no moves for checkNeedInterstitial, gameOver for
        // checkNeedInterstitialSurvival, afterFistBack for checkNeedInterstitialFist and
        // okBtnWinClassic for checkNeedInterstitialWinClassic.
        if (nowSost == Const.GAME_MENU) {
            setNoMovesMenu();
        } else if (nowSost == Const.SURVIVAL_GAME_MENU){
            mygame.mySurvivalStage.gameOver();
        } else if (nowSost == Const.FIST_MENU){
            afterFistBack();
        } else if (nowSost == Const.WIN_MENU){
            okBtnWinClassic();
        }
    }

    public void setAfterAdsMenuTwo() { // вторая реклама
        // Continuation after the second interstitial: it starts a survival game unless the puzzle
        // is open, in which case nothing happens.
        if (nowSost != Const.FIST_MENU)  setSurvivalGame();
    }




    private void setAskDialog() {
        // Always opens on page one. The dim layer chosen by prevSost covers the screen underneath,
        // and the exit state shares the game-type dim.
        if (askDialog == null) {
            createAskRate();
        }
        nowSost = Const.RATE_MENU;
        drawFirstMenu();
        String rateStats = EventNamesYM.RATE_DIALOG_START + " " + mygame.levelChoice;
        YandexMetrics.getInstance().reportEvent(rateStats);
        if (prevSost == Const.NO_MOVES_MENU || prevSost == Const.GAME_MENU) {
            imageBlackPause.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        } else if ( prevSost == Const.SURVIVAL_GAME_MENU) {
            imageBlackPauseSurvival.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        } else if (prevSost == Const.GAME_TYPE_MENU){
            imageBlackGameType.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        }   else if (prevSost == Const.LEVELS_MENU){
            imageBlackLevels.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        } else if (prevSost == Const.EXIT_MENU){
            imageBlackGameType.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        }
        askDialog.setPosition(0, 0);
    }

    private void removeAskDialog() {
        // Releases the same dim layer that setAskDialog chose, and for the game-type menu also
        // gives input back to it.
        if (prevSost == Const.NO_MOVES_MENU || prevSost == Const.GAME_MENU) {
            imageBlackPause.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        } else if ( prevSost == Const.SURVIVAL_GAME_MENU) {
            imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        } else if (prevSost == Const.GAME_TYPE_MENU){
            imageBlackGameType.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
            nowSost = Const.GAME_TYPE_MENU;
        } else if (prevSost == Const.LEVELS_MENU){
            imageBlackLevels.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        } else if (prevSost == Const.EXIT_MENU){
            imageBlackGameType.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
        }
        askDialog.setPosition(Const.VIEWPORT_WIDTH, 0);
    }



    private void setFistMenu() {
        // Starts the puzzle: it sets newFistGame, resets the hint, sends the start events and sets
        // GameDate.state to FIST_GAME.
        if (fistMenu == null) {
            createFistMenu();
        }
        nowSost = Const.FIST_MENU;
        YandexMetrics.getInstance().reportEvent(EventNamesYM.PUZZLE_START);
        mygame.newFistGame = true;
        fistMenu.setPosition(0, 0);
        Platform.getInstance().eventsFireBaseClick(Const.SMALL_GAME_START);
        labelTextMoneyMenu.setText(wordClearFist);
        GameDate.state = State.FIST_GAME;
    }

    private void removeFistMenu() {
        // Reports the finish, also hides and stops imageRays, and moves the puzzle group to the
        // right.
        YandexMetrics.getInstance().reportEvent(EventNamesYM.PUZZLE_FINISH);
        imageRays.setVisible(false);
        imageRays.clearActions();
        fistMenu.setPosition(Const.VIEWPORT_WIDTH, 0);
    }

    private void setAdsMenu() {
        // Resets the text to loading and shows the overlay at once; callers that show
        // interstitials hide its Back button first.
        if (menuAds == null) {
            createAdsMenu();
        }
        labelAds.setText(wordLoading);
        menuAds.setPosition(0, 0);
    }

    public void removeAdsMenuFast() {
        // A zero-length moveTo, so the overlay jumps off screen on the next act.
        buttonBackAdsMenu.setVisible(true);
        menuAds.addAction(Actions.moveTo(-Const.VIEWPORT_WIDTH, 0, 0.0f));
    }
    public void removeAdsMenu() {
        // Same as the fast version, but the overlay slides out over 0.9 s.
        buttonBackAdsMenu.setVisible(true);
        menuAds.addAction(Actions.moveTo(-Const.VIEWPORT_WIDTH, 0, 0.9f));
    }


    private void levelFinished() {
        // Marks the level done. The bonus coin pulses only when the level played is the highest
        // opened one, and GameDate.state becomes SHOW_ON_PAUSE.
        mygame.levelFinished = true;
        if ( ( mygame.levelOpened == mygame.levelChoice)) {
            imageCoinBonus.setVisible(true);
            imageCoinBonus.addAction(Actions.forever(Actions.sequence(
                    Actions.scaleTo(1.3f, 1.3f, 0.5f),
                    Actions.scaleTo(1.1f, 1.1f, 0.5f))));
        }
        GameDate.state = State.SHOW_ON_PAUSE;
        labelProfitReached.setVisible(true);
    }

    public void setGCB(float y2) {
        // Shows the classic ball chooser at height 1.2571 + y2; removeGCB moves it away again.
        chooseBall.setPosition(0, 2.5142f / 2 + y2);
    }

    public void removeGCB() {
        chooseBall.setPosition(Const.VIEWPORT_WIDTH, 0);
    }

    public void setGCBSurvival(float y2) {
        chooseBallSurvival.setPosition(0, 2.5142f / 2 + y2);
    }

    public void removeGCBSurvival() {
        chooseBallSurvival.setPosition(Const.VIEWPORT_WIDTH, 0);
    }


    public void setLevelScore() {
        // Reaching the target calls levelFinished here, on this and every later score update.
        labelScore.setText(scoreWord + mygame.myStage.generalScore);
        if (mygame.myStage.generalScore >= mygame.myStage.targetScore) {
            levelFinished();
        }
    }

    public void setMoney() {
        // Saves first, then copies the coin count into the classic, puzzle and survival labels.
        mygame.savePrefs();
        labelMoney.setText(Integer.toString(mygame.bonusScore));
        labelMoneyMoneyMenu.setText(Integer.toString(mygame.bonusScore));
        labelMoneySurvival.setText(Integer.toString(mygame.bonusScore));
    }


    public void setLevelTarget() {
        labelTarget.setText(targetWord
                + mygame.myStage.targetScore);
    }

    public void setWinMoneyStart() {
        // Puzzle win: the coin pulses, the count updates, the success text is shown and a platform
        // event is sent.
        imageCoinBonusMoneyMenu.setVisible(true);
        imageCoinBonusMoneyMenu.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(1.7f, 1.7f, 0.5f),
                Actions.scaleTo(1.5f, 1.5f, 0.5f))));
        labelMoneyMoneyMenu.setText(Integer.toString(mygame.bonusScore));
        labelTextMoneyMenu.setText(excellentText);
        Platform.getInstance().eventsFireBaseClick(Const.SMALL_GAME);
    }


    public void setWinMoneyAction() {
        // Refreshes only the puzzle coin count.
        labelMoneyMoneyMenu.setText(Integer.toString(mygame.bonusScore));

    }


    public void setWinMoneyFinish() {
        // Stops the coin and hands over to the second interstitial, which does nothing when ads
        // are removed.
        imageCoinBonusMoneyMenu.setVisible(false);
        imageCoinBonusMoneyMenu.clearActions();
        checkNeedInterstitialFistWInOrLose();
    }

    public void setLoseMoney() {
        // Shows the retry text, then takes the same interstitial path as a win.
        labelTextMoneyMenu.setText(tryAgainText);
        checkNeedInterstitialFistWInOrLose();
    }



    private void showVideo() {
        // Without a connection no video is requested; the overlay stays up with the no-internet
        // text and its Back button.
        if (Platform.getInstance().isNetConnected()) {
            Platform.getInstance().showVideoAd();
        } else {
            labelAds.setText(wordNoInternet);
        }
    }

    public void getRewardCoins() {
        // Credits videoCost, as set by the button that requested the video: 100 for the coin menu
        // and shop offers, ten times the gift, twice the level's coins, or 200 for a survival
        // record.
        YandexMetrics.getInstance().reportEvent(EventNamesYM.COIN_REWARD);
        labelAds.setText(excellentText200);
        mygame.bonusScore += mygame.videoCost;
        setMoney();
        mygame.savePrefs();
    }

    public void getRewardShuffle() {
            // Shuffles the classic board and returns from the no-moves view to the game.
            YandexMetrics.getInstance().reportEvent(EventNamesYM.SHUFFLE_REWARD);
            mygame.myStage.shuffleBalls();
            removeNoMovesMenu();
            setGameMenu();
    }

    public void waitForVideo() {
        labelAds.setText(wordLoading);
    }

    public void hideShowButtons() {
        // Old users lose the video offers, and once ads are removed every no-ads button is hidden.
        if (mygame.oldUser) hideVideoForOldUsers();
        if (mygame.mAdsRemovedLocal) {
            imageNoAdsWinSurvival.setVisible(false);
            imageNoAdsNoMoves.setVisible(false);
            imageNoAdsGameMenu.setVisible(false);
            imageNoAdsLevelMenu.setVisible(false);
            imageNoAdsGameMenuSurvival.setVisible(false);
        }
    }


    private void showInterstitialAds() {
        Platform.getInstance().showInterstitialAd();
    }

    private void myRemoveADS() {
        // Ad removal is bought through the same consumable purchase call as coins, with its own
        // product id.
        Platform.getInstance().buyInAppConsumable("remove_ads_bb");
    }

    public void addBoughtCoins(String item) {
        // Product ids map to 500, 1000 and 2000 coins. An unknown id adds nothing, though setMoney
        // still saves and refreshes the labels.
        if (item.equals("coins_one")) {
            mygame.bonusScore += 500;
        } else if (item.equals("coins_two")){
            mygame.bonusScore += 1000;
        } else if (item.equals("coins_three")){
            mygame.bonusScore += 2000;
        }
        setMoney();
    }

    public void checkNeedInterstitial() {
        // With ads on, the overlay opens without Back and the no-ads offer is made visible in the
        // no-moves view, which setAfterAdsMenu then opens. With ads removed the view opens at
        // once.
        if (!mygame.mAdsRemovedLocal) {
            buttonBackAdsMenu.setVisible(false);
            setAdsMenu();
            imageNoAdsNoMoves.setVisible(true);
            showInterstitialAds();
            Platform.getInstance().eventsFireBaseClick(Const.CLASSIC_GAME_ADS);
        } else {
            setNoMovesMenu();
        }
    }


    public void checkNeedInterstitialWinClassic() {
        // With ads on, the overlay opens without Back before the interstitial; otherwise the next
        // level starts at once.
        if (!mygame.mAdsRemovedLocal) {
            buttonBackAdsMenu.setVisible(false);
            setAdsMenu();
            showInterstitialAds();
            Platform.getInstance().eventsFireBaseClick(Const.CLASSIC_GAME_ADS);
        } else {
            okBtnWinClassic();
        }
    }

    private void okBtnWinClassic() {
        // Advances to the next level, capped at 9999, then starts it the way beginLevel does,
        // minus removing the level list.
        removeWinMenu();
        if (mygame.levelChoice < 9999) {
            mygame.levelChoice++;
        }
        mygame.newLevel = true;
        setGameMenu();
        fireBaseLevelSend();
        YandexMetrics.getInstance().reportEvent( "okBtnWinClassic after fireBaseLevelSend");
    }









    private void checkNeedInterstitialSurvival() {
        // nowSost is set first, so setAfterAdsMenu picks the survival branch after the ad.
        nowSost = Const.SURVIVAL_GAME_MENU;
        if (!mygame.mAdsRemovedLocal) {
            buttonBackAdsMenu.setVisible(false);
            setAdsMenu();
            imageNoAdsWinSurvival.setVisible(true);
            showInterstitialAds();
            Platform.getInstance().eventsFireBaseClick(Const.SURV_GAME_ADS);
        } else {
            mygame.mySurvivalStage.gameOver();
        }
    }





    public void checkNeedInterstitialFist() {
        // Leaving the puzzle: interstitial with ads on, otherwise afterFistBack at once.
        if (!mygame.mAdsRemovedLocal) {
            buttonBackAdsMenu.setVisible(false);
            setAdsMenu();
            showInterstitialAds();
            Platform.getInstance().eventsFireBaseClick(Const.SMALL_GAME_ADS);
        } else {
           afterFistBack();
        }
    }

    public void checkNeedInterstitialFistWInOrLose() {
        // Uses the second interstitial. With ads removed nothing happens and the puzzle stays
        // open.
        if (!mygame.mAdsRemovedLocal) {
            buttonBackAdsMenu.setVisible(false);
            setAdsMenu();
            Platform.getInstance().showInterstitialAdSecond();
            Platform.getInstance().eventsFireBaseClick(Const.SMALL_GAME_ADS);
        }
    }

    public void checkNeedInterstitialSurvivalStart() {
        // Starts survival: the second interstitial with ads on, otherwise setSurvivalGame at once.
        if (!mygame.mAdsRemovedLocal) {
            buttonBackAdsMenu.setVisible(false);
            setAdsMenu();
            Platform.getInstance().showInterstitialAdSecond();
            Platform.getInstance().eventsFireBaseClick(Const.SURV_GAME_ADS);
        } else {
            setSurvivalGame();
        }
    }

    private void afterFistBack() {
        // Closes the puzzle and returns by prevSost. No moves restores the game and its view,
        // survival resumes the running game, the game-type value reopens that menu, and anything
        // else shows the classic game.
        removeFistMenu();
        if (prevSost == Const.NO_MOVES_MENU) {
            setGameMenu();
            setNoMovesMenu();
            return;
        }
        if (prevSost == Const.SURVIVAL_GAME_MENU) {
            setSurvivalGameExisting();
            return;
        }
        if (prevSost == Const.GAME_TYPE_MENU) {
            setGameTypeMenu();
        } else {
            setGameMenu();
        }
    }
    public void draw() {
        super.draw();
    }

    private void exitApp() {
        Gdx.app.exit();
    }

    public boolean keyDown(int keycode) {
        // Handles only the device Back key, choosing the action by nowSost. It does not call
        // super, so actors with keyboard focus get no key events, and it returns false in every
        // case.
        if (keycode == Keys.BACK) {
            if (nowSost == Const.SURVIVAL_NO_MOVES) {
                checkNeedInterstitialSurvival();
            } else if (nowSost == Const.SETTINGS_MENU) {// settings
                // Settings: the same branches as its Back button, except that survival also calls
                // setSurvivalGameExisting.
                if (prevSost == Const.LEVELS_MENU) {
                    removeSettingsMenu();
                    setMenuLevels();
                } else if (prevSost == Const.GAME_MENU) {
                    removeSettingsMenu();
                    setGameMenu();
                } else if (prevSost == Const.SURVIVAL_GAME_MENU) {
                    removeSettingsMenu();
                    setSurvivalGameExisting();
                } else {
                    removeSettingsMenu();
                    setGameTypeMenu();
                }
            } else if (nowSost == Const.LEVELS_MENU) {// levels form game type menu
                removeMenuLevels();
                setGameTypeMenu();

            } else if (nowSost == Const.WIN_MENU) {// win classic game
                // Win: the same as the OK button, without moving the settings panel.
                checkNeedInterstitialWinClassic();
            } else if (nowSost == Const.GAME_MENU) { //classic game
                // Classic game: back to the level list, hiding the ball chooser.
                removeGameMenu();
                removeGCB();
                setMenuLevels();
            } else if (nowSost == Const.PAUSE_MENU) { // pause
                // Pause: close it and return by prevSost. From no moves the no-moves view is
                // shown, from survival only the state and dim change, and otherwise the game menu
                // is shown.
                removePauseMenu();
                if (prevSost == Const.NO_MOVES_MENU) {
                    imageBlackPause.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
                    setNoMovesMenu();
                } else if (prevSost == Const.SURVIVAL_GAME_MENU) {
                    nowSost = Const.SURVIVAL_GAME_MENU;
                    imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
                }
                else {
                    nowSost = Const.GAME_MENU;
                    setGameMenu();
                }
            } else if (nowSost == Const.EXIT_MENU) { //exit
                // Back on the exit dialog quits.
                exitApp();
            } else if (nowSost == Const.NO_MOVES_MENU) {// no moves
                // No moves: restart the level.
                mygame.newLevel = true;
                removeNoMovesMenu();
                setGameMenu();
            } else if (nowSost == Const.RATE_MENU) {// rate
                backButtonInRateMenu();
            } else if (nowSost == Const.BONUS_MENU) { // from bonusmenu
                // Shop: the same as its Back button.
                imageBlackPause.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
                imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
                removeBonusMenu();
                if (prevSost == Const.NO_MOVES_MENU) {
                    setNoMovesMenu();
                } else if (prevSost == Const.SURVIVAL_GAME_MENU) {
                    nowSost = Const.SURVIVAL_GAME_MENU;
                } else {
                    nowSost = Const.GAME_MENU;
                }
            } else if (nowSost == Const.HELP_MENU) {// help
                removeHelpMenu();
            } else if (nowSost == Const.COIN_MENU) {// coin menu
                // Coin shop: the same as its Back button.
                removeCoinMenu();
                if (prevSost == Const.NO_MOVES_MENU) {
                    imageBlackPause.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
                    setGameMenu();
                    setNoMovesMenu();
                } else if (prevSost == Const.SURVIVAL_GAME_MENU) {
                    nowSost = Const.SURVIVAL_GAME_MENU;
                    imageBlackPauseSurvival.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
                } else {
                    nowSost = Const.GAME_MENU;
                    imageBlackPause.setBounds(Const.VIEWPORT_WIDTH, 0, 0, 0);
                    setGameMenu();

                }
            } else if (nowSost == Const.FIST_MENU) {// from fist menu
                // Puzzle: the same as its Back button.
                checkNeedInterstitialFist();
            } else if (nowSost == Const.GAME_TYPE_MENU) {// game type menu
                // Game-type menu: dim it and ask whether to exit.
                imageBlackGameType.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
                setExitMenu();
            } else if (nowSost == Const.SURVIVAL_GAME_MENU) {
                // Survival: leave the game and every survival overlay for the game-type menu.
                removeGCBSurvival();
                removeSurvivalGameOver();
                removeSurvivalNoMoves();
                removeSurvivalGameMenu();
                setGameTypeMenu();
            }
        }
        return false;
    }

    protected ButtonItem createButtonWithCenterLabel(ImageButton.ImageButtonStyle style, float x,
                                                     float y, float width, float height, String text,Label.LabelStyle labelStyle) {
        // Builds the button and a touch-disabled label centred on it, the same way createLabel
        // does; the caller adds both actors.
        Button button = new Button(style);
        button.setBounds(x, y, width, height);

        Label label = new Label(text, labelStyle);
        label.setPosition(x + (width - label.getWidth()) / 2, y + (height - label.getHeight()) / 2);
        label.setTouchable(Touchable.disabled);

        return new ButtonItem(button,label);
    }
}
