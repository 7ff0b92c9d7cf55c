/*
 * Represents one colored ball in the grid as a scene2d actor tied to a dynamic Box2D circle in the
 * stage's world. The constructor places the actor from its column i and row j, picks a texture by
 * the stage's ballsType and creates the body. From then on act copies the body's position back to
 * the actor and sprite each frame, so physics drives the motion. A touch inside the ball asks the
 * stage to check neighbouring balls of the same color. killing then starts a short countdown in
 * act, after which the ball adds its star effect, destroys its body and detaches itself from its
 * parent and the stage's ballsToDestroy list.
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
import com.teltalin.bubbles.main.MyStage;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Assets;
import com.teltalin.bubbles.unchanged.GameDate;
import com.teltalin.bubbles.unchanged.State;

public class BallActor extends Actor
{
    /**
     * Used once, in createBody, to carry the shape, restitution and density of the single fixture.
     */
    private final FixtureDef fDef = new FixtureDef();
    public boolean isPressed = false;
    public boolean isClear = false;
    private Body body;
    private boolean inGroupDestroy = false;
    private final MyStage myStage;
    /**
     * Current color code: doRainbow and paintBall change it, and hit and autoHitBall pass it to
     * the stage.
     */
    public int colorLocal;
    private final Sprite spriteBall;
    /**
     * Frames left before removal once killing has run; act decrements it and removes the ball when
     * it drops below zero.
     */
    private long lifeTime;
    private final Sprite shiningImage;
    private StarActor starActor;

    public BallActor(MyStage _myStage, String name, int i, int j, int _colorLocal)
    {
        myStage = _myStage;
        setName(name);
        colorLocal = _colorLocal;
        // Each column and row takes one diameter plus one spacing, with one extra spacing on the
        // left; for i = 2, x is 2·BALL_DIAMETER + 3·BALL_DISTANCE. Rows start at VIEWPORT_HEIGHT,
        // so balls begin above the visible area.
        setBounds(i * Const.BALL_DIAMETER + i * Const.BALL_DISTANCE + Const.BALL_DISTANCE, j * Const.BALL_DIAMETER + j * Const.BALL_DISTANCE + Const.VIEWPORT_HEIGHT, Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        spriteBall = new Sprite();
        spriteBall.setSize(Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        // With 4, the countdown goes 3, 2, 1, 0, -1, so removal happens on the fifth act after
        // killing.
        lifeTime = 4;
        // A ballsType other than 0, 1 or 2 leaves the sprite without a region.
        if (myStage.mygame.ballsType == 0)
        {
            setSpriteColor();
        }
        else if (myStage.mygame.ballsType == 1)
        {
            setSpriteColorBlind();
        }
        else if (myStage.mygame.ballsType == 2)
        {
            setSpriteColorNew();
        }
        createBox2DBody();
        // The origin is computed from the size set above, so the size must be set first.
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
        batch.setProjectionMatrix(myStage.mygame.camera.combined);
        // Writing the same position back with angle 0 stops the body from keeping any rotation.
        body.setTransform(body.getPosition().x, body.getPosition().y, 0);
        shiningImage.draw(batch);
        spriteBall.draw(batch);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable)
    {
        // Coordinates are local to the ball, and points on the edge count as outside. Any point
        // inside returns this even when the guard below refuses the press, so the touch never
        // reaches actors behind the ball.
        if (x > 0 && x < getWidth() && y > 0 && y < getHeight())
        {
            // The press counts only when no brush, bomb or cube tool is on, this ball is not
            // already pressed, the stage is waiting for a touch, the state is PLAY and the last
            // destruction has finished.
            if (!myStage.myBrush.isOn && !myStage.myBomb.isOn && !myStage.myCube.isOn && !isPressed && myStage.touchDownCatch && GameDate.state == State.PLAY && myStage.destroyFinished)
            {
                // Clearing the flag makes the guard fail for every other ball until the stage sets
                // it again, so one touch starts at most one check.
                myStage.touchDownCatch = false;
                isPressed = true;
                myStage.checkAroundBallsFirst(getParent(), getName(), colorLocal);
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
        // Same neighbour check as a touch, but with no guard and without setting isPressed.
        myStage.checkAroundBallsAuto(getParent(), getName(), colorLocal);
    }

    private void createBox2DBody()
    {
        CircleShape shape = new CircleShape();
        // A radius of 0.62855 gives a body diameter of 1.2571, the figure behind the other offsets
        // in this class.
        shape.setRadius(0.62855F);
        createBody(shape);
    }

    private void createBody(Shape shape)
    {
        BodyDef bodyDef = new BodyDef();
        // The body center is placed one radius right of and one radius below the actor's corner.
        // Because act sets the actor to center minus radius, the first act lowers the actor by
        // 1.2571 from its constructor y.
        bodyDef.position.set(getX() + 0.62855F, getY() - 0.62855F);
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = myStage.world.createBody(bodyDef);
        fDef.shape = shape;
        fDef.restitution = 0.75F;
        fDef.density = 1;
        body.createFixture(fDef);
        body.setUserData(this);
        // Bullet mode turns on Box2D continuous collision, so fast balls do not pass through each
        // other between steps.
        body.setBullet(true);
        // createFixture copies the shape into the fixture, so the native shape can be freed here.
        shape.dispose();
    }

    public void doRainbow()
    {
        colorLocal = Const.COLOR_RAINBOW;
        // The rainbow texture is set directly, whatever ballsType is.
        spriteBall.setRegion(MyBubbles.myResources.ballRainbowTexture);
    }

    public void killing(int withSound)
    {
        // The halo is 1.2571 wide plus 0.195 on each side (1.2571 + 0.39 = 1.6471), centered on a
        // 1.2571 square at the actor's corner.
        shiningImage.setBounds(getX() - 0.19500001F, getY() - 0.19500001F, 1.6471F, 1.6471F);
        inGroupDestroy = true;
        // The star is built at the position the ball has now, but is added to the stage only when
        // the countdown ends.
        starActor = new StarActor(myStage.mygame, colorLocal, withSound, getX() + 0.25142F, getY() + 0.25142F);
    }

    private boolean needRemove()
    {
        return lifeTime < 0;
    }

    public void paintBall(int color)
    {
        // Same texture choice as the constructor; a color outside the five cases keeps the
        // previous region.
        colorLocal = color;
        if (myStage.mygame.ballsType == 0)
        {
            setSpriteColor();
        }
        else if (myStage.mygame.ballsType == 1)
        {
            setSpriteColorBlind();
        }
        else if (myStage.mygame.ballsType == 2)
        {
            setSpriteColorNew();
        }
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
        // Converts the body's center back to the lower-left corner that the actor and sprite use.
        setPosition(body.getPosition().x - 0.62855F, body.getPosition().y - 0.62855F);
        spriteBall.setPosition(getX(), getY());
        if (inGroupDestroy)
        {
            lifeTime--;
            if (needRemove())
            {
                // The star appears first; the body is then deactivated and destroyed before the
                // actor leaves its parent, the destroy list and the stage.
                myStage.addActor(starActor);
                body.setActive(false);
                myStage.world.destroyBody(body);
                getParent().removeActor(this);
                myStage.ballsToDestroy.remove(this);
                remove();
            }
        }
    }
}
