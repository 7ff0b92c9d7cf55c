/*
 * Encloses a MyStage's play area in a static Box2D rectangle outline the same size as the actor
 * bounds. The constructor sets the bounds and builds the closed chain from those sizes. createBody
 * then turns the chain into a static body in myStage.world at the bounds corner, and the body is
 * tagged "myFon". The actor draws nothing and only holds the body.
 */
package com.teltalin.bubbles.actors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.teltalin.bubbles.main.MyStage;
import com.teltalin.bubbles.resouses.Const;

public class Fon extends Actor {

    private final MyStage myStage;

    private Body body;

    public Fon(final MyStage myStage, final String name) {
        this.myStage = myStage;

        setName(name);
        // The floor sits at Const.LOW_MENU, and the extra 10 units put the roof above the viewport
        // top.
        setBounds(0, Const.LOW_MENU, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT + 10);

        final ChainShape chainShape = new ChainShape();
        chainShape.createChain(new Vector2[]{
                new Vector2(0, Const.VIEWPORT_HEIGHT + 10),
                new Vector2(0, 0),
                new Vector2(Const.VIEWPORT_WIDTH, 0),
                new Vector2(Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT + 10),
                new Vector2(0, Const.VIEWPORT_HEIGHT + 10)
        });
        createBody(chainShape);

        body.setUserData("myFon");
    }

    private void createBody(Shape shape) {
        final BodyDef bodyDef = new BodyDef();
        // Chain points are local to this position, so setBounds must run before this call.
        bodyDef.position.set(getX(), getY());
        bodyDef.type = BodyDef.BodyType.StaticBody;
        body = myStage.world.createBody(bodyDef);

        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        // With restitution 0, this fixture adds no bounce; Box2D uses the larger restitution of
        // the two touching fixtures.
        fixtureDef.restitution = 0f;
        fixtureDef.density = 0f;
        body.createFixture(fixtureDef);
        // The fixture holds its own copy of the shape, so the ChainShape is disposed once it is
        // attached.
        shape.dispose();
    }

}
