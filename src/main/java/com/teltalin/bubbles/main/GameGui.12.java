package com.teltalin.bubbles.main;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.teltalin.bubbles.main.yandexmetrics.YandexMetrics;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.GameDate;
import com.teltalin.bubbles.unchanged.Platform;
import com.teltalin.bubbles.unchanged.State;

// Stage that manages the game's menus, screens and their transitions.
public class GameGui extends Stage {

    private final MyBubbles mygame;
    // Code of the previous and the current menu state
    private int prevSost;
    /**
     * Menu codes used here: 2, 6 and 13 pick the overlay under the ask dialog; 3 is win, 4 is the
     * level game, 7 is out of moves, 8 is the ask dialog, 12 is the fist screen, 14 is survival
     * and 15 is survival with no moves.
     */
    private int nowSost;
    private Image imageBlackPause,
            imageRays, imageCoinBonus,imageNoAdsWinSurvival,
            imageNoAdsNoMoves,imageNoAdsGameMenuSurvival,imageNoAdsGameMenu, imageNoAdsLevelMenu,
            imageCoinWinMenuSurvival,imageCoinBonusMoneyMenu,imageFrameCupSurvival,imageCupSurvival,
            imageBlackGameType, imageBlackLevels,imageBlackPauseSurvival;
    private Label labelMoneyMoneyMenu,labelProfitSurvival,labelNewRecordSurvival,labelCoinTenSurvival,
            labelBestRecordSurvival,labelTextMoneyMenu,labelMoneySurvival,labelAds,
            labelCoinWinMenu, labelProfit,labelGameOver,labelProfitReached,
            labelMoney, labelLevel, labelScore, labelTarget,labelScoreSurvival
            ,labelBestScoreSurvival,labelNoMoves;
    private Group menuWinMenu,menuGameMenu,menuGameMenuSurvival, fistMenu,menuLevels, menuAds, menuNoMoves, askDialog;
    private String newRecordWord,scoreWord, targetWord,
            levelWord,bestScoreWinWord, yourScoreWord,
            wordClearFist,excellentText,winCoinWord, levelCompletedWord, excellentText200,
            tryAgainText, wordLoading, wordNoInternet;
    private Button buttonBackAdsMenu,buttonRepeatSurvival,buttonGo;
    private TextButton buttonVideoWinSurvival;

    private Group chooseBall;
    private Group chooseBallSurvival;

    /**
     * Hidden menus are moved to x 13f instead of being made invisible, and are shown again by
     * moving back to 0.
     */
    private void removeMenuLevels() {
        menuLevels.addAction(Actions.moveTo(13f, 0, 0.3f));
    }




    /**
     * Unlike setSurvivalGameExisting, this marks a brand-new run and reports the start event.
     */
    private void setSurvivalGame() {
        if (menuGameMenuSurvival == null) {
            createSurvivalGameMenu();
        }
        nowSost = 14;
        YandexMetrics.getInstance().reportEvent( "survival_start");
        // A zero-size rectangle at x 13f hides the overlay. setBounds(0, 0, 13f, VIEWPORT_HEIGHT)
        // shows it across the full width, so 13f serves both as the overlay width and as the x
        // where hidden groups are parked.
        imageBlackPauseSurvival.setBounds(13f, 0, 0, 0);
        labelBestScoreSurvival.setText(mygame.bestScoreSurvival);
        labelScoreSurvival.setText(scoreWord + 0 + "    ");
        setMoney();
        mygame.newSurvivalGame = true;
        menuGameMenuSurvival.setPosition(0, 0);
        GameDate.state = State.SURVIVAL_GAME;

    }

    private void setSurvivalGameExisting() {
        if (menuGameMenuSurvival == null) {
            createSurvivalGameMenu();
        }
        nowSost = 14;
        imageBlackPauseSurvival.setBounds(13f, 0, 0, 0);
        labelBestScoreSurvival.setText(mygame.bestScoreSurvival);
        labelScoreSurvival.setText(scoreWord + 0 + "    ");
        setMoney();
        menuGameMenuSurvival.setPosition(0, 0);
        GameDate.state = State.SURVIVAL_GAME;
    }

    private void setSurvivalGameOverNoRecord() {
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
        imageBlackPauseSurvival.setBounds(0, 0, 13f, Const.VIEWPORT_HEIGHT);
    }

    private void setSurvivalGameOverNewRecord() {
        // A new survival record pays 20 coins and saves at once, so the reward survives a restart.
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
        imageBlackPauseSurvival.setBounds(0, 0, 13f, Const.VIEWPORT_HEIGHT);
    }
    private void removeSurvivalGameOver() {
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
        imageBlackPauseSurvival.setBounds(13f, 0, 0, 0);
    }



    /**
     * Code 15 is handled by no branch of setAfterAdsMenu, so an ad closing in this state changes
     * no menu.
     */
    public void setSurvivalNoMoves() {
        YandexMetrics.getInstance().reportEvent("survival game over");
        nowSost = 15;
        imageBlackPauseSurvival.setBounds(0, 0, 13f, Const.VIEWPORT_HEIGHT);
        labelNoMoves.setVisible(true);
        buttonGo.setVisible(true);
    }

    private void removeSurvivalNoMoves() {
        imageBlackPauseSurvival.setBounds(13f, 0, 0, 0);
        labelNoMoves.setVisible(false);
        buttonGo.setVisible(false);
    }


    private void removeSurvivalGameMenu() {
        menuGameMenuSurvival.setPosition(13f, 0);
    }



    public void setSurvivalScore() {
        labelScoreSurvival.setText(scoreWord + mygame.mySurvivalStage.generalScoreSurvival);
    }

    public void gameOverSurvival(int bestScoreSurvival) {
        removeSurvivalNoMoves();
        Platform.getInstance().eventsFireBaseClick(7);
        // The parameter holds this run's final score. It must be strictly greater to count as a
        // record, so a tie takes the no-record branch. The stored best is updated before the
        // labels that read it.
        if (bestScoreSurvival > mygame.bestScoreSurvival) {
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
        if (menuGameMenu == null) {
            createGameMenu();
        }
        nowSost = 4;
        imageBlackPause.setBounds(13f, 0, 0, 0);
        labelLevel.setText(levelWord + mygame.levelChoice);
        setMoney();
        menuGameMenu.setPosition(0, 0);
        GameDate.state = State.PLAY;
        // showGiftLevelCount is incremented once per won level in setWinMenu, so the gift appears
        // after 10 wins. It is reset and saved before showGift, so reopening the menu does not
        // show it again.
        if (mygame.showGiftLevelCount >= 10  && !mygame.oldUser) {
            mygame.showGiftLevelCount = 0;
            mygame.savePrefs();
            showGift();
        }
    }



    /**
     * Hides the gift unit before the menu moves away, and leaves the game paused.
     */
    private void removeGameMenu() {
        hideGiftUnit();
        menuGameMenu.setPosition(13f, 0);
        GameDate.state = State.PAUSE;
    }

    public void setWinMenu() {
        if (menuWinMenu == null) {
            createWinMenu();
        }
        String wonStats = "level win " + mygame.levelChoice;
        YandexMetrics.getInstance().reportEvent(wonStats);
        mygame.showGiftLevelCount++;
        // Day and night switch only on backgrounds 0 and 3, and at most once per 300000 ms, which
        // is 5 minutes, checked when a level is won.
        if (mygame.background == 0 || mygame.background == 3)
            if (System.currentTimeMillis() - mygame.timerDayTime > 300000L) {
                mygame.dayTime = !mygame.dayTime;
                mygame.timerDayTime = System.currentTimeMillis();
                mygame.myStage.dayTimeStage();
                dayTimeDraw();
                String dayNightStat = "day night change win menu " + mygame.levelChoice;
                YandexMetrics.getInstance().reportEvent(dayNightStat);
            }
        removeNoMovesMenu();
        if (mygame.soundOn) {
            mygame.myMusic.playLevelWin();
        }
        labelCoinWinMenu.setText(winCoinWord + mygame.moneyWinOnlevel);
        // Stops the endless pulse started in levelFinished. Otherwise the forever action keeps
        // running on the hidden coin.
        imageCoinBonus.clearActions();
        imageCoinBonus.setVisible(false);
        mygame.savePrefs();
        nowSost = 3;
        labelProfitReached.setVisible(false);
        imageBlackPause.setBounds(0, 0, 13f, Const.VIEWPORT_HEIGHT);
        // The win menu slides in over 0.8 s, while removeWinMenu slides it out in 0.5 s.
        menuWinMenu.addAction(Actions.moveTo(0, 0, 0.8f));
        YandexMetrics.getInstance().reportEvent("menuWinMenu moveTo 0");
    }


    private void removeWinMenu() {
        labelProfit.setText(levelCompletedWord);
        imageBlackPause.setBounds(13f, 0, 0, 0);
        YandexMetrics.getInstance().reportEvent( "removeWinMenu before fireBaseLevelSend");
        menuWinMenu.addAction(Actions.moveTo(13f, 0, 0.5f));
    }



    private void setNoMovesMenu() {
        if (menuNoMoves == null) {
            createNoMoves();
        }
        String wonStats = "out of moves " + mygame.levelChoice;
        YandexMetrics.getInstance().reportEvent(wonStats);
        nowSost = 7;
        menuNoMoves.setPosition(0, 0);
    }

    private void removeNoMovesMenu() {
        imageNoAdsNoMoves.setVisible(false);
        menuNoMoves.setPosition(13f, 0);

    }

    /**
     * Dispatches on nowSost, so every ad path must leave nowSost set before the ad shows: 4
     * reopens the no-moves menu, 14 ends the survival run, 12 returns from the fist screen, and 3
     * advances to the next level. Any other code does nothing.
     */
    public void setAfterAdsMenu() {
        if (nowSost == 4) {
            setNoMovesMenu();
        } else if (nowSost == 14){
            mygame.mySurvivalStage.gameOver();
        } else if (nowSost == 12){
            afterFistBack();
        } else if (nowSost == 3){
            okBtnWinClassic();
        }
    }

    public void setAfterAdsMenuTwo() { // вторая реклама
        // After the second ad, any state except the fist screen starts a fresh survival game.
        if (nowSost != 12)  setSurvivalGame();
    }




    private void setAskDialog() {
        if (askDialog == null) {
            createAskRate();
        }
        nowSost = 8;
        drawFirstMenu();
        String rateStats = "rate dialog start " + mygame.levelChoice;
        YandexMetrics.getInstance().reportEvent(rateStats);
        // The dim overlay is chosen by the menu that was open before the dialog, which is read
        // from prevSost.
        if (prevSost == 7 || prevSost == 4) {
            imageBlackPause.setBounds(0, 0, 13f, Const.VIEWPORT_HEIGHT);
        } else if ( prevSost == 14) {
            imageBlackPauseSurvival.setBounds(0, 0, 13f, Const.VIEWPORT_HEIGHT);
        } else if (prevSost == 13){
            imageBlackGameType.setBounds(0, 0, 13f, Const.VIEWPORT_HEIGHT);
        }   else if (prevSost == 2){
            imageBlackLevels.setBounds(0, 0, 13f, Const.VIEWPORT_HEIGHT);
        } else if (prevSost == 6){
            imageBlackGameType.setBounds(0, 0, 13f, Const.VIEWPORT_HEIGHT);
        }
        askDialog.setPosition(0, 0);
    }

    /**
     * Must mirror setAskDialog's prevSost branches so the same overlay is collapsed. Only prevSost
     * 13 restores nowSost here; every other case leaves it at 8.
     */
    private void removeAskDialog() {
        if (prevSost == 7 || prevSost == 4) {
            imageBlackPause.setBounds(13f, 0, 0, 0);
        } else if ( prevSost == 14) {
            imageBlackPauseSurvival.setBounds(13f, 0, 0, 0);
        } else if (prevSost == 13){
            imageBlackGameType.setBounds(13f, 0, 0, 0);
            nowSost = 13;
        } else if (prevSost == 2){
            imageBlackLevels.setBounds(13f, 0, 0, 0);
        } else if (prevSost == 6){
            imageBlackGameType.setBounds(13f, 0, 0, 0);
        }
        askDialog.setPosition(13f, 0);
    }



    private void setFistMenu() {
        if (fistMenu == null) {
            createFistMenu();
        }
        nowSost = 12;
        YandexMetrics.getInstance().reportEvent("puzzle_start");
        mygame.newFistGame = true;
        fistMenu.setPosition(0, 0);
        Platform.getInstance().eventsFireBaseClick(8);
        labelTextMoneyMenu.setText(wordClearFist);
        GameDate.state = State.FIST_GAME;
    }

    private void removeFistMenu() {
        YandexMetrics.getInstance().reportEvent("puzzle finish");
        imageRays.setVisible(false);
        imageRays.clearActions();
        fistMenu.setPosition(13f, 0);
    }

    private void setAdsMenu() {
        if (menuAds == null) {
            createAdsMenu();
        }
        // Resets the text, since a previous visit may have left the reward or no-internet message.
        labelAds.setText(wordLoading);
        menuAds.setPosition(0, 0);
    }

    public void removeAdsMenuFast() {
        // The back button was hidden while the interstitial loaded, so it is restored on every
        // exit path.
        buttonBackAdsMenu.setVisible(true);
        // A zero duration still runs through the action, so the menu leaves on the next stage act.
        // It exits to the left at -13f, unlike the other menus, which park at 13f.
        menuAds.addAction(Actions.moveTo(-13f, 0, 0.0f));
    }
    public void removeAdsMenu() {
        buttonBackAdsMenu.setVisible(true);
        menuAds.addAction(Actions.moveTo(-13f, 0, 0.9f));
    }


    private void levelFinished() {
        mygame.levelFinished = true;
        // The pulsing coin bonus shows only when the level being played is the highest one opened.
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
        // The y offset is half of 2.5142f, which is 1.2571, plus y2. For y2 = 0.5, the group sits
        // at y 1.7571.
        chooseBall.setPosition(0, 2.5142f / 2 + y2);
    }

    public void removeGCB() {
        chooseBall.setPosition(13f, 0);
    }

    public void setGCBSurvival(float y2) {
        chooseBallSurvival.setPosition(0, 2.5142f / 2 + y2);
    }

    public void removeGCBSurvival() {
        chooseBallSurvival.setPosition(13f, 0);
    }


    public void setLevelScore() {
        labelScore.setText(scoreWord + mygame.myStage.generalScore);
        if (mygame.myStage.generalScore >= mygame.myStage.targetScore) {
            levelFinished();
        }
    }

    /**
     * Saves before updating the text, so every balance shown on the three money labels has already
     * been written.
     */
    public void setMoney() {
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
        imageCoinBonusMoneyMenu.setVisible(true);
        imageCoinBonusMoneyMenu.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(1.7f, 1.7f, 0.5f),
                Actions.scaleTo(1.5f, 1.5f, 0.5f))));
        labelMoneyMoneyMenu.setText(Integer.toString(mygame.bonusScore));
        labelTextMoneyMenu.setText(excellentText);
        Platform.getInstance().eventsFireBaseClick(6);
    }


    /**
     * Only refreshes the shown balance. The coin animation keeps running until setWinMoneyFinish
     * clears it.
     */
    public void setWinMoneyAction() {
        labelMoneyMoneyMenu.setText(Integer.toString(mygame.bonusScore));

    }


    public void setWinMoneyFinish() {
        imageCoinBonusMoneyMenu.setVisible(false);
        imageCoinBonusMoneyMenu.clearActions();
        checkNeedInterstitialFistWInOrLose();
    }

    public void setLoseMoney() {
        labelTextMoneyMenu.setText(tryAgainText);
        checkNeedInterstitialFistWInOrLose();
    }



    private void showVideo() {
        // Without a connection no ad is requested. The ads menu stays open showing the no-internet
        // message.
        if (Platform.getInstance().isNetConnected()) {
            Platform.getInstance().showVideoAd();
        } else {
            labelAds.setText(wordNoInternet);
        }
    }

    public void getRewardCoins() {
        YandexMetrics.getInstance().reportEvent("coin get reward");
        labelAds.setText(excellentText200);
        // The reward is whatever videoCost holds at the moment of the reward.
        mygame.bonusScore += mygame.videoCost;
        setMoney();
        mygame.savePrefs();
    }

    public void getRewardShuffle() {
            YandexMetrics.getInstance().reportEvent("shuffle get reward");
            mygame.myStage.shuffleBalls();
            removeNoMovesMenu();
            setGameMenu();
    }

    public void waitForVideo() {
        labelAds.setText(wordLoading);
    }

    /**
     * Hides every no-ads offer once ads are removed locally. Old users also lose the video
     * buttons.
     */
    public void hideShowButtons() {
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
        Platform.getInstance().buyInAppConsumable("remove_ads_bb");
    }

    public void addBoughtCoins(String item) {
        // A null item throws NullPointerException. An unknown id adds nothing, but the labels are
        // still refreshed. Known packs add 500, 1000 or 2000 coins.
        if (item.equals("coins_one")) {
            mygame.bonusScore += 500;
        } else if (item.equals("coins_two")){
            mygame.bonusScore += 1000;
        } else if (item.equals("coins_three")){
            mygame.bonusScore += 2000;
        }
        setMoney();
    }

    /**
     * With ads removed, the no-moves menu opens directly. Otherwise it opens through
     * setAfterAdsMenu once the ad closes, because nowSost is still 4.
     */
    public void checkNeedInterstitial() {
        if (!mygame.mAdsRemovedLocal) {
            buttonBackAdsMenu.setVisible(false);
            setAdsMenu();
            imageNoAdsNoMoves.setVisible(true);
            showInterstitialAds();
            Platform.getInstance().eventsFireBaseClick(12);
        } else {
            setNoMovesMenu();
        }
    }


    public void checkNeedInterstitialWinClassic() {
        if (!mygame.mAdsRemovedLocal) {
            buttonBackAdsMenu.setVisible(false);
            setAdsMenu();
            showInterstitialAds();
            Platform.getInstance().eventsFireBaseClick(12);
        } else {
            okBtnWinClassic();
        }
    }

    private void okBtnWinClassic() {
        removeWinMenu();
        // The level number is capped at 9999. At 9999 the same level is replayed and marked as
        // new.
        if (mygame.levelChoice < 9999) {
            mygame.levelChoice++;
        }
        mygame.newLevel = true;
        setGameMenu();
        fireBaseLevelSend();
        YandexMetrics.getInstance().reportEvent( "okBtnWinClassic after fireBaseLevelSend");
    }









    /**
     * nowSost is forced to 14 before the ad so that setAfterAdsMenu ends the survival run once the
     * ad closes.
     */
    private void checkNeedInterstitialSurvival() {
        nowSost = 14;
        if (!mygame.mAdsRemovedLocal) {
            buttonBackAdsMenu.setVisible(false);
            setAdsMenu();
            imageNoAdsWinSurvival.setVisible(true);
            showInterstitialAds();
            Platform.getInstance().eventsFireBaseClick(9);
        } else {
            mygame.mySurvivalStage.gameOver();
        }
    }





    public void checkNeedInterstitialFist() {
        if (!mygame.mAdsRemovedLocal) {
            buttonBackAdsMenu.setVisible(false);
            setAdsMenu();
            showInterstitialAds();
            Platform.getInstance().eventsFireBaseClick(11);
        } else {
           afterFistBack();
        }
    }

    /**
     * When ads are removed this method does nothing, and the fist screen stays as it is. The
     * second interstitial is used here, and its close is handled by setAfterAdsMenuTwo.
     */
    public void checkNeedInterstitialFistWInOrLose() {
        if (!mygame.mAdsRemovedLocal) {
            buttonBackAdsMenu.setVisible(false);
            setAdsMenu();
            Platform.getInstance().showInterstitialAdSecond();
            Platform.getInstance().eventsFireBaseClick(11);
        }
    }





}
