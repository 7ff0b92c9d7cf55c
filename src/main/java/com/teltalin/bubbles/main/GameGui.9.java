package com.teltalin.bubbles.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.teltalin.bubbles.main.yandexmetrics.YandexMetrics;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Assets;
import com.teltalin.bubbles.unchanged.Platform;

public class GameGui extends Stage {
    /**
     * These texts are read only when createAskRate builds the labels, so they must be set before
     * that. Reassigning them later does not change labels that already exist.
     */
    public static String rateTextOne = "";
    public static String rateTextTwo = "";
    public static String rateTextThree = "";
    public static String yesButtonText = "";
    public static String noButtonText = "";
    public static String closeButtonText = "";
    public static String rateButtonText = "";
    /**
     * Unlike the strings above, this one and the next start as null.
     */
    public static String feedBackButtonText;
    public static String noThanksButtonText;
    
    private final String[] EMAIL_ADDRESS;

    private final MyBubbles mygame;
    private Label labelTextOne;
    private Label labelTextTwo;
    private Label labelTextThree;
    private Button noButtonRate, yesButtonRate;
    private Label yesButtonLabel, noButtonLabel;
    private Button noSecondButton, yesSecondButton;
    private Label yesSecondButtonLabel, noSecondButtonLabel;
    private Button noThirdButton, yesThirdButton;
    private Label noThirdButtonLabel, yesThirdButtonLabel;
    private int nowSost, prevSost;

    private Image imageaskDialog;
    private Group askDialog;

    /**
     * Pairs a button with its text label. The one-argument constructor leaves the label null.
     */
    protected static class ButtonItem {
        private Button button;
        private Label label;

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

    private void createAskRate() {
        askDialog = new Group();
        // All children are placed in group-local coordinates, so this offset moves the whole
        // dialog.
        askDialog.setPosition(13, 0);
        // This centres the 10.4-high frame vertically, so it spans from half the viewport height
        // minus 5.2 to half plus 5.2.
        float height = Const.VIEWPORT_HEIGHT / 2f - 5.2000003F;

        float buttonHeight = Const.VIEWPORT_HEIGHT / 13f;
        float buttonWidth = buttonHeight * 1.91f;

        Image imagebackDialog = new Image();
        imagebackDialog.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));

        imageaskDialog = new Image();
        imageaskDialog.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("frameGreen")));
        // The frame is a 10.4 square starting at x 1.3, so it ends at 11.7 and leaves 1.3 on each
        // side of a 13-wide area. That is why 6.5 is used as the centre below.
        imageaskDialog.setBounds(1.2999997F, height, 10.400001F, 10.400001F);

        /**
         * First Part
         */

        labelTextOne = new Label(rateTextOne, MyBubbles.myResources.labelStyleMedium);
        labelTextOne.setPosition(6.5f - labelTextOne.getWidth() / 2, Const.VIEWPORT_HEIGHT / 2f);

        // The frame width left after two buttons is split into three equal gaps (left, middle,
        // right). For example, buttonWidth 2 gives (10.4 - 4) / 3 ≈ 2.13.
        float space = (10.400001F - buttonWidth * 2) / 3;

        ImageButton.ImageButtonStyle buttonGreenRectangleWithLabel = MyBubbles.myResources.buttonGreenRectangleWithLabel;

        // This is half of the viewport height left after the frame height and one button height.
        // For example, height 26 with buttonHeight 2 gives (26 - 10.4 - 2) / 2 = 6.8.
        float centerElemCoordY = (Const.VIEWPORT_HEIGHT - 10.400001F - buttonHeight) / 2;
        // Green buttons always take the right slot (1.3 + 2 * space + buttonWidth) and red ones
        // the left slot (1.3 + space). All three parts reuse these two slots, so their buttons sit
        // in the same places.
        ButtonItem buttButItem = createButtonWithCenterLabel(buttonGreenRectangleWithLabel, 1.2999997F + space * 2 + buttonWidth, centerElemCoordY,
                buttonWidth, buttonHeight, yesButtonText, MyBubbles.myResources.labelStyleSmall);
        
        yesButtonRate = buttButItem.getButton();
        yesButtonLabel = buttButItem.getLabel();
        
        yesButtonRate.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                drawSecondMenu();
                // Choosing either answer marks the prompt as handled and saves that at once,
                // before moving on to the next part.
                mygame.isRated = true;
                mygame.savePrefs();
                YandexMetrics.getInstance().reportEvent("Enjoying");
            }
        });

        ImageButton.ImageButtonStyle buttonRedRectangle = MyBubbles.myResources.buttonRedRectangleWithLabel;

        buttButItem = createButtonWithCenterLabel(buttonRedRectangle, 1.2999997F + space, centerElemCoordY, buttonWidth, buttonHeight, noButtonText, MyBubbles.myResources.labelStyleSmall);

        noButtonRate = buttButItem.getButton();
        noButtonLabel = buttButItem.getLabel(); 

        noButtonRate.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                drawThirdMenu();
                mygame.isRated = true;
                mygame.savePrefs();
                YandexMetrics.getInstance().reportEvent("Not enjoying");
            }
        });

        /**
         * Second Part
         */

        labelTextTwo = new Label(rateTextTwo, MyBubbles.myResources.labelStyleMedium);
        labelTextTwo.setPosition(6.5f - labelTextTwo.getWidth() / 2, Const.VIEWPORT_HEIGHT / 2f + 2.3111112F);
        labelTextTwo.setAlignment(1); // center
        labelTextTwo.setWrap(true);
        labelTextTwo.setSize(8.320001F, 8.320001F);
        // This position replaces the one set above and uses the 8.32 size just set. It centres the
        // box in the frame: 1.3 + (10.4 - 8.32) / 2 = 2.34.
        labelTextTwo.setPosition(1.2999997F + (10.400001F - labelTextTwo.getWidth()) / 2, height + 1.5600002F);
        // The large wrapped label does not capture touches, so input goes to the actors around it.
        labelTextTwo.setTouchable(Touchable.disabled);

        buttButItem = createButtonWithCenterLabel(MyBubbles.myResources.buttonGreenRectangleWithLabel, 1.2999997F + space * 2 + buttonWidth, centerElemCoordY, buttonWidth, buttonHeight,
                rateButtonText, MyBubbles.myResources.labelStyleSmall);

         yesSecondButton = buttButItem.getButton();
         yesSecondButtonLabel = buttButItem.getLabel(); 

        yesSecondButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                Gdx.net.openURI("https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER");
                YandexMetrics.getInstance().reportEvent("rate URL");
                // The dialog closes right after the store page is opened, so it is gone when the
                // user comes back.
                backButtonInRateMenu();
            }
        });


        buttButItem = createButtonWithCenterLabel(MyBubbles.myResources.buttonRedRectangleWithLabel, 1.2999997F + space, centerElemCoordY, buttonWidth, buttonHeight, closeButtonText, MyBubbles.myResources.labelStyleSmall);

        noSecondButton = buttButItem.getButton();
        noSecondButtonLabel = buttButItem.getLabel(); 

        noSecondButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                backButtonInRateMenu();
            }
        });

        /**
         * Third Part
         */
        

        labelTextThree = new Label(rateTextThree, MyBubbles.myResources.labelStyleMedium);
        labelTextThree.setPosition(6.5f - labelTextTwo.getWidth() / 2, Const.VIEWPORT_HEIGHT / 2f + 1.5600002F);
        labelTextThree.setAlignment(1); // center
        labelTextThree.setWrap(true);
        labelTextThree.setSize(8.320001F, 8.320001F);
        // As with the second part, this centres the 8.32 box inside the frame and replaces the
        // earlier position.
        labelTextThree.setPosition(1.2999997F + (10.400001F - labelTextThree.getWidth()) / 2, height + 1.5600002F);
        labelTextThree.setTouchable(Touchable.disabled);

        buttButItem = createButtonWithCenterLabel(MyBubbles.myResources.buttonGreenRectangleWithLabel, 1.2999997F + space * 2 + buttonWidth, centerElemCoordY, buttonWidth, buttonHeight,
                feedBackButtonText, MyBubbles.myResources.labelStyleSmall);

        yesThirdButton = buttButItem.getButton();
        yesThirdButtonLabel = buttButItem.getLabel(); 

        yesThirdButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                YandexMetrics.getInstance().reportEvent("Letter create");
                Platform.getInstance().composeEmail(EMAIL_ADDRESS, "Bubble Breaker Feedback");
                backButtonInRateMenu();
            }
        });



        buttButItem = createButtonWithCenterLabel(MyBubbles.myResources.buttonRedRectangleWithLabel, 1.2999997F + space, centerElemCoordY, buttonWidth, buttonHeight,
                noThanksButtonText, MyBubbles.myResources.labelStyleSmall);
        
        noThirdButton = buttButItem.getButton();
        noThirdButtonLabel = buttButItem.getLabel();

        noThirdButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                backButtonInRateMenu();
            }
        });

        Button exitButton = new Button();
        exitButton.setStyle(MyBubbles.myResources.buttonNoYellow);
        float exitButtonWidth = buttonWidth / 5 * 2;

        // The close button is a square 2/5 of buttonWidth wide, tucked into the frame's top-right
        // corner. For example, buttonHeight 1 gives buttonWidth 1.91 and a side of 0.764.
        exitButton.setBounds(11.700001F - exitButtonWidth, height + 10.400001F - exitButtonWidth, exitButtonWidth, exitButtonWidth);
        exitButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                musicClick();
                // Closing with the corner button also counts as handled, so the prompt is saved as
                // answered.
                mygame.isRated = true;
                mygame.savePrefs();
                backButtonInRateMenu();
            }
        });

        // Add order sets draw order: the frame goes first so it stays behind everything. Each
        // label is added after its button so it draws on top, and the close button is added last.
        askDialog.addActor(imageaskDialog);

        // All three parts are added at once. The drawFirstMenu, drawSecondMenu and drawThirdMenu
        // methods choose which one is visible.
        askDialog.addActor(labelTextOne);
         askDialog.addActor(yesButtonRate);
         askDialog.addActor(yesButtonLabel);
         askDialog.addActor(noButtonRate);
         askDialog.addActor(noButtonLabel);

         askDialog.addActor(labelTextTwo);
         askDialog.addActor(yesSecondButton);
         askDialog.addActor(yesSecondButtonLabel);
         askDialog.addActor(noSecondButton);
         askDialog.addActor(noSecondButtonLabel);
        
         askDialog.addActor(labelTextThree);
         askDialog.addActor(yesThirdButton);
         askDialog.addActor(yesThirdButtonLabel);
         askDialog.addActor(noThirdButton);
         askDialog.addActor(noThirdButtonLabel);

        askDialog.addActor(exitButton);
        addActor(askDialog);

    }

    private void backButtonInRateMenu() {
        // prevSost picks where closing the dialog leads: 6 quits the application without removing
        // the dialog, 13 only removes it and sets nowSost back to 13, and any value not listed
        // just removes it.
        switch (prevSost) {
            case 2:
                removeAskDialog();
                setMenuLevels();
                break;
            case 4:
                removeAskDialog();
                setGameMenu();
                break;
            case 6:
                Gdx.app.exit();
                break;
            case 7:
                removeAskDialog();
                setGameMenu();
                setNoMovesMenu();
                break;
            case 13:
                removeAskDialog();
                nowSost = 13;
                break;
            case 14:
                removeAskDialog();
                setSurvivalGameExisting();
                break;
            default:
                removeAskDialog();
        }
    }

    /**
     * Each draw method shows one part and hides the other two. The frame and close button are
     * never toggled, so they stay visible in every part.
     */
    private void drawFirstMenu() {
        labelTextOne.setVisible(true);
        yesButtonRate.setVisible(true);
        noButtonRate.setVisible(true);
        yesButtonLabel.setVisible(true);
        noButtonLabel.setVisible(true);

        labelTextTwo.setVisible(false);
        yesSecondButton.setVisible(false);
        noSecondButton.setVisible(false);
        noSecondButtonLabel.setVisible(false);
        yesSecondButtonLabel.setVisible(false);

        labelTextThree.setVisible(false);
        yesThirdButton.setVisible(false);
        noThirdButton.setVisible(false);
        yesThirdButtonLabel.setVisible(false);
        noThirdButtonLabel.setVisible(false);
    }

    private void drawSecondMenu() {
        labelTextOne.setVisible(false);
        yesButtonRate.setVisible(false);
        noButtonRate.setVisible(false);
        yesButtonLabel.setVisible(false);
        noButtonLabel.setVisible(false);

        labelTextTwo.setVisible(true);
        yesSecondButton.setVisible(true);
        noSecondButton.setVisible(true);
        noSecondButtonLabel.setVisible(true);
        yesSecondButtonLabel.setVisible(true);

        labelTextThree.setVisible(false);
        yesThirdButton.setVisible(false);
        noThirdButton.setVisible(false);
        yesThirdButtonLabel.setVisible(false);
        noThirdButtonLabel.setVisible(false);
    }


    private void drawThirdMenu() {
        labelTextOne.setVisible(false);
        yesButtonRate.setVisible(false);
        noButtonRate.setVisible(false);
        yesButtonLabel.setVisible(false);
        noButtonLabel.setVisible(false);

        labelTextTwo.setVisible(false);
        yesSecondButton.setVisible(false);
        noSecondButton.setVisible(false);
        noSecondButtonLabel.setVisible(false);
        yesSecondButtonLabel.setVisible(false);

        labelTextThree.setVisible(true);
        yesThirdButton.setVisible(true);
        noThirdButton.setVisible(true);
        yesThirdButtonLabel.setVisible(true);
        noThirdButtonLabel.setVisible(true);
    }

}
