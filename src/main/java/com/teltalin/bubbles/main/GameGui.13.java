package com.teltalin.bubbles.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Platform;

public class GameGui extends Stage {

    private int nowSost;
    private Image imageBlackGameType, imageBlackPause, imageBlackPauseSurvival;
    private int prevSost;
    private Button buttonBackAdsMenu;

    private final MyBubbles mygame;

    /**
     * Only shows the interstitial when ads have not been removed locally; the ads menu's back
     * button is hidden while it shows. Otherwise survival starts at once.
     */
    public void checkNeedInterstitialSurvivalStart() {
        if (!mygame.mAdsRemovedLocal) {
            buttonBackAdsMenu.setVisible(false);
            setAdsMenu();
            Platform.getInstance().showInterstitialAdSecond();
            Platform.getInstance().eventsFireBaseClick(9);
        } else {
            setSurvivalGame();
        }
    }

    /**
     * prevSost decides which screen comes back after the fist menu closes.
     */
    private void afterFistBack() {
        removeFistMenu();
        if (prevSost == 7) {
            // For the no-moves state the game menu is restored first, then the no-moves menu on
            // top of it.
            setGameMenu();
            setNoMovesMenu();
            return;
        }
        if (prevSost == 14) {
            setSurvivalGameExisting();
            return;
        }
        if (prevSost == 13) {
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

    /**
     * Always returns false, even after handling BACK, so the key event is never reported as
     * consumed.
     */
    public boolean keyDown(int keycode) {
        if (keycode == Keys.BACK) {
            if (nowSost == 15) {
                checkNeedInterstitialSurvival();
            } else if (nowSost == 1) {// settings
                if (prevSost == 2) {
                    removeSettingsMenu();
                    setMenuLevels();
                } else if (prevSost == 4) {
                    removeSettingsMenu();
                    setGameMenu();
                } else if (prevSost == 14) {
                    removeSettingsMenu();
                    setSurvivalGameExisting();
                } else {
                    removeSettingsMenu();
                    setGameTypeMenu();
                }
            } else if (nowSost == 2) {// levels form game type menu
                removeMenuLevels();
                setGameTypeMenu();

            } else if (nowSost == 3) {// win classic game
                checkNeedInterstitialWinClassic();
            } else if (nowSost == 4) { //classic game
                removeGameMenu();
                removeGCB();
                setMenuLevels();
            } else if (nowSost == 5) { // pause
                removePauseMenu();
                if (prevSost == 7) {
                    // Zero width and height hide the dark pause overlay without removing the
                    // actor.
                    imageBlackPause.setBounds(13, 0, 0, 0);
                    setNoMovesMenu();
                } else if (prevSost == 14) {
                    nowSost = 14;
                    imageBlackPauseSurvival.setBounds(13, 0, 0, 0);
                }
                else {
                    nowSost = 4;
                    setGameMenu();
                }
            } else if (nowSost == 6) { //exit
                exitApp();
            } else if (nowSost == 7) {// no moves
                mygame.newLevel = true;
                removeNoMovesMenu();
                setGameMenu();
            } else if (nowSost == 8) {// rate
                backButtonInRateMenu();
            } else if (nowSost == 9) { // from bonusmenu
                // Both overlays are hidden whichever game opened the bonus menu.
                imageBlackPause.setBounds(13, 0, 0, 0);
                imageBlackPauseSurvival.setBounds(13, 0, 0, 0);
                removeBonusMenu();
                if (prevSost == 7) {
                    setNoMovesMenu();
                } else if (prevSost == 14) {
                    nowSost = 14;
                } else {
                    nowSost = 4;
                }
            } else if (nowSost == 10) {// help
                removeHelpMenu();
            } else if (nowSost == 11) {// coin menu
                removeCoinMenu();
                if (prevSost == 7) {
                    imageBlackPause.setBounds(13, 0, 0, 0);
                    setGameMenu();
                    setNoMovesMenu();
                } else if (prevSost == 14) {
                    nowSost = 14;
                    imageBlackPauseSurvival.setBounds(13, 0, 0, 0);
                } else {
                    nowSost = 4;
                    imageBlackPause.setBounds(13, 0, 0, 0);
                    setGameMenu();

                }
            } else if (nowSost == 12) {// from fist menu
                checkNeedInterstitialFist();
            } else if (nowSost == 13) {// game type menu
                imageBlackGameType.setBounds(0, 0, 13, Const.VIEWPORT_HEIGHT);
                setExitMenu();
            } else if (nowSost == 14) {
                // Every survival layer is removed before the game type menu, since any of them may
                // be showing.
                removeGCBSurvival();
                removeSurvivalGameOver();
                removeSurvivalNoMoves();
                removeSurvivalGameMenu();
                setGameTypeMenu();
            }
        }
        return false;
    }

    /**
     * The label is not a child of the button; it is placed in the same coordinates, so the caller
     * must add both. Example: x=100, width=200, label width 80 puts the label at x=160.
     */
    protected ButtonItem createButtonWithCenterLabel(ImageButton.ImageButtonStyle style, float x,
                                                     float y, float width, float height, String text,Label.LabelStyle labelStyle) {
        Button button = new Button(style);
        button.setBounds(x, y, width, height);

        Label label = new Label(text, labelStyle);
        label.setPosition(x + (width - label.getWidth()) / 2, y + (height - label.getHeight()) / 2);
        // Touches pass through the label to the button underneath.
        label.setTouchable(Touchable.disabled);

        return new ButtonItem(button,label);
    }

    protected static class ButtonItem {
        private Button button;
        private Label label;

        /**
         * With this constructor getLabel returns null.
         */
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


}
