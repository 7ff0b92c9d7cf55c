package com.teltalin.bubbles.main;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.teltalin.bubbles.unchanged.Assets;

// UI stage of the game. Holds the widgets and switches the background and button styles
// between the day and night themes.
public class GameGui extends Stage {

	private Image imageLevelsMenu;
	private Image imageGameTypeMenu;

	private Image imageBB;
	private Button classicGameButton;
	private Button survivalGameButton;
	private Button puzzleGameButton;
	private Button buttonSettingsGameType;

	private Image imageLevel;
	private Image imageLineLow;
	private Image imageMoney;
	private Image imageMoneyMoneyMenu;

	private Image image4ChooseBall;

	private Image image4ChooseBallSurvival;
	private Button pauseButton;

	private Button buttonOk;
	private Button buttonSettingsPause;

	private Button buttonRepeat;

	private Image imageFrameLevels;
	private Image imageFrameCup;
	private Button levelLeftButton;
	private Button levelRightButton;
	private Button buttonRate;
	private Button btnSettingsMenuBack;
	private Button yesButton;
	private Button helpOkButton;
	private Button noButton;
	private Button buttonSettingsLevelMenu;
	private Button buttonStoreLevelMenu;
	private Button buttonHomeLevelMenu;
	private Button buttonHomePause;

	private Image imageMusic;

	private Image imageSound;
	private Button btnMoneyMenuBack;

	private Image imageMusicGameType;
	private Image imageSoundGameType;


	private Image imageBonusMain;
	private Image imageBonusFrameCoin;
	private Button bonusOneButtonCoin;
	private Button bonusTwoButtonCoin;
	private Button bonusThreeButtonCoin;
	private Image imageBonusFrame;
	private TextButton bonusThreeButton;
	private TextButton bonusTwoButton;
	private TextButton bonusOneButton;
	private Image imageBonusOne;
	private Image imageBonusTwo;
	private Image imageBonusThree;
	private Button btnBonusMenuBack;
	private Button btnBonusMenuBackCoin;


	private Button smallGameButton;
	private Button watchVideoButton;
	private Button buttonBackAdsMenu;
	private Image imageFrameGiftUnit;
	private TextButton buttonGetSimpleGift;
	private TextButton buttonVideoGift;

	private Image imageHighSurvival;
	private Button pauseButtonSurvival;
	private Image imageMoneySurvival;
	private Image imageLineLowSurvival;
	private Button buttonRepeatSurvival;
	private Button buttonGo;
	private Image imageFrameCupSurvival;
	private Button buttonRepeatPause;
	private Button buttonMenuPause;
	private final MyBubbles mygame;

	/**
	 * Derives dayTime from the background code, then restyles both game stages and this stage.
	 * Codes 1 and 4 select day and codes 2 and 5 select night. Codes 0, 3 and any other value
	 * leave dayTime as it was, so they keep whichever theme was last active.
	 */
	public void setNowTexture() {
    	if(mygame.background == 1 || mygame.background == 4) {
    		mygame.dayTime = true;
    	} else if(mygame.background == 2 || mygame.background == 5) {
    		mygame.dayTime = false;
    	}
    	// Both game stages are refreshed only after dayTime has been settled above, so anything
    	// they take from the game already holds the new theme, even for codes that leave dayTime
    	// unchanged.
    	mygame.myStage.dayTimeStage();
        mygame.mySurvivalStage.dayTimeStage();

        dayTimeDraw();
	}

	// Applies the day (green) or night (blue) textures and styles to all widgets.
	private void dayTimeDraw() {

		// Every field below is dereferenced without a check, so all widgets must exist before the
		// first call. A missing one throws NullPointerException partway through and leaves the
		// widgets in a mix of the two themes.
		if(mygame.dayTime) {
    		// The backdrop depends on both dayTime and the code. In day mode, codes 0 and 1 give
    		// "backDay" and every other code, including 2 and 5, gives "backDayNew". In night
    		// mode, codes 0 and 2 give "backNight" and everything else gives "backNightNew". For
    		// example, code 0 shows backDay by day and backNight by night.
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


        // From here on only dayTime matters, not the background code. Codes 1 and 4 therefore
        // produce identical widget styles and differ only in the menu backdrop chosen above.
        if(mygame.dayTime) {
			// The day branch uses Green and Yellow regions and styles, and the night branch
			// mirrors each assignment with its Blue counterpart. A widget added to one branch has
			// to be added to the other as well, or it keeps whatever theme it had before the
			// switch.
			imageBB.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("bbTableGreen")));


            classicGameButton.setStyle(MyBubbles.myResources.buttonSmallestGreen);
            survivalGameButton.setStyle(MyBubbles.myResources.buttonSmallestGreen);
            puzzleGameButton.setStyle(MyBubbles.myResources.buttonSmallestGreen);
            buttonSettingsGameType.setStyle(MyBubbles.myResources.settingsButtonGreen);

            imageLevel.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("dayUp")));
            imageLineLow.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("barGreen")));

            // The coin region is the same in both themes. It is still set in both branches, so
            // each branch on its own fully defines the widget.
            imageMoney.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("coin")));


            imageMoneyMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("coin")));


            image4ChooseBall.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));


            image4ChooseBallSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));



            pauseButton.setStyle(MyBubbles.myResources.pauseButtonGreen);


            // Confirm-type buttons (ok, yes, help ok, repeat, go) take Yellow styles by day. At
            // night they take Blue, which is the same colour the green widgets switch to.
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


            // Each icon shows musicOn as it is at the moment of this call. The level-menu and
            // game-type copies always get the same region, so they cannot disagree after a redraw.
            if(mygame.musicOn) imageMusic.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonMusicYellow")));
            else imageMusic.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoMusicYellow")));
            if(mygame.musicOn) imageMusicGameType.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonMusicYellow")));
            else imageMusicGameType.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoMusicYellow")));


            // The sound icons follow soundOn in the same way. Music and sound are styled from
            // separate flags, so either can be off while the other is on.
            if(mygame.soundOn) imageSound.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonSoundYellow")));
            else imageSound.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoSoundYellow")));
            if(mygame.soundOn) imageSoundGameType.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonSoundYellow")));
            else imageSoundGameType.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonNoSoundYellow")));



            imageBonusFrame.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));
            // The weapon images are identical in both themes and only the frames and buttons
            // around them change colour.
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


            imageFrameGiftUnit.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));
            buttonGetSimpleGift.setStyle(MyBubbles.myResources.textButtonCoinGreen);
            // textButtonVideo has no day or night variant, so the video-gift button looks the same
            // in both branches.
            buttonVideoGift.setStyle(MyBubbles.myResources.textButtonVideo);
            imageHighSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("dayUp")));
            pauseButtonSurvival.setStyle(MyBubbles.myResources.pauseButtonGreen);

            buttonRepeatSurvival.setStyle(MyBubbles.myResources.buttonOkYellow);
            buttonGo.setStyle(MyBubbles.myResources.buttonOkYellow);


            imageMoneySurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("coin")));
            imageLineLowSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("barGreen")));
            imageFrameCupSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));
        } else {
			// The night branch is the mirror of the day branch above, with Blue regions and styles
			// in place of Green and Yellow.
			imageBB.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("bbTableBlue")));


            classicGameButton.setStyle(MyBubbles.myResources.buttonSmallestBlue);
            survivalGameButton.setStyle(MyBubbles.myResources.buttonSmallestBlue);
            puzzleGameButton.setStyle(MyBubbles.myResources.buttonSmallestBlue);
            buttonSettingsGameType.setStyle(MyBubbles.myResources.settingsButtonBlue);

            imageLevel.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("nightUp")));
            imageLineLow.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("barBlue")));

            // As in the day branch, the coin region does not change with the theme.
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


        // This runs after every theme assignment in whichever branch was taken, so it sees the
        // widgets already restyled.
        reDrawLevelButton();

	}

    /**
     * Plays the click effect through the game's music object.
     */
    private void musicClick() {
    	// The click is gated by soundOn, not musicOn. With sound off no click plays, even while
    	// music is on.
    	if(mygame.soundOn) mygame.myMusic.playClick();
    }

}
