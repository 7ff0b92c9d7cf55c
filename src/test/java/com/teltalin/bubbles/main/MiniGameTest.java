/*
 * Drives the fist mini-game and the coin menu through taps, key presses and rendered frames, then
 * checks the state value from nowSost, menu group positions, board colours and the coin balance.
 * The helpers fetch the fist board's columns by the name ballsGroupList through the harness's get
 * and turn them into colour grids, and playOut taps groups until none remain. Frames run between
 * taps so that animations and menu moves finish before anything is asserted. The assertions treat
 * a menu group as shown at x 0 and as moved away at x 13.
 */
package com.teltalin.bubbles.main;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.teltalin.bubbles.actors.FistBallActor;
import com.teltalin.bubbles.unchanged.GameDate;
import com.teltalin.bubbles.unchanged.State;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class MiniGameTest extends BoardHarness {

    /**
     * Live column list of the fist board; callers fetch it again after every move because popped
     * balls leave the groups.
     */
    private List<Group> fistColumns() {
        return get(game.myFistStage, "ballsGroupList");
    }

    /** Colours of a board's balls, column by column. */
    private int[][] colours(Stage stage) {
        List<Group> columns = get(stage, "ballsGroupList");
        // Each row is sized to its own column, so the grid is ragged once groups pop, and an empty
        // column gives a zero-length row.
        int[][] board = new int[columns.size()][];
        for (int i = 0; i < board.length; i++) {
            board[i] = new int[columns.get(i).getChildren().size];
            // Index [i][j] matches column i's child j, which lets a cell from anyGroup be mapped
            // straight back to a ball actor.
            for (int j = 0; j < board[i].length; j++) board[i][j] = get(columns.get(i).getChildren().get(j), "colorLocal");
        }
        return board;
    }

    private int[][] fistColours() {
        return colours(game.myFistStage);
    }

    /**
     * The money-menu label also carries the mini-game's prompt and result text, as the assertions
     * below read it.
     */
    private String message() {
        return ((Label) get(game.gui, "labelTextMoneyMenu")).getText().toString();
    }

    /** Plays the board out; returns true for a win, false for a loss. */
    private boolean playOut() {
        // anyGroup yields a column and index pair of a poppable ball, or null; the grid is rebuilt
        // on each pass because every pop reshapes the columns.
        for (int[] cell = anyGroup(fistColours()); cell != null; cell = anyGroup(fistColours())) {
            FistBallActor ball = (FistBallActor) fistColumns().get(cell[0]).getChildren().get(cell[1]);
            tap(ball);
            // A second tap on the same ball is sent only when the stage's destroyFinished flag is
            // set after the first.
            if (get(game.myFistStage, "destroyFinished")) tap(ball);
            // Forty frames let the removal settle before the board is read again.
            frames(40);
        }
        // An empty board counts as a win, and any leftover ball with no group counts as a loss.
        return fistColumns().stream().allMatch(c -> c.getChildren().size == 0);
    }

    @Test
    public void puzzleOpensTheMiniGameAndItsWinPaysTwentyCoinsAndALossSaysTryAgain() {
        game.mAdsRemovedLocal = true;
        tap(get(game.gui, "puzzleGameButton"));
        frames(60);
        assertEquals(12, nowSost());
        assertEquals(State.FIST_GAME, GameDate.state);
        assertEquals(0f, ((Group) get(game.gui, "fistMenu")).getX(), 0.001f);
        // The board has 5 columns: 5 * 5 = 25, the same ball count checked after each restart.
        assertEquals(25, fistColours().length * 5);

        boolean won = false, lost = false;
        // Boards differ from round to round, so up to 60 rounds are played until both a win and a
        // loss have been seen; the check after the loop fails if 60 rounds show only one outcome.
        for (int round = 0; round < 60 && !(won && lost); round++) {
            int coins = game.bonusScore;
            if (playOut()) {
                won = true;
                // The payout can arrive after an animation, so frames run until the balance is
                // exactly 20 higher, up to the 5000 limit.
                assertTrue(framesUntil(() -> game.bonusScore == coins + 20, 5000));
                assertTrue(message().contains("20"));
            } else {
                lost = true;
                assertEquals("Try again!", message());
                assertEquals(coins, game.bonusScore);
            }
            int[][] before = fistColours();
            // Tapping the fist image deals a new board, which must hold 25 balls after 60 frames
            // and must show the prompt again.
            tap(get(game.gui, "fistImage"));
            frames(60);
            assertEquals(25, fistColumns().stream().mapToInt(c -> c.getChildren().size).sum());
            assertEquals("Clear all balls", message());
        }
        assertTrue(won && lost);

        // The back button leaves the mini-game; the state reads 13 and the fist menu group moves
        // to x 13.
        tap(get(game.gui, "btnMoneyMenuBack"));
        assertEquals(13, nowSost());
        assertEquals(13f, ((Group) get(game.gui, "fistMenu")).getX(), 0.001f);
    }

    /** Taps, twice each, where the board's balls lie and no control of the screen in front is. */
    private void tapBallsBehindTheScreen(Stage stage) {
        List<Vector2> points = new ArrayList<>();
        for (Group column : this.<List<Group>>get(stage, "ballsGroupList"))
            for (Actor ball : column.getChildren()) {
                Vector2 point = screen(ball);
                boolean control = false;
                // Each ball's screen point is turned into gui stage coordinates so that the hit
                // test sees what the overlay has at that spot.
                Vector2 inGui = game.gui.screenToStageCoordinates(new Vector2(point));
                // The hit actor and every parent are walked, and any listener among them marks the
                // point as covered, so only points that can reach the board behind are kept.
                for (Actor a = game.gui.hit(inGui.x, inGui.y, true); a != null; a = a.getParent()) control |= a.getListeners().size > 0;
                if (!control) points.add(point);
            }
        // At least one uncovered ball is needed, or the taps would prove nothing.
        assertFalse(points.isEmpty());
        for (Vector2 point : points) {
            tapScreen((int) point.x, (int) point.y);
            tapScreen((int) point.x, (int) point.y);
            frames(5);
        }
        frames(60);
    }

    @Test
    public void leavingSurvivalOrTheMiniGameForTheGameTypeMenuStopsIt() {
        game.mAdsRemovedLocal = true;
        tap(get(game.gui, "survivalGameButton"));
        frames(150);
        // BACK leaves the run while its board stays on its stage, so the taps below land on the
        // balls of a run that has been left.
        key(Input.Keys.BACK);
        int[][] survivalBoard = colours(game.mySurvivalStage);
        tapBallsBehindTheScreen(game.mySurvivalStage);
        // An unchanged colour grid and a zero score show that those taps did nothing.
        assertArrayEquals(survivalBoard, colours(game.mySurvivalStage));
        assertEquals(0, game.mySurvivalStage.generalScoreSurvival);
        assertEquals(13, nowSost());

        tap(get(game.gui, "puzzleGameButton"));
        frames(60);
        // The same check is made for the fist board after its back button, and the coin balance
        // must stay as it was.
        tap(get(game.gui, "btnMoneyMenuBack"));
        int coins = game.bonusScore;
        int[][] fistBoard = fistColours();
        tapBallsBehindTheScreen(game.myFistStage);
        assertArrayEquals(fistBoard, fistColours());
        assertEquals(coins, game.bonusScore);
        assertEquals(13, nowSost());
        assertEquals(0f, ((Group) get(game.gui, "gameTypeMenu")).getX(), 0.001f);
    }

    @Test
    public void miniGameFromTheCoinMenuOverNoMovesHidesTheLevelAndReturnsToIt() {
        game.mAdsRemovedLocal = true;
        startLevel(1);
        game.myStage.targetScore = 100000;
        // Every group is popped while the target is out of reach, so the level ends with no moves
        // and the state reads 7.
        for (int[] cell = anyGroup(colours()); cell != null; cell = anyGroup(colours())) pop(cell[0], cell[1]);
        frames(2);
        assertEquals(7, nowSost());

        tap(get(game.gui, "imageMoney"));
        frames(30);
        assertEquals(11, nowSost());
        // The small-game button of the coin menu opens the mini-game over the level and moves the
        // level's menu group to x 13.
        tap(get(game.gui, "smallGameButton"));
        frames(30);
        assertEquals(12, nowSost());
        assertEquals(13f, ((Group) get(game.gui, "menuGameMenu")).getX(), 0.001f);
        // The level's pause button must not react while the mini-game is open, so the state stays
        // 12.
        tap(get(game.gui, "pauseButton"));
        assertEquals(12, nowSost());

        // BACK goes back to the level's no-moves screen, with both of its groups at x 0 again.
        key(Input.Keys.BACK);
        assertEquals(7, nowSost());
        assertEquals(0f, ((Group) get(game.gui, "menuGameMenu")).getX(), 0.001f);
        assertEquals(0f, ((Group) get(game.gui, "menuNoMoves")).getX(), 0.001f);
    }

    @Test
    public void coinMenuOpensFromTheLevelAndBackReturnsToIt() {
        startLevel(1);
        tap(get(game.gui, "imageMoney"));
        frames(30);
        assertEquals(11, nowSost());
        // While the coin menu is open, videoCost must read 100.
        assertEquals(100, game.videoCost);
        assertEquals(0f, ((Group) get(game.gui, "getCoinMenu")).getX(), 0.001f);
        // Its back button returns to state 4 and moves the coin menu away from x 0.
        tap(get(game.gui, "btnBonusMenuBackCoin"));
        frames(30);
        assertEquals(4, nowSost());
        assertNotEquals(0f, ((Group) get(game.gui, "getCoinMenu")).getX(), 0.001f);
    }
}
