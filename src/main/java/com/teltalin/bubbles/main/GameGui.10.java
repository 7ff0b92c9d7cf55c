package com.teltalin.bubbles.main;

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
import com.teltalin.bubbles.main.yandexmetrics.YandexMetrics;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Assets;

public class GameGui extends Stage {
    private final MyBubbles mygame;
    private int prevSost, nowSost;
    private final float ELEMENT_HEIGHT;
    private final float BUTTON_HEIGHT_SMALL;

    private String oneWord, twoWord, threeWord;
    private String exitWord;
    private String helpText1;
    private String helpText2;
    private String helpText3;
    private String helpText4;
    private String helpText5;
    private String helpText6;
    private String helpText7;
    private String helpText8;

    private Image imageBlackPause;
    private Image imageBlackPauseSurvival;

    private Group getBonusMenu;
    private Image imageBonusMain, imageBonusFrame, imageRays,
            imageBonusOne, imageBonusTwo, imageBonusThree;
    private TextButton bonusOneButton, bonusTwoButton, bonusThreeButton, buttonVideoBonus;
    private Button btnBonusMenuBack;
    private int buingBonus; // 1 - Bomb, 2 - Brush, 3 - Cube

    private Group exitDialog;
    private Button noButton, yesButton;

    private Group helpDialog;
    private Button helpOkButton;

    /**
     * Builds the bonus shop once and adds it to the stage. oneWord, twoWord and threeWord must
     * already be set, because each Label copies its text when constructed.
     */
    private void createGetBonus()  {
        // Get Bonus Menu
        getBonusMenu = new Group();
        getBonusMenu.setPosition(13f, 0);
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

        bonusOneButton = new TextButton("20", MyBubbles.myResources.textButtonCoinGreen);
        // The caption is only what the player sees. The price actually charged comes from the
        // switch below, keyed by buingBonus.
        bonusOneButton.setBounds(7.7999997f,
                (Const.VIEWPORT_HEIGHT / 2) + 1.3f ,3.8999999f,1.3f);
        bonusOneButton.getLabel().setAlignment(Align.bottom);
        bonusOneButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // The event is reported on every tap, including taps where the player cannot
                // afford the pack.
                YandexMetrics.getInstance().reportEvent("buy 1");
                // Pack of 1 costs 150 for a bomb, 100 for a brush and 200 for a cube. Coins are
                // taken only after the balance check passes, so bonusScore never goes below zero
                // here. Any other buingBonus value buys nothing, but the labels still refresh.
                switch (buingBonus) {
                    case 1:
                        if (mygame.bonusScore >= 150) {
                            mygame.colBomb +=1;
                            mygame.bonusScore -= 150;
                            checkPlusButtons();
                        }
                        break;
                    case 2:
                        if (mygame.bonusScore >= 100) {
                            mygame.colBrush +=1;
                            mygame.bonusScore -= 100;
                            checkPlusButtons();
                        }
                        break;
                    case 3:
                        if (mygame.bonusScore >= 200) {
                            mygame.colCube +=1;
                            mygame.bonusScore -= 200;
                            checkPlusButtons();
                        }
                        break;
                }
                // Labels and the coin display are refreshed after the switch whether or not a
                // purchase happened.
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
                YandexMetrics.getInstance().reportEvent("buy 3");
                // Pack of 3 costs 400 for a bomb, 250 for a brush and 500 for a cube. That is
                // cheaper than three singles, e.g. 400 < 3 × 150.
                switch (buingBonus) {
                    case 1:
                        if (mygame.bonusScore >= 400) {
                            mygame.colBomb +=3;
                            mygame.bonusScore -= 400;
                            checkPlusButtons();
                        }
                        break;
                    case 2:
                        if (mygame.bonusScore >= 250) {
                            mygame.colBrush +=3;
                            mygame.bonusScore -= 250;
                            checkPlusButtons();
                        }
                        break;
                    case 3:
                        if (mygame.bonusScore >= 500) {
                            mygame.colCube +=3;
                            mygame.bonusScore -= 500;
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
                YandexMetrics.getInstance().reportEvent("buy 9");
                // Pack of 9 costs 1150 for a bomb, 650 for a brush and 1500 for a cube. For
                // example, buying 9 bombs with bonusScore 1200 leaves 50.
                switch (buingBonus) {
                    case 1:
                        if (mygame.bonusScore >= 1150) {
                            mygame.colBomb +=9;
                            mygame.bonusScore -= 1150;
                            checkPlusButtons();
                        }
                        break;
                    case 2:
                        if (mygame.bonusScore >= 650) {
                            mygame.colBrush +=9;
                            mygame.bonusScore -= 650;
                            checkPlusButtons();
                        }
                        break;
                    case 3:
                        if (mygame.bonusScore >= 1500) {
                            mygame.colCube +=9;
                            mygame.bonusScore -= 1500;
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
                musicClick();
                // Shrinking the dim overlays to zero size hides them without removing them from
                // the stage.
                imageBlackPause.setBounds(13f,0, 0, 0);
                imageBlackPauseSurvival.setBounds(13f,0, 0, 0);
                removeBonusMenu();
                // Returns to the state the menu was opened from: 7 reopens the no-moves menu, 14
                // is restored as is, and anything else falls back to 4.
                if (prevSost == 7) {
                    setNoMovesMenu();
                } else if (prevSost == 14) {
                    nowSost = 14;
                } else
                    nowSost = 4;
            }
        });
        buttonVideoBonus = new TextButton("100", MyBubbles.myResources.textButtonVideo);
        buttonVideoBonus.setBounds(1.9499999f, Const.VIEWPORT_HEIGHT / 2 - 5.85f, 4.5499997f, 1.5600001f);
        buttonVideoBonus.getLabel().setAlignment(Align.center);
        buttonVideoBonus.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                imageBlackPause.setBounds(13f, 0, 0, 0);
                removeBonusMenu();
                setAdsMenu();
                // The cost and reward type are stored on the game before showVideo() is called, so
                // whatever handles the reward can read them.
                mygame.videoCost = 100;
                mygame.rewardType = 0;
                showVideo();
            }
        });
        Image imagePileOfCoins = new Image();
        imagePileOfCoins.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("pileOfCoins")));
        imagePileOfCoins.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                removeBonusMenu();
                setCoinMenu();
            }
        });
        Image imagePlusButton = new Image();
        imagePlusButton.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));
        // The plus icon sits on the same corner as the coin pile. It is added later, so it draws
        // on top and receives the tap first. Both icons open the coin menu.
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
        imageBonusFrame.setBounds(0,Const.VIEWPORT_HEIGHT / 8,13f,
                Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4);
        imageBonusFrame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // остановка от нажатия на "пустые места" фрейма
            }
        });
        imageBonusMain.setBounds(3.9f,
                Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 3.0f,5.2f,5.2f);
        // 36.4 wide starting at -11.7 puts the rays' centre at x = 6.5, the middle of the 13-wide
        // frame, which is also the centre of imageBonusMain (3.9 + 5.2 / 2).
        imageRays.setBounds(-11.699999f,
                Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 3.0f - 18.199999f, 36.399998f, 36.399998f);
        // 6.24 wide at x 3.38 centres the glow on the 5.2 main image. The 0.52 drop is (6.24 -
        // 5.2) / 2, so the glow overhangs evenly on all sides.
        imageShining.setBounds(3.3799999f,
                Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 3.0f - 0.52f,6.2400002f, 6.2400002f);
        // The origin is centred so that any rotation of the rays turns them around their middle
        // rather than the corner.
        imageRays.setOrigin(imageRays.getWidth() / 2, imageRays.getHeight() / 2);
        imageRays.setVisible(false);
        // Three rows 1.95 apart, each 1.3 tall: icon at x 2.6, label at 3.9, buy button at 7.8.
        // The buttons above use the same y values, so the rows must change together.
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
        imagePlusButton.setBounds(7.7999997f,
                Const.VIEWPORT_HEIGHT / 2 - 5.85f, 1.3f, 1.3f);

        // Right-aligns the back button inside the 13-wide frame, leaving a 0.039 gap at the edge.
        btnBonusMenuBack.setBounds(13f - BUTTON_HEIGHT_SMALL - 0.039f,
                Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 5,
                BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
        // Order of addActor is draw order. The rays go first so they stay behind the frame, and
        // actors added later sit on top and are hit first.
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

    /**
     * exitWord must be assigned before this runs, since the label's width, and therefore its
     * centring, is taken from the text at construction.
     */
    private void createExitDialog() {
        exitDialog = new Group();
        Label labelExit = new Label(exitWord, MyBubbles.myResources.labelStyleBig);
        yesButton = new Button();
        yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // The dialog is removed before exitApp() is called.
                removeExitMenu();
                exitApp();
            }
        });
        noButton = new Button();
        noButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                removeExitMenu();
            }
        });
        // Centres the label on x = 6.5, half of the 13-unit layout width.
        labelExit.setPosition(6.5f - labelExit.getWidth() / 2,
                Const.VIEWPORT_HEIGHT / 2 + 2.6f);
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

    /**
     * Builds the help overlay once. helpText1 to helpText8 must already be set, since label sizes
     * come from their text at construction.
     */
    private void createHelpDialog() {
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
        // Lines step down 1.3 units each, from VIEWPORT_HEIGHT - 2.6 to VIEWPORT_HEIGHT - 11.7.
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
        // 2.6 wide at x 5.2 centres the OK button on x = 6.5.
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

}
