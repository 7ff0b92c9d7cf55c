/*
 * Checks the bomb, cube and brush on level 1 by dragging them with raw touch events onto a ball or
 * elsewhere, then reads ball counts, colours, score, weapon counts and played sounds. drag sends a
 * touch down at the weapon's screen point, one drag to the target and a touch up there, with
 * frames in between so that the drop is handled and its animation ends. Tests that remove balls
 * first raise targetScore to 100000, far above what one drop scores.
 */
package com.teltalin.bubbles.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.teltalin.bubbles.resouses.Const;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WeaponsTest extends BoardHarness {

    /** Finger down on the weapon, dragged to the point, lifted there. */
    private void drag(Actor weapon, Vector2 to) {
        Vector2 from = screen(weapon);
        // Events go straight to the current input processor with pointer 0 and button 0.
        Gdx.input.getInputProcessor().touchDown((int) from.x, (int) from.y, 0, 0);
        Gdx.input.getInputProcessor().touchDragged((int) to.x, (int) to.y, 0);
        // Frames between the drag and the lift let the weapon follow to the target before it is
        // dropped.
        frames(5);
        Gdx.input.getInputProcessor().touchUp((int) to.x, (int) to.y, 0, 0);
        frames(40);
    }

    @Test
    public void bombDestroysTheBallsAroundTheDropPointAsOneGroup() {
        startLevel(1);
        game.myStage.targetScore = 100000;
        drag(game.myStage.myBomb, screen(ball(5, 5)));
        frames(40);
        // Level 1 starts with 3 bombs, as the next test shows, so one use leaves 2.
        assertEquals(2, game.colBomb);
        // Nine balls go, from 100 to 91, and score as one group of 9: 9 * 9 * 5 = 405.
        assertEquals(91, ballCount());
        assertEquals(9 * 9 * 5, game.myStage.generalScore);
        assertEquals(1, (int) soundsPlayed.get("bombSound"));
        assertFalse(game.myStage.myBomb.isOn);
    }

    @Test
    public void aWeaponDroppedOnTheBarIsNotSpentAndTheHandHintShows() {
        startLevel(1);
        Vector2 bar = screen(game.myStage.myBrush);
        // The bomb's stage position is saved to check that it returns there after the drop is
        // refused.
        Vector2 start = new Vector2(game.myStage.myBomb.getX(), game.myStage.myBomb.getY());
        drag(game.myStage.myBomb, bar);
        assertEquals(3, game.colBomb);
        assertEquals(100, ballCount());
        assertEquals(start.x, game.myStage.myBomb.getX(), 0.001f);
        assertEquals(start.y, game.myStage.myBomb.getY(), 0.001f);
        boolean hand = false;
        // The hint is looked for as an unnamed Image at or above the LOW_MENU height.
        for (Actor actor : game.myStage.getActors()) hand |= actor instanceof Image && actor.getY() >= Const.LOW_MENU - 0.01f && actor.getName() == null;
        assertTrue(hand);
    }

    @Test
    public void cubeTurnsTheBallsAroundIntoOnePoppableRainbowGroup() {
        startLevel(1);
        game.myStage.targetScore = 100000;
        drag(game.myStage.myCube, screen(ball(5, 5)));
        assertEquals(2, game.colCube);
        int rainbow = 0;
        // Nine balls turn rainbow, and popping them scores the same 405 as a bomb drop of nine.
        for (int[] column : colours()) for (int c : column) if (c == Const.COLOR_RAINBOW) rainbow++;
        assertEquals(9, rainbow);
        frames(30);
        pop(5, 5);
        assertEquals(91, ballCount());
        assertEquals(405, game.myStage.generalScore);
    }

    @Test
    public void brushPaintsTheBallUnderItWithThePickedPaletteColour() {
        startLevel(1);
        // The drop opens the palette at x 0 without spending a brush; picking a colour spends one
        // and moves the palette back to x 13.
        drag(game.myStage.myBrush, screen(ball(5, 5)));
        Group palette = get(game.gui, "chooseBall");
        assertEquals(0f, palette.getX(), 0.001f);
        assertEquals(3, game.colBrush);
        // image2ChooseBall picks COLOR_GREEN.
        tap(get(game.gui, "image2ChooseBall"));
        frames(5);
        assertEquals(Const.COLOR_GREEN, ball(5, 5).colorLocal);
        assertEquals(2, game.colBrush);
        assertEquals(13f, palette.getX(), 0.001f);
        assertEquals(1, (int) soundsPlayed.get("brushSound"));
    }

    @Test
    public void brushOnAnEmptyPlaceHidesThePalette() {
        startLevel(1);
        // Shifting ball (5, 9)'s screen point by 300 in y gives a spot with no ball under it.
        Vector2 above = screen(ball(5, 9));
        above.y -= 300;
        drag(game.myStage.myBrush, above);
        assertEquals(13f, ((Group) get(game.gui, "chooseBall")).getX(), 0.001f);
        assertEquals(3, game.colBrush);
    }

    @Test
    public void buyingWeaponsSpendsCoinsOnlyWhenThereAreEnough() {
        // One bomb and 500 coins: using that bomb shows the plus button, which opens the buying
        // menu at state 9.
        game.colBomb = 1;
        game.bonusScore = 500;
        startLevel(1);
        game.myStage.targetScore = 100000;
        Image plus = get(game.gui, "bombBonusButton");
        assertFalse(plus.isVisible());
        drag(game.myStage.myBomb, screen(ball(5, 5)));
        assertEquals(0, game.colBomb);
        assertTrue(plus.isVisible());

        tap(plus);
        frames(20);
        assertEquals(9, nowSost());
        // This buy takes 400 coins, 500 - 400 = 100, and the bombs go from 0 to 3; with 100 left
        // the next buy changes neither count.
        tap(get(game.gui, "bonusTwoButton"));
        assertEquals(3, game.colBomb);
        assertEquals(100, game.bonusScore);
        tap(get(game.gui, "bonusOneButton"));
        assertEquals(3, game.colBomb);
        assertEquals(100, game.bonusScore);

        // Back returns to state 4.
        tap(get(game.gui, "btnBonusMenuBack"));
        frames(20);
        assertEquals(4, nowSost());
    }
}
