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
import com.teltalin.bubbles.main.yandexmetrics.YandexMetrics;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Assets;

/**
 * Stage holding the game's overlay menus. Menus are hidden by moving their Group a full 13-unit
 * width off screen, as the handlers here do with settingsMenu, rather than by removing them.
 */
public class GameGui extends Stage {
    //настройки
    private Group settingsMenu;

    //меню уровня по победе
    private Group menuWinMenu;
    private Label labelProfit;
    private Label labelCoinWinMenu;
    private Image imageFrameCup;
    private Button buttonOk;
    private TextButton buttonVideoWin;

    //меню выбора шаров для Classic
    private Group chooseBall;
    private Image image0ChooseBall;
    private Image image1ChooseBall;
    private Image image2ChooseBall;
    private Image image3ChooseBall;
    private Image image4ChooseBall;
    private Image imageChooseBall;

    //меню выбора шаров для Survival
    private Group chooseBallSurvival;
    private Image image0ChooseBallSurvival;
    private Image image1ChooseBallSurvival;
    private Image image2ChooseBallSurvival;
    private Image image3ChooseBallSurvival;
    private Image image4ChooseBallSurvival;
    private Image imageChooseBallSurvival;

    //меню нет ходов
    private Group menuNoMoves;
    private Button buttonRepeat;
    private Image buttonShuffle;
    private Image imageNoAdsNoMoves;

    private final MyBubbles mygame;

    private final float ELEMENT_HEIGHT;
    private String doubleWord;
    private String levelCompletedWord;
    private String winCoinWord;

    //меню по победе (изначально за правым краем экрана)
    private void createWinMenu() {
        // The label and button texts are read once here, so levelCompletedWord, winCoinWord and
        // doubleWord must already be set when this runs.
        menuWinMenu = new Group();
        menuWinMenu.setPosition(13f, 0f);

        Image cup = new Image(new TextureRegion(Assets.atlas.findRegion("cup")));
        // Cup height fills the space above LOW_MENU + 1.3 up to three quarters of the viewport.
        // With VIEWPORT_HEIGHT 20 and LOW_MENU 2: 20 - 5 - 2 - 1.3 = 11.7 high, 9.36 wide, left
        // edge at 6.5 - 4.68 = 1.82, centred on the 13-unit width.
        float cupHeight = Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4f - Const.LOW_MENU - 1.3f;
        float cupWidth = 0.8f * cupHeight;
        cup.setBounds(6.5f - cupWidth / 2f, Const.LOW_MENU + 1.3f, cupWidth, cupHeight);

        imageFrameCup = new Image(new TextureRegion(Assets.atlas.findRegion("cup")));
        imageFrameCup.setBounds(0f, Const.VIEWPORT_HEIGHT / 8f + ELEMENT_HEIGHT, 13f,
                Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4f);

        buttonOk = new Button();
        // x 5.2 plus half of 2.6 puts the centre at 6.5, the middle of the 13-unit width. y
        // LOW_MENU - 1.3 centres the button on the LOW_MENU line.
        buttonOk.setBounds(5.2f, Const.LOW_MENU - 1.3f, 2.6f, 2.6f);
        buttonOk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Settings is pushed one full width off the left edge before the level continues.
                settingsMenu.setPosition(-13f, 0f);
                checkNeedInterstitialWinClassic();
            }
        });

        labelProfit = new Label(levelCompletedWord, MyBubbles.myResources.labelStyleBig);
        // Centred with the label's width at creation, so it stays centred only for this text. It
        // sits 3.38 above the cup's top edge.
        labelProfit.setPosition(6.5f - labelProfit.getWidth() / 2f, Const.LOW_MENU + 3.3799996f + cupHeight);

        Image coin = new Image(new TextureRegion(Assets.atlas.findRegion("coin")));
        coin.setBounds(ELEMENT_HEIGHT, Const.LOW_MENU + 1.3f + cupHeight, 1.3f, 1.3f);

        labelCoinWinMenu = new Label(winCoinWord, MyBubbles.myResources.labelStyleSmall);
        // The 0.65 drop is half the coin's 1.3 height, so the 2.6-high label and the coin share a
        // vertical centre.
        labelCoinWinMenu.setBounds(ELEMENT_HEIGHT + 1.3f, Const.LOW_MENU + 1.3f + cupHeight - 0.65f, 2.6f, 2.6f);

        buttonVideoWin = new TextButton(doubleWord, MyBubbles.myResources.textButtonVideo);
        // Right-aligned with an ELEMENT_HEIGHT margin, mirroring the coin's left margin.
        buttonVideoWin.setBounds(13f - ELEMENT_HEIGHT - 3.8999999f, Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4f,
                3.8999999f, 1.3f);
        // 1 is Align.center, which centres the text inside the button.
        buttonVideoWin.getLabel().setAlignment(1);
        buttonVideoWin.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                YandexMetrics.getInstance().reportEvent("rewarded_win_x2 " + mygame.levelChoice);
                //награда за видео - двойной выигрыш уровня
                mygame.videoCost = mygame.moneyWinOnlevel * 2;
                setAdsMenu();
                // rewardType and videoCost are set before showVideo. 0 marks the doubled-win
                // reward; the shuffle button uses 1.
                mygame.rewardType = 0;
                showVideo();
            }
        });

        // Add order is draw order: the frame goes behind the cup, buttons and labels.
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
        menuNoMoves = new Group();
        menuNoMoves.setPosition(13f, 0f);

        buttonRepeat = new Button();
        buttonRepeat.setBounds(5.2f, Const.LOW_MENU - 1.3f, 2.6f, 2.6f);
        buttonRepeat.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                settingsMenu.setPosition(-13f, 0f);
                // The new-level flag is raised before the no-moves menu is removed and the game
                // menu shown.
                mygame.newLevel = true;
                removeNoMovesMenu();
                setGameMenu();
            }
        });

        buttonShuffle = new Image();
        // 3.9 + 5.2 / 2 = 6.5, so the shuffle button is centred horizontally, with its bottom edge
        // at half the viewport height.
        buttonShuffle.setBounds(3.9f, Const.VIEWPORT_HEIGHT / 2f, 5.2f, 5.2f);
        buttonShuffle.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("buttonShuffle")));
        buttonShuffle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                setAdsMenu();
                YandexMetrics.getInstance().reportEvent("button shuffle");
                mygame.rewardType = 1;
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
        // Hidden actors receive no touches, so this button stays inert until it is made visible.
        imageNoAdsNoMoves.setVisible(false);

        menuNoMoves.addActor(buttonShuffle);
        menuNoMoves.addActor(buttonRepeat);
        menuNoMoves.addActor(imageNoAdsNoMoves);
        addActor(menuNoMoves);
    }

    //меню выбора шаров для Classic
    private void createChooseBall() {
        chooseBall = new Group();
        removeGCB();

        image4ChooseBall = new Image();
        // The frame spans x 0.1 to 12.9. Five 2.36-wide slots step by 2.36 from 0.6 and end at
        // 12.4, sitting 0.4 above the frame's bottom edge.
        image4ChooseBall.setBounds(0.1f, 0.8571f, 12.8f, 3.14275f);
        image4ChooseBall.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameBlue")));

        image0ChooseBall = new Image();
        image0ChooseBall.setBounds(0.6f, 1.2571f, 2.3600001f, 2.3600001f);
        image0ChooseBall.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Slots pass colour indices out of screen order, left to right 2, 0, 1, 4, 3: dark
                // blue 2, red 0, yellow 1, green 4, pink 3, matching colorChangeBrush. Changing a
                // texture there means changing the index here as well.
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

        colorChangeBrush();
        // The frame is added first so it draws beneath the balls. The later-added balls take
        // touches wherever they cover it.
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
                // Same slot-to-index order as the Classic menu (2, 0, 1, 4, 3), sent to the
                // survival stage instead.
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
        // Only ballsType 0, 1 and 2 assign drawables. Any other value leaves the slots with no
        // drawable, so they draw nothing. This must run after all five slot images exist, because
        // it dereferences each one.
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
        // Same three ballsType cases as colorChangeBrush. It must run after the survival slot
        // images are created.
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
}
