/*
 * Walls in a MyFistStage's physics world with a static Box2D rectangle outline. The constructor
 * first sets the actor bounds, because createBody places the body at getX and getY. It then builds
 * the closed chain, creates the body and tags it with a string as user data. The actor draws
 * nothing and only holds the body.
 */
package com.teltalin.bubbles.actors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.teltalin.bubbles.main.MyFistStage;
import com.teltalin.bubbles.resouses.Const;

public class FistFon extends Actor {

    private final MyFistStage myStage;

    private Body body;

    public FistFon(final MyFistStage myStage, final String name) {
        this.myStage = myStage;

        setName(name);
        // Only the position reaches the body; the width 6.5195003f matches the chain width below.
        setBounds(Const.FIST_BOX_INDENT_WIDTH, Const.FIST_BOX_INDENT_HEIGHT, 6.5195003f, 6.5195003f);

        final ChainShape chainShape = new ChainShape();
        // Five points, with the last equal to the first, close the loop: left wall, floor, right
        // wall and a roof at VIEWPORT_HEIGHT + 10, all relative to the body position.
        chainShape.createChain(new Vector2[]{
                new Vector2(0, Const.VIEWPORT_HEIGHT + 10),
                new Vector2(0, 0),
                new Vector2(6.5195003f, 0),
                new Vector2(6.5195003f, Const.VIEWPORT_HEIGHT + 10),
                new Vector2(0, Const.VIEWPORT_HEIGHT + 10)
        });
        createBody(chainShape);

        // This must follow createBody, which assigns body; the tag lets code that reads
        // getUserData recognise this wall.
        body.setUserData("myFistFon");
    }

    private void createBody(Shape shape) {
        final BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(getX(), getY());
        bodyDef.type = BodyDef.BodyType.StaticBody;
        body = myStage.world.createBody(bodyDef);

        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.restitution = 0f;
        fixtureDef.density = 0f;
        body.createFixture(fixtureDef);
        // Box2D copies the shape into the fixture, so the native ChainShape can be freed here and
        // must not be reused.
        shape.dispose();
    }

}
