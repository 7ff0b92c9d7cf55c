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
import com.teltalin.bubbles.main.yandexmetrics.YandexMetrics;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Assets;

public class GameGui extends Stage {
    private final MyBubbles mygame;

    private Group menuGameMenu;
    private Button pauseButton, buttonMenuPause, buttonHomePause;
    private TextButton bonusOneButton, bonusTwoButton, bonusThreeButton, buttonGetSimpleGift,
    buttonVideoGift;
    private Image cubeBonusButton, bombBonusButton, brushBonusButton, imageMoney, imageLineLow;
    private Label labelTarget, labelLevel, labelScore, labelMoney, labelProfitReached,
    labelGiftCost,labelGetGift;
    private int prevSost;
    private int buingBonus;
    private String scoreWord, targetReachedWord, targetWord, levelWord;
     // СОСТОЯНИЯ для окон:
     /*4 - игра
    5 - пауза*/
    private int nowSost;
    private Image imageBonusOne, imageBonusTwo, imageBonusThree, imageBonusMain, imageBlackPause
    , imageCoinBonus, imageGift, imageFrameGiftUnit, imageLevel, imageNoAdsGameMenu, imageGiftChoice,
    imageShineGift, imageRaysGift, imageGiftCenter;

    private final float ELEMENT_HEIGHT;
    private final float BUTTON_HEIGHT_SMALL;




    /**
     * Builds the in-game HUD into one group. In scene2d, actors added later draw on top and get
     * hit-tested first, so the order of addActor calls at the end decides what covers what.
     */
    private void createGameMenu() {
        menuGameMenu = new Group();
        // All child coordinates below are local to this group, so on the stage every x is shifted
        // by 13.
        menuGameMenu.setPosition(13f, 0f);
        //меню игровое
        float bonusButtonWidth = mygame.BUTTON_HEIGHT_SMALL * 1.2f;
        // Gap left when three slots of width bonusButtonWidth share 8.666667 units, split into 4
        // gaps. For example, BUTTON_HEIGHT_SMALL = 2 gives a width of 2.4 and a gap of (8.666667 -
        // 7.2) / 4 ≈ 0.367. The gap turns negative once BUTTON_HEIGHT_SMALL exceeds about 2.41.
        float spaceBonus = (8.666667f - bonusButtonWidth * 3.0f) / 4;

        imageLevel = new Image();
        imageLevel.setBounds(0f, Const.VIEWPORT_HEIGHT - 2.7718549f, 13.0f, 2.7718549f);
        imageMoney = new Image();
        imageMoney.setBounds(9.425f, Const.VIEWPORT_HEIGHT - 1.458871f, ELEMENT_HEIGHT, ELEMENT_HEIGHT);
        //навесим клик:
        imageMoney.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Only states 7 and 4 are remembered as the place to return to from the coin menu.
                // From any other state prevSost keeps its old value.
                if(nowSost == 7) {
                    prevSost = 7;
                } else if(nowSost == 4) {
                    prevSost = 4;
                }
                // The overlay is stretched before the coin menu opens so the game underneath can't
                // be tapped.
                imageBlackPause.setBounds(0f, 0f,
                        13.0f, Const.VIEWPORT_HEIGHT);
                setCoinMenu();
            }
        });

        imageLineLow = new Image();
        // Sits directly below Const.LOW_MENU, across the full 13-unit width.
        imageLineLow.setBounds(0f, Const.LOW_MENU - ELEMENT_HEIGHT,13.0f, ELEMENT_HEIGHT);

        // The "0" is a plain prefix, not padding: level 5 shows "05", and level 12 shows "012".
        labelLevel = new Label(levelWord + "0" + mygame.levelChoice, MyBubbles.myResources.labelStyleSmall);
        // Centred on x = 6.5, half of the 13-unit width, using the width of the initial text.
        labelLevel.setPosition(6.5f - labelLevel.getWidth() / 2,
                imageLevel.getY() + imageLevel.getHeight() / 2);

        labelTarget = new Label(targetWord + "0", MyBubbles.myResources.labelStyleSmall);
        labelTarget.setPosition(2.1666667f - labelTarget.getWidth() / 2,
                imageLevel.getY() + imageLevel.getHeight() / 3.5f);

        // The "000" placeholder gives the label a width to centre on.
        labelScore = new Label(scoreWord + "000", MyBubbles.myResources.labelStyleMedium);
        labelScore.setPosition(6.5f - labelScore.getWidth() / 2, Const.VIEWPORT_HEIGHT - 3.8805969f);

        labelMoney = new Label(Integer.toString(0), MyBubbles.myResources.labelStyleSmall);
        labelMoney.setPosition(9.425f + ELEMENT_HEIGHT * 1.1f, Const.VIEWPORT_HEIGHT - 1.458871f);

        pauseButton = new Button();
        pauseButton.setBounds(ELEMENT_HEIGHT/4, ELEMENT_HEIGHT/4, BUTTON_HEIGHT_SMALL, BUTTON_HEIGHT_SMALL);
        pauseButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // The same button toggles the pause. A press while already in state 5 closes the
                // pause menu.
                if (nowSost == 5) {//если уже была нажата пауза, то следующий клик вернет обратно
                    removePauseMenu();
                    setGameMenu();
                } else {
                    // The return state is forced to 4 whatever state the pause was opened from.
                    prevSost = 4;
                    imageBlackPause.setBounds(0f, 0f, 13f,Const.VIEWPORT_HEIGHT);
                    setPauseMenu();
                    //для открыавшегося меню паузы поменяем видимость кнопок
                    buttonHomePause.setVisible(false);
                    buttonMenuPause.setVisible(true);
                }
            }
        });

        //кнопка покупки бомб
        bombBonusButton = new Image();
        // Bomb, brush and cube left edges sit one pitch (bonusButtonWidth + spaceBonus) apart
        // around x = 8.666667. The images themselves are only BUTTON_HEIGHT_SMALL / 2 wide.
        bombBonusButton.setBounds(8.666667f - 1.5f * bonusButtonWidth - spaceBonus,
                ELEMENT_HEIGHT/4, BUTTON_HEIGHT_SMALL / 2, BUTTON_HEIGHT_SMALL / 2);
        bombBonusButton.addListener(new ClickListener() {//listener на кнопку бонусов
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Selects which bonus the shared buy menu sells: 1 bomb, 2 brush, 3 cube. It must
                // be set, along with the icons and the three amounts, before setBonusMenu shows
                // the menu.
                buingBonus = 1;
                imageBonusOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBomb")));
                imageBonusTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBomb")));
                imageBonusThree.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBomb")));
                imageBonusMain.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBomb")));
                bonusOneButton.setText(Integer.toString(150));
                bonusTwoButton.setText(Integer.toString(400));
                bonusThreeButton.setText(Integer.toString(1150));
                YandexMetrics.getInstance().reportEvent("plus bomb");
                setBonusMenu();
            }
        });

        //кнопка покупки кистей
        brushBonusButton = new Image();
        brushBonusButton.setBounds(8.666667f - bonusButtonWidth / 2,
                ELEMENT_HEIGHT/4, BUTTON_HEIGHT_SMALL / 2, BUTTON_HEIGHT_SMALL / 2);
        brushBonusButton.addListener(new ClickListener() {//listener на кнопку бонусов
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                buingBonus = 2;
                imageBonusOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBrush")));
                imageBonusTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBrush")));
                imageBonusThree.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBrush")));
                imageBonusMain.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponBrush")));
                bonusOneButton.setText(Integer.toString(100));
                bonusTwoButton.setText(Integer.toString(250));
                bonusThreeButton.setText(Integer.toString(650));
                YandexMetrics.getInstance().reportEvent("plus brush");
                setBonusMenu();
            }
        });

        //кнопка покупки цветных кубов
        cubeBonusButton = new Image();
        cubeBonusButton.setBounds(bonusButtonWidth / 2 + 8.666667f + spaceBonus,
                ELEMENT_HEIGHT / 4, BUTTON_HEIGHT_SMALL / 2, BUTTON_HEIGHT_SMALL / 2);
        cubeBonusButton.addListener(new ClickListener() {//listener на кнопку бонусов
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                buingBonus = 3;
                imageBonusOne.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponCube")));
                imageBonusTwo.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponCube")));
                imageBonusThree.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponCube")));
                imageBonusMain.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion
                        ("weaponCube")));
                bonusOneButton.setText(Integer.toString(200));
                bonusTwoButton.setText(Integer.toString(500));
                bonusThreeButton.setText(Integer.toString(1500));
                YandexMetrics.getInstance().reportEvent("plus color cube");
                setBonusMenu();
            }
        });

        //это картинка для сокрытия игрового процесса при паузе
        imageBlackPause = new Image();
        // At zero size the overlay draws nothing and its hit test never succeeds, so it blocks no
        // input until setBounds stretches it to 13 by VIEWPORT_HEIGHT.
        imageBlackPause.setSize(0f, 0f);
        imageBlackPause.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("blackBack")));
        //настраиваем обработку клика:
        imageBlackPause.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Taps on the overlay act only in pause state 5, and nowSost is set back to 4
                // here. In any other state, such as the coin menu, the overlay swallows the tap
                // and nothing happens.
                if(nowSost == 5) {
                    nowSost = 4;
                    removePauseMenu();
                    setGameMenu();
                }
            }
        });

        //добавим плюсик рядом с колличеством монет, для вызова меню покупки монет
        final Image plusButton = new Image();
        plusButton.setBounds(9.425f, Const.VIEWPORT_HEIGHT - 1.458871f, ELEMENT_HEIGHT / 2, ELEMENT_HEIGHT / 2);
        plusButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                if(nowSost == 7) {
                    prevSost = 7;
                } else if(nowSost == 4) {
                    prevSost = 4;
                }
                imageBlackPause.setBounds(0f, 0f,
                        13f, Const.VIEWPORT_HEIGHT);
                setCoinMenu();
            }
        });
        plusButton.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));

        //плашка коинов для бонусов
        imageCoinBonus = new Image();
        imageCoinBonus.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("coin")));
        imageCoinBonus.setBounds(9.425f, Const.VIEWPORT_HEIGHT - 1.458871f, ELEMENT_HEIGHT, ELEMENT_HEIGHT);
        imageCoinBonus.setVisible(false);



        bombBonusButton.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));
        brushBonusButton.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));
        cubeBonusButton.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("plus")));

        // The bonus plus-buttons start hidden, as do the coin plate and the target-reached label.
        bombBonusButton.setVisible(false);
        brushBonusButton.setVisible(false);
        cubeBonusButton.setVisible(false);

        //ссобщение при выполнении уровня
        labelProfitReached = new Label(targetReachedWord, MyBubbles.myResources.labelStyleBig);
        labelProfitReached.setPosition(6.5f - labelProfitReached.getWidth() / 2, Const.LOW_MENU + ELEMENT_HEIGHT * 3f);
        labelProfitReached.setVisible(false);

        //кнопка отключения рекламы
        imageNoAdsGameMenu = new Image();
        imageNoAdsGameMenu.setBounds(ELEMENT_HEIGHT + BUTTON_HEIGHT_SMALL, ELEMENT_HEIGHT,
                ELEMENT_HEIGHT, ELEMENT_HEIGHT);
        imageNoAdsGameMenu.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                myRemoveADS();
            }
        });
        imageNoAdsGameMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("noAds")));

        // Must run before the gift actors are added below. addActor throws on a null actor.
        createGiftUnit();
        // The gift unit starts hidden.
        hideGiftUnit();

        //теперь все это добавим на группу
        menuGameMenu.addActor(imageLevel);
        menuGameMenu.addActor(pauseButton);
        menuGameMenu.addActor(labelProfitReached);
        menuGameMenu.addActor(imageMoney);
        menuGameMenu.addActor(imageLineLow);
        menuGameMenu.addActor(labelMoney);
        menuGameMenu.addActor(labelLevel);
        menuGameMenu.addActor(labelTarget);
        menuGameMenu.addActor(labelScore);
        menuGameMenu.addActor(brushBonusButton);
        menuGameMenu.addActor(bombBonusButton);
        menuGameMenu.addActor(cubeBonusButton);
        menuGameMenu.addActor(imageCoinBonus);
        menuGameMenu.addActor(plusButton);
        menuGameMenu.addActor(imageNoAdsGameMenu);

        menuGameMenu.addActor(imageGift);
        // The overlay is added after the HUD controls and the gift image. Once stretched to full
        // screen it hides them and takes their taps. The gift actors added after it stay above it
        // and remain clickable.
        menuGameMenu.addActor(imageBlackPause);
        menuGameMenu.addActor(imageRaysGift);
        menuGameMenu.addActor(imageFrameGiftUnit);
        menuGameMenu.addActor(imageShineGift);
        menuGameMenu.addActor(imageGiftChoice);
        menuGameMenu.addActor(labelGetGift);
        menuGameMenu.addActor(buttonGetSimpleGift);
        menuGameMenu.addActor(buttonVideoGift);
        menuGameMenu.addActor(imageGiftCenter);
        menuGameMenu.addActor(labelGiftCost);

        this.addActor(menuGameMenu); //добавим это основное меню
    }
}
