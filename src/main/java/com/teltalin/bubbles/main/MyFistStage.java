/*
 * Runs a 5 by 5 colour-matching board where tapping removes a connected same-coloured cluster,
 * surviving balls are re-indexed and empty groups slide to the front, and the player wins once
 * every group is empty. The board is a list of five scene2d Groups, each holding ball actors named
 * by their index, and a Box2D World stepped at a fixed rate inside act. A tap enters through
 * checkAroundBallsFirst, which flood-fills neighbours through checkAroundBalls and compareColor
 * into ballsToDestroy and then calls killing on each match. Once that list is empty, act runs
 * renameActors and then findGroups, which uses the same flood fill through checkAroundBallsAuto to
 * decide whether any move remains, giving either the win payout or setLoseMoney.
 */
package com.teltalin.bubbles.main;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.teltalin.bubbles.actors.FistBallActor;
import com.teltalin.bubbles.actors.FistFon;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Assets;
import com.teltalin.bubbles.unchanged.GameDate;
import com.teltalin.bubbles.unchanged.State;

import java.util.ArrayList;
import java.util.Random;

public class MyFistStage extends Stage {
    public final MyBubbles mygame;
    /**
     * Balls matched by the current flood fill; compareColor fills it, inGroupExplode passes its
     * size to killing, and inGroupExplodeAuto empties it without removing anything.
     */
    public ArrayList<FistBallActor> ballsToDestroy;
    public World world;
    public boolean touchDownCatch = false;
    /**
     * False while a cluster removal is pending: compareColor clears it when it queues a ball, and
     * act calls renameActors on the first frame where it is false and ballsToDestroy is empty.
     */
    public boolean destroyFinished = true;
    private static final Vector2 WORLD_GRAVITY = new Vector2(0.0f, -10.0f);
    /**
     * Frame time not yet consumed by whole physics steps, carried over between calls to act.
     */
    private float accumulator;
    private Vector3 touchPoint;
    /**
     * Five groups whose list position is the group index used by checkAroundBalls; renameActors
     * reorders the list but keeps its size at five.
     */
    private ArrayList<Group> ballsGroupList;
    private boolean groupsExist;
    private Random rand;
    private final int FLUCTUATION_COLOR;
    private final Image imageMoneyMenu;
    private final Image imageBoxTop;
    private final Image imageBoxBottom;
    private int n = 0;

    public MyFistStage(MyBubbles mygame) {
        // The stage lays itself out in Const viewport units, so every setBounds value below is in
        // those units and not in pixels.
        super(new FitViewport(Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT));
        this.mygame = mygame;
        touchPoint = new Vector3();

        FLUCTUATION_COLOR = 3;

        imageMoneyMenu = new Image();
        imageMoneyMenu.setBounds(0f, 0f, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        imageBoxTop = new Image();
        imageBoxTop.setBounds(2.6116998f,
                Const.FIST_BOX_INDENT_HEIGHT + 6.5195003f,
                7.7940197f,
                ((mygame.ELEMENT_HEIGHT) * 0.8f));
        // Both bars are 0.8 element heights tall; the bottom bar ends exactly at
        // FIST_BOX_INDENT_HEIGHT and the top bar starts 6.5195003 units above it.
        imageBoxBottom = new Image();
        imageBoxBottom.setBounds(2.6116998f,
                Const.FIST_BOX_INDENT_HEIGHT - ((mygame.ELEMENT_HEIGHT) * 0.8f),
                7.7940197f,
                ((mygame.ELEMENT_HEIGHT) * 0.8f));
    }

    public void loadBaseParameters() {
        // The old World is disposed before a new one is made, so restarting the mode does not
        // leave the previous physics world allocated.
        if (world != null) world.dispose();
        world = new World(WORLD_GRAVITY, true);
        ballsGroupList = new ArrayList<>();
        ballsToDestroy = new ArrayList<>();

        groupsExist = false;
        rand = new Random();

        // Add order is draw order: background, the two bars, FistFon, and then the ball groups
        // added by genBalls, which end up on top.
        this.addActor(imageMoneyMenu);
        this.addActor(imageBoxBottom);
        this.addActor(imageBoxTop);
        dayTimeStage();

        for (int i = 0; i < 5; i++) {
            ballsGroupList.add(new Group());
        }

        this.addActor(new FistFon(this, "FistFon"));

        genBalls();
    }

    private void dayTimeStage() {
        if(mygame.dayTime) {
            imageBoxTop.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("barGreen")));
            imageBoxBottom.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("barGreen")));
            // Background values 0 and 1 give backDay and any other value gives backDayNew; the
            // night branch works the same way with 0 and 2 giving backNight.
            if(mygame.background == 1){
                imageMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDay")));
            } else if(mygame.background == 0){
                imageMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDay")));
            } else if(mygame.background == 4){
                imageMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));
            } else if(mygame.background == 3){
                imageMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));
            } else {
                imageMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));
            }
        } else {
            imageBoxTop.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("barBlue")));
            imageBoxBottom.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("barBlue")));
            if(mygame.background == 2){
                imageMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNight")));
            } else if(mygame.background == 0){
                imageMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNight")));
            } else if(mygame.background == 5){
                imageMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));
            } else if(mygame.background == 3){
                imageMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));
            } else {
                imageMoneyMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));
            }
        }
    }

    private void genBalls() {
        for (int i = 0; i < ballsGroupList.size(); i++) {
            for (int j = 0; j < 5; j++) {
                // Each ball gets one of FLUCTUATION_COLOR colours, so with 3 the values are 0, 1
                // or 2.
                int color = rand.nextInt(FLUCTUATION_COLOR);
                // The actor name is the cell index as a string; findCell looks balls up by this
                // name, so names must stay 0 to size-1, which renameActors restores after
                // removals.
                ballsGroupList.get(i).addActor(new FistBallActor(this, Integer.toString(j), i, j, color));
            }
            this.addActor(ballsGroupList.get(i));
        }
    }

    public void checkAroundBallsAuto(Group currentGroup, String cellNum, int colorLocalCheck ) {
        // The cell index comes from the actor name, so a name that is not numeric makes
        // Integer.valueOf throw NumberFormatException.
        int cellIndex = Integer.valueOf(cellNum);
        checkAroundBalls(currentGroup, cellIndex, colorLocalCheck);
    }

    /**
     * Reports whether any cluster exists without destroying it: the flood fill filled the list,
     * the list is emptied and every visited flag is reset for the next search.
     */
    private boolean inGroupExplodeAuto() {
        if (ballsToDestroy.size() > 0) {
            groupsExist = true;
            ballsToDestroy.clear();
        }
        destroyFinished = true;
        setClear();
        return groupsExist;
    }

    private FistBallActor findCell(Group groupFind, int cellNumFind) {
        return (FistBallActor) groupFind.findActor(Integer.toString(cellNumFind));
    }

    private void compareColor(int groupCheck, int cellCheck, int colorCheck) {
        Group group = ballsGroupList.get(groupCheck);
        // Groups shrink as balls are removed, so a cell index at or beyond the child count is
        // skipped; for example a group left with 3 balls ignores cells 3 and 4.
        if (group.getChildren().size > cellCheck) {
            FistBallActor ballActor = findCell(group, cellCheck);
            // isClear marks a ball as visited during one flood fill, so every ball is compared at
            // most once and the recursion cannot loop back and forth between two matching
            // neighbours.
            if (ballActor.isClear != true) {
                ballActor.isClear = true;
                // The starting ball is never queued directly; it is added only when a matching
                // neighbour recurses back to it, so a single ball with no same-coloured neighbour
                // yields an empty list and clusters hold two or more balls.
                if (ballActor.colorLocal == colorCheck) {
                    destroyFinished = false;
                    ballsToDestroy.add(ballActor);
                    checkAroundBalls(group, cellCheck, colorCheck);
                }
            }
        }

    }

    /**
     * Handles a player tap: collects the cluster around the tapped cell and then either starts the
     * removal or, when nothing matched, resets the visited flags.
     */
    public void checkAroundBallsFirst(Group currentGroup, String cellNum, int colorLocalCheck) {
        int cellIndex = Integer.valueOf(cellNum);
        checkAroundBalls(currentGroup, cellIndex, colorLocalCheck);
        inGroupExplode();
    }

    // Compares the neighbours of a cell, skipping those outside the 5x5 grid edges.
    private void checkAroundBalls(Group currentGroup, int cellIndex, int colorLocalCheck) {
        // The group's position in ballsGroupList is its row for the edge tests, so the five-group
        // layout and the literal 4 here must agree.
        int currentGroupIndex = ballsGroupList.indexOf(currentGroup);
        // Each branch drops the neighbours that fall outside the grid; for example group 0, cell 0
        // compares only the next group's cell 0 and its own cell 1.
        if (currentGroupIndex != 0) {
            if (currentGroupIndex != 4) {
                if (cellIndex != 0) {
                    if (cellIndex != 4) {
                        compareColor(currentGroupIndex - 1, cellIndex, colorLocalCheck);
                        compareColor(currentGroupIndex + 1, cellIndex, colorLocalCheck);
                        compareColor(currentGroupIndex, cellIndex - 1, colorLocalCheck);
                        compareColor(currentGroupIndex, cellIndex + 1, colorLocalCheck);
                    } else {
                        compareColor(currentGroupIndex - 1, cellIndex, colorLocalCheck);
                        compareColor(currentGroupIndex + 1, cellIndex, colorLocalCheck);
                        compareColor(currentGroupIndex, cellIndex - 1, colorLocalCheck);
                    }
                } else {
                    compareColor(currentGroupIndex + 1, cellIndex, colorLocalCheck);
                    compareColor(currentGroupIndex, cellIndex + 1, colorLocalCheck);
                    compareColor(currentGroupIndex - 1, cellIndex, colorLocalCheck);
                }
            } else {
                if (cellIndex != 0) {
                    if (cellIndex != 4) {
                        compareColor(currentGroupIndex - 1, cellIndex, colorLocalCheck);
                        compareColor(currentGroupIndex, cellIndex - 1, colorLocalCheck);
                        compareColor(currentGroupIndex, cellIndex + 1, colorLocalCheck);
                    } else {
                        compareColor(currentGroupIndex - 1, cellIndex, colorLocalCheck);
                        compareColor(currentGroupIndex, cellIndex - 1, colorLocalCheck);
                    }
                } else {
                    compareColor(currentGroupIndex - 1, cellIndex, colorLocalCheck);
                    compareColor(currentGroupIndex, cellIndex + 1, colorLocalCheck);
                }
            }
        } else {
            if (cellIndex != 0) {
                if (cellIndex != 4) {
                    compareColor(currentGroupIndex + 1, cellIndex, colorLocalCheck);
                    compareColor(currentGroupIndex, cellIndex - 1, colorLocalCheck);
                    compareColor(currentGroupIndex, cellIndex + 1, colorLocalCheck);
                } else {
                    compareColor(currentGroupIndex + 1, cellIndex, colorLocalCheck);
                    compareColor(currentGroupIndex, cellIndex - 1, colorLocalCheck);
                }
            } else {
                compareColor(currentGroupIndex + 1, cellIndex, colorLocalCheck);
                compareColor(currentGroupIndex, cellIndex + 1, colorLocalCheck);
            }
        }
    }


    private void inGroupExplode() {
        if (ballsToDestroy.size() > 0) {
            for (int i = 0; i < ballsToDestroy.size(); i++) {
                // Every ball in the cluster gets the same argument of five per ball, so a cluster
                // of 3 passes 15 to each.
                ballsToDestroy.get(i).killing(ballsToDestroy.size() * 5);
            }
        } else {
            setClear();
        }
    }

    private void setClear() {
        for (int k = 0; k < ballsGroupList.size(); k++) {
            for (Actor cellActor : ballsGroupList.get(k).getChildren()) {
                FistBallActor ballActor = ((FistBallActor) cellActor);
                ballActor.isClear = false;
                ballActor.isPressed = false;
            }
        }
    }

    private void renameActors() {
        destroyFinished = true;
        if (mygame.soundOn) {
            mygame.myMusic.playPop();
        }

        // Iterates by index while moving empty groups, so a group moved to the front shifts the
        // already-processed groups one place down and the loop goes on from the next, unchanged,
        // position.
        for (int i = 0; i < ballsGroupList.size(); i++) {
            if (ballsGroupList.get(i).getChildren().size == 0) {
                Group group = ballsGroupList.get(i);
                // Example: with groups [A,B,C,D,E] and C empty at i = 2, the list becomes
                // [C,A,B,D,E] and move is called on the actors of C, A and B.
                ballsGroupList.remove(group);
                ballsGroupList.add(0, group);

                for (int k = 0; k < i + 1; k++) {
                    for (Actor cellActor : ballsGroupList.get(k).getChildren()) {
                        ((FistBallActor) cellActor).move();
                    }
                }

            } else {
                // Renumbering children 0 to size-1 in child order keeps findCell names in step
                // with the size test in compareColor.
                int index = 0;
                for (Actor cellActor : ballsGroupList.get(i).getChildren()) {
                    cellActor.setName(Integer.toString(index));
                    ((FistBallActor) cellActor).isClear = false;
                    ((FistBallActor) cellActor).isPressed = false;
                    index++;
                }
            }

        }

        if (destroyFinished) {
            findGroups();
        }
    }

    private void findGroups() {
        groupsExist = false;
        int emptyGroupsCount = 0;

        // For each non-empty group the visited flags are reset and every ball probes for a cluster
        // through autoHitBall; groupsExist starts false so only a match found in these probes
        // makes it true.
        for (int i = 0; i < ballsGroupList.size(); i++) {
            if (ballsGroupList.get(i).getChildren().size != 0) {
                setClear();
                for (Actor cellActor : ballsGroupList.get(i).getChildren()) {
                    ((FistBallActor) cellActor).autoHitBall();
                }
            } else {
                emptyGroupsCount++;
            }
        }

        // Five empty groups means the whole board was cleared.
        if (emptyGroupsCount == 5) {
            mygame.gui.setWinMoneyStart();
            n = 0;
            // After a 0.1 second delay the task repeats every 0.05 seconds, adding one bonus point
            // per run until it has run 20 times.
            Timer.schedule(new Timer.Task(){
                @Override
                public void run() {
                    n++;
                    mygame.bonusScore++;
                    mygame.gui.setWinMoneyAction();
                    if (n == 20) {
                        // Timer.instance().clear() cancels every task on libGDX's shared Timer,
                        // not only this one, which stops the repeat after the 20th run.
                        Timer.instance().clear();
                        mygame.gui.setWinMoneyFinish();
                    }
                }
            }, 0.1f, 0.05f);
        } else {
            // A board that still has balls but no cluster of two or more ends the round as a loss.
            if (!inGroupExplodeAuto()) {
                mygame.gui.setLoseMoney();
            }
        }
    }

    @Override
    public void act(float delta) {
        accumulator += delta;
        // Steps physics in fixed BOX_STEP slices; a frame of 2.5 steps runs two and carries the
        // half step, and because the test is strict an exact single step also waits for the next
        // frame.
        while (accumulator > Const.BOX_STEP) {
            world.step(Const.BOX_STEP, Const.BOX_VELOCITY_ITERATIONS, Const.BOX_POSITION_ITERATIONS);
            accumulator -= Const.BOX_STEP;
        }
        if (ballsToDestroy.size() == 0 && !destroyFinished) {
            renameActors();
        }
        super.act(delta);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches are handled only in the fist mode; super.touchDown is not called, so this
        // override itself sends no touch-down event to actor listeners.
        if (GameDate.state == State.FIST_GAME) {
            translateScreenToWorldCoordinates(screenX, screenY);
            Actor touchActor = hit(touchPoint.x, touchPoint.y, true);
            if (touchActor == null) {
                return false;
            }
            // Only named actors, such as the balls, set touchDownCatch; any hit still returns true
            // so the touch counts as handled.
            if (touchActor.getName() != null) {
                touchDownCatch = true;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return super.touchUp(screenX, screenY, pointer, button);
    }

    private void translateScreenToWorldCoordinates(int x, int y) {
        // Converts screen pixels into world coordinates in place in touchPoint with the game's
        // shared camera, which the following hit test reads.
        mygame.camera.unproject(touchPoint.set(x, y, 0));
    }

    @Override
    public Actor hit(float stageX, float stageY, boolean touchable) {
        return super.hit(stageX, stageY, touchable);
    }

    @Override
    public void draw() {
        super.draw();
    }
}
