package com.teltalin.bubbles.main;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.teltalin.bubbles.resouses.Const;

/**
 * Stage that holds the game's menus, dialogs and labels.
 */
public class GameGui extends Stage {
	private final int rewOne = 12;
	private final int rewTwo = 13;
	private final int rewThree = 15;
	private final int smallGameCost = 20;
	private final float ELEMENT_HEIGHT;
	private final float BUTTON_HEIGHT_SMALL;
	private int countLevelPages;
	public static String rateButtonText = "";
	private final String EMAIL_ADDRESS[] = new String[] { "feedback@bubbles.example" };
	private final String SUBJECT = "Bubble Breaker Feedback";
	private int nowSost = 2;
	private int prevSost = 2;
	private int buingBonus = 0;
	private int nowRew;

	/**
	 * These public statics are overwritten by setLanguageDiff each time a GameGui is constructed.
	 * They are shared by all instances, so the language of the most recent construction wins.
	 */
	public static String rateTextOne = "";
	public static String rateTextTwo = "";
	public static String rateTextThree = "";
	public static String yesButtonText = "";
	public static String noButtonText = "";
	public static String closeButtonText = "";
	/**
	 * This has no initializer, so it stays null until the first GameGui is constructed. The same
	 * holds for feedBackButtonText.
	 */
	public static String noThanksButtonText;
	public static String feedBackButtonText;

	private Group menuLevels;
	private Image imageBackgroundDay;
	private Image imageBackgroundNight;
	private Image imageBackgroundMix;
	private Image imageLevelsMenu;
	private Image imageBlackLevels;
	private Image imageMoney;
	private Image imageMoneyMoneyMenu;
	private Image imageCoinBonusMoneyMenu;
	private Image imageNoAdsLevelMenu;
	private Image imageNoAdsGameMenu;
	private Image imageNoAdsGameMenuSurvival;
	private Image imageNoAdsWinSurvival;
	private Image imageNoAdsNoMoves;
	private Button buttonStoreLevelMenu;
	private Button buttonSettingsLevelMenu;
	private Image buttonShuffle;
	private Group getCoinMenu;

	private Button levelRightButton;
	private Button levelLeftButton;
	private Group askDialog;
	private Group exitDialog;
	private Group settingsMenu;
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

	private TextButton buttonVideoBonus;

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
	private Image fistImage;
	private Group menuWinMenu;

	private TextButton buttonGetSimpleGift;

	private Label labelGiftCost;
	private Image imageMoneySurvival;
	private Button buttonHomeLevelMenu;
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
	private Group chooseBall;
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
	private Group menuNoMoves;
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

	private String watchVideoWord;
	private String buyWord;
	private String buttonWatch;
	private String buttonMiniGame;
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

	private Image imageBlackPause;

	private Image imageBlackPauseSurvival;

	private Label labelTextMoneyMenu;

	private Group fistMenu;

	private Image imageGameTypeMenu;

	private Image imageaskDialog;

	private String themeWord;

	private String wordLoading;

	private Button watchVideoButton;

	/**
	 * Builds every menu and dialog once and parks all but the initial view off screen. The order
	 * of the steps matters: see the notes on each step below.
	 */
	public GameGui(final MyBubbles mygame) {
		// The viewport is 13 world units wide and Const.VIEWPORT_HEIGHT tall. FitViewport keeps
		// this aspect ratio and letterboxes any extra screen space. Every position set in this
		// class uses these world units, not pixels.
		super(new FitViewport(13f, Const.VIEWPORT_HEIGHT));
		this.mygame = mygame;
		// These final fields have no initializer, so they must be assigned exactly once here. The
		// values are read from mygame at construction time and not refreshed afterwards.
		ELEMENT_HEIGHT = mygame.ELEMENT_HEIGHT;
		BUTTON_HEIGHT_SMALL = mygame.BUTTON_HEIGHT_SMALL;

		// This must run after mygame is assigned, because watchVideoWord reads mygame.videoCost.
		// It also runs before any create call, so all word fields are already set when the menus
		// are built.
		setLanguageDiff();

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

		createGetBonus();

		createHelpDialog();
		createGetCoinMenu();
		createAdsMenu();

		dayTimeDraw();

		// Устанавливаем начальный вид меню
		setGameTypeMenuFirst();
		// An x of 13f equals the viewport width. Each group's origin therefore sits on the right
		// edge, and the group starts fully off screen until it is moved in.
		menuLevels.setPosition(13f, 0);
		menuGameMenu.setPosition(13f, 0);
		menuGameMenuSurvival.setPosition(13f, 0);
		fistMenu.setPosition(13f, 0);
		menuPause.setPosition(13f, 0);
		settingsMenu.setPosition(13f, 0);
		exitDialog.setPosition(13f, 0);
		helpDialog.setPosition(13f, 0);
		getCoinMenu.setPosition(13f, 0);
		menuAds.setPosition(13f, 0);

		menuWinMenu.setPosition(13f, 0);
		menuGameMenuSurvival.setPosition(13f, 0);
		chooseBall.setPosition(13f, 0);
		chooseBallSurvival.setPosition(13f, 0);
		getBonusMenu.setPosition(13f, 0);

		askDialog.setPosition(13f, 0);
		exitDialog.setPosition(13f, 0);

		// This runs last, after every widget has been created and positioned.
		hideShowButtons();
	}

	/**
	 * Fills every user-facing word for one of two languages. Both branches assign the same set of
	 * fields. A new word must be added to both branches, or it stays null in the branch that skips
	 * it.
	 */
	private void setLanguageDiff() {

		// MyResources string language
		if (MyBubbles.myResources.ru) {
			levelWord = "Уровень:";
			targetWord = "Цель: ";
			scoreWord = "Очки: ";
			targetReachedWord = "Цель достигнута";
			 exitWord = "Выйти?";
			 themeWord ="Тема";
			colorBlindWord = "Вид шариков";
			levelCompletedWord = "Уровень пройден!";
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
			// The cost is concatenated once, here. A later change to mygame.videoCost does not
			// update this text.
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
			feedBackButtonText = "НЕТ";
			noThanksButtonText = "ОТЗЫВ";

		} else {
			levelWord = "Level: ";
			// The English target label puts the value on a second line. The Russian one keeps it
			// on the same line after a space.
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
			// The concatenation yields "Bonus: 20 coins". The 20 is a literal and is not tied to
			// any field.
			winCoinSurvivalWord = "Bonus: " + 20 + " coins";
			videoCostSurvivalWord="x10";
			noMovesWord="No moves";
			puzzleWord="PUZZLE";

			//rate differ
			rateTextOne ="Enjoy using this app?";
			 yesButtonText = "YES!";
			 // The "\n" splits the button text into two lines. The leading spaces pad the shorter
			 // first line so it sits over the second.
			 noButtonText="   NOT\nREALLY";
			rateTextTwo ="We worked really hard on it. You can make us so happy if you rate it 5 stars!\nThank you:)";
			rateButtonText = "   RATE\n5 STARS";
			closeButtonText = "CLOSE";
			rateTextThree = "Would you mind giving us some feedback so that we can do better for you?";
			noThanksButtonText = "    NO,\nTHANKS";
			feedBackButtonText = "FEEDBACK";

		}

	}

}
