package com.teltalin.bubbles.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Assets;
import com.teltalin.bubbles.unchanged.Platform;

/**
 * Stage that builds the game's menus. The settings menu lives in a single Group added to this
 * stage, so its actors can be attached or detached together.
 */
public class GameGui extends Stage {
    private final MyBubbles mygame;
    private final float ELEMENT_HEIGHT;
    private final float BUTTON_HEIGHT_SMALL;

    private Group settingsMenu;
    private Image imageMusic, imageSound;
    private Image imageBackgroundDay, imageBackgroundNight, imageBackgroundMix;
    private Image imageModernBackgroundDay, imageModernBackgroundNight, imageModernBackgroundMix;
    private Image imageBallsTypeZero, imageBallsTypeOne, imageBallsTypeTwo;
    private Button buttonRate;
    private Button btnSettingsMenuBack;
    private String themeWord;
    private String colorBlindWord;
    private String privacyWord;
    private String wordAdConsent;
    /**
     * Read by the settings Back button to choose where to return. 2, 4 and 14 have their own
     * branches, and every other value opens the game type menu.
     */
    private int prevSost;

    /**
     * Create settings menu
     */
    private void createSettingsMenu() {
        // A new group and new actors are made on every call, and the image fields are reassigned
        // to them.
        settingsMenu = new Group();

        imageMusic = new Image();
        imageMusic.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                // The new icon shows the state after the toggle, so turning music off shows the
                // "NoMusic" region. The color follows dayTime at click time: yellow when true,
                // blue otherwise.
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

                // Same toggle as music, but here only the soundOn flag changes and no other call
                // is made.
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

                // The settings menu comes down before the ask dialog is set up.
                removeSettingsMenu();
                setAskDialog();
            }
        });

        Label labelTheme = new Label(themeWord, MyBubbles.myResources.labelStyleMedium);

        // Background codes, as the click listeners below set them: 0 classic mix, 1 classic day, 2
        // classic night, 3 modern mix, 4 modern day, 5 modern night. The current code decides
        // which of the six images starts with its "Pick" region, so these cases must stay in step
        // with those listeners.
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

        // Each theme listener stores its code, then redraws all six images so that exactly one
        // shows its "Pick" region. Only after that does it call setNowTexture().
        imageBackgroundDay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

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

        // Color-blind mode overwrites the stored ball type with 1 before the highlight is chosen,
        // so the type-one image always starts picked while colorBlind is true.
        if(mygame.colorBlind == true) mygame.ballsType = 1;

        // Only 0, 1 and 2 are handled. With any other ballsType none of the three image fields is
        // assigned here, and the addListener calls below need all three to be set.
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
        // colorChangeBrush().
        imageBallsTypeZero.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                mygame.ballsType = 0;

                imageBallsTypeZero.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("ballsTypeZeroPick")));
                imageBallsTypeOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("ballsTypeOne")));
                imageBallsTypeTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("ballsTypeTwo")));

                colorChangeBrush();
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
            }
        });


        Label labelPrivacy = new Label(privacyWord, MyBubbles.myResources.labelStyleMedium);
        Image imagePrevacy = new Image(new TextureRegion(Assets.atlas.findRegion("empty")));
        imagePrevacy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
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
                Platform.getInstance().repeatConsent();
                mygame.savePrefs();
            }
        });

        // For old users the consent row is hidden. Its actors are still added to the group, but
        // hidden actors are neither drawn nor hit by taps.
        if(mygame.oldUser == true){
            labelAdConsent.setVisible(false);
            imageRepeatConsent.setVisible(false);
        }

        btnSettingsMenuBack = new Button();
        btnSettingsMenuBack.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();

                // The settings menu is removed first in every branch. 2 then opens setMenuLevels
                // and 4 opens setGameMenu. 14 opens nothing else, and any other value falls back
                // to setGameTypeMenu.
                if (prevSost == 2) {
                    removeSettingsMenu();
                    setMenuLevels();
                } else if (prevSost == 4) {
                    removeSettingsMenu();
                    setGameMenu();
                } else if (prevSost == 14) {
                    removeSettingsMenu();
                } else {
                    removeSettingsMenu();
                    setGameTypeMenu();
                }
            }
        });

        // Three columns at x = ELEMENT_HEIGHT, 5.2 and 10.4-ELEMENT_HEIGHT, each 2.6 wide. The
        // outer centers, E+1.3 and 11.7-E, average to 6.5, which is the middle column's center, so
        // each row stays centered whatever ELEMENT_HEIGHT is.
        imageMusic.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-3.8999999f, 2.6f, 2.6f);
        imageSound.setBounds(5.2f, Const.VIEWPORT_HEIGHT-3.8999999f, 2.6f, 2.6f);
        buttonRate.setBounds(10.4f-ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-3.8999999f, 2.6f, 2.6f);

        // Labels get zero width and height, so only their position is set here.
        labelColorBlind.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-5.2f, 0, 0);
        // On screen the ball types read left to right as Two, Zero, One, not in code order.
        imageBallsTypeZero.setBounds(5.2f, Const.VIEWPORT_HEIGHT-9.099999f, 2.6f, 2.6f);
        imageBallsTypeOne.setBounds(10.4f-ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-9.099999f, 2.6f, 2.6f);
        imageBallsTypeTwo.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-9.099999f, 2.6f, 2.6f);

        labelTheme.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-10.4f, 0, 0);
        imageBackgroundDay.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-16.9f, 2.6f, 2.6f);
        imageBackgroundNight.setBounds(5.2f, Const.VIEWPORT_HEIGHT-16.9f, 2.6f, 2.6f);
        imageBackgroundMix.setBounds(10.4f-ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-16.9f, 2.6f, 2.6f);

        // The modern row at H-14.3 sits above the classic row at H-16.9, even though it is added
        // to the group after it.
        imageModernBackgroundDay.setBounds(ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-14.299999f, 2.6f, 2.6f);
        imageModernBackgroundNight.setBounds(5.2f, Const.VIEWPORT_HEIGHT-14.299999f, 2.6f, 2.6f);
        imageModernBackgroundMix.setBounds(10.4f-ELEMENT_HEIGHT, Const.VIEWPORT_HEIGHT-14.299999f, 2.6f, 2.6f);

        labelPrivacy.setBounds(2.6f, Const.VIEWPORT_HEIGHT-18.199999f, 0, 0);
        // The label's y of H-18.2 lies inside this image's span of H-19.5 to H-16.9. The label has
        // zero size, so taps on its text reach the image.
        imagePrevacy.setBounds(2.6f, Const.VIEWPORT_HEIGHT-19.5f, 6.5f, 2.6f);

        labelAdConsent.setBounds(2.6f, Const.VIEWPORT_HEIGHT-20.15f, 0, 0);
        // Each tap area is 2.6 tall from its y, so privacy spans H-19.5 to H-16.9 and consent
        // spans H-21.45 to H-18.85. They overlap between H-19.5 and H-18.85, and there the consent
        // image, added later, is on top and takes the tap while it is visible.
        imageRepeatConsent.setBounds(2.6f, Const.VIEWPORT_HEIGHT-21.449999f, 6.5f, 2.6f);

        // A BUTTON_HEIGHT_SMALL square inset by ELEMENT_HEIGHT/2 from the bottom-left corner.
        btnSettingsMenuBack.setBounds(ELEMENT_HEIGHT/2, ELEMENT_HEIGHT/2, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);

        // Children are drawn in the order they are added, and later children are checked first for
        // taps.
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

}
