/*
 * Represents a ball in survival mode as a scene2d actor tied to a dynamic Box2D circle in the
 * survival stage's world. Its column is held in prevX rather than taken from physics: createBody
 * records it, move advances it, draw forces the body back onto it and act reads it. As a result,
 * only vertical motion comes from the simulation. A touch or auto-hit asks the stage to check
 * neighbouring balls of the same color, and a frozen ball refuses both as well as rainbow. killing
 * starts a countdown that ends in act with the star added and the body, actor and destroy-list
 * entry removed, while killingEndBalls removes the ball at once.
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
import com.teltalin.bubbles.main.MySurvivalStage;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Assets;
import com.teltalin.bubbles.unchanged.GameDate;
import com.teltalin.bubbles.unchanged.State;

public class BallActorSurvival extends Actor
{
    private final FixtureDef fDef = new FixtureDef();
    public boolean isPressed = false;
    public boolean isClear = false;
    /**
     * Set only by freezeThisBall and never cleared here; it blocks hit, autoHitBall and doRainbow.
     */
    public boolean isFreezed = false;
    private Body body;
    private boolean inGroupDestroy = false;
    private final MySurvivalStage mySurvivalStage;
    public int colorLocal;
    private final Sprite spriteBall;
    /**
     * The x of the body's center for the current column; draw, act and move read or write it
     * instead of the body's own x.
     */
    private float prevX = 0;
    private long lifeTime;
    /**
     * Halo sprite; it has no bounds until killing sets them.
     */
    private final Sprite shiningImage;
    private StarActorSurvival starActorSurvival;

    public BallActorSurvival(MySurvivalStage _mySurvivalStage, String name, int i, int j, int _colorLocal)
    {
        mySurvivalStage = _mySurvivalStage;
        setName(name);
        colorLocal = _colorLocal;
        // Column i and row j each take one diameter plus one spacing, with an extra spacing on the
        // left; rows start at VIEWPORT_HEIGHT, above the visible area.
        setBounds(i * Const.BALL_DIAMETER + i * Const.BALL_DISTANCE + Const.BALL_DISTANCE, j * Const.BALL_DIAMETER + j * Const.BALL_DISTANCE + Const.VIEWPORT_HEIGHT, Const.BALL_DIAMETER, Const.BALL_DIAMETER);

        spriteBall = new Sprite();
        spriteBall.setSize(Const.BALL_DIAMETER, Const.BALL_DIAMETER);
        // The countdown ends on the act where lifeTime first drops below zero, which is LIFE_TIME
        // + 1 acts after killing when LIFE_TIME is not negative.
        lifeTime = Const.LIFE_TIME;
        // A ballsType other than 0, 1 or 2 leaves the sprite without a region.
        if (mySurvivalStage.mygame.ballsType == 0)
        {
            setSpriteColor();
        }
        else if (mySurvivalStage.mygame.ballsType == 1)
        {
            setSpriteColorBlind();
        }
        else if (mySurvivalStage.mygame.ballsType == 2)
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
        batch.setProjectionMatrix(mySurvivalStage.mygame.camera.combined);
        // keep the ball on its column; only vertical movement comes from physics
        body.setTransform(prevX, body.getPosition().y, 0);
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
            // Same conditions as in the normal game, plus a check that the ball is not frozen and
            // that the state is SURVIVAL_GAME.
            if (!mySurvivalStage.myBrushSurvival.isOn && !mySurvivalStage.myBombSurvival.isOn && !mySurvivalStage.myCubeSurvival.isOn && !isPressed && !isFreezed && mySurvivalStage.touchDownCatch && GameDate.state == State.SURVIVAL_GAME && mySurvivalStage.destroyFinished)
            {
                // Clearing the flag makes the guard fail for every other ball until the stage sets
                // it again.
                mySurvivalStage.touchDownCatch = false;
                isPressed = true;
                mySurvivalStage.checkAroundBallsFirst(getParent(), getName(), colorLocal);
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
        // A frozen ball takes no part in automatic checks.
        if (!isFreezed)
        {
            mySurvivalStage.checkAroundBallsAuto(getParent(), getName(), colorLocal);
        }
    }

    public void freezeThisBall()
    {
        isFreezed = true;
        // The frozen texture is set directly, whatever ballsType is.
        colorLocal = Const.COLOR_FREEZE;
        spriteBall.setRegion(MyBubbles.myResources.frozenTexture);
    }

    private void createBox2DBody()
    {
        CircleShape shape = new CircleShape();
        // A radius of 0.62855 gives a diameter of 1.2571, the basis of the offsets used here.
        shape.setRadius(0.62855F);
        createBody(shape);
    }

    private void createBody(Shape shape)
    {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(getX() + 0.62855F, getY() - 0.62855F);
        bodyDef.position.set(getX() + 0.62855F, getY() - 0.62855F);
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        body = mySurvivalStage.worldSurvival.createBody(bodyDef);
        fDef.shape = shape;
        fDef.restitution = 0.75F;
        // Density 0.0001 over an area of π·0.62855² ≈ 1.241 gives a mass of about 0.000124.
        fDef.density = 0.0001f;
        body.createFixture(fDef);
        body.setUserData(this);
        // Bullet mode turns on Box2D continuous collision for this body.
        body.setBullet(true);

        // Records the starting column as soon as the body exists, before any step can move it.
        prevX = body.getPosition().x;
        // createFixture copies the shape, so the native shape can be freed here.
        shape.dispose();
    }

    public void doRainbow()
    {
        if (!isFreezed)
        {
            // Rainbow is applied only to balls that are not frozen.
            colorLocal = Const.COLOR_RAINBOW;
            spriteBall.setRegion(MyBubbles.myResources.ballRainbowTexture);
        }
    }

    public void killing(int withSound)
    {
        // The halo is the 1.2571 body width plus 0.195 on each side, centered on a 1.2571 square
        // at the actor's corner.
        shiningImage.setBounds(getX() - 0.19500001F, getY() - 0.19500001F, 1.6471F, 1.6471F);
        inGroupDestroy = true;
        // The star is built at the current position and added only when the countdown in act ends.
        starActorSurvival = new StarActorSurvival(mySurvivalStage.mygame, colorLocal, withSound, getX() + 0.25142F, getY() + 0.25142F);
    }

    public void killingEndBalls()
    {
        // Removes the ball at once: no countdown and no star, but the same cleanup order as act.
        body.setActive(false);
        mySurvivalStage.worldSurvival.destroyBody(body);
        getParent().removeActor(this);
        mySurvivalStage.ballsToDestroySurvival.remove(this);
        remove();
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
        if (mySurvivalStage.mygame.ballsType == 0)
        {
            setSpriteColor();
        }
        else if (mySurvivalStage.mygame.ballsType == 1)
        {
            setSpriteColorBlind();
        }
        else if (mySurvivalStage.mygame.ballsType == 2)
        {
            setSpriteColorNew();
        }
    }

    public void move()
    {
        // prevX is updated first, so that draw and act hold the ball on the new column, one body
        // width plus 0.039 to the right.
        prevX = body.getPosition().x + 1.2961F;
        // Takes the center height from the actor's y and resets the angle.
        body.setTransform(prevX, getY() + 0.62855F, 0);
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        // x comes from prevX, not from the body, so any horizontal drift between draws never
        // reaches the actor.
        setPosition(prevX - 0.62855F, body.getPosition().y - 0.62855F);
        spriteBall.setPosition(getX(), getY());
        if (inGroupDestroy)
        {
            lifeTime--;
            if (needRemove())
            {
                // The star appears first; the body is then deactivated and destroyed before the
                // actor leaves its parent, the destroy list and the stage.
                mySurvivalStage.addActor(starActorSurvival);
                body.setActive(false);
                mySurvivalStage.worldSurvival.destroyBody(body);
                getParent().removeActor(this);
                mySurvivalStage.ballsToDestroySurvival.remove(this);
                remove();
            }
        }
    }
}
