/*
 * Holds one static, mutable game State that starts as PLAY.
 */
package com.teltalin.bubbles.unchanged;

public class GameDate {

    public static State state = State.PLAY;
}
