/*
 * Plays a short burst effect where a ball was scored: ten sprites share one texture, chosen from
 * the ball's color and the game's ball style, and start scattered around the given point. A score
 * label is added to the survival stage, and its own actions fade it out and detach it after about
 * one second. Each act call shrinks all sprites by 5% and moves each one by a random diagonal step
 * of 0.02 per axis. New directions are rolled every 11 calls. The actor removes itself once the
 * shared scale falls below 0.1, and hit returns null so touches pass through it.
 */
package com.teltalin.bubbles.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.teltalin.bubbles.main.MyBubbles;
import com.teltalin.bubbles.resouses.Const;

class StarActorSurvival extends Actor {
    private TextureRegion tr;
    private final int fl = 4;
    private final int color;
    /**
     * Distance each ghost sprite moves on each axis per act call, as returned by moveX and moveY.
     */
    private final float speed = 0.02f;
    private float ghostBall1MoveX;
    private float ghostBall1MoveY;
    /**
     * Frame counter cycling from 0 to 10; directions are re-rolled only when it is 0, so each
     * sprite holds one heading for 11 act calls.
     */
    private int moveOn = 0;
    private float ghostBall2MoveX;
    private float ghostBall2MoveY;
    private float ghostBall3MoveX;
    private float ghostBall3MoveY;
    private float ghostBall4MoveX;
    private float ghostBall4MoveY;
    private float ghostBall5MoveX;
    private float ghostBall5MoveY;
    private float ghostBall6MoveX;
    private float ghostBall6MoveY;
    private float ghostBall7MoveX;
    private float ghostBall7MoveY;
    private float ghostBall8MoveX;
    private float ghostBall8MoveY;
    private float ghostBall9MoveX;
    private float ghostBall9MoveY;
    private final MyBubbles mygame;
    private float ghostBallMoveX;
    private float ghostBallMoveY;
    private final Sprite ghostBall;
    private final Sprite ghostBall2;
    private final Sprite ghostBall1;
    private final Sprite ghostBall3;
    private final Sprite ghostBall4;
    private final Sprite ghostBall5;
    private final Sprite ghostBall6;
    private final Sprite ghostBall7;
    private final Sprite ghostBall8;
    private final Sprite ghostBall9;
    /**
     * Shared scale of all ten sprites; set to 0.9 in the constructor and multiplied by 0.95 on
     * every act call, which drives removal.
     */
    private float scale;

    private final Label scoreFlyingLabel;

    /**
     * Builds the whole effect at once from the ball's color, its score and its position;
     * mygame.ballsType is read only here, so a later change of style does not affect a running
     * effect.
     */
    public StarActorSurvival(MyBubbles mygame, int color, int score, float xCoord, float yCoord) {
        this.mygame = mygame;
        this.color = color;

        setSize(Const.BALL_DIAMETER, Const.BALL_DIAMETER);

        ghostBall = new Sprite();
        ghostBall2 = new Sprite();
        ghostBall1 = new Sprite();
        ghostBall3 = new Sprite();
        ghostBall4 = new Sprite();
        ghostBall5 = new Sprite();
        ghostBall6 = new Sprite();
        ghostBall7 = new Sprite();
        ghostBall8 = new Sprite();
        ghostBall9 = new Sprite();

        // Values other than 0, 1 and 2 select no texture, so tr stays null when the sprites
        // receive their region below.
        if (mygame.ballsType == 0) {
            setSpriteColor();
        }
        else if (mygame.ballsType == 1) {
            setSpriteColorBlind();
        }
        else if (mygame.ballsType == 2) {
            setSpriteColorNew();
        }

        ghostBall.setRegion(tr);
        ghostBall1.setRegion(tr);
        ghostBall2.setRegion(tr);
        ghostBall3.setRegion(tr);
        ghostBall4.setRegion(tr);
        ghostBall5.setRegion(tr);
        ghostBall6.setRegion(tr);
        ghostBall7.setRegion(tr);
        ghostBall8.setRegion(tr);
        ghostBall9.setRegion(tr);

        // Each genX and genY call rolls its own offset, so the ten sprites start at independent
        // points within 0.2 of the given coordinates on each axis.
        ghostBall.setBounds(genX(xCoord), genY(yCoord), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall1.setBounds(genX(xCoord), genY(yCoord), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall2.setBounds(genX(xCoord), genY(yCoord), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall3.setBounds(genX(xCoord), genY(yCoord), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall4.setBounds(genX(xCoord), genY(yCoord), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall5.setBounds(genX(xCoord), genY(yCoord), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall6.setBounds(genX(xCoord), genY(yCoord), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall7.setBounds(genX(xCoord), genY(yCoord), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall8.setBounds(genX(xCoord), genY(yCoord), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall9.setBounds(genX(xCoord), genY(yCoord), Const.BALL_DIAMETER, Const.BALL_DIAMETER);

        scale = 0.9f;

        // The label belongs to the survival stage rather than to this actor; its sequence waits
        // 0.5 s, fades over 0.5 s and then detaches it, so it lasts about one second whatever
        // happens to this actor.
        scoreFlyingLabel = new Label(Integer.toString(score), MyBubbles.myResources.labelStyleSmall);
        scoreFlyingLabel.setPosition(ghostBall.getX(), ghostBall.getY());
        mygame.mySurvivalStage.addActor(scoreFlyingLabel);

        scoreFlyingLabel.addAction(Actions.sequence(Actions.delay(0.5f), Actions.fadeOut(0.5f), Actions.removeActor(scoreFlyingLabel)));

    }

    /**
     * Returns coord shifted by -0.2, -0.1, +0.1 or +0.2 with equal chance; a zero offset never
     * occurs and the default branch is unreachable because nextInt(4) yields only 0 to 3. For
     * example, coord 3.0 becomes 2.8, 2.9, 3.1 or 3.2.
     */
    private float genX(float coord){
        float genCoord;
        int getRand = mygame.random.nextInt(4);
        switch (getRand){
            case 0: genCoord = coord - 0.2f;
                break;
            case 1: genCoord = coord - 0.1f;
                break;
            case 2: genCoord = coord + 0.1f;
                break;
            case 3: genCoord = coord + 0.2f;
                break;
            default: genCoord = 0;
        }
        return genCoord;
    }

    /**
     * Same rule as genX with a separate random draw, so the x and y offsets are independent.
     */
    private float genY(float coord){
        float genCoord;
        int getRand = mygame.random.nextInt(4);
        switch (getRand){
            case 0: genCoord = coord - 0.2f;
                break;
            case 1: genCoord = coord - 0.1f;
                break;
            case 2: genCoord = coord + 0.1f;
                break;
            case 3: genCoord = coord + 0.2f;
                break;
            default: genCoord = 0;
        }
        return genCoord;
    }

    /**
     * Returns +speed or -speed with equal chance; nextInt(2) yields only 0 or 1, so the zero
     * branch is never taken and every sprite moves diagonally.
     */
    private float moveX() {
        float getCoord;
        int getRandDirection = mygame.random.nextInt(2);
        if (getRandDirection == 0) {
            getCoord = speed;
        }
        else if (getRandDirection == 1) {
            getCoord = -speed;
        }
        else {
            getCoord = 0;
        }
        return getCoord;
    }

    /**
     * Vertical counterpart of moveX, drawn independently of it.
     */
    private float moveY() {
        float getCoord;
        int getRandDirection = mygame.random.nextInt(2);
        if (getRandDirection == 0) {
            getCoord = speed;
        }
        else if (getRandDirection == 1) {
            getCoord = -speed;
        }
        else {
            getCoord = 0;
        }
        return getCoord;
    }

    /**
     * Maps color to the textures used when ballsType is 1; an unmatched color leaves tr unchanged.
     * The rainbow color gets the same texture in all three style methods.
     */
    private void setSpriteColorBlind(){

        switch (color){
            case Const.COLOR_RED: tr = MyBubbles.myResources.blindRedTexture;
                break;
            case Const.COLOR_YELLOW: tr = MyBubbles.myResources.blindYellowTexture;
                break;
            case Const.COLOR_DARK_BLUE: tr = MyBubbles.myResources.blindDarkBlueTexture;
                break;
            case Const.COLOR_PINK: tr = MyBubbles.myResources.blindPinkTexture;
                break;
            case Const.COLOR_GREEN: tr = MyBubbles.myResources.blindGreenTexture;
                break;
            case Const.COLOR_RAINBOW: tr = MyBubbles.myResources.ballRainbowTexture;
                break;
        }

    }

    /**
     * Texture mapping for ballsType 0, with the same color cases as setSpriteColorBlind.
     */
    private void setSpriteColor(){

        switch (color){
            case Const.COLOR_RED: tr = MyBubbles.myResources.ballRedTexture;
                break;
            case Const.COLOR_YELLOW: tr = MyBubbles.myResources.ballYellowTexture;
                break;
            case Const.COLOR_DARK_BLUE: tr = MyBubbles.myResources.ballDarkBlueTexture;
                break;
            case Const.COLOR_PINK: tr = MyBubbles.myResources.ballPinkTexture;
                break;
            case Const.COLOR_GREEN: tr = MyBubbles.myResources.ballGreenTexture;
                break;
            case Const.COLOR_RAINBOW: tr = MyBubbles.myResources.ballRainbowTexture;
                break;
        }

    }

    /**
     * Texture mapping for ballsType 2, with the same color cases.
     */
    private void setSpriteColorNew(){

        switch (color){
            case Const.COLOR_RED: tr = MyBubbles.myResources.beautifulRedTexture;
                break;
            case Const.COLOR_YELLOW: tr = MyBubbles.myResources.beautifulYellowTexture;
                break;
            case Const.COLOR_DARK_BLUE: tr = MyBubbles.myResources.beautifulDarkBlueTexture;
                break;
            case Const.COLOR_PINK: tr = MyBubbles.myResources.beautifulPinkTexture;
                break;
            case Const.COLOR_GREEN: tr = MyBubbles.myResources.beautifulGreenTexture;
                break;
            case Const.COLOR_RAINBOW: tr = MyBubbles.myResources.ballRainbowTexture;
                break;
        }

    }

    @Override
    public void draw(Batch batch, float alpha) {
        // Switches the batch to the game camera's combined matrix on every draw, so sprite
        // coordinates are read in that camera's units.
        batch.setProjectionMatrix(mygame.camera.combined);
        ghostBall.draw(batch);
        ghostBall1.draw(batch);
        ghostBall2.draw(batch);
        ghostBall3.draw(batch);
        ghostBall4.draw(batch);
        ghostBall5.draw(batch);
        ghostBall6.draw(batch);
        ghostBall7.draw(batch);
        ghostBall8.draw(batch);
        ghostBall9.draw(batch);
        // The score label is also drawn here, using the parent alpha.
        scoreFlyingLabel.draw(batch, alpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Geometric shrink: after n calls the scale is 0.9 × 0.95^n, which first drops below 0.1
        // on the 43rd call.
        scale = scale * 0.95f;
        ghostBall.setScale(scale);
        ghostBall1.setScale(scale);
        ghostBall2.setScale(scale);
        ghostBall3.setScale(scale);
        ghostBall4.setScale(scale);
        ghostBall5.setScale(scale);
        ghostBall6.setScale(scale);
        ghostBall7.setScale(scale);
        ghostBall8.setScale(scale);
        ghostBall9.setScale(scale);

        if (scale < 0.1) {
            // remove detaches the actor from its stage, but the rest of this call still runs, so
            // positions are updated once more.
            remove();
        }

        // On the first call and on every 11th call after it, each of the ten sprites gets a fresh
        // random diagonal heading.
        if (moveOn == 0){
            ghostBallMoveX = moveX();
            ghostBallMoveY = moveY();
           ghostBall1MoveX = moveX();
           ghostBall1MoveY = moveY();
           ghostBall2MoveX = moveX();
           ghostBall2MoveY = moveY();
           ghostBall3MoveX = moveX();
           ghostBall3MoveY = moveY();
           ghostBall4MoveX = moveX();
           ghostBall4MoveY = moveY();
           ghostBall5MoveX = moveX();
           ghostBall5MoveY = moveY();
           ghostBall6MoveX = moveX();
           ghostBall6MoveY = moveY();
           ghostBall7MoveX = moveX();
           ghostBall7MoveY = moveY();
           ghostBall8MoveX = moveX();
           ghostBall8MoveY = moveY();
           ghostBall9MoveX = moveX();
           ghostBall9MoveY = moveY();
        }
        else if (moveOn == 10){
            // Setting -1 lets the increment below bring the counter back to 0, so the next call
            // re-rolls the directions.
            moveOn = -1;
        }
        moveOn++;

        // Each sprite steps by its own heading on every call, so it drifts 0.22 per axis over 11
        // calls before it may turn.
        ghostBall.setPosition(ghostBall.getX() + ghostBallMoveX, ghostBall.getY() + ghostBallMoveY);
       ghostBall1.setPosition(ghostBall1.getX() + ghostBall1MoveX, ghostBall1.getY() + ghostBall1MoveY);
       ghostBall2.setPosition(ghostBall2.getX() + ghostBall2MoveX, ghostBall2.getY() + ghostBall2MoveY);
       ghostBall3.setPosition(ghostBall3.getX() + ghostBall3MoveX, ghostBall3.getY() + ghostBall3MoveY);
       ghostBall4.setPosition(ghostBall4.getX() + ghostBall4MoveX, ghostBall4.getY() + ghostBall4MoveY);
       ghostBall5.setPosition(ghostBall5.getX() + ghostBall5MoveX, ghostBall5.getY() + ghostBall5MoveY);
       ghostBall6.setPosition(ghostBall6.getX() + ghostBall6MoveX, ghostBall6.getY() + ghostBall6MoveY);
       ghostBall7.setPosition(ghostBall7.getX() + ghostBall7MoveX, ghostBall7.getY() + ghostBall7MoveY);
       ghostBall8.setPosition(ghostBall8.getX() + ghostBall8MoveX, ghostBall8.getY() + ghostBall8MoveY);
       ghostBall9.setPosition(ghostBall9.getX() + ghostBall9MoveX, ghostBall9.getY() + ghostBall9MoveY);

        // The label follows the first sprite horizontally but rises a steady 0.05 per call,
        // independent of the sprites' vertical drift.
        scoreFlyingLabel.setPosition(ghostBall.getX(), scoreFlyingLabel.getY() + 0.05f);

    }

    /**
     * Returning null makes the effect ignore every touch, so input reaches the actors beneath it.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return null;
    }
}
