/*
 * Drives which game stage is updated and drawn each frame, choosing by GameDate.state between the
 * fist stage, the survival stage and the main level stage, then drawing the GUI on top. For each
 * stage, a frame where the game's new-game or new-level flag is set only clears and reloads it,
 * and act and draw run from the following frame on.
 */
package com.teltalin.bubbles.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.teltalin.bubbles.unchanged.GameDate;
import com.teltalin.bubbles.unchanged.State;

class PlayScreen implements Screen {
    private final MyBubbles mygame;

    public PlayScreen(MyBubbles mygame) {
        this.mygame = mygame;
        // The screen starts paused, so the level stage is neither acted nor drawn until the state
        // changes.
        GameDate.state = State.PAUSE;

        mygame.timerDayTime = System.currentTimeMillis();
    }

    @Override
    public void render(float delta) {

         Gdx.gl.glClearColor(0.8f, 0.8f, 0.8f, 1);
         Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT );

        if (GameDate.state == State.FIST_GAME) {
            // The reload frame skips act and draw, so loadBaseParameters always completes before
            // the stage is stepped.
            if (mygame.newFistGame) {
                mygame.myFistStage.clear();
                mygame.myFistStage.loadBaseParameters();
                mygame.newFistGame = false;
            }else{
                mygame.myFistStage.act(delta);
                mygame.myFistStage.draw();
            }
        } else if (GameDate.state == State.SURVIVAL_GAME) {
            if (mygame.newSurvivalGame) {
                mygame.mySurvivalStage.clear();
                mygame.mySurvivalStage.loadBaseParameters();
                mygame.newSurvivalGame = false;
                mygame.gameOver = false;
            }else{
                mygame.mySurvivalStage.act(delta);
                mygame.mySurvivalStage.draw();
            }
        } else {
            // Loading a new level also moves the state from PAUSE or any other value to PLAY.
            if (mygame.newLevel) {
                mygame.myStage.clear();
                mygame.myStage.loadBaseParameters();
                mygame.gui.setLevelScore();

                mygame.newLevel = false;
                mygame.levelFinished = false;
                GameDate.state = State.PLAY;
            } else if (GameDate.state != State.PAUSE && GameDate.state != State.FIST_GAME) {
                mygame.myStage.act(delta);
                mygame.myStage.draw();
            }
        }

        // The GUI is acted and drawn last in every state, so it overlays whichever stage was
        // drawn.
        mygame.gui.act(delta);
        mygame.gui.draw();

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Removing the input processor stops input from reaching the stages after the screen is
        // disposed.
        Gdx.input.setInputProcessor(null);
    }
}
