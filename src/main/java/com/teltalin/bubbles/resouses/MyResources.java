/*
 * Looks up every ball, weapon and button image in the shared texture atlas once, and wraps them
 * into widget styles and three scaled fonts, all kept in public fields for the screens to read.
 * load() fills every field in one pass, and until it runs they are all null. It reads
 * Assets.atlas, so the atlas must be loaded first. Button and text-button styles share one helper
 * that makes a darker pressed image, and the three fonts are shared between the label and
 * text-button styles.
 */
package com.teltalin.bubbles.resouses;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.teltalin.bubbles.unchanged.Assets;

import java.util.Locale;

/**
 * Texture regions, animation frames, widget styles and fonts built from Assets.atlas. load() may
 * run only after Assets.done().
 */
public class MyResources {

    /**
     * Plain ball images in five colours, plus the rainbow ball and the frozen overlay; each is
     * null if the atlas has no region of that name.
     */
    public TextureRegion ballRedTexture, ballYellowTexture, ballDarkBlueTexture, ballPinkTexture, ballGreenTexture,
            ballRainbowTexture, frozenTexture;
    public TextureRegion blindRedTexture, blindYellowTexture, blindDarkBlueTexture, blindPinkTexture, blindGreenTexture;
    public TextureRegion beautifulRedTexture, beautifulYellowTexture, beautifulDarkBlueTexture, beautifulPinkTexture,
            beautifulGreenTexture;
    /**
     * Animation frames for the bomb and cube blasts.
     */
    public Array<TextureRegion> weaponBomb, weaponCube;

    /**
     * Image-only button styles, each with an up image and a darker pressed copy but no checked
     * image.
     */
    public Button.ButtonStyle buttonSmallestGreen, buttonSmallestBlue, settingsButtonGreen, settingsButtonBlue,
            pauseButtonGreen, pauseButtonBlue, buttonOkYellow, buttonOkBlue, buttonRepeatYellow, buttonRepeatBlue,
            menuButtonYellow, menuButtonBlue, leftButtonGreen, leftButtonBlue, rightButtonGreen, rightButtonBlue,
            buttonRateYellow, buttonRateBlue, buttonNoYellow, buttonNoBlue, buttonShopGreen, buttonShopBlue,
            buttonHomeGreen, buttonHomeBlue, styleBtClosedGreen, styleBtClosedBlue;
    public ImageButton.ImageButtonStyle buttonGreenRectangleWithLabel, buttonRedRectangleWithLabel;
    public TextButton.TextButtonStyle textButtonGreen, textButtonBlue, textButtonCoinGreen, textButtonCoinBlue,
            textButtonVideo;
    /**
     * Labels in white at the three font scales.
     */
    public Label.LabelStyle labelStyleSmall, labelStyleMedium, labelStyleBig;
    // true when the device language is Russian
    public boolean ru;

    public void load() {
        // Read only when load() runs, so a later change of the device language shows only after
        // load() runs again.
        ru = "ru".equals(Locale.getDefault().getLanguage());

        ballRedTexture = region("ballRed");
        ballYellowTexture = region("ballYellow");
        ballDarkBlueTexture = region("ballDarkBlue");
        ballPinkTexture = region("ballPink");
        ballGreenTexture = region("ballGreen");
        ballRainbowTexture = region("ballRainbow");
        frozenTexture = region("frozen");
        blindRedTexture = region("blindRed");
        blindYellowTexture = region("blindYellow");
        blindDarkBlueTexture = region("blindDarkBlue");
        blindPinkTexture = region("blindPink");
        blindGreenTexture = region("blindGreen");
        beautifulRedTexture = region("beautifulRed");
        beautifulYellowTexture = region("beautifulYellow");
        beautifulDarkBlueTexture = region("beautifulDarkBlue");
        beautifulPinkTexture = region("beautifulPink");
        beautifulGreenTexture = region("beautifulGreen");
        // findRegions returns every region with this name, ordered by index. Copying them into an
        // Array of TextureRegion gives the plain region type the fields are declared with. The
        // array is empty when no region has the name.
        weaponBomb = new Array<TextureRegion>(Assets.atlas.findRegions("bombBoom"));
        weaponCube = new Array<TextureRegion>(Assets.atlas.findRegions("cubeBoom"));

        buttonSmallestGreen = buttonStyle("buttonSmallestGreen");
        buttonSmallestBlue = buttonStyle("buttonSmallestBlue");
        settingsButtonGreen = buttonStyle("settingsButtonGreen");
        settingsButtonBlue = buttonStyle("settingsButtonBlue");
        pauseButtonGreen = buttonStyle("pauseButtonGreen");
        pauseButtonBlue = buttonStyle("pauseButtonBlue");
        buttonOkYellow = buttonStyle("buttonOkYellow");
        buttonOkBlue = buttonStyle("buttonOkBlue");
        buttonRepeatYellow = buttonStyle("buttonRepeatYellow");
        buttonRepeatBlue = buttonStyle("buttonRepeatBlue");
        menuButtonYellow = buttonStyle("menuButtonYellow");
        menuButtonBlue = buttonStyle("menuButtonBlue");
        leftButtonGreen = buttonStyle("leftButtonGreen");
        leftButtonBlue = buttonStyle("leftButtonBlue");
        rightButtonGreen = buttonStyle("rightButtonGreen");
        rightButtonBlue = buttonStyle("rightButtonBlue");
        buttonRateYellow = buttonStyle("buttonRateYellow");
        buttonRateBlue = buttonStyle("buttonRateBlue");
        buttonNoYellow = buttonStyle("buttonNoYellow");
        buttonNoBlue = buttonStyle("buttonNoBlue");
        buttonShopGreen = buttonStyle("buttonShopGreen");
        buttonShopBlue = buttonStyle("buttonShopBlue");
        buttonHomeGreen = buttonStyle("buttonHomeGreen");
        buttonHomeBlue = buttonStyle("buttonHomeBlue");
        // The atlas names for these two styles lack the "style" prefix of their field names.
        styleBtClosedGreen = buttonStyle("btClosedGreen");
        styleBtClosedBlue = buttonStyle("btClosedBlue");

        // The copy constructor takes the up and down images from the button style and leaves the
        // style's image fields empty.
        buttonGreenRectangleWithLabel = new ImageButton.ImageButtonStyle(buttonStyle("rectangleGreen"));
        buttonRedRectangleWithLabel = new ImageButton.ImageButtonStyle(buttonStyle("rectangleRed"));

        // The world is 13 units wide, so the default 15 px font is scaled down to world units.
        BitmapFont fontSmall = font(0.032f);
        // The scale times the default font's 15 px gives the glyph size in world units: 0.032 × 15
        // = 0.48, 0.05 × 15 = 0.75 and 0.08 × 15 = 1.2 units, against a world 13 units across.
        BitmapFont fontMedium = font(0.05f);
        BitmapFont fontBig = font(0.08f);
        labelStyleSmall = new Label.LabelStyle(fontSmall, Color.WHITE);
        labelStyleMedium = new Label.LabelStyle(fontMedium, Color.WHITE);
        labelStyleBig = new Label.LabelStyle(fontBig, Color.WHITE);

        // The small font also serves the coin and video buttons, so changing its scale changes
        // them together with labelStyleSmall.
        textButtonGreen = textButtonStyle("textButtonGreen", fontMedium);
        textButtonBlue = textButtonStyle("textButtonBlue", fontMedium);
        textButtonCoinGreen = textButtonStyle("textButtonCoinGreen", fontSmall);
        textButtonCoinBlue = textButtonStyle("textButtonCoinBlue", fontSmall);
        textButtonVideo = textButtonStyle("textButtonVideo", fontSmall);
    }

    private TextureRegion region(String name) {
        // Returns null when the atlas has no region of this name.
        return Assets.atlas.findRegion(name);
    }

    // The pressed state is the same image in a darker shade.
    private Button.ButtonStyle buttonStyle(String name) {
        TextureRegionDrawable up = new TextureRegionDrawable(region(name));
        // tint returns a new drawable and leaves up as it was; gray halves each colour channel, so
        // the pressed image is half as bright.
        Drawable down = up.tint(Color.GRAY);
        return new Button.ButtonStyle(up, down, null);
    }

    private TextButton.TextButtonStyle textButtonStyle(String name, BitmapFont font) {
        Button.ButtonStyle style = buttonStyle(name);
        // Only the up and down images carry over from the button style; the checked image stays
        // empty, as in buttonStyle.
        return new TextButton.TextButtonStyle(style.up, style.down, null, font);
    }

    private BitmapFont font(float scale) {
        BitmapFont font = new BitmapFont();
        // setScale multiplies every glyph metric, including the line height, so text layout sizes
        // come out in world units.
        font.getData().setScale(scale);
        // Text placed in world units lies at fractional coordinates; rounding them to whole units
        // would move text by up to a full unit, a large step in a world only 13 units wide.
        font.setUseIntegerPositions(false);
        // Linear filtering smooths the glyph texture as it is shrunk far below its pixel size.
        // Each call makes a new BitmapFont, so each font has its own texture to filter.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return font;
    }
}
