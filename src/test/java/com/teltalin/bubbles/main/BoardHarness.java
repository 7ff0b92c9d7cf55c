package com.teltalin.bubbles.main;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.teltalin.bubbles.GameHarness;
import com.teltalin.bubbles.actors.BallActor;

import java.util.ArrayList;
import java.util.List;

/** Test helper: starts numbered levels and reads the board of MyStage, column by column. */
public abstract class BoardHarness extends GameHarness {

    /** Level list, then the level's slot on the first page, then frames until the balls lie still. */
    protected void startLevel(int level) {
        game.levelOpened = Math.max(game.levelOpened, level);
        tap(get(game.gui, "classicGameButton"));
        frames(15);
        tap(((Group) get(game.gui, "menuLevels")).findActor(Integer.toString(level)));
        frames(150);
    }

    protected List<Group> columns() {
        return get(game.myStage, "ballsGroupList");
    }

    protected BallActor ball(int column, int row) {
        return (BallActor) columns().get(column).getChildren().get(row);
    }

    protected int[][] colours() {
        List<Group> columns = columns();
        int[][] board = new int[columns.size()][];
        for (int i = 0; i < board.length; i++) {
            board[i] = new int[columns.get(i).getChildren().size];
            for (int j = 0; j < board[i].length; j++) board[i][j] = ball(i, j).colorLocal;
        }
        return board;
    }

    protected int ballCount() {
        int n = 0;
        for (Group column : columns()) n += column.getChildren().size;
        return n;
    }

    /** The same-coloured group of the ball, by a four-neighbour search of its own. */
    protected static List<int[]> groupOf(int[][] board, int column, int row) {
        List<int[]> group = new ArrayList<>();
        boolean[][] seen = new boolean[board.length][11];
        collect(board, column, row, board[column][row], seen, group);
        return group;
    }

    private static void collect(int[][] board, int i, int j, int colour, boolean[][] seen, List<int[]> group) {
        if (i < 0 || i >= board.length || j < 0 || j >= board[i].length || seen[i][j] || board[i][j] != colour) return;
        seen[i][j] = true;
        group.add(new int[]{i, j});
        collect(board, i - 1, j, colour, seen, group);
        collect(board, i + 1, j, colour, seen, group);
        collect(board, i, j - 1, colour, seen, group);
        collect(board, i, j + 1, colour, seen, group);
    }

    /** A cell of a group of two or more, or null when the board has no move left. */
    protected static int[] anyGroup(int[][] board) {
        for (int i = 0; i < board.length; i++)
            for (int j = 0; j < board[i].length; j++)
                if (groupOf(board, i, j).size() > 1) return new int[]{i, j};
        return null;
    }

    /**
     * Taps the ball and renders until its group is gone and the board settled. The board's first
     * tap only arms it (MyStage.touchDown sets touchDownCatch after the hit test), so a tap that
     * started nothing is given again, as a player would.
     */
    protected void pop(int column, int row) {
        Actor ball = ball(column, row);
        tap(ball);
        if (game.myStage.destroyFinished) tap(ball);
        frames(60);
    }
}
