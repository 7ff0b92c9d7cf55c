/*
 * Shows one of three weapon buttons on the toolbar, chosen by the actor's name: "bomb", "brush",
 * or any other name, which is treated as the cube. Each button shows an icon and a count label
 * taken from the game's colBomb, colBrush or colCube. Once outside code sets isOn, act swaps the
 * icon for a large effect sprite. Bomb and cube play a four-frame animation centered on lastTouch
 * for a set number of act calls, while brush shows an aim texture over the button. When the effect
 * ends, act clears isOn and the matching flag on the stage, then restores the button through
 * getTextureAndBoundsRepeat.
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
import com.teltalin.bubbles.main.MyStage;
import com.teltalin.bubbles.unchanged.Animation;
import com.teltalin.bubbles.unchanged.Assets;

public class WeaponObject extends Actor {
    /**
     * Center of the bomb and cube effect sprite while it is active; it is written outside this
     * class and read in act.
     */
    public final Vector2 lastTouch = new Vector2(0,0);
    /**
     * Set outside this class to start the effect; act clears it when the effect ends.
     */
    public Boolean isOn = false;
    private final float objectHeight;
    /**
     * Remaining act calls for the active effect; each weapon's value is reset by
     * getTextureAndBounds and getTextureAndBoundsRepeat.
     */
    public int lifeTime;
    private TextureRegion staticTexture;
    private Animation bombAnimation;
    private final Sprite spriteWeapon;
    private final Label labelWeapon;
    private TextureRegion killTexture;
    private final float sizeBack;
    private final float plusIndent;
    private final float localIndentBack;
    private final float elementHeight;
    private final MyStage myStage;

    /**
     * Derives the layout sizes before calling getTextureAndBounds, which reads those fields and
     * the name set just before it.
     */
    public WeaponObject(MyStage myStage, String nameObject) {
        this.myStage = myStage;
        objectHeight = myStage.mygame.BUTTON_HEIGHT_SMALL;
        elementHeight = myStage.mygame.ELEMENT_HEIGHT;
        sizeBack = myStage.mygame.BUTTON_HEIGHT_SMALL * 1.2f;
        plusIndent = sizeBack/5.8f;
        // Three slots of width sizeBack share the span 8.666667 with four equal gaps of
        // localIndentBack.
        localIndentBack = (8.666667f - sizeBack*3)/4f;
        setName(nameObject);
        spriteWeapon = new Sprite();
        labelWeapon = new Label("0", MyBubbles.myResources.labelStyleSmall);

        getTextureAndBounds();
        labelWeapon.setPosition(getX() + 0.117f, getY() + objectHeight-(objectHeight/2f));
        setTouchable(Touchable.enabled);

    }

    public void labelsRepeat(){
        if (getName().equals("bomb")){
            labelWeapon.setText(Integer.toString(myStage.mygame.colBomb));
        }
        else if (getName().equals("brush")){
            labelWeapon.setText(Integer.toString(myStage.mygame.colBrush));
        }
        else {
            labelWeapon.setText(Integer.toString(myStage.mygame.colCube));
        }
    }

    /**
     * Loads the icon, plus the animation or aim texture, and places the button in its slot; slots
     * sit sizeBack + localIndentBack apart. For example, with BUTTON_HEIGHT_SMALL at 1, sizeBack
     * is 1.2, localIndentBack is about 1.267 and plusIndent is about 0.207, which puts x at about
     * 5.807 for bomb, 8.274 for brush and 10.74 for cube.
     */
    public void getTextureAndBounds(){

        if (getName().equals("bomb")){
            staticTexture = new TextureRegion(Assets.atlas.findRegion("weaponBomb"));
            bombAnimation = new Animation(MyBubbles.myResources.weaponBomb, 4, 0.2f, false);
            setBounds( (8.666667f - sizeBack*1.5f - localIndentBack)+plusIndent, elementHeight/4f+(plusIndent*1.1f), (objectHeight*0.8f), (objectHeight*0.8f));
            labelWeapon.setText(Integer.toString(myStage.mygame.colBomb));
            // The bomb effect lasts 16 act calls: lifeTime counts down from 15 and the effect ends
            // once it drops below 0.
            lifeTime = 15;
        }
        else if (getName().equals("brush")){
            staticTexture = new TextureRegion(Assets.atlas.findRegion("weaponBrush"));
            killTexture = new TextureRegion(Assets.atlas.findRegion("aim"));
            setBounds( (8.666667f - sizeBack/2)+plusIndent, elementHeight/4f+(plusIndent*1.1f), (objectHeight*0.9f), (objectHeight*0.9f));
            labelWeapon.setText(Integer.toString(myStage.mygame.colBrush));
            // Brush lifeTime is never decremented in this class; its effect ends only when
            // lifeTime is 0 at an act call.
            lifeTime = 1;
        }
        else {
            staticTexture = new TextureRegion(Assets.atlas.findRegion("weaponCube"));
            bombAnimation = new Animation(MyBubbles.myResources.weaponCube, 4, 0.2f, false);
            setBounds( (sizeBack/2 + 8.666667f + localIndentBack)+plusIndent, elementHeight/4f+(plusIndent*1.1f), (objectHeight*0.8f), (objectHeight*0.8f));
            labelWeapon.setText(Integer.toString(myStage.mygame.colCube));
            lifeTime = 20;
        }

        // The sprite copies the actor's bounds, so the icon matches the touch area.
        spriteWeapon.setBounds(getX(), getY(), getWidth(), getHeight());
        spriteWeapon.setRegion(staticTexture);
        labelWeapon.setPosition(getX() + 0.117f, getY() + objectHeight-(objectHeight/2f));

    }

    /**
     * Restores the idle button after an effect: slot bounds, count text and lifeTime. It reuses
     * the staticTexture loaded by getTextureAndBounds, which therefore has to have run first.
     */
    public void getTextureAndBoundsRepeat(){

        if (getName().equals("bomb")){
            setBounds( (8.666667f - sizeBack*1.5f - localIndentBack)+plusIndent, elementHeight/4f+(plusIndent*1.1f), (objectHeight*0.8f), (objectHeight*0.8f));
            labelWeapon.setText(Integer.toString(myStage.mygame.colBomb));
            lifeTime = 15;
        }
        else if (getName().equals("brush")){
            setBounds( (8.666667f - sizeBack/2)+plusIndent, elementHeight/4f+(plusIndent*1.1f), (objectHeight*0.9f), (objectHeight*0.9f));
            labelWeapon.setText(Integer.toString(myStage.mygame.colBrush));
            lifeTime = 1;
        }
        else {
            // The cube keeps its earlier size, so only its position is reset.
            setPosition((sizeBack / 2 + 8.666667f + localIndentBack) + plusIndent, elementHeight / 4f + (plusIndent * 1.1f));
            labelWeapon.setText(Integer.toString(myStage.mygame.colCube));
            lifeTime = 20;
        }

        spriteWeapon.setBounds(getX(), getY(), getWidth(), getHeight());
        spriteWeapon.setRegion(staticTexture);

    }


    @Override
    public void draw(Batch batch, float alpha) {
        batch.setProjectionMatrix(myStage.mygame.camera.combined);
        spriteWeapon.draw(batch);
        labelWeapon.draw(batch, alpha);
    }
    /**
     * Accepts only points strictly inside the local bounds; points on the edges miss.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (x > 0 && x < getWidth() && y > 0 && y < getHeight()) return this;
        return null;
    }

    private TextureRegion getAnimation(){
        return bombAnimation.getFrame();
    }

    private boolean needRemove(){
        return lifeTime < 0;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isOn){

            if (getName().equals("bomb")) {
                // The effect sprite is a 3.7712998 square centered on lastTouch, made by
                // subtracting half the side from each coordinate.
                spriteWeapon.setBounds(lastTouch.x - 1.8856499f, lastTouch.y - 1.8856499f, 3.7712998f, 3.7712998f);
                // The frame is read before update, so each call shows the frame reached by the
                // previous call's delta.
                spriteWeapon.setRegion(getAnimation());
                bombAnimation.update(delta);
                --lifeTime;

                if (needRemove()) {
                    isOn = false;
                    myStage.bombNow = false;
                    getTextureAndBoundsRepeat();
                }
            }
            else if (getName().equals("brush")) {

                // The aim is centered on the button's center, offset by half of objectHeight,
                // rather than on lastTouch.
                spriteWeapon.setBounds(getX() + (objectHeight/2f) - 1.8856499f, getY() + (objectHeight/2f) - 1.8856499f, 3.7712998f, 3.7712998f);
                spriteWeapon.setRegion(killTexture);

                if (lifeTime == 0) {
                    isOn = false;
                    myStage.brushNow = false;
                    getTextureAndBoundsRepeat();
                }
            }
            else {
                spriteWeapon.setBounds(lastTouch.x - 1.8856499f, lastTouch.y - 1.8856499f, 3.7712998f, 3.7712998f);
                spriteWeapon.setRegion(getAnimation());
                bombAnimation.update(delta);
                --lifeTime;

                if (needRemove()) {
                    isOn = false;
                    myStage.cubeNow = false;
                    getTextureAndBoundsRepeat();
                }

            }
        }
        else{
            // While idle, the icon follows the actor's position, so moving the actor moves the
            // icon.
            spriteWeapon.setPosition(getX(), getY());
        }
    }
}
