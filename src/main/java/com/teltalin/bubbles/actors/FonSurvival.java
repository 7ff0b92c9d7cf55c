/*
 * Builds a static Box2D rectangle outline around a MySurvivalStage's play area, sized from the
 * viewport constants and placed at the actor bounds corner. The constructor sets the bounds,
 * builds a closed five-point chain and passes it to createBody. createBody creates the body in
 * worldSurvival, attaches the chain as a fixture and frees the shape. Afterwards the body gets the
 * string tag "myFon". The actor draws nothing.
 */
package com.teltalin.bubbles.actors;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.teltalin.bubbles.main.MySurvivalStage;
import com.teltalin.bubbles.resouses.Const;

public class FonSurvival extends Actor {

    private final MySurvivalStage myStage;

    private Body body;

    public FonSurvival(final MySurvivalStage myStage, final String name) {
        this.myStage = myStage;

        setName(name);
        // The bounds must be set before createBody, which reads getX and getY for the body
        // position.
        setBounds(0, Const.LOW_MENU, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT + 10);

        final ChainShape chainShape = new ChainShape();
        // The first and last points coincide, so the chain closes with a roof 10 units above the
        // viewport height.
        chainShape.createChain(new Vector2[]{
                new Vector2(0, Const.VIEWPORT_HEIGHT + 10),
                new Vector2(0, 0),
                new Vector2(Const.VIEWPORT_WIDTH, 0),
                new Vector2(Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT + 10),
                new Vector2(0, Const.VIEWPORT_HEIGHT + 10)
        });
        createBody(chainShape);

        // This is the same tag Fon uses, so code that checks the tag treats both walls alike.
        body.setUserData("myFon");
    }

    private void createBody(Shape shape) {
        final BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(getX(), getY());
        bodyDef.type = BodyDef.BodyType.StaticBody;
        // The body goes into worldSurvival, so only bodies in that world collide with these walls.
        body = myStage.worldSurvival.createBody(bodyDef);

        final FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.restitution = 0f;
        fixtureDef.density = 0f;
        body.createFixture(fixtureDef);
        // Fixture creation copies the shape, so the native ChainShape is freed here.
        shape.dispose();
    }

}
