/*
 * Represents a ball in the mode run by MyFistStage, as a scene2d actor tied to a dynamic Box2D
 * circle in that stage's world. The constructor places it in a grid shifted by the box indents,
 * picks its texture once from ballsType and creates the body. act then copies the body's position
 * to the actor and sprite each frame. A touch asks the stage to check neighbouring balls of the
 * same color. killing shows a halo and starts a countdown, after which act destroys the body and
 * removes the ball, with no star effect.
 */
package com.teltalin.bubbles.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.teltalin.bubbles.main.MyBubbles;
import com.teltalin.bubbles.main.MyFistStage;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Assets;
import com.teltalin.bubbles.unchanged.GameDate;
import com.teltalin.bubbles.unchanged.State;

public class FistBallActor extends Actor
{
    private final FixtureDef fDef = new FixtureDef();
    public boolean isPressed = false;
    public boolean isClear = false;
    private Body body;
    private boolean inGroupDestroy = false;
    private final MyFistStage myFistSStage;
    /**
     * Final, so the texture chosen in the constructor stays for the ball's whole life.
     */
    public final int colorLocal;
    private final Sprite spriteBall;
    /**
     * Frames left after killing; act removes the ball once this drops below zero.
     */
    private long lifeTime;
    private final Sprite shiningImage;

    public FistBallActor(MyFistStage _myFistSStage, String name, int i, int j, int _colorLocal)
    {
        myFistSStage = _myFistSStage;
        setName(name);
        colorLocal = _colorLocal;
        // Columns are shifted right by FIST_BOX_INDENT_WIDTH, and rows start at
        // FIST_BOX_INDENT_HEIGHT + 1.6342299 instead of above the viewport; for i = 0 and j = 0
        // the corner is (BALL_DISTANCE + FIST_BOX_INDENT_WIDTH, FIST_BOX_INDENT_HEIGHT +
        // 1.6342299).
        setBounds(i * Const.BALL_DIAMETER + i * Const.BALL_DISTANCE + Const.BALL_DISTANCE + Const.FIST_BOX_INDENT_WIDTH, Const.FIST_BOX_INDENT_HEIGHT + (j * Const.BALL_DIAMETER + j * Const.BALL_DISTANCE + 1.6342299F), Const.BALL_DIAMETER, Const.BALL_DIAMETER);

        spriteBall = new Sprite();
        spriteBall.setSize(Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        // With 4, the countdown runs 3, 2, 1, 0, -1, so removal comes on the fifth act after
        // killing.
        lifeTime = 4;
        // A ballsType other than 0, 1 or 2 leaves the sprite without a region.
        if (myFistSStage.mygame.ballsType == 0)
        {
            setSpriteColor();
        }
        else if (myFistSStage.mygame.ballsType == 1)
        {
            setSpriteColorBlind();
        }
        else if (myFistSStage.mygame.ballsType == 2)
        {
            setSpriteColorNew();
        }
        createBox2DBody();
        // The origin uses the size set above, so the size must be set first.
        spriteBall.setOriginCenter();
        setTouchable(Touchable.enabled);
        shiningImage = new Sprite();
        shiningImage.setRegion(Assets.atlas.findRegion("shining"));
    }

    private void setSpriteColorBlind()
    {
        switch (colorLocal)
        {
            case Const.COLOR_RED:
                spriteBall.setRegion(MyBubbles.myResources.blindRedTexture);
                break;
            case Const.COLOR_YELLOW:
                spriteBall.setRegion(MyBubbles.myResources.blindYellowTexture);
                break;
            case Const.COLOR_DARK_BLUE:
                spriteBall.setRegion(MyBubbles.myResources.blindDarkBlueTexture);
                break;
            case Const.COLOR_PINK:
                spriteBall.setRegion(MyBubbles.myResources.blindPinkTexture);
                break;
            case Const.COLOR_GREEN:
                spriteBall.setRegion(MyBubbles.myResources.blindGreenTexture);
                break;
        }
    }

    private void setSpriteColor()
    {
        switch (colorLocal)
        {
            case Const.COLOR_RED:
                spriteBall.setRegion(MyBubbles.myResources.ballRedTexture);
                break;
            case Const.COLOR_YELLOW:
                spriteBall.setRegion(MyBubbles.myResources.ballYellowTexture);
                break;
            case Const.COLOR_DARK_BLUE:
                spriteBall.setRegion(MyBubbles.myResources.ballDarkBlueTexture);
                break;
            case Const.COLOR_PINK:
                spriteBall.setRegion(MyBubbles.myResources.ballPinkTexture);
                break;
            case Const.COLOR_GREEN:
                spriteBall.setRegion(MyBubbles.myResources.ballGreenTexture);
                break;
        }
    }

    private void setSpriteColorNew()
    {
        switch (colorLocal)
        {
            case Const.COLOR_RED:
                spriteBall.setRegion(MyBubbles.myResources.beautifulRedTexture);
                break;
            case Const.COLOR_YELLOW:
                spriteBall.setRegion(MyBubbles.myResources.beautifulYellowTexture);
                break;
            case Const.COLOR_DARK_BLUE:
                spriteBall.setRegion(MyBubbles.myResources.beautifulDarkBlueTexture);
                break;
            case Const.COLOR_PINK:
                spriteBall.setRegion(MyBubbles.myResources.beautifulPinkTexture);
                break;
            case Const.COLOR_GREEN:
                spriteBall.setRegion(MyBubbles.myResources.beautifulGreenTexture);
                break;
        }
    }

    @Override
    public void draw(Batch batch, float alpha)
    {
        batch.setProjectionMatrix(myFistSStage.mygame.camera.combined);
        // Writing the same position back with angle 0 stops the body from keeping any rotation.
        body.setTransform(body.getPosition().x, body.getPosition().y, 0);
        shiningImage.draw(batch);
        spriteBall.draw(batch);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable)
    {
        // Coordinates are local, and edges count as outside. Any point inside returns this even
        // when the press is refused, so the touch stops at this ball.
        if (x > 0 && x < getWidth() && y > 0 && y < getHeight())
        {
            // Only three conditions apply here: the stage's touch flag, the FIST_GAME state and a
            // finished destruction. There are no tool checks and no isPressed test.
            if (myFistSStage.touchDownCatch && GameDate.state == State.FIST_GAME && myFistSStage.destroyFinished)
            {
                // Clearing the flag makes the guard fail for every other ball until the stage sets
                // it again.
                myFistSStage.touchDownCatch = false;
                isPressed = true;
                myFistSStage.checkAroundBallsFirst(getParent(), getName(), this.colorLocal);
            }
        }
        else
        {
            return null;
        }
        return this;
    }

    public void autoHitBall()
    {
        // Same neighbour check as a touch, but with no guard.
        myFistSStage.checkAroundBallsAuto(getParent(), getName(), this.colorLocal);
    }

    private void createBox2DBody()
    {
        CircleShape shape = new CircleShape();
        // A radius of 0.62855 gives a diameter of 1.2571, the basis of the offsets here.
        shape.setRadius(0.62855F);
        createBody(shape);
    }

    private void createBody(Shape shape)
    {
        BodyDef bodyDef = new BodyDef();
        // The center is placed one radius right of and below the actor's corner; act converts it
        // back by subtracting the radius.
        bodyDef.position.set(getX() + 0.62855F, getY() - 0.62855F);
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = myFistSStage.world.createBody(bodyDef);
        fDef.shape = shape;
        fDef.restitution = 0.75F;
        fDef.density = 1;
        body.createFixture(fDef);
        body.setUserData(this);
        // Bullet mode turns on Box2D continuous collision for this body.
        body.setBullet(true);
        // createFixture copies the shape, so the native shape can be freed here.
        shape.dispose();
    }

    public void killing(int withSound)
    {
        // The halo is the 1.2571 body width plus 0.195 on each side.
        shiningImage.setBounds(getX() - 0.19500001F, getY() - 0.19500001F, 1.6471F, 1.6471F);
        inGroupDestroy = true;
    }

    private boolean needRemove()
    {
        return lifeTime < 0;
    }

    public void move()
    {
        // Shifts the body one column right (1.2571 plus 0.039), takes its center height from the
        // actor's y and resets the angle.
        body.setTransform(body.getPosition().x + 1.2961F, getY() + 0.62855F, 0);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        // Converts the body's center back to the lower-left corner used by the actor and sprite.
        setPosition(body.getPosition().x - 0.62855F, body.getPosition().y - 0.62855F);
        spriteBall.setPosition(getX(), getY());
        if (inGroupDestroy)
        {
            lifeTime--;
            if (needRemove())
            {
                // The body is deactivated and destroyed before the actor leaves its parent, the
                // stage's destroy list and the stage.
                body.setActive(false);
                myFistSStage.world.destroyBody(body);
                getParent().removeActor(this);
                myFistSStage.ballsToDestroy.remove(this);
                remove();
            }
        }
    }
}
