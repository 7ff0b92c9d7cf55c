/*
 * Plays classic levels through taps and the board reads of BoardHarness, covering level list
 * paging, locked slots, seeded boards, scoring, wins, the no-moves ending and column shifting.
 * Screens are compared as nowSost numbers seen in these tests: 2 for the level list, 4 while
 * playing, 3 after a win and 7 with no moves left. Targets are often set by hand, either to 5 so
 * that the first pop wins, or to 100000 so that pops never end the level.
 */
package com.teltalin.bubbles.main;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.teltalin.bubbles.unchanged.GameDate;
import com.teltalin.bubbles.unchanged.State;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LevelsTest extends BoardHarness {

    /**
     * Slot labels are named Label1 to Label12 inside menuLevels; a slot whose level is not yet
     * opened shows an empty text.
     */
    private String slotText(int slot) {
        return ((Label) ((Group) get(game.gui, "menuLevels")).findActor("Label" + slot)).getText().toString();
    }

    @Test
    public void classicOpensLevelListOnPageOfHighestOpenedLevel() {
        game.levelOpened = 30;
        tap(get(game.gui, "classicGameButton"));
        frames(15);
        // With 30 opened, the list opens on the page of levels 25 to 36, at twelve slots a page:
        // slot 1 shows 25, slot 6 shows 30, and slot 7 (level 31) is blank because it is still
        // locked.
        assertEquals(2, nowSost());
        assertEquals(0f, ((Group) get(game.gui, "menuLevels")).getX(), 0.001f);
        // A menu that is off screen sits at x 13, as gameTypeMenu does while the level list is
        // showing.
        assertEquals(13f, ((Group) get(game.gui, "gameTypeMenu")).getX(), 0.001f);
        assertEquals("25", slotText(1));
        assertEquals("30", slotText(6));
        assertEquals("", slotText(7));

        // One page right shows only locked levels; three left steps from there pass 25 and 13 to
        // reach 1, and a fourth leaves the first page showing.
        tap(get(game.gui, "levelRightButton"));
        assertEquals("", slotText(1));
        tap(get(game.gui, "levelLeftButton"));
        tap(get(game.gui, "levelLeftButton"));
        tap(get(game.gui, "levelLeftButton"));
        tap(get(game.gui, "levelLeftButton"));
        assertEquals("1", slotText(1));
    }

    @Test
    public void levelListWithTwelveOpenedShowsTheFirstPage() {
        game.levelOpened = 12;
        tap(get(game.gui, "classicGameButton"));
        assertEquals("12", slotText(12));
    }

    @Test
    public void lockedSlotStartsNothing() {
        tap(get(game.gui, "classicGameButton"));
        frames(15);
        tap(((Group) get(game.gui, "menuLevels")).findActor("5"));
        // Tapping a slot above the opened levels records the choice but leaves the screen on the
        // list and the game paused.
        assertEquals(2, nowSost());
        assertEquals(5, game.levelChoice);
        assertEquals(State.PAUSE, GameDate.state);
    }

    @Test
    public void startingALevelBuildsItsSeededBoard() {
        startLevel(1);
        assertEquals(4, nowSost());
        assertEquals(State.PLAY, GameDate.state);
        assertEquals("Level: 1", ((Label) get(game.gui, "labelLevel")).getText().toString());
        assertEquals(game.levelParams.genLevelTarget(1), game.myStage.targetScore);
        // A 10 by 10 board of 100 balls, with level 1 dealing only colours 0 to 3.
        assertEquals(100, ballCount());
        int[][] first = colours();
        for (int[] column : first) for (int c : column) assertTrue(c >= 0 && c < 4);

        // BACK returns to the list; starting level 1 again must deal exactly the same colours, so
        // the board depends only on the level.
        key(Input.Keys.BACK);
        assertEquals(2, nowSost());
        assertEquals(State.PAUSE, GameDate.state);
        tap(((Group) get(game.gui, "menuLevels")).findActor("1"));
        frames(150);
        assertArrayEquals(first, colours());
    }

    @Test
    public void tappingAGroupPopsItAndScoresSizeSquaredTimesFive() {
        startLevel(1);
        // A target this high keeps the level going after the pop, so only the score is tested.
        game.myStage.targetScore = 100000;
        int[][] board = colours();
        int[] cell = anyGroup(board);
        int size = groupOf(board, cell[0], cell[1]).size();
        pop(cell[0], cell[1]);
        // A group of 3 scores 3 * 3 * 5 = 45.
        assertEquals(size * size * 5, game.myStage.generalScore);
        assertEquals(100 - size, ballCount());
        assertTrue(soundsPlayed.get("popBall") >= 1);
    }

    @Test
    public void aLoneBallDoesNothing() {
        startLevel(1);
        int[][] board = colours();
        for (int i = 0; i < 10; i++)
            for (int j = 0; j < 10; j++)
                if (groupOf(board, i, j).size() == 1) {
                    pop(i, j);
                    assertEquals(0, game.myStage.generalScore);
                    assertEquals(100, ballCount());
                    assertTrue(anyGroup(colours()) != null);
                    return;
                }
    }

    @Test
    public void reachingTheTargetPaysBonusBallsAndUnlocksTheNextLevel() {
        game.mAdsRemovedLocal = true;
        startLevel(1);
        int coins = game.bonusScore;
        // Target 5 is passed by any group of two, which already scores 2 * 2 * 5 = 20.
        game.myStage.targetScore = 5;
        int[] cell = anyGroup(colours());
        int size = groupOf(colours(), cell[0], cell[1]).size();
        pop(cell[0], cell[1]);
        assertTrue(game.levelFinished);
        assertTrue(((Label) get(game.gui, "labelProfitReached")).isVisible());

        // The win screen, state 3, is reached through timed steps, so frames run on wall-clock
        // time for up to 20 s.
        assertTrue(framesUntil(() -> nowSost() == 3, 20000));
        // Every ball left on the board pays one coin: after popping a group of 3, that is 97 coins
        // added to bonusScore.
        int left = 100 - size;
        assertEquals(2, game.levelOpened);
        assertEquals(left, game.moneyWinOnlevel);
        assertEquals(coins + left, game.bonusScore);
        assertEquals(1, game.showGiftLevelCount);
        assertEquals(1, (int) soundsPlayed.get("levelWin"));
        frames(30);
        assertEquals(0f, ((Group) get(game.gui, "menuWinMenu")).getX(), 0.001f);

        // OK on the win menu starts level 2 on a fresh 100-ball board with the score back at 0.
        tap(get(game.gui, "buttonOk"));
        frames(150);
        assertEquals(4, nowSost());
        assertEquals(2, game.levelChoice);
        assertEquals("Level: 2", ((Label) get(game.gui, "labelLevel")).getText().toString());
        assertEquals(100, ballCount());
        assertEquals(0, game.myStage.generalScore);
    }

    @Test
    public void replayingAnOlderLevelWinsWithoutBonusBalls() {
        // Level 1 is replayed while level 3 is already open.
        game.levelOpened = 3;
        startLevel(1);
        int coins = game.bonusScore;
        game.myStage.targetScore = 5;
        int[] cell = anyGroup(colours());
        pop(cell[0], cell[1]);
        frames(5);
        // Winning an older level leaves levelOpened at 3 and pays no coins.
        assertEquals(3, nowSost());
        assertEquals(3, game.levelOpened);
        assertEquals(coins, game.bonusScore);

        game.mAdsRemovedLocal = true;
        // BACK from this win menu moves on to the next level, with choice 2, rather than back to
        // the list.
        key(Input.Keys.BACK);
        assertEquals(4, nowSost());
        assertEquals(2, game.levelChoice);
    }

    @Test
    public void noMovesMenuComesWhenNoGroupIsLeftAndRepeatRebuildsTheBoard() {
        game.mAdsRemovedLocal = true;
        startLevel(1);
        game.myStage.targetScore = 100000;
        int[][] first = colours();
        // Pops groups until none is left, reading the colours again each time because pops and
        // column shifts move balls around.
        for (int[] cell = anyGroup(colours()); cell != null; cell = anyGroup(colours())) {
            pop(cell[0], cell[1]);
        }
        frames(2);
        assertEquals(7, nowSost());
        assertEquals(0f, ((Group) get(game.gui, "menuNoMoves")).getX(), 0.001f);
        // Balls remain, so this is the no-moves ending rather than a cleared board.
        assertTrue(ballCount() > 0);

        // BACK on the no-moves menu replays the level, and the same board as the first deal comes
        // back.
        key(Input.Keys.BACK);
        frames(150);
        assertEquals(4, nowSost());
        assertArrayEquals(first, colours());
        game.myStage.targetScore = 100000;
        for (int[] cell = anyGroup(colours()); cell != null; cell = anyGroup(colours())) {
            pop(cell[0], cell[1]);
        }
        frames(2);
        // Repeat on the no-moves menu also resets the score and deals the first board again.
        tap(get(game.gui, "buttonRepeat"));
        frames(150);
        assertEquals(4, nowSost());
        assertEquals(0, game.myStage.generalScore);
        assertArrayEquals(first, colours());
    }

    @Test
    public void anEmptiedColumnMovesToTheLeftEdgeAndTheOthersShiftRight() {
        startLevel(1);
        game.myStage.targetScore = 100000;
        // Column 9 is painted all colour 4, which level 1 never deals, so those 10 balls form one
        // group worth 10 * 10 * 5 = 500.
        for (int j = 0; j < 10; j++) ball(9, j).paintBall(4);
        int[][] before = colours();
        float firstX = ball(0, 0).getX();
        pop(9, 0);
        assertEquals(500, game.myStage.generalScore);
        // The emptied column moves to index 0 and each of the other nine moves one index right,
        // keeping its colours.
        assertEquals(0, columns().get(0).getChildren().size);
        int[][] after = colours();
        for (int i = 1; i < 10; i++) assertArrayEquals(before[i - 1], after[i]);
        // Column 1 now starts one column step, about 1.2961 stage units, to the right of where
        // column 0 started.
        assertEquals(firstX + 1.2961f, ball(1, 0).getX(), 0.05f);
    }
}
