/*
 * Gathers shared numbers: a viewport 13 world units wide whose height follows the screen's aspect
 * ratio, UI sizes derived from that height, integer ids for menus, pages, rewards, levels and
 * colors, BOX_ step settings and bonus prices. VIEWPORT_HEIGHT and the fields built on it are
 * computed once, when the class is first loaded.
 */
package com.teltalin.bubbles.resouses;

import com.badlogic.gdx.Gdx;

public class Const {

    //constants to generate viewport
    public static final float VIEWPORT_WIDTH = 13;
    /**
     * Gdx.graphics is read during class initialization, so Const must not be touched before the
     * libGDX graphics backend exists, and a later resize does not change this value. Example: a
     * 1080 by 1920 screen gives 13 / 0.5625 = 23.11.
     */
    final public static float VIEWPORT_HEIGHT = VIEWPORT_WIDTH / ((float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight());
    /**
     * Half of the height left over after a 13 by 13 square: (23.11 - 13) / 2 = 5.06 in the
     * example; on a landscape screen it is negative.
     */
    public static final float LOW_MENU = (VIEWPORT_HEIGHT-VIEWPORT_WIDTH)/2;
    //constants for elements sizes
    public static final float BUTTON_HEIGHT = 2.6f;
    public static final float BUTTON_HEIGHT_SMALL_HI = 1.781f;
    public static final float ELEMENT_HEIGHT_HI = 0.97933334f;

    /**
     * LOW_MENU minus a 0.312 margin, split in three: (5.06 - 0.312) / 3 = 1.58.
     */
    public static final float ELEMENT_HEIGHT_WIDE = (Const.LOW_MENU-0.312f)/3;

    /**
     * What LOW_MENU leaves after two such elements: 5.06 - 2 × 1.58 = about 1.89.
     */
    public static final float BUTTON_HEIGHT_SMALL_WIDE = Const.LOW_MENU - 2*ELEMENT_HEIGHT_WIDE;

    //game menu constants
    public static final int SMALL_GAME_ADS = 11;
    public static final int SURV_GAME_ADS = 9;
    public static final int SMALL_GAME_START=8;
    public static final int BONUS_MENU=9;
    public static final int HELP_MENU=10;
    public static final int COIN_MENU=11;
    public static final int CLASSIC_GAME_ADS=12;
    public static final int FIST_MENU=12;
    public static final int GAME_TYPE_MENU=13;
    public static final int SURVIVAL_GAME_MENU=14;
    public static final int SURVIVAL_NO_MOVES=15;


    public static final int BOX_POSITION_ITERATIONS=4;
    public static final int BOX_VELOCITY_ITERATIONS=4;

    public static final float BOX_STEP = 1/60f;

    // bubble tile parameters
    public static final float BALL_DISTANCE =0.039f;
    public static final float BALL_DIAMETER =1.2571f;

    //game balls constants
    public static final long LIFE_TIME = 4;

    //constants for indicate shop menu items
    public static final int REWARD_COINS=0;
    public static final int REWARD_SHUFFLE=1;

    //constants for menu pages
        public static final int SETTINGS_MENU=1;
        public static final int LEVELS_MENU=2;
        public static final int WIN_MENU=3;
        public static final int GAME_MENU=4;
        public static final int PAUSE_MENU=5;
        public static final int EXIT_MENU=6;
        public static final int SMALL_GAME=6;
        public static final int SURV_GAME=7;
        public static final int NO_MOVES_MENU=7;
        public static final int RATE_MENU=8;

        public static final int LEV_9999=10;
        public static final int LEV_1000=1;
        public static final int LEV_2000=2;
        public static final int LEV_500=4;
        public static final int LEV_100=3;
        public static final int LEV_50=5;
    public static final int LEV_20 = 13;

    public static final int LEVELS_FOR_GIFT = 10;


    public static final int COLOR_RED = 0;
    public static final int COLOR_YELLOW = 1;
    public static final int COLOR_DARK_BLUE = 2;
    public static final int COLOR_PINK = 3;
    public static final int COLOR_GREEN = 4;
    public static final int COLOR_RAINBOW = 5;
    public static final int COLOR_FREEZE = 6;

    /**
     * The reference to FIST_BOX_SIDE, declared below, compiles because it is qualified with
     * Const., and it reads 6.5195 rather than zero because that field is a constant initialized
     * first. This value centres the box vertically, (23.11 - 6.52) / 2 = 8.30, just as
     * FIST_BOX_INDENT_WIDTH is (13 - 6.5195) / 2 = 3.24025.
     */
    public static final float FIST_BOX_INDENT_HEIGHT = (Const.VIEWPORT_HEIGHT-Const.FIST_BOX_SIDE)/2;
    public static final float FIST_BOX_INDENT_WIDTH = 3.2402499f;
    public static final float FIST_BOX_SIDE = 6.51950f;

    /**
     * Bundles cost less than the single price times the count: three bombs cost 400 instead of 450
     * and nine cost 1150 instead of 1350, and brushes and cubes follow the same pattern.
     */
    public static final int ONE_BOMB_BONUS_COST = 150;
    public static final int ONE_BRUSH_BONUS_COST = 100;
    public static final int THREE_BOMB_BONUS_COST = 400;
    public static final int THREE_BRUSH_BONUS_COST = 250;
    public static final int NINE_BOMB_BONUS_COST = 1150;
    public static final int NINE_BRUSH_BONUS_COST = 650;
    public static final int ONE_CUBE_BONUS_COST = 200;
    public static final int THREE_CUBE_BONUS_COST = 500;
    public static final int NINE_CUBE_BONUS_COST = 1500;
}
