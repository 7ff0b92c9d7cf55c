/*
 * Checks the first screen after launch: state 13, the game-type menu at x 0, and the theme music
 * playing.
 */
package com.teltalin.bubbles.main;

import com.teltalin.bubbles.GameHarness;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GameStartTest extends GameHarness {

    @Test
    public void startShowsGameTypeMenuAndPlaysTheme() {
        frames(5);
        assertEquals(13, nowSost());
        assertEquals(0f, ((com.badlogic.gdx.scenes.scene2d.Group) get(game.gui, "gameTypeMenu")).getX(), 0.001f);
        assertTrue(musicPlaying);
    }
}
