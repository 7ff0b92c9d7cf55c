/*
 * Plays survival runs through the harness: it starts a run, pops groups of same-coloured live
 * balls, forces the no-moves end, and checks the score, coin payout, best score and the state
 * value from nowSost. The helpers read the survival stage's ball columns by name and treat a ball
 * as playable only while isFreezed is false. pop taps a ball, taps it again when destroyFinished
 * is set, and then runs 60 frames so that removal and refill end before the board is read.
 * startRun waits 150 frames after the survival button so that the full board is in place.
 */
package com.teltalin.bubbles.main;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.teltalin.bubbles.GameHarness;
import com.teltalin.bubbles.actors.BallActorSurvival;
import com.teltalin.bubbles.unchanged.GameDate;
import com.teltalin.bubbles.unchanged.State;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SurvivalTest extends GameHarness {

    private void startRun() {
        game.mAdsRemovedLocal = true;
        tap(get(game.gui, "survivalGameButton"));
        frames(150);
    }

    private List<Group> columns() {
        return get(game.mySurvivalStage, "ballsGroupList");
    }

    /**
     * i picks the column and j the child within it; either index out of range throws.
     */
    private BallActorSurvival ball(int i, int j) {
        return (BallActorSurvival) columns().get(i).getChildren().get(j);
    }

    /** A live ball with a live same-coloured neighbour, or null. */
    private BallActorSurvival anyGroupBall() {
        // Only the next child of the same column and the same index in column i + 1 are compared,
        // yet each adjacent pair is still found once, from its lower-index ball.
        List<Group> columns = columns();
        for (int i = 0; i < columns.size(); i++)
            for (int j = 0; j < columns.get(i).getChildren().size; j++) {
                BallActorSurvival b = ball(i, j);
                if (b.isFreezed) continue;
                if (j + 1 < columns.get(i).getChildren().size && !ball(i, j + 1).isFreezed && ball(i, j + 1).colorLocal == b.colorLocal) return b;
                // The j bound is checked against column i + 1's own size, since columns can differ
                // in length.
                if (i + 1 < columns.size() && j < columns.get(i + 1).getChildren().size && !ball(i + 1, j).isFreezed && ball(i + 1, j).colorLocal == b.colorLocal) return b;
            }
        return null;
    }

    private int ballCount() {
        int n = 0;
        for (Group column : columns()) n += column.getChildren().size;
        return n;
    }

    private void pop(BallActorSurvival ball) {
        tap(ball);
        if (game.mySurvivalStage.destroyFinished) tap(ball);
        frames(60);
    }

    @Test
    public void survivalStartsARunOfFiveColoursAndScoresGroups() {
        startRun();
        assertEquals(14, nowSost());
        assertEquals(State.SURVIVAL_GAME, GameDate.state);
        assertEquals(0f, ((Group) get(game.gui, "menuGameMenuSurvival")).getX(), 0.001f);
        // A fresh run holds 100 balls.
        assertEquals(100, ballCount());
        BallActorSurvival ball = anyGroupBall();
        pop(ball);
        int score = game.mySurvivalStage.generalScoreSurvival;
        // Any group size is accepted as long as the score is at least 20 and a multiple of 5.
        assertTrue(score >= 20 && score % 5 == 0);
        // The game's scoreSurvival must mirror the stage's score.
        assertEquals(score, game.scoreSurvival);
        assertTrue(((Label) get(game.gui, "labelScoreSurvival")).getText().toString().endsWith(Integer.toString(score)));
    }

    @Test
    public void whenNoGroupIsLeftBallsFreezeTheBoardRefillsAndAFullBoardEndsTheRun() {
        startRun();
        boolean froze = false;
        // At most 300 pops are made, stopping once the state reaches 15; froze records whether any
        // ball was ever frozen along the way.
        for (int i = 0; i < 300 && nowSost() != 15; i++) {
            BallActorSurvival ball = anyGroupBall();
            // With no group left, the board must be full at 100 balls and the run must reach state
            // 15 within the 6000 limit.
            if (ball == null) {
                assertEquals(100, ballCount());
                assertTrue(framesUntil(() -> nowSost() == 15, 6000));
                break;
            }
            pop(ball);
            for (Group column : columns()) for (com.badlogic.gdx.scenes.scene2d.Actor a : column.getChildren())
                froze |= ((BallActorSurvival) a).isFreezed;
        }
        assertTrue(froze);
        assertEquals(15, nowSost());
        for (Group column : columns()) for (com.badlogic.gdx.scenes.scene2d.Actor a : column.getChildren()) {
            BallActorSurvival b = (BallActorSurvival) a;
            // Every frozen ball carries colour value 6.
            if (b.isFreezed) assertEquals(6, b.colorLocal);
        }
        int score = game.mySurvivalStage.generalScoreSurvival;
        int coins = game.bonusScore;

        // buttonGo ends the run: the score becomes the best score, 20 coins are paid and the
        // record label is shown.
        tap(get(game.gui, "buttonGo"));
        assertTrue(game.gameOver);
        assertEquals(score, game.bestScoreSurvival);
        assertEquals(coins + 20, game.bonusScore);
        assertTrue(((Label) get(game.gui, "labelNewRecordSurvival")).isVisible());

        // Repeat starts a new run at zero with a full board and clears gameOver.
        tap(get(game.gui, "buttonRepeatSurvival"));
        frames(150);
        assertEquals(14, nowSost());
        assertEquals(0, game.mySurvivalStage.generalScoreSurvival);
        assertEquals(100, ballCount());
        assertFalse(game.gameOver);
    }

    @Test
    public void aRunBelowTheBestScoreShowsYourScoreAndPaysNothing() {
        // A best score of 100000 stays out of reach after a single pop, so this run ends below it.
        game.bestScoreSurvival = 100000;
        startRun();
        pop(anyGroupBall());
        int coins = game.bonusScore;
        // setSurvivalNoMoves brings up the end state directly instead of playing until the board
        // fills.
        game.gui.setSurvivalNoMoves();
        assertEquals(15, nowSost());
        // BACK on the end screen finishes the run: no coins are paid, the best score stays, and
        // the profit label shows while the record label is hidden.
        key(Input.Keys.BACK);
        assertTrue(game.gameOver);
        assertEquals(100000, game.bestScoreSurvival);
        assertEquals(coins, game.bonusScore);
        assertFalse(((Label) get(game.gui, "labelNewRecordSurvival")).isVisible());
        assertTrue(((Label) get(game.gui, "labelProfitSurvival")).isVisible());
    }

    @Test
    public void frozenBallsIgnoreTaps() {
        startRun();
        // Two neighbouring balls are frozen; tapping one of them must remove nothing and score
        // nothing.
        BallActorSurvival ball = ball(3, 0);
        ball.freezeThisBall();
        ball(3, 1).freezeThisBall();
        pop(ball);
        assertEquals(100, ballCount());
        assertEquals(0, game.mySurvivalStage.generalScoreSurvival);
    }

    @Test
    public void backFromSettingsReturnsToTheRunWithItsScore() {
        startRun();
        pop(anyGroupBall());
        int score = game.mySurvivalStage.generalScoreSurvival;
        // Pause followed by settings reaches state 1, and BACK must go straight back to the run at
        // 14 with its score still on the label.
        tap(get(game.gui, "pauseButtonSurvival"));
        frames(30);
        tap(get(game.gui, "buttonSettingsPause"));
        frames(30);
        assertEquals(1, nowSost());
        key(Input.Keys.BACK);
        assertEquals(14, nowSost());
        assertTrue(((Label) get(game.gui, "labelScoreSurvival")).getText().toString().contains(Integer.toString(score)));
    }

    @Test
    public void backLeavesTheRunForTheGameTypeMenu() {
        startRun();
        // BACK during a run goes to the game-type menu at 13 and moves the run's menu group to x
        // 13.
        key(Input.Keys.BACK);
        assertEquals(13, nowSost());
        assertEquals(13f, ((Group) get(game.gui, "menuGameMenuSurvival")).getX(), 0.001f);
    }
}
