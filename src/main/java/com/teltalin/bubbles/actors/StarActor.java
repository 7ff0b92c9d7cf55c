/*
 * Shows a short burst when a ball goes. Ten sprites, all using the ball's colour texture, scatter
 * around the given point, drift in random directions and shrink each act call until the actor
 * removes itself. A label with the score is added to the game's main stage and follows the first
 * sprite upward. The label's own action sequence removes it after one second. The constructor
 * picks the texture region before the sprites take it. act updates the scale, the drift directions
 * and the positions that draw then renders.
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

/**
 * Package-private, so only classes in the actors package can create it.
 */
class StarActor extends Actor {

    private final
    MyBubbles mygame;

    /**
     * All ten sprites share one texture region and one scale, but each keeps its own position and
     * drift.
     */
    private final Sprite
            ghostBall,
            ghostBall1,
            ghostBall2,
            ghostBall3,
            ghostBall4,
            ghostBall5,
            ghostBall6,
            ghostBall7,
            ghostBall8,
            ghostBall9;

//    Animation
    private final int frames = 4;
    private final float speed = 0.02f;
    /**
     * This is a step counter for act. At 0, new drift directions are picked. It cycles from 0 to
     * 10, so directions change every 11 act calls.
     */
    private int moveOn=0;

    private final Label scoreFlyingLabel;
//    TextureRegion
    private TextureRegion region;
//    Color
    private final int color;
//    generate move
    private float
            ghostBallMoveX, ghostBallMoveY,
            ghostBall1MoveX, ghostBall1MoveY,
            ghostBall2MoveX, ghostBall2MoveY,
            ghostBall3MoveX, ghostBall3MoveY,
            ghostBall4MoveX, ghostBall4MoveY,
            ghostBall5MoveX, ghostBall5MoveY,
            ghostBall6MoveX, ghostBall6MoveY,
            ghostBall7MoveX, ghostBall7MoveY,
            ghostBall8MoveX, ghostBall8MoveY,
            ghostBall9MoveX, ghostBall9MoveY;

    /**
     * One shared scale for all sprites. It starts at 0.9 and is multiplied by 0.95 on each act
     * call.
     */
    private float scale;

    /**
     * color selects the texture, score becomes the label text, and x and y are the point the
     * sprite corners scatter around.
     */
    public StarActor(final MyBubbles mygame, final int color, final int score, final float x, final float y) {
        this.mygame = mygame;
        this.color = color;

        setSize(Const.BALL_DIAMETER, Const.BALL_DIAMETER);

        ghostBall = new Sprite();
        ghostBall1 = new Sprite();
        ghostBall2 = new Sprite();
        ghostBall3 = new Sprite();
        ghostBall4 = new Sprite();
        ghostBall5 = new Sprite();
        ghostBall6 = new Sprite();
        ghostBall7 = new Sprite();
        ghostBall8 = new Sprite();
        ghostBall9 = new Sprite();
        // ballsType picks the texture set: 0 is standard, 1 is colour-blind and 2 is the beautiful
        // set. Any other value leaves region null.
        if (mygame.ballsType == 0) {
            setSpriteColor();
        }
        else if (mygame.ballsType == 1) {
            setSpriteColorBlind();
        }
        else if (mygame.ballsType == 2) {
            setSpriteColorNew();
        }
        // This must come after the texture pick above, because every sprite takes region from it.
        ghostBall.setRegion(region);
        ghostBall1.setRegion(region);
        ghostBall2.setRegion(region);
        ghostBall3.setRegion(region);
        ghostBall4.setRegion(region);
        ghostBall5.setRegion(region);
        ghostBall6.setRegion(region);
        ghostBall7.setRegion(region);
        ghostBall8.setRegion(region);
        ghostBall9.setRegion(region);

        // Each genX and genY call draws a fresh random number, so every sprite gets its own
        // offset. For x = 3.0, a sprite's x is 2.8, 2.9, 3.1 or 3.2, never 3.0.
        ghostBall.setBounds(genX(x), genY(y), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall1.setBounds(genX(x), genY(y), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall2.setBounds(genX(x), genY(y), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall3.setBounds(genX(x), genY(y), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall4.setBounds(genX(x), genY(y), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall5.setBounds(genX(x), genY(y), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall6.setBounds(genX(x), genY(y), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall7.setBounds(genX(x), genY(y), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall8.setBounds(genX(x), genY(y), Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        ghostBall9.setBounds(genX(x), genY(y), Const.BALL_DIAMETER, Const.BALL_DIAMETER);

        scale = .9f;

        // The label goes onto mygame.myStage, not into this actor. Its action (0.5 s delay, 0.5 s
        // fade, then removal) runs independently of this actor's own lifetime.
        scoreFlyingLabel = new Label(Integer.toString(score), MyBubbles.myResources.labelStyleSmall);
        scoreFlyingLabel.setPosition(ghostBall.getX(), ghostBall.getY());
        mygame.myStage.addActor(scoreFlyingLabel);
        scoreFlyingLabel.addAction(Actions.sequence(Actions.delay(.5f), Actions.fadeOut(.5f), Actions.removeActor(scoreFlyingLabel)));

    }

    /* random position */
    private float genX(float x) {
        // The initial 0 only satisfies Java's definite assignment rule, since the switch has no
        // default. nextInt(4) gives 0 to 3, mapped to -0.2, -0.1, +0.1 and +0.2.
        float result = 0;
        switch (mygame.random.nextInt(4)) {
            case 0:
                result = x - .2f;
                break;
            case 1:
                result = x - .1f;
                break;
            case 2:
                result = x + .1f;
                break;
            case 3:
                result = x + .2f;
                break;
        }
        return result;
    }
    /**
     * This mirrors genX for the vertical offset, using a separate random draw.
     */
    private float genY(float y) {
        float result = 0;
        switch (mygame.random.nextInt(4)) {
            case 0:
                result = y - .2f;
                break;
            case 1:
                result = y - .1f;
                break;
            case 2:
                result = y + .1f;
                break;
            case 3:
                result = y + .2f;
                break;
        }
        return result;
    }

    /* random move */
    private float moveX() {
        // nextInt(2) gives 0 or 1, so the step is +speed or -speed, 0.02 units per act call.
        float x = 0f;
        switch (mygame.random.nextInt(2)) {
            case 0:
                x = speed;
                break;
            case 1:
                x = -speed;
                break;
            case 2:
                x = 0;
                break;
        }
        return x;
    }
    private float moveY() {
        float y = 0f;
        switch (mygame.random.nextInt(2)) {
            case 0:
                y = speed;
                break;
            case 1:
                y = -speed;
                break;
            case 2:
                y = 0;
                break;
        }
        return y;
    }

    /**
     * These are the colour-blind textures; rainbow uses the standard rainbow texture in all three
     * sets. A colour matching no case leaves region unchanged.
     */
    private void setSpriteColorBlind() {
        switch (color) {
            case Const.COLOR_RED:
                region = MyBubbles.myResources.blindRedTexture;
                break;
            case Const.COLOR_YELLOW:
                region = MyBubbles.myResources.blindYellowTexture;
                break;
            case Const.COLOR_DARK_BLUE:
                region = MyBubbles.myResources.blindDarkBlueTexture;
                break;
            case Const.COLOR_PINK:
                region = MyBubbles.myResources.blindPinkTexture;
                break;
            case Const.COLOR_GREEN:
                region = MyBubbles.myResources.blindGreenTexture;
                break;
            case Const.COLOR_RAINBOW:
                region = MyBubbles.myResources.ballRainbowTexture;
                break;
        }
    }

    /**
     * These are the standard ball textures, used when ballsType is 0.
     */
    private void setSpriteColor() {
        switch (color) {
            case Const.COLOR_RED:
                region = MyBubbles.myResources.ballRedTexture;
                break;
            case Const.COLOR_YELLOW:
                region = MyBubbles.myResources.ballYellowTexture;
                break;
            case Const.COLOR_DARK_BLUE:
                region = MyBubbles.myResources.ballDarkBlueTexture;
                break;
            case Const.COLOR_PINK:
                region = MyBubbles.myResources.ballPinkTexture;
                break;
            case Const.COLOR_GREEN:
                region = MyBubbles.myResources.ballGreenTexture;
                break;
            case Const.COLOR_RAINBOW:
                region = MyBubbles.myResources.ballRainbowTexture;
                break;
        }
    }

    /**
     * This is the set for ballsType 2, again with the shared rainbow texture.
     */
    private void setSpriteColorNew() {
        switch (color) {
            case Const.COLOR_RED:
                region = MyBubbles.myResources.beautifulRedTexture;
                break;
            case Const.COLOR_YELLOW:
                region = MyBubbles.myResources.beautifulYellowTexture;
                break;
            case Const.COLOR_DARK_BLUE:
                region = MyBubbles.myResources.beautifulDarkBlueTexture;
                break;
            case Const.COLOR_PINK:
                region = MyBubbles.myResources.beautifulPinkTexture;
                break;
            case Const.COLOR_GREEN:
                region = MyBubbles.myResources.beautifulGreenTexture;
                break;
            case Const.COLOR_RAINBOW:
                region = MyBubbles.myResources.ballRainbowTexture;
                break;
        }
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        // The batch is switched to the game camera, so sprite positions are in that camera's
        // units. Sprites draw at their own coordinates, ignoring the actor position and
        // parentAlpha.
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

        scoreFlyingLabel.draw(batch, parentAlpha);

    }

    @Override
    public void act(final float deltaTime) {
        super.act(deltaTime);

        // Trace: 0.9 × 0.95^42 ≈ 0.104 and 0.9 × 0.95^43 ≈ 0.099, so the actor is removed on the
        // 43rd act call.
        scale *= .95f;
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
        // remove only detaches the actor from the stage; the rest of this call still runs and
        // moves the sprites one more step.
        if (scale < .1) remove();

        // Trace: directions are picked on calls 1, 12, 23 and so on. At 10 the counter is set to
        // -1 so the increment below brings it back to 0.
        if (moveOn == 0) {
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
        else if (moveOn == 10) {
            moveOn = -1;
        }
        moveOn++;

        // Each step is a fixed amount per call, not scaled by deltaTime, so drift speed follows
        // the frame rate.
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

        // The label tracks the first sprite horizontally and rises 0.05 units per call.
        scoreFlyingLabel.setPosition(ghostBall.getX(), scoreFlyingLabel.getY()+.05f);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return null;
    }

}
