package com.teltalin.bubbles.main;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Assets;

/**
 * Stage for the survival screen: the in-game bar, pause overlay, bonus shop buttons, game-over and
 * no-moves widgets. nowSost and prevSost hold the screen state as plain ints.
 */
public class GameGui extends Stage {
    private final MyBubbles mygame;
    private Group menuGameMenuSurvival;
    private Label labelScoreSurvival;
    private Label labelMoneySurvival;
    private Label labelNewRecordSurvival;
    private Label labelCoinTenSurvival;
    private Label labelBestScoreSurvival;
    private Label labelBestRecordSurvival;
    private Label labelGameOver;
    private Label labelProfitSurvival;
    private Label labelNoMoves;
    private Button pauseButtonSurvival;
    private Button buttonGo;
    private Button buttonHomePause;
    private Button buttonMenuPause;
    private Button buttonRepeatSurvival;
    private TextButton bonusOneButton;
    private TextButton bonusTwoButton;
    private TextButton bonusThreeButton;
    private Image cubeBonusButtonSurvival;
    private Image brushBonusButtonSurvival;
    private Image bombBonusButtonSurvival;
    private Image imageBlackPauseSurvival;
    private Image imageMoneySurvival;
    private Image imageHighSurvival;
    private Image imageLineLowSurvival;
    private TextButton buttonVideoWinSurvival;
    private Image imageBonusMain;
    private Image imageBonusOne;
    private Image imageBonusTwo;
    private Image imageBonusThree;
    private Image imageNoAdsGameMenuSurvival;
    private Image imageCoinWinMenuSurvival;
    private Image imageNoAdsWinSurvival;
    private Image imageCupSurvival;
    private Image imageFrameCupSurvival;
    private String scoreWord;
    private String newRecordWord;
    private String bestScoreWord;
    private String gameOverWord;
    private String yourScoreWord;
    private String bestScoreWinWord;
    private String winCoinSurvivalWord;
    private String videoCostSurvivalWord;
    private String noMovesWord;
    private int prevSost;
    private int nowSost;
    private int buingBonus;

    private final float ELEMENT_HEIGHT;
    private final float BUTTON_HEIGHT_SMALL;

    //Create Survival Game Menu
    private void createSurvivalGameMenu() {

        // Builds every survival widget into one group and adds it to the stage. Each actor must
        // exist before the listeners, removeSurvivalGameOver, removeSurvivalNoMoves and
        // checkPlusButtons calls that use it.
        menuGameMenuSurvival = new Group();
        // Every child coordinate below is relative to this group, which starts one full 13-unit
        // width to the right of the origin.
        menuGameMenuSurvival.setPosition(13f, 0);

        // spacing of the three bonus buttons around the x = 8.666667 centre
        float BUTTON_DELTA = mygame.BUTTON_HEIGHT_SMALL * 1.2f;
        // Three buttons fill the 8.666667 span, and the leftover is split into four equal gaps.
        // For a BUTTON_HEIGHT_SMALL of 1.3, BUTTON_DELTA is 1.56, the leftover is 8.666667 - 4.68
        // = 3.986667, and each gap is about 0.9967.
        float WIDTH_DELTA = (8.666667f - 3 * BUTTON_DELTA) / 4;

        imageHighSurvival = new Image();
        imageHighSurvival.setBounds(0, Const.VIEWPORT_HEIGHT - 2.7718549f, 13f, 2.7718549f);

        imageMoneySurvival = new Image();
        imageMoneySurvival.setBounds(9.425f, Const.VIEWPORT_HEIGHT - 1.458871f, ELEMENT_HEIGHT, ELEMENT_HEIGHT);
        imageMoneySurvival.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                imageBlackPauseSurvival.setBounds(0, 0, 13f, Const.VIEWPORT_HEIGHT);
                prevSost = 14;
                setCoinMenu();
            }
        });

        imageLineLowSurvival = new Image();
        imageLineLowSurvival.setBounds(0, Const.LOW_MENU - ELEMENT_HEIGHT, 13f, ELEMENT_HEIGHT);

        // The "000" placeholder fixes the label width used for centring. Later text changes don't
        // re-centre it, and the labels using "0000" below work the same way.
        labelScoreSurvival = new Label(scoreWord + "000", MyBubbles.myResources.labelStyleSmall);
        labelScoreSurvival.setPosition(6.5f - labelScoreSurvival.getWidth() / 2, imageHighSurvival.getY() + imageHighSurvival.getHeight() / 2);

        Label labelBestScoreWordSurvival = new Label(bestScoreWord, MyBubbles.myResources.labelStyleSmall);
        labelBestScoreWordSurvival.setPosition(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT - 1.2051543f);

        labelBestScoreSurvival = new Label("", MyBubbles.myResources.labelStyleSmall);
        labelBestScoreSurvival.setPosition(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT - 1.6305028f);

        labelMoneySurvival = new Label(Integer.toString(0), MyBubbles.myResources.labelStyleSmall);
        // The label starts 0.1 ELEMENT_HEIGHT to the right of the money icon, which is
        // ELEMENT_HEIGHT wide at x 9.425.
        labelMoneySurvival.setPosition(ELEMENT_HEIGHT * 1.1f + 9.425f, Const.VIEWPORT_HEIGHT - 1.458871f);

        pauseButtonSurvival = new Button();
        pauseButtonSurvival.setBounds(ELEMENT_HEIGHT / 4, ELEMENT_HEIGHT / 4, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
        pauseButtonSurvival.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Only nowSost 5 closes the menu and moves to 14. Any other state opens it,
                // recording 14 in prevSost first.
                if (nowSost == 5) {
                    // Collapsing the overlay to zero size makes it stop receiving clicks while the
                    // pause menu closes.
                    imageBlackPauseSurvival.setBounds(13f, 0, 0, 0);
                    nowSost = 14;
                    removePauseMenu();
                } else {
                    prevSost = 14;
                    imageBlackPauseSurvival.setBounds(0, 0, 13f, Const.VIEWPORT_HEIGHT);
                    setPauseMenu();
                    // This pause menu shows the home button and hides the menu button.
                    buttonHomePause.setVisible(true);
                    buttonMenuPause.setVisible(false);
                }
            }
        });

        bombBonusButtonSurvival = new Image();
        // Bomb, brush and cube left edges step by BUTTON_DELTA + WIDTH_DELTA each, about 2.5567
        // with the numbers above. The buttons themselves are only half BUTTON_HEIGHT_SMALL wide.
        bombBonusButtonSurvival.setBounds(8.666667f - 1.5f * BUTTON_DELTA - WIDTH_DELTA, ELEMENT_HEIGHT / 4
                , BUTTON_HEIGHT_SMALL / 2, BUTTON_HEIGHT_SMALL / 2);
        bombBonusButtonSurvival.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Bomb is bonus 1 at prices 150, 400 and 1150. All four bonus images are swapped
                // before setBonusMenu, so the menu opens showing the chosen bonus.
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
                // Brush is bonus 2 at prices 100, 250 and 650.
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
                // Cube is bonus 3 at prices 200, 500 and 1500.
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
        // Zero size keeps this overlay from catching touches until a menu stretches it over the
        // full 13 x VIEWPORT_HEIGHT area.
        imageBlackPauseSurvival.setSize(0, 0);
        imageBlackPauseSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("blackBack")));
        imageBlackPauseSurvival.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Tapping the dimmed overlay closes the pause menu only in state 5. In other
                // states, such as the coin menu, the tap does nothing.
                if (nowSost == 5) {
                    nowSost = 14;
                    imageBlackPauseSurvival.setBounds(13f, 0, 0, 0);
                    removePauseMenu();
                }
            }
        });


        Image imageMoneyElementSurvival = new Image();
        // This half-size plus sits on the money icon's lower-left quarter and opens the same coin
        // menu. It is added to the group later, so it draws on top and takes the click first.
        imageMoneyElementSurvival.setBounds(9.425f, Const.VIEWPORT_HEIGHT - 1.458871f, ELEMENT_HEIGHT / 2, ELEMENT_HEIGHT / 2);
        imageMoneyElementSurvival.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                imageBlackPauseSurvival.setBounds(0, 0, 13f, Const.VIEWPORT_HEIGHT);
                prevSost = 14;
                setCoinMenu();
            }
        });
        imageMoneyElementSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));

        bombBonusButtonSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));
        brushBonusButtonSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));
        cubeBonusButtonSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));

        // These start hidden. checkPlusButtons at the end decides whether they show.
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

        labelNoMoves = new Label(noMovesWord, MyBubbles.myResources.labelStyleBig);
        labelNoMoves.setPosition(6.5f - labelNoMoves.getWidth() / 2, Const.VIEWPORT_HEIGHT / 2);

        buttonGo = new Button();
        // Centred horizontally: 5.2 + 2.6 / 2 = 6.5, half of the 13-unit width.
        buttonGo.setBounds(5.2f, Const.VIEWPORT_HEIGHT / 2 - 3.8999999f, 2.6f, 2.6f);
        buttonGo.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                checkNeedInterstitialSurvival();
            }
        });

        // The cup's top edge lands at LOW_MENU + 1.3 + HEIGHT_CUP, which is always three quarters
        // of the viewport height. The game-over label sits 1.3 above that.
        float HEIGHT_CUP = Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4 - Const.LOW_MENU - 1.3f;
        float WIDTH_CUP = 0.8f * HEIGHT_CUP;

        labelGameOver = new Label(gameOverWord, MyBubbles.myResources.labelStyleBig);
        labelGameOver.setPosition(6.5f - labelGameOver.getWidth() / 2, Const.LOW_MENU + 2.6f + HEIGHT_CUP);

        imageCupSurvival = new Image(new TextureRegion(Assets.atlas.findRegion("cup")));
        imageCupSurvival.setBounds(6.5f - WIDTH_CUP / 2, Const.LOW_MENU + 1.3f, WIDTH_CUP, HEIGHT_CUP);

        imageFrameCupSurvival = new Image(new TextureRegion(Assets.atlas.findRegion("cup")));
        imageFrameCupSurvival.setBounds(0, Const.VIEWPORT_HEIGHT / 8 + ELEMENT_HEIGHT, 13f, Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4);

        labelProfitSurvival = new Label(yourScoreWord + "0000", MyBubbles.myResources.labelStyleBig);
        // The profit and new-record labels share this position.
        labelProfitSurvival.setPosition(6.5f - labelProfitSurvival.getWidth() / 2, Const.VIEWPORT_HEIGHT / 2 + 0.8666666f);

        labelNewRecordSurvival = new Label(newRecordWord + "0000", MyBubbles.myResources.labelStyleMedium);
        labelNewRecordSurvival.setPosition(6.5f - labelNewRecordSurvival.getWidth() / 2, Const.VIEWPORT_HEIGHT / 2 + 0.8666666f);

        imageCoinWinMenuSurvival = new Image(new TextureRegion(Assets.atlas.findRegion("coin")));
        imageCoinWinMenuSurvival.setBounds(ELEMENT_HEIGHT, Const.LOW_MENU + HEIGHT_CUP, 1.3f, 1.3f);

        labelCoinTenSurvival = new Label(winCoinSurvivalWord, MyBubbles.myResources.labelStyleSmall);
        labelCoinTenSurvival.setBounds(ELEMENT_HEIGHT + 1.3f, Const.LOW_MENU + HEIGHT_CUP - 0.65f, 2.6f, 2.6f);

        buttonVideoWinSurvival = new TextButton(videoCostSurvivalWord, MyBubbles.myResources.textButtonVideo);
        // Right edge sits ELEMENT_HEIGHT in from the 13-unit width.
        buttonVideoWinSurvival.setBounds(13f - ELEMENT_HEIGHT - 3.8999999f, Const.LOW_MENU + HEIGHT_CUP, 3.8999999f, 1.3f);
        buttonVideoWinSurvival.getLabel().setAlignment(Align.center);
        buttonVideoWinSurvival.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // videoCost is set before setAdsMenu and rewardType before showVideo. Keep this
                // order if either of those calls reads the values.
                mygame.videoCost = 200;
                setAdsMenu();
                mygame.rewardType = 0;
                showVideo();
            }
        });

        imageNoAdsWinSurvival = new Image();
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
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Balls are cleared before both end-of-game overlays are hidden and the start
                // interstitial check runs.
                mygame.mySurvivalStage.hitGameOverBalls();
                removeSurvivalGameOver();
                removeSurvivalNoMoves();
                checkNeedInterstitialSurvivalStart();
            }
        });

        // These hide calls come after every game-over and no-moves actor exists, so the group
        // begins with those widgets hidden.
        removeSurvivalGameOver();

        removeSurvivalNoMoves();

        // Add order is draw order: later actors draw above earlier ones and are hit first. The
        // black overlay follows the bar widgets so it covers them once stretched, and the
        // end-of-game widgets come after it.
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

        // setMoney runs after labelMoneySurvival exists.
        setMoney();

        addActor(menuGameMenuSurvival);

        // Runs last because it depends on the three bonus buttons already being in the group.
        checkPlusButtons();
    }
}
