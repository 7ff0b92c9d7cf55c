package com.teltalin.bubbles.main;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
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
 * Stage holding the gift popup and the game-type menu. Coordinates are in viewport units, 13 wide,
 * with 6.5 as the horizontal centre.
 */
public class GameGui extends Stage {

    private final MyBubbles mygame;

    private final float ELEMENT_HEIGHT;

    private final float BUTTON_HEIGHT_SMALL;

    private TextButton buttonVideoGift;
    private TextButton buttonGetSimpleGift;
    private TextButton buttonVideoBonus;
    private TextButton buttonVideoWin;
    private TextButton buttonVideoWinSurvival;
    private Button watchVideoButton;

    private Image imageGameTypeMenu;

    private String classicGameWord;
    private String survivalGameWord;
    private String puzzleWord;
    private String labelGetGiftText;
    private String labelGetGiftText2;
    private int nowRew;
    private int prevSost;
    private Label labelWatchVideoCoin;
    private Label labelGetGift;
    private Label labelGiftCost;

    private Image imageBlackPause;
    private Image imageGift;
    private Image imageGiftChoice;
    private Image imageGiftCenter;
    private Image imageFrameGiftUnit;
    private Image imageRaysGift;
    private Image imageShineGift;

    private Group gameTypeMenu;
    private Image imageBB;
    private Button classicGameButton;
    private Button survivalGameButton;
    private Button puzzleGameButton;
    private Image imageMusicGameType;
    private Image imageSoundGameType;
    private Button buttonSettingsGameType;
    private Image imageBlackGameType;

    private void createGiftUnit(){
                
        imageGift = new Image();
        imageGift.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("gift")));
        imageGift.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT - 2.7718549f - 2 * ELEMENT_HEIGHT,
                2 * ELEMENT_HEIGHT, 2 * ELEMENT_HEIGHT);
        
        imageGift.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Stretches the dimming image over the full 13-unit width. The reward buttons hide
                // it again by shrinking it to zero size at x = 13.
                imageBlackPause.setBounds(0, 0, 13, Const.VIEWPORT_HEIGHT);
                imageGiftChoice.setVisible(true);
                imageGift.setVisible(false);
                labelGetGift.setVisible(true);
                labelGetGift.setText(labelGetGiftText);
                imageRaysGift.setVisible(true);
                
                // 10 degrees every 2 seconds is 5 degrees per second, repeated until the rays'
                // actions are cleared.
                imageRaysGift.addAction(Actions.forever(Actions.rotateBy(10f, 2f)));
                imageShineGift.setVisible(true);
            }
        });

        imageGiftChoice = new Image();
        imageGiftChoice.setDrawable(new TextureRegionDrawable(
                Assets.atlas.findRegion("chooseGift")));
        // Width 9 * ELEMENT_HEIGHT starting 4.5 * ELEMENT_HEIGHT left of 6.5 keeps the image
        // centred horizontally.
        imageGiftChoice.setBounds(6.5f - 4.5f * ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT / 2f - ELEMENT_HEIGHT, 
                9f * ELEMENT_HEIGHT, 3f * ELEMENT_HEIGHT);
        imageGiftChoice.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // nextInt(3) returns 0, 1 or 2 with equal odds, so the simple reward is 12, 13 or
                // 15 coins. The video option offers ten times that: 120, 130 or 150.
                int random = mygame.random.nextInt(3);
                if (random == 0){
                    nowRew = 12;
                }else if (random == 1){
                    nowRew = 13;
                }else{
                    nowRew = 15;
                }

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
        imageGiftCenter.setBounds(4.55f, Const.VIEWPORT_HEIGHT / 3f + 2.6f, 3.8999999f, 3.8999999f);
        imageGiftCenter.setVisible(false);
        imageGiftCenter.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });

        labelGetGift = new Label(labelGetGiftText, MyBubbles.myResources.labelStyleBig);
        // Centred on the width of labelGetGiftText at creation. Later setText calls, such as
        // labelGetGiftText2, don't re-centre it.
        labelGetGift.setPosition(6.5f - labelGetGift.getWidth() / 2, Const.VIEWPORT_HEIGHT / 4f * 3f);
        labelGiftCost = new Label("000", MyBubbles.myResources.labelStyleBig);
        // Offset by ELEMENT_HEIGHT from imageGiftCenter's x of 4.55, with the same 3.9-unit size.
        labelGiftCost.setBounds(ELEMENT_HEIGHT + 4.55f, Const.VIEWPORT_HEIGHT/ 3f + 1.9499999f,
                3.8999999f, 3.8999999f);
        labelGiftCost.setVisible(false);

        imageFrameGiftUnit = new Image(new TextureRegion(Assets.atlas.findRegion("frameBlue")));
        // Starts at 1/8 of the height and spans 3/4 of it, so it is centred vertically across the
        // full width.
        imageFrameGiftUnit.setBounds(0, Const.VIEWPORT_HEIGHT / 8f, 13, 
                Const.VIEWPORT_HEIGHT - (Const.VIEWPORT_HEIGHT / 4f));
        imageFrameGiftUnit.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });

        buttonGetSimpleGift = new TextButton("15", MyBubbles.myResources.textButtonCoinGreen);
        buttonGetSimpleGift.setBounds(7.8f, Const.VIEWPORT_HEIGHT / 3f, 3.8999999f, 1.3f);
        // 1 is center alignment.
        buttonGetSimpleGift.getLabel().setAlignment(1);
        buttonGetSimpleGift.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // The coins are added before savePrefs(), so the saved state includes this reward.
                mygame.bonusScore += nowRew;
                setMoney();
                // A zero-size image at the right edge draws nothing and takes no touches.
                imageBlackPause.setBounds(13, 0, 0, 0);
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
                musicClick();
                imageBlackPause.setBounds(13, 0, 0, 0);
                hideGiftUnit();
                setAdsMenu();
                // Matches the "+nowRew * 10" text shown on this button.
                mygame.videoCost = nowRew * 10;
                mygame.rewardType = 0;
                showVideo();
                String message = "rewarded_gift_x2 " + mygame.levelChoice;
                YandexMetrics.getInstance().reportEvent(message);
            }
        });

        imageRaysGift = new Image();
        imageRaysGift.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("rays")));
        imageShineGift = new Image();
        imageShineGift.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("shining")));
        // The 36.4-unit square spans x from -11.7 to 24.7, so its centre sits at x = 6.5,
        // mid-width, and at y = 2/3 of the viewport height.
        imageRaysGift.setBounds(-11.699999f, Const.VIEWPORT_HEIGHT - Const.VIEWPORT_HEIGHT / 3f - 18.199999f,
                36.399998f, 36.399998f);
        // A 13-unit square at (H - 13) / 2 is centred vertically and fills the width.
        imageShineGift.setBounds(0, (Const.VIEWPORT_HEIGHT - 13f) / 2f, 13f, 13f);
        imageShineGift.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });
        // Must come after setBounds, because it reads the size. Putting the origin at the centre
        // makes the rotateBy in the gift click spin the rays in place.
        imageRaysGift.setOrigin(imageRaysGift.getWidth() / 2f, 
                imageRaysGift.getHeight() / 2f);
    }

    /**
     * clearActions first, so a repeated call restarts the 7-second hide timer and doesn't stack a
     * second pulse.
     */
    private void showGift(){
        String message = "show gift " + mygame.levelChoice;
        YandexMetrics.getInstance().reportEvent(message);
        imageGift.setVisible(true);
        imageGift.clearActions();
        imageGift.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(0.9f, 0.9f, 0.4f), Actions.scaleTo(1f, 1f, 0.4f))));
        // The gift hides itself after 7 seconds if not clicked. The pulse keeps running on the
        // hidden image until the next clearActions.
        imageGift.addAction(Actions.sequence(Actions.delay(7f), Actions.visible(false)));
    }

    /**
     * Leaves imageBlackPause alone; each caller shrinks it before calling this.
     */
    private void hideGiftUnit(){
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

    /**
     * Hides every video-reward entry point.
     */
    private void hideVideoForOldUsers() {
        labelWatchVideoCoin.setVisible(false);
        watchVideoButton.setVisible(false);
        
        
        buttonVideoBonus.setVisible(false);
        buttonVideoWin.setVisible(false);
        buttonVideoWinSurvival.setVisible(false);
    }

    /**
     * Centres the text in the given box using the label's size for its initial text, and disables
     * touch so clicks reach the button underneath even though the label is added after it and
     * drawn on top.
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
        gameTypeMenu = new Group();
        // The whole menu starts one full 13-unit width off-screen to the left. Children are placed
        // in group coordinates.
        gameTypeMenu.setPosition(-13, 0);
        imageGameTypeMenu = new Image();
        imageGameTypeMenu.setBounds(0, 0, 13f, Const.VIEWPORT_HEIGHT);
        imageBB = new Image();
        // Bottom edge of imageBB, which is placed with the same expression below.
        float y = Const.VIEWPORT_HEIGHT - 5.824f - 1.3f;
        // vertical gap between the game type buttons
        float d = (y - 1.5f * BUTTON_HEIGHT_SMALL - 3.9f * BUTTON_HEIGHT_SMALL) / 5f ;
        classicGameButton = new Button();
        // Each button is 1.3 * B tall, where B is BUTTON_HEIGHT_SMALL. Puzzle sits at 2B + d,
        // survival at 2.3B + 2d and classic at 3.6B + 3d + 2B, so consecutive buttons are d apart.
        // The stack stays above the icon row, which ends at 1.5B.
        classicGameButton.setBounds(6.5f - BUTTON_HEIGHT_SMALL * 2f, 3f * d + 2.6f * BUTTON_HEIGHT_SMALL
                + 2f * BUTTON_HEIGHT_SMALL, 4f * BUTTON_HEIGHT_SMALL, 1.3f * BUTTON_HEIGHT_SMALL);
        Label classicGameLabel = createLabel(classicGameWord, 
                MyBubbles.myResources.labelStyleMedium,  classicGameButton.getX(),
                classicGameButton.getY(), classicGameButton.getWidth(), classicGameButton.getHeight());
        classicGameButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                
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
                
                prevSost = 13;
                removeGameTypeMenu();
                setFistMenu();
            }
        });

        imageMusicGameType = new Image();
        imageMusicGameType.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                if (mygame.musicOn) {
                    if (mygame.dayTime) {
                        // The icon shows the state after the toggle, tinted by dayTime. Music also
                        // calls musicOff() or musicOn(), while the sound toggle only flips the
                        // flag.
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
                classicGameButton.clearActions();
                
                prevSost = 13;
                // Added last to the group, so once resized it covers every other menu child.
                imageBlackGameType.setBounds(0, 0, 13, Const.VIEWPORT_HEIGHT);
                setSettingsMenu();
            }
        });

        imageBlackGameType = new Image();
        // Zero size keeps it invisible and out of hit testing until the settings button stretches
        // it over the menu.
        imageBlackGameType.setSize(0, 0);
        imageBlackGameType.setDrawable(new TextureRegionDrawable(
                Assets.atlas.findRegion("blackBack")));

        imageBB.setBounds(1.3f, Const.VIEWPORT_HEIGHT - 5.824f - 1.3f,
                10.4f, 5.824f);

        
        // Music, sound and settings icons are centred at 6.5 - 2B, 6.5 and 6.5 + 2B, all B/2 above
        // the bottom.
        imageMusicGameType.setBounds(6.5f - BUTTON_HEIGHT_SMALL * 2.5f, BUTTON_HEIGHT_SMALL / 2, 
                BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
        imageSoundGameType.setBounds(6.5f - BUTTON_HEIGHT_SMALL / 2f, BUTTON_HEIGHT_SMALL / 2f, 
                BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
        buttonSettingsGameType.setBounds(6.5f + BUTTON_HEIGHT_SMALL * 1.5f, BUTTON_HEIGHT_SMALL / 2f,
                BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);


        // Add order is draw order: each label goes over its button, and the black overlay goes
        // over everything.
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
        gameTypeMenu.addActor(imageBlackGameType);
        addActor(gameTypeMenu);
       
    }


}
