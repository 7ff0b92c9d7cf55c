/*
 * Draws one of three survival-mode weapon buttons, chosen by the actor name (bomb, brush, or
 * anything else as cube), with a count label, and plays that weapon's effect while it is switched
 * on. Every method branches on the name, so it must be set before getTextureAndBounds runs. While
 * the public isOn flag is true, act redraws the effect each frame and counts lifeTime down. When
 * lifeTime runs out, act clears the matching bombNow, brushNow or cubeNow flag on the stage and
 * restores the button through getTextureAndBoundsRepeat.
 */
package com.teltalin.bubbles.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.teltalin.bubbles.main.MyBubbles;
import com.teltalin.bubbles.main.MySurvivalStage;
import com.teltalin.bubbles.unchanged.Animation;
import com.teltalin.bubbles.unchanged.Assets;

public class WeaponObjectSurvival extends Actor {
    /**
     * World point that the bomb and cube effects are centred on while active; the brush effect
     * does not use it.
     */
    public final Vector2 lastTouch = new Vector2(0, 0);
    public Boolean isOn = false;
    /**
     * Frames the effect lasts. For bomb and cube, act subtracts one per call and stops below zero,
     * so bomb's 15 ends on the 16th active frame at -1 and cube's 20 ends on the 21st.
     */
    public int lifeTime;
    /**
     * localIndentBack is the gap left when three sizeBack-wide slots share 8.666667 units:
     * (8.666667 - 3 * sizeBack) / 4.
     */
    private final float objectHeight, elementHeight, sizeBack, plusIndent, localIndentBack;
    private Animation bombAnimation;
    private final MySurvivalStage myStage;
    private TextureRegion staticTexture;
    private TextureRegion killTexture;
    private final Sprite spriteWeapon;
    private final Label labelWeapon;

    /**
     * The sprite and label are created before getTextureAndBounds because it writes into both, and
     * setName comes first because it selects the branch.
     */
    public WeaponObjectSurvival(MySurvivalStage myStage, String name) {
        this.myStage = myStage;
        objectHeight = myStage.mygame.BUTTON_HEIGHT_SMALL;
        elementHeight = myStage.mygame.ELEMENT_HEIGHT;
        sizeBack = myStage.mygame.BUTTON_HEIGHT_SMALL * 1.2f;
        plusIndent = sizeBack / 5.8f;
        localIndentBack = (8.666667f - sizeBack * 3) / 4;

        setName(name);
        spriteWeapon = new Sprite();
        labelWeapon = new Label("0", MyBubbles.myResources.labelStyleSmall);
        getTextureAndBounds();

        //position label
        labelWeapon.setPosition(getX() + 0.117f, getY() + objectHeight - objectHeight / 2);

        setTouchable(Touchable.enabled);
    }

    public void labelsRepeat() {
        if (getName().equals("bomb")) {
            labelWeapon.setText(Integer.toString(myStage.mygame.colBomb));
        } else if (getName().equals("brush")) {
            labelWeapon.setText(Integer.toString(myStage.mygame.colBrush));
        } else {
            labelWeapon.setText(Integer.toString(myStage.mygame.colCube));
        }
    }

    public void getTextureAndBounds() {
        if (getName().equals("bomb")) {
            staticTexture = new TextureRegion(Assets.atlas.findRegion("weaponBomb"));
            bombAnimation = new Animation(MyBubbles.myResources.weaponBomb, 4, 0.2f, false);
            // Slot x positions, each plus plusIndent: bomb at 8.666667 - 1.5 * sizeBack -
            // localIndentBack, brush at 8.666667 - 0.5 * sizeBack, and cube at 8.666667 + 0.5 *
            // sizeBack + localIndentBack. Neighbouring slots are therefore sizeBack +
            // localIndentBack apart, and the brush slot is centred on x = 8.666667.
            setBounds(8.666667f - sizeBack * 1.5f - localIndentBack + plusIndent, plusIndent * 1.1f + elementHeight / 4, objectHeight * 0.8f, objectHeight * 0.8f);
            labelWeapon.setText(Integer.toString(myStage.mygame.colBomb));
            lifeTime = 15;
        } else if (getName().equals("brush")) {
            staticTexture = new TextureRegion(Assets.atlas.findRegion("weaponBrush"));
            killTexture = new TextureRegion(Assets.atlas.findRegion("aim"));
            setBounds(8.666667f - sizeBack / 2 + plusIndent, plusIndent * 1.1f + elementHeight / 4, objectHeight * 0.9f, objectHeight * 0.9f);
            labelWeapon.setText(Integer.toString(myStage.mygame.colBrush));
            lifeTime = 1;
        } else {
            staticTexture = new TextureRegion(Assets.atlas.findRegion("weaponCube"));
            bombAnimation = new Animation(MyBubbles.myResources.weaponCube, 4, 0.2f, false);
            setBounds(sizeBack / 2 + 8.666667f + localIndentBack + plusIndent, plusIndent * 1.1f + elementHeight / 4, objectHeight * 0.8f, objectHeight * 0.8f);
            labelWeapon.setText(Integer.toString(myStage.mygame.colCube));
            lifeTime = 20;
        }
        spriteWeapon.setBounds(getX(), getY(), getWidth(), getHeight());
        spriteWeapon.setRegion(staticTexture);

        // objectHeight - objectHeight / 2 places the label at half the button height above its
        // bottom, 0.117 units in from its left edge.
        labelWeapon.setPosition(getX() + 0.117f, getY() + objectHeight - objectHeight / 2);
    }

    /**
     * Restores the button rectangle, count text and lifeTime after an effect ends, without
     * creating new textures or moving the label. The cube branch resets only the position and
     * keeps whatever size the actor already has.
     */
    public void getTextureAndBoundsRepeat() {
        if (getName().equals("bomb")) {
            setBounds(8.666667f - sizeBack * 1.5f - localIndentBack + plusIndent, plusIndent * 1.1f + elementHeight / 4, objectHeight * 0.8f, objectHeight * 0.8f);
            labelWeapon.setText(Integer.toString(myStage.mygame.colBomb));
            lifeTime = 15;
        } else if (getName().equals("brush")) {
            setBounds(8.666667f - sizeBack / 2 + plusIndent, plusIndent * 1.1f + elementHeight / 4, objectHeight * 0.9f, objectHeight * 0.9f);
            labelWeapon.setText(Integer.toString(myStage.mygame.colBrush));
            lifeTime = 1;
        } else {
            setPosition(sizeBack / 2 + 8.666667f + localIndentBack + plusIndent, plusIndent * 1.1f + elementHeight / 4);
            labelWeapon.setText(Integer.toString(myStage.mygame.colCube));
            lifeTime = 20;
        }
        spriteWeapon.setBounds(getX(), getY(), getWidth(), getHeight());
        spriteWeapon.setRegion(staticTexture);
    }

    @Override
    public void draw(Batch batches, float parentAlpha) {
        // Switches the batch to the game camera on every draw, so the sprite and label are placed
        // in that camera's coordinates.
        batches.setProjectionMatrix(myStage.mygame.camera.combined);

        spriteWeapon.draw(batches);

        labelWeapon.draw(batches, parentAlpha);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // x and y arrive in actor-local coordinates, so only points strictly inside 0..width and
        // 0..height count as a hit. Points on the edges miss, and the touchable argument is not
        // checked.
        if (x > 0 && x < getWidth() && y > 0 && y < getHeight())
            return this;
        else
            return null;
    }

    /**
     * bombAnimation is only built for bomb and cube, so only their branches in act call this.
     */
    private TextureRegion getAnimation() {
        return bombAnimation.getFrame();
    }

    private boolean needRemove() {
        return lifeTime < 0;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isOn) {
            if (getName().equals("bomb")) {
                // 3.7712998 is twice 1.8856499, so the effect square is centred exactly on
                // lastTouch.
                spriteWeapon.setBounds(lastTouch.x - 1.8856499f, lastTouch.y - 1.8856499f, 3.7712998f, 3.7712998f);
                spriteWeapon.setRegion(getAnimation());
                bombAnimation.update(delta);
                lifeTime--;
                if (needRemove()) {
                    isOn = false;
                    myStage.bombNow = false;
                    getTextureAndBoundsRepeat();
                }
            } else if (getName().equals("brush")) {
                // The brush marker is centred on the button's middle, half of objectHeight in from
                // its corner, not on the touch point.
                spriteWeapon.setBounds(getX() + (objectHeight / 2) - 1.8856499f, getY() + (objectHeight / 2) - 1.8856499f, 3.7712998f, 3.7712998f);
                spriteWeapon.setRegion(killTexture);
                // act never changes lifeTime for the brush, so the brush stays on until lifeTime
                // equals 0 when act runs.
                if (lifeTime == 0) {
                    isOn = false;
                    myStage.brushNow = false;
                    getTextureAndBoundsRepeat();
                }
            } else {
                spriteWeapon.setBounds(lastTouch.x - 1.8856499f, lastTouch.y - 1.8856499f, 3.7712998f, 3.7712998f);
                spriteWeapon.setRegion(getAnimation());
                bombAnimation.update(delta);
                lifeTime--;
                if (needRemove()) {
                    isOn = false;
                    myStage.cubeNow = false;
                    getTextureAndBoundsRepeat();
                }
            }
        } else spriteWeapon.setPosition(getX(), getY());
    }
}
