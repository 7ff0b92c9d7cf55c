/*
 * Modes of play; GameDate.state holds the current one, starting at PLAY.
 */
package com.teltalin.bubbles.unchanged;

public enum State {
    PLAY, PAUSE, SHOW_ON_PAUSE, FIST_GAME, SURVIVAL_GAME;

}
