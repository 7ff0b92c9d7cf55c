package com.teltalin.bubbles.main;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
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
import com.teltalin.bubbles.unchanged.Platform;

/**
 * Stage holding the menus as Groups that are shown by moving them on or off the 13-unit-wide view.
 * nowSost holds the current screen number and prevSost the screen to return to.
 */
public class GameGui extends Stage {
    private final float ELEMENT_HEIGHT;
    private final float BUTTON_HEIGHT_SMALL;
    private String wordLoading;
    private final MyBubbles mygame;
    /*State field*/
    private int nowSost = 0;
    private int prevSost = 0;
    /*Groups*/
    private Group menuLevels;
    private Group settingsMenu;
    /*Buttons*/
    private Button buttonBackAdsMenu;
    private Label labelAds;
    private Image imageBlackLevels;
    private Image imageNoAdsLevelMenu;
    private Image imageBlackPause;
    private Image imageBlackPauseSurvival;
    /*MainMenu*/
    private Button buttonHomeLevelMenu,
            buttonSettingsLevelMenu, buttonStoreLevelMenu;
    /*ListLevels*/
    private Image imageLevelsMenu;
    private Button levelLeftButton, levelRightButton;
    private Image imageFrameLevels;
    private Group menuAds, menuPause;
    /*Pages*/
    private int countLevelPages;

    private void createMenuLevels() {
        menuLevels = new Group();
        // Starts one full width (13) to the left, off screen, until setMenuLevels moves it to 0.
        menuLevels.setPosition(-13.0F, 0);
        imageLevelsMenu = new Image();
        imageLevelsMenu.setBounds(0, 0, 13.0F, Const.VIEWPORT_HEIGHT);
        imageFrameLevels = new Image();
        imageFrameLevels.setBounds(0, Const.VIEWPORT_HEIGHT / 8, 13.0F,
                Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4);
        menuLevels.addActor(imageLevelsMenu);
        menuLevels.addActor(imageFrameLevels);

        // The vertical step comes from the frame height, not the 2.6 button size. Rows are spaced
        // by BUTTON_WIDTH plus 2.6.
        float BUTTON_WIDTH = (Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4 - 9.099999F) / 4.5F;
        float ypos2 = Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 4 - BUTTON_WIDTH * 2;
        float xpos = 0.94545466F;
        int myCol = 1, myRow = 1;


        // Opens on the page that holds the highest opened level. For example, levelOpened 25 gives
        // page 2, which shows levels 25 to 36.
        countLevelPages = Math.abs(mygame.levelOpened / 12);
        // Level buttons are laid out four per row
        for (int i = 1; i <= 12; i++) {
            genLevelButton(menuLevels, i, xpos, ypos2);
            // i reaches myRow*4 at 4, 8 and 12, which ends a row. Otherwise the next button goes
            // one column right.
            if (i - myRow * 4 < 0) {
                myCol++;
                // Column n starts at 0.709091 + 0.23636366*n + 2.6*(n-1). Column 1 is at 0.9455
                // and column 4 is at 9.4545, so the row ends at 12.0545 and leaves equal margins
                // on a width of 13.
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
        levelLeftButton.setBounds(0.039F, Const.VIEWPORT_HEIGHT / 8 - ButtonArrowWidth / 4, ButtonArrowWidth, ButtonArrowWidth);
        levelLeftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // The page never goes below 0. The right arrow has no upper bound, so pages beyond
                // levelOpened show every slot as closed.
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
                imageBlackLevels.setBounds(0, 0, 13.0F, Const.VIEWPORT_HEIGHT);
                // Records the level menu as the screen to go back to when settings close.
                prevSost = 2;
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
        // Added last so it draws over every other actor in the level menu. Its zero size keeps it
        // hidden until setBounds widens it.
        menuLevels.addActor(imageBlackLevels);
        addActor(menuLevels);
    }

    private void reDrawLevelButton() {
        for (int i = 1; i <= 12; i++) {
            // The lookups depend on the names "Label1".."Label12" and "1".."12" that
            // genLevelButton assigns. Renaming either side leaves these null.
            Label myLabelOld = menuLevels.findActor("Label" + i);
            Button myButn = menuLevels.findActor(Integer.toString(i));
            if (countLevelPages * 12 + i <= mygame.levelOpened) {
                // This label is built only to get its centered position and is never added to the
                // group. The existing label is moved to that position instead.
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
        final String myName = Integer.toString(number);
        Button myButton = new Button();
        myButton.setName(myName);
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
                    // Slot buttons are named "1" to "12", so the chosen level is slot plus page
                    // times 12. For example, slot 3 on page 2 gives level 27. A non-numeric name
                    // falls back to level 1 without starting anything.
                    mygame.levelChoice = Integer.valueOf(event.getListenerActor().getName()) + countLevelPages * 12;
                    // The level starts only if it is already opened and below 10000. Other clicks
                    // just leave levelChoice changed.
                    if (mygame.levelChoice <= mygame.levelOpened && mygame.levelChoice < 10000) {
                        beginLevel();
                    }
                } catch (NumberFormatException e) {
                    mygame.levelChoice = 1;
                }
            }
        });
        group.addActor(myButton);
        group.addActor(btnNumberLabel);
    }

    private void createAdsMenu() {
        menuAds = new Group();
        Image imageBackGround = new Image();
        imageBackGround.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("blackBack")));
        labelAds = new Label(wordLoading, MyBubbles.myResources.labelStyleMedium);
        imageBackGround.setBounds(0, 0, 13.0F, Const.VIEWPORT_HEIGHT);
        // Zero-size label placed at mid-height, one ELEMENT_HEIGHT in from the left.
        labelAds.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT / 2, 0, 0);
        buttonBackAdsMenu = new Button();
        buttonBackAdsMenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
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
        // The level menu is removed before the game menu is shown, and newLevel is set before
        // setGameMenu runs.
        removeMenuLevels();
        mygame.newLevel = true;
        setGameMenu();
        fireBaseLevelSend();
    }

    private void fireBaseLevelSend() {
        // Unrated players starting a level above 15 get the ask dialog. The current state is saved
        // so the dialog can return to it.
        if (!mygame.isRated && mygame.levelChoice > 15) {
            prevSost = nowSost;
            setAskDialog();
        }
        String myScreen = "start level " + (mygame.levelChoice);
        // This event is reported for every level. Platform events go only to the specific level
        // numbers listed below.
        YandexMetrics.getInstance().reportEvent(myScreen);
        mygame.myGameLoadVideo();
        if (mygame.levelChoice == 1000) {
            Platform.getInstance().eventsFireBaseClick(1);
        } else if (mygame.levelChoice == 2000) {
            Platform.getInstance().eventsFireBaseClick(2);
        } else if (mygame.levelChoice == 20) {
            Platform.getInstance().eventsFireBaseClick(13);
        } else if (mygame.levelChoice == 50) {
            Platform.getInstance().eventsFireBaseClick(5);
        } else if (mygame.levelChoice == 100) {
            Platform.getInstance().eventsFireBaseClick(3);
        } else if (mygame.levelChoice == 500) {
            Platform.getInstance().eventsFireBaseClick(4);
        } else if (mygame.levelChoice == 9999) {
            Platform.getInstance().eventsFireBaseClick(10);
        }
    }

    private void updateWeaponLabels() {
        // State 14 stands for the survival stage, so its weapon labels are refreshed instead of
        // the classic stage's.
        if (prevSost == 14) {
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
        // The plus button appears only when the count is exactly zero. The classic and survival
        // copies are always switched together.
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

    private Image bombBonusButton, bombBonusButtonSurvival;
    private Image brushBonusButton, brushBonusButtonSurvival;
    private Image cubeBonusButton, cubeBonusButtonSurvival;

    public void showPlusBomb() {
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

    private Group gameTypeMenu;
    private Group getBonusMenu;
    private Group getCoinMenu;
    private Image imageBlackGameType;
    private Image imageRays;
    private TextButton buttonVideoBonus;
    private Button classicGameButton;
    private Image imageRaysCoin;
    private Group exitDialog;
    private Group helpDialog;

    private void setGameTypeMenuFirst() {
        if (gameTypeMenu == null) {
            createGameTypeMenu();
        }
        nowSost = 13;
        // Hidden overlays are given zero size and parked at x=13, just past the 13-unit width.
        imageBlackGameType.setBounds(13.0F, 0, 0, 0);

        classicGameButton.setOrigin(Align.center);
        classicGameButton.setTransform(true);
        // Each call adds another endless pulse to the button. removeGameTypeMenu clears all of the
        // button's actions.
        classicGameButton.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.6F),
                Actions.scaleTo(1, 1, 0.6F))));

        gameTypeMenu.setPosition(0, 0);
    }
    private void setGameTypeMenu() {
        if (gameTypeMenu == null) {
            createGameTypeMenu();
        }
        nowSost = 13;
        imageBlackGameType.setBounds(13.0F, 0, 0, 0);

        classicGameButton.setOrigin(Align.center);
        classicGameButton.setTransform(true);
        classicGameButton.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.6F),
                Actions.scaleTo(1, 1, 0.6F))));

        gameTypeMenu.setPosition(0, 0);
    }
    private void removeGameTypeMenu() {
        classicGameButton.clearActions();
        gameTypeMenu.setPosition(13.0F, 0);

    }


    private void setExitMenu() {
        if (exitDialog == null) {
            createExitDialog();
        }
        nowSost = 6;
        exitDialog.setPosition(-13.0F, 0);
        // Slides in from the left over 0.3 s. removeExitMenu sends it out to the right.
        exitDialog.addAction(Actions.moveTo(0, 0, 0.3F));
    }

    private void removeExitMenu() {
        nowSost = 13;
        imageBlackGameType.setBounds(13.0F, 0, 0, 0);
        exitDialog.addAction(Actions.moveTo(13.0F, 0, 0.3F));
    }

    private void setHelpMenu() {
        if (helpDialog == null) {
            createHelpDialog();
        }
        nowSost = 10;
        imageBlackLevels.setBounds(0, 0, 13.0F, Const.VIEWPORT_HEIGHT);
        helpDialog.setPosition(-13.0F, 0);
        helpDialog.addAction(Actions.moveTo(0, 0, 0.3F));
    }

    private void removeHelpMenu() {
        nowSost = 2;
        // Hides the level overlay again and returns the state to 2, the level menu.
        imageBlackLevels.setBounds(13.0F, 0, 0, 0);
        helpDialog.addAction(Actions.moveTo(13.0F, 0, 0.3F));
    }

    private void setPauseMenu() {
        if (menuPause == null) {
            createPauseMenu();
        }
        nowSost = 5;
        menuPause.setPosition(-6.5F, 0);
        // Slides in from -6.5, overshoots to BUTTON_HEIGHT_SMALL over 0.5 s, then settles at 0
        // over 0.2 s.
        menuPause.addAction(Actions.sequence(Actions.moveTo(BUTTON_HEIGHT_SMALL, 0, 0.5F),
                Actions.moveTo(0, 0, 0.2F)));
    }

    private void removePauseMenu() {
        menuPause.addAction(Actions.moveTo(-13.0F, 0, 1));
    }

    private void setSettingsMenu() {
        if (settingsMenu == null) {
            createSettingsMenu();
        }
        nowSost = 1;
        settingsMenu.setPosition(-13.0F, 0);
        settingsMenu.addAction(Actions.moveTo(0, 0, 0.3F));
    }

    private void removeSettingsMenu() {
        // Settings can be opened over several screens, so closing saves prefs and hides all four
        // dimming overlays.
        mygame.savePrefs();
        imageBlackPause.setBounds(13.0F, 0, 0, 0);
        imageBlackPauseSurvival.setBounds(13.0F, 0, 0, 0);
        imageBlackGameType.setBounds(13.0F, 0, 0, 0);
        imageBlackLevels.setBounds(13.0F, 0, 0, 0);
        settingsMenu.addAction(Actions.moveTo(-13.0F, 0, 0.3F));
    }

    private void setBonusMenu() {
        if (getBonusMenu == null) {
            createGetBonus();
        }
        // prevSost is updated only when coming from state 7, 4 or 14. From any other state it
        // keeps its earlier value. State 14 uses the survival overlay, and the other two use the
        // pause overlay.
        if (nowSost == 7) {
            prevSost = 7;
            imageBlackPause.setBounds(0, 0, 13.0F, Const.VIEWPORT_HEIGHT);
        } else if (nowSost == 4) {
            prevSost = 4;
            imageBlackPause.setBounds(0, 0, 13.0F, Const.VIEWPORT_HEIGHT);
        } else if (nowSost == 14) {
            prevSost = 14;
            imageBlackPauseSurvival.setBounds(0, 0, 13.0F, Const.VIEWPORT_HEIGHT);
        }
        nowSost = 9;
        imageRays.setVisible(true);
        // The rays turn 10 degrees every 2 seconds until removeBonusMenu clears the action.
        imageRays.addAction(Actions.forever(Actions.rotateBy(10, 2)));
        buttonVideoBonus.setOrigin(Align.center);
        buttonVideoBonus.setTransform(true);
        buttonVideoBonus.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1F, 1.1F, 0.6F),
                Actions.scaleTo(1, 1, 0.6F))));
        getBonusMenu.setPosition(-13.0F, 0);
        getBonusMenu.addAction(Actions.moveTo(0, 0, 0.5F));
    }

    private void removeBonusMenu() {
        imageBlackPause.setBounds(13.0F, 0, 0, 0);
        imageBlackPauseSurvival.setBounds(13.0F, 0, 0, 0);
        imageRays.setVisible(false);
        imageRays.clearActions();
        buttonVideoBonus.clearActions();
        getBonusMenu.addAction(Actions.moveTo(-13.0F, 0, 0.5F));
    }

    private void setCoinMenu() {
        if (getCoinMenu == null) {
            createGetCoinMenu();
        }
        // This checks prevSost, not nowSost, so it relies on the value left by an earlier menu
        // such as setBonusMenu.
        if (prevSost == 7) {
            imageBlackPause.setBounds(0, 0, 13.0F, Const.VIEWPORT_HEIGHT);
        } else if (prevSost == 4) {
            imageBlackPause.setBounds(0, 0, 13.0F, Const.VIEWPORT_HEIGHT);
        } else if (prevSost == 14) {
            imageBlackPauseSurvival.setBounds(0, 0, 13.0F, Const.VIEWPORT_HEIGHT);
        }
        nowSost = 11;
        // Resets the video cost to 100 every time the coin menu opens.
        mygame.videoCost = 100;
        imageRaysCoin.setVisible(true);
        imageRaysCoin.addAction(Actions.forever(Actions.rotateBy(10, 2)));
        getCoinMenu.setPosition(-13.0F, 0);
        getCoinMenu.addAction(Actions.moveTo(0, 0, 0.5F));
    }

    private void removeCoinMenu() {
        imageBlackPause.setBounds(13.0F, 0, 0, 0);
        imageBlackPauseSurvival.setBounds(13.0F, 0, 0, 0);
        imageRaysCoin.setVisible(false);
        imageRaysCoin.clearActions();
        getCoinMenu.addAction(Actions.moveTo(-13.0F, 0, 0.5F));
    }

    private void setMenuLevels() {
        if (menuLevels == null) {
            createMenuLevels();
        }
        // Recomputed on every open so the menu returns to the newest level's page. The buttons are
        // redrawn before the group moves on screen.
        countLevelPages = Math.abs(mygame.levelOpened / 12);
        nowSost = 2;
        removeWinMenu();
        removeNoMovesMenu();
        reDrawLevelButton();
        imageBlackPause.setBounds(13.0F, 0, 0, 0);
        menuLevels.setPosition(0, 0);
    }
}
