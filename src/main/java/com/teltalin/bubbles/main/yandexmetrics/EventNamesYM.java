/*
 * Defines the event name strings used with YandexMetrics.reportEvent, which takes such a string as
 * its message. Only the string values matter to whatever receives them, and they often differ from
 * the constant names: SHUFFLE_CLICK holds "button shuffle" and VIDEO_GIFT holds
 * "rewarded_gift_x2". Renaming a constant changes nothing outside the code, but editing a value
 * changes the string a caller would report.
 */
package com.teltalin.bubbles.main.yandexmetrics;

public final class EventNamesYM {

    /**
     * Values mix underscores, spaces and capital letters (compare PUZZLE_START with PUZZLE_FINISH
     * and LETTER_CREATE), so copy each one exactly rather than following a pattern.
     */
    public static final String PUZZLE_START = "puzzle_start";
    public static final String SURVIVAL_START = "survival_start";
    public static final String SHUFFLE_CLICK = "button shuffle";
    public static final String SHOW_GIFT = "show gift";
    public static final String BUY_1 = "buy 1";
    public static final String BUY_3 = "buy 3";
    public static final String BUY_9 = "buy 9";
    public static final String SURVIVAL_GAME_OVER = "survival game over";
    public static final String PLUS_COLOR_CUBE = "plus color cube";
    public static final String PLUS_BOMB = "plus bomb";
    public static final String PLUS_BRUSH = "plus brush";
    public static final String VIDEO_GIFT = "rewarded_gift_x2";
    public static final String VIDEO_WIN = "rewarded_win_x2";
    public static final String DAY_NIGHT_CHANGE = "day night change win menu";
    public static final String PUZZLE_FINISH = "puzzle finish";
    public static final String OUT_OF_MOVES = "out of moves";
    public static final String COIN_REWARD = "coin get reward";
    public static final String SHUFFLE_REWARD = "shuffle get reward";
    public static final String LETTER_CREATE = "Letter create";
    public static final String LEVEL_WIN = "level win";
    public static final String START_LEVEL = "start level";
    public static final String ENJOY_BUTTON = "Enjoying";
    public static final String NO_JOY = "Not enjoying";
    public static final String RATE_BUTTON = "rate URL";
    public static final String RATE_DIALOG_START = "rate dialog start";
}
