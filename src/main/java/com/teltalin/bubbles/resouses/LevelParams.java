package com.teltalin.bubbles.resouses;

/**
 * Fixed parameters of each numbered level: how many colours its board has and the score that wins
 * it. Targets rise with the level and stop at a cap that a 10x10 board can still give.
 */
public class LevelParams {

    /**
     * @return true when the level uses 4 colours, false for 5. The first 20 levels and every
     * other level after them use 4.
     */
    public boolean getColor(int level) {
        return level <= 20 || level % 2 == 0;
    }

    public int genLevelTarget(int level) {
        if (getColor(level)) {
            return Math.min(300 + (level - 1) * 20, 1200);
        }
        return Math.min(200 + (level - 1) * 10, 700);
    }
}
