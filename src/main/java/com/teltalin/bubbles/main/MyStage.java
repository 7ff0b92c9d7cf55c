/*
 * Runs one level of a ball-clearing board game on a scene2d stage backed by a Box2D world.
 * loadBaseParameters builds ten column groups of ten colored BallActors from a level-seeded
 * Random, plus bomb, brush and cube weapons. checkAroundBallsFirst is called with a ball's group,
 * name and color. It flood-fills same-colored neighbours into ballsToDestroy, scores them and
 * starts their removal. act steps the physics. Once that list has been emptied while
 * destroyFinished is false, act calls renameActors, which compacts columns and then either ends
 * the level or probes for remaining groups. Weapons are dragged from the lower menu and applied in
 * touchUp to balls near the drop point, and the neighbour search depends on each column's index in
 * ballsGroupList and each ball's name being its row.
 */
package com.teltalin.bubbles.main;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.teltalin.bubbles.actors.BallActor;
import com.teltalin.bubbles.actors.Fon;
import com.teltalin.bubbles.actors.WeaponObject;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Assets;
import com.teltalin.bubbles.unchanged.GameDate;
import com.teltalin.bubbles.unchanged.State;

import java.util.ArrayList;
import java.util.Random;

public class MyStage extends Stage {

    public final MyBubbles mygame;
    public  World world;
    /**
     * Unsimulated time carried between frames; act adds each delta and subtracts one fixed physics
     * step per world.step call.
     */
    private float accumulator;
    private static final Vector2 WORLD_GRAVITY = new Vector2(0,-10);
    /**
     * Ten column groups; a column's index in this list is its horizontal position for the
     * neighbour search, and renameActors reorders the list when a column empties.
     */
    private ArrayList<Group> ballsGroupList;
    /**
     * Balls collected for removal by the flood fill or the bomb; act treats this list being empty
     * while destroyFinished is false as the sign that removal has completed.
     */
    public ArrayList<BallActor> ballsToDestroy;
    private Random rand;
    public final WeaponObject myBomb;
    public final WeaponObject myBrush;
    public final WeaponObject myCube;
    /**
     * Weapon actor picked in touchDown and moved by touchDragged; touchUp always resets it to
     * null.
     */
    private Actor draggedWeapon;
    /**
     * Set by inGroupExplodeAuto when the probe in findGroups collected at least one ball.
     */
    private boolean groupsExist;
    /**
     * Scratch array that world.getBodies fills for the three weapon scans.
     */
    private final Array<Body> allBallList = new Array<>();
    /**
     * Balls caught by the last weapon scan; for the brush it keeps the selection until chooseBall
     * paints and clears it.
     */
    private final ArrayList<Object> weaponList = new ArrayList<>();
    /**
     * Last touch in world coordinates; touchUp reads it without unprojecting, so the drop point is
     * the last touchDown or touchDragged position.
     */
    private Vector3 touchPoint;
    private final Vector2 lastTouch = new Vector2(0.0f, 0.0f);
    private final Vector2 newTouch = new Vector2(0.0f, 0.0f);
    private final Image shiningImage;
    private final Image imageMainMenu;
    /**
     * Remaining balls popped one by one by the timer task in hitBonusBalls, with n as the next
     * index.
     */
    private final Array<BallActor> bonusBallList = new Array<>();
    public int generalScore = 0;
    public int targetScore = 0;
    public boolean touchDownCatch = false;
    public boolean bombNow = false;
    public boolean brushNow = false;
    public boolean cubeNow = false;
    /**
     * False from the moment a ball is queued for removal until renameActors or inGroupExplodeAuto
     * sets it back to true.
     */
    public boolean destroyFinished = true;
    private int n = 0;
    /**
     * Exclusive bound for the random color index, 4 or 5 depending on the level.
     */
    private int FLUCTUATION_COLOR;
    private int groupScore = 0;
    private Image bombBack;
    private Image brushBack;
    private Image cubeBack;

    public MyStage(MyBubbles mygame) {
        super(new FitViewport(Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT));
        this.mygame = mygame;
        this.myBomb = new WeaponObject(this, "bomb");
        this.myBrush = new WeaponObject(this, "brush");
        this.myCube = new WeaponObject(this, "cube");
        touchPoint = new Vector3();

        // Hand hint shown in touchUp when a weapon is dropped back on the menu strip; its width is
        // a fifth of the viewport and its height 1.4 times that.
        shiningImage = new Image();
        shiningImage.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("hand")));
        shiningImage.setBounds(Const.VIEWPORT_WIDTH*0.6f, mygame.ELEMENT_HEIGHT/2f, Const.VIEWPORT_WIDTH*0.2f, 1.4f*Const.VIEWPORT_WIDTH*0.2f);

        imageMainMenu = new Image();
        imageMainMenu.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        imageMainMenu.setName("dayTime");

        this.bombBack = new Image();
        this.brushBack = new Image();
        this.cubeBack = new Image();
        // The three equal square backs are centered around two thirds of the viewport width with
        // equal gaps x. For example, with width 9 and heightH 1.2, left is 6 and x is (6 - 3.6) /
        // 4 = 0.6. Bomb, brush and cube then start at 3.6, 5.4 and 7.2, each 1.2 wide with 0.6
        // between them.
        float left = ((Const.VIEWPORT_WIDTH*2) / 3);
        float heightH = mygame.BUTTON_HEIGHT_SMALL * 1.2f;
        float x = (left - (heightH*3)) / 4;

        bombBack.setBounds(left-x-1.5f*heightH, mygame.ELEMENT_HEIGHT/4f, heightH, heightH);
        brushBack.setBounds(left-heightH/2, mygame.ELEMENT_HEIGHT/4f, heightH, heightH);
        cubeBack.setBounds(left+heightH/2+x, mygame.ELEMENT_HEIGHT/4f, heightH, heightH);
        // Drawables are assigned only here, after all four images exist, because dayTimeStage sets
        // every one of them.
        dayTimeStage();
    }

    /**
     * Resets the stage for mygame.levelChoice and builds the board. The order matters: genTarget
     * must set FLUCTUATION_COLOR before genBalls draws colors, and genBalls and shuffleBalls both
     * draw from the Random created here.
     */
    public void loadBaseParameters(){
        // the random seed depends on the chosen level, so a level always gets the same layout
        if (mygame.levelChoice > 2000 ){
            // For levels above 2000 only the last three digits seed the Random: level 2345 gives
            // 2345 - 2 * 1000 = 345.
            int setRandom = mygame.levelChoice - Math.abs(mygame.levelChoice/1000)*1000;
            rand = new Random(setRandom);
        } else {
            rand = new Random(mygame.levelChoice);
        }
        // Each load disposes the last load's World and makes a new one.
        if (world != null) world.dispose();
        world = new World(WORLD_GRAVITY, true);
        touchPoint = new Vector3();
        ballsGroupList = new ArrayList<>();
        ballsToDestroy = new ArrayList<>();
        generalScore = 0;

        // Background first, then the weapon backs, so the columns and weapons added afterwards are
        // drawn over them.
        addActor(imageMainMenu);
        addActor(bombBack);
        addActor(brushBack);
        addActor(cubeBack);

        dayTimeStage();

        // Clears the weapon selection, the active flags and the brush color chooser left from a
        // previous level.
        weaponList.clear();
        allBallList.clear();
        mygame.gui.removeGCB();
        bombNow = false;
        brushNow = false;
        cubeNow = false;
        myBomb.isOn = false;
        myBrush.isOn = false;
        myCube.isOn = false;
        groupsExist = false;

        mygame.moneyWinOnlevel = 0;

        // Exactly ten columns, matching the hard-coded 0 and 9 edges in checkAroundBalls.
        for (int i = 0; i < 10; i++){
            ballsGroupList.add(new Group());
        }
        addActor(new Fon(this, "myFon"));

        genTarget();
        genBalls();
        loadWeapon();
    }

    /**
     * Chooses the color count and the score target from the level parameters; the GUI is told only
     * after targetScore has been set.
     */
    private void genTarget() {
        if (mygame.levelParams.getColor(mygame.levelChoice)){
            FLUCTUATION_COLOR = 4;
        } else {
            FLUCTUATION_COLOR = 5;
        }
        targetScore = mygame.levelParams.genLevelTarget(mygame.levelChoice);
        mygame.gui.setLevelTarget();
    }

    /**
     * Picks textures from the current mygame.dayTime. By day the background is "backDay" for
     * background 0 or 1 and "backDayNew" otherwise; by night it is "backNight" for 0 or 2 and
     * "backNightNew" otherwise. The three weapon backs depend only on day or night.
     */
    public void dayTimeStage(){
        if (mygame.dayTime) {
            bombBack.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("dayDown")));
            brushBack.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("dayDown")));
            cubeBack.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("dayDown")));
            if (mygame.background == 1) {
                imageMainMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDay")));
            } else if (mygame.background == 0) {
                imageMainMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDay")));
            } else if (mygame.background == 4) {
                imageMainMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));
            } else if (mygame.background == 3) {
                imageMainMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));
            } else {
                imageMainMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));
            }
        } else {
            bombBack.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("nightDown")));
            brushBack.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("nightDown")));
            cubeBack.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("nightDown")));
            if (mygame.background == 2) {
                imageMainMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNight")));
            } else if (mygame.background == 0) {
                imageMainMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNight")));
            } else if (mygame.background == 5) {
                imageMainMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));
            } else if (mygame.background == 3) {
                imageMainMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));
            } else {
                imageMainMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));
            }
        }
    }

    /**
     * Tells ball bodies apart from other bodies by their user data: true only when its string form
     * is a single digit from 0 to 9.
     */
    private boolean itIsBall (Object contact){
        return contact.toString().equals("1") || contact.toString().equals("2") ||
                contact.toString().equals("3") || contact.toString().equals("4") ||
                contact.toString().equals("5") || contact.toString().equals("6") ||
                contact.toString().equals("7") || contact.toString().equals("8") ||
                contact.toString().equals("9") || contact.toString().equals("0");
    }


    /**
     * Fills each column with ten balls named "0" to "9", each name being the row index that
     * findCell later looks up. Colors are drawn from rand in column order, 100 draws, so the same
     * seed and color count give the same board.
     */
    private void genBalls (){
        int colorObj;
        for (int i = 0; i < ballsGroupList.size(); i++){
            for (int j = 0; j < 10; j++){
                colorObj = rand.nextInt(FLUCTUATION_COLOR);
                ballsGroupList.get(i).addActor(new BallActor(this, Integer.toString(j), i, j, colorObj));
            }
            // Each column is added to the stage only after all its balls exist.
            addActor(ballsGroupList.get(i));
        }
    }

    /**
     * Adds the weapons after the columns so they sit above them, then has each set its own texture
     * and position.
     */
    private void loadWeapon(){
        addActor(myBomb);
        addActor(myBrush);
        addActor(myCube);
        myBomb.getTextureAndBounds();
        myBrush.getTextureAndBounds();
        myCube.getTextureAndBounds();
    }

    /**
     * Runs every weapon whose flag is set, in bomb, brush, cube order; bomb and cube mark
     * themselves active here, while the brush was already marked in touchDown.
     */
    private void weaponCheck(){
        if (bombNow){
            myBomb.isOn = true;
            weaponDamageBomb();
        }
        if (brushNow){
            weaponBrush();
        }
        if (cubeNow){
            myCube.isOn = true;
            weaponCube();
        }
    }
    // взрыв, радиус 1.6
    private void weaponDamageBomb(){
        world.getBodies(allBallList);
        for (Body bm: allBallList) {
            if (itIsBall(bm.getUserData())) {
                if ((Math.abs(bm.getPosition().x - touchPoint.x) < 1.6f) && (Math.abs(bm.getPosition().y - touchPoint.y) < 1.6f)) {
                    weaponList.add(bm.getUserData());
                }
            }
        }
        // All caught balls go through one inGroupExplode call, so they score as a single group: 6
        // balls give 6 * 6 * 5 = 180.
        if (weaponList.size() > 0){
            for (Object ob : weaponList){
                destroyByBomb(ob);
            }
            inGroupExplode();
            weaponList.clear();
        }

    }

    /**
     * Queues a ball for removal and marks a removal as pending, so act will later run
     * renameActors.
     */
    private void destroyByBomb(Object contact){
        if (itIsBall(contact)) {
            destroyFinished = false;
            ballsToDestroy.add((BallActor) contact);
        }
    }
    // радуга
    private void weaponCube(){
        world.getBodies(allBallList);
        for (Body bm: allBallList){
            if (itIsBall(bm.getUserData())) {
                if ((Math.abs(bm.getPosition().x - touchPoint.x) < 1.6f) && (Math.abs(bm.getPosition().y - touchPoint.y) < 1.6f)) {
                    weaponList.add(bm.getUserData());
                }
            }
        }
        if (weaponList.size() > 0){
            for (Object ob : weaponList){
                ((BallActor) ob).doRainbow();
            }
            weaponList.clear();
        }

    }
    // кисть
    private void weaponBrush(){
        world.getBodies(allBallList);
        for (Body bm: allBallList){
            if (itIsBall(bm.getUserData())) {
                if ((Math.abs(bm.getPosition().x - touchPoint.x) < 0.5f) && (Math.abs(bm.getPosition().y - touchPoint.y) < 0.5f)) {
                    weaponList.add(bm.getUserData());
                }
            }
        }
        // weaponList is left filled here so that chooseBall can later paint exactly these balls.
        if (weaponList.size() > 0){
            for (Object ob : weaponList){
                mygame.gui.setGCB(((BallActor) ob).getY());
            }
        } else {mygame.gui.removeGCB();}

    }

    /**
     * Applies the color chosen in the GUI to the balls kept by weaponBrush, then hides the chooser
     * and spends one brush. Unlike bomb and cube, the brush count is reduced here rather than in
     * touchUp.
     */
    public void chooseBall(int id){
        for (Object ob : weaponList){
            ((BallActor) ob).paintBall(id);
        }
        if (mygame.soundOn){
            mygame.myMusic.playBrushSound();
        }
        weaponList.clear();
        mygame.gui.removeGCB();
        myBrush.lifeTime = 0;
        mygame.colBrush--;
        // At zero the GUI's plus-brush control is shown.
        if (mygame.colBrush == 0){mygame.gui.showPlusBrush();}
    }


    /**
     * Gives the end-of-level bonus. Every ball still on the board is collected, then a timer task
     * pops one every 0.1 s and adds 1 to the bonus score and the level money each time. With 7
     * balls left that is 7 ticks over about 0.7 s, adding 7 to each.
     */
    private void hitBonusBalls(){
        bonusBallList.clear();
        n = 0;
        groupsExist = false;
        for (int i = 0; i < ballsGroupList.size(); i++) {
            if (ballsGroupList.get(i).getChildren().size != 0) {
                for (Actor act : ballsGroupList.get(i).getChildren()) {
                    bonusBallList.add((BallActor) act);
                }
            }
        }

        if (bonusBallList.size > 0){
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    if (mygame.soundOn) {mygame.myMusic.playPop();}
                    bonusBallList.get(n++).killing(1);
                    mygame.bonusScore += 1;
                    mygame.moneyWinOnlevel += 1;
                    mygame.gui.setMoney();
                    // After the last ball the task stops by clearing the shared Timer instance,
                    // which cancels every task scheduled on it, and then shows the win menu.
                    if (n == bonusBallList.size) {Timer.instance().clear(); mygame.gui.setWinMenu();}
                }
            }, 0.1f, 0.1f);
        } else {mygame.gui.setWinMenu();}
    }

    /**
     * Gives every ball of a column the same color from rand.nextInt(3), so only colors 0 to 2
     * appear. A value is drawn for each of the ten columns, empty or not, so the number of draws
     * from rand does not depend on the board.
     */
    public void shuffleBalls(){
        int tempColor;
        for (int i = 0; i < ballsGroupList.size(); i++){
            tempColor = rand.nextInt(3);
                if (ballsGroupList.get(i).getChildren().size != 0) {
                    for (Actor act : ballsGroupList.get(i).getChildren()) {
                        ((BallActor) act).paintBall(tempColor);
                    }
                }
        }
    }

    /**
     * Probes for any remaining move. Every ball's autoHitBall is called, with visited flags
     * cleared before each column. inGroupExplodeAuto then reports whether ballsToDestroy received
     * anything and empties it without removing any ball. When nothing was found,
     * gui.checkNeedInterstitial is called.
     */
    private void findGroups(){
        groupsExist = false;
        for (int i = 0; i < ballsGroupList.size(); i++){
            if (ballsGroupList.get(i).getChildren().size != 0) {
                setClear();
                for (Actor act : ballsGroupList.get(i).getChildren()) {
                    ((BallActor) act).autoHitBall();
                }
            }
        }
        if (!inGroupExplodeAuto()){
            mygame.gui.checkNeedInterstitial();
        }

    }

    /**
     * Entry point for the probe, using the ball's name as its row index; unlike
     * checkAroundBallsFirst, nothing is exploded.
     */
    public void checkAroundBallsAuto (Group group, String myName, int colorCheck){
        checkAroundBalls(group, Integer.valueOf(myName), colorCheck);
    }


    /**
     * Resets destroyFinished to true because compareColor set it to false while collecting;
     * otherwise act would treat the probe as a real removal and call renameActors.
     */
    private boolean inGroupExplodeAuto(){
        if (ballsToDestroy.size() > 0){
            groupsExist = true;
            ballsToDestroy.clear();
        }
        destroyFinished = true;
        setClear();
        return groupsExist;
    }

    /**
     * Looks a ball up by its name, which renameActors keeps equal to its row in the column.
     */
    private BallActor findCell(Group group, int i){
        return (BallActor) group.findActor(Integer.toString(i));
    }

    /**
     * One flood-fill step. The cell exists only when the column has more than ah balls. isClear
     * marks it visited, so each ball is checked once per search. A matching color queues the ball
     * and the search spreads on from it.
     */
    private void compareColor(int gr, int ah, int col){
        Group group = ballsGroupList.get(gr);
        if (group.getChildren().size > ah){
            BallActor tempCell = findCell(group, ah);
            if (!tempCell.isClear) {
                tempCell.isClear = true;
                if (tempCell.colorLocal == col) {
                    destroyFinished = false;
                    ballsToDestroy.add(tempCell);
                    checkAroundBalls(group, ah, col);
                }
            }
        }
    }


    /**
     * Starts the flood fill from a tapped ball and removes what it found. The start ball is not
     * queued directly but reached back from a matching neighbour, so a ball with no same-colored
     * neighbour gives an empty list. Example: column 3 row 4 has color 2 and only (4,4) matches.
     * Then (4,4) is queued, its search reaches (3,4) and queues it too, giving 2 balls, 20 points
     * and killing(10) for each.
     */
    public void checkAroundBallsFirst (Group group, String myName, int colorCheck){
        checkAroundBalls(group, Integer.valueOf(myName), colorCheck);
        inGroupExplode();
    }

    /**
     * Visits the up to four orthogonal neighbours of row actorPl in the given column, leaving out
     * those beyond column 0 or 9 and row 0 or 9. The column is the group's current position in
     * ballsGroupList, and compareColor filters out rows above the top of a shortened column.
     */
    private void checkAroundBalls (Group group, int actorPl, int colorToCompare){
        int column = ballsGroupList.indexOf(group);
        if (column != 0){
            if (column != 9){
                if (actorPl != 0){
                    if (actorPl != 9){
                        compareColor(column-1, actorPl, colorToCompare);
                        compareColor(column+1, actorPl, colorToCompare);
                        compareColor(column, actorPl-1, colorToCompare);
                        compareColor(column, actorPl+1, colorToCompare);
                    } else {
                        compareColor(column-1, actorPl, colorToCompare);
                        compareColor(column+1, actorPl, colorToCompare);
                        compareColor(column, actorPl-1, colorToCompare);
                    }
                } else {
                    compareColor(column+1, actorPl, colorToCompare);
                    compareColor(column, actorPl+1, colorToCompare);
                    compareColor(column-1, actorPl, colorToCompare);
                }
            } else {
                if (actorPl != 0){
                    if (actorPl != 9){
                        compareColor(column-1, actorPl, colorToCompare);
                        compareColor(column, actorPl-1, colorToCompare);
                        compareColor(column, actorPl+1, colorToCompare);
                    } else {
                        compareColor(column-1, actorPl, colorToCompare);
                        compareColor(column, actorPl-1, colorToCompare);
                    }
                } else {
                    compareColor(column-1, actorPl, colorToCompare);
                    compareColor(column, actorPl+1, colorToCompare);
                }
            }
        } else {
            if (actorPl != 0){
                if (actorPl != 9){
                    compareColor(column+1, actorPl, colorToCompare);
                    compareColor(column, actorPl-1, colorToCompare);
                    compareColor(column, actorPl+1, colorToCompare);
                } else {
                    compareColor(column+1, actorPl, colorToCompare);
                    compareColor(column, actorPl-1, colorToCompare);
                }
            } else {
                compareColor(column+1, actorPl, colorToCompare);
                compareColor(column, actorPl+1, colorToCompare);
            }
        }
    }

    /**
     * Scores the whole queue once, then starts removal of each ball with the queue size times 5 as
     * its argument; with nothing queued it only resets the visited flags so the next search starts
     * fresh.
     */
    private void inGroupExplode(){
        if (ballsToDestroy.size() > 0){
            countScore();
            for (int i = 0; i < ballsToDestroy.size(); i++){
                ballsToDestroy.get(i).killing(ballsToDestroy.size() * 5);
            }
        } else {setClear(); }
    }

    /**
     * A group's score grows with the square of its size: 4 balls add 4 * 4 * 5 = 80 to
     * generalScore.
     */
    private void countScore() {
        groupScore = 0;
        groupScore = ballsToDestroy.size() * ballsToDestroy.size() * 5;
        generalScore += groupScore;
        mygame.gui.setLevelScore();
    }

    /**
     * Resets the visited and pressed flags on every ball; each new search relies on this.
     */
    private void setClear() {
        for (int i = 0; i < ballsGroupList.size(); i++){
            for (Actor act : ballsGroupList.get(i).getChildren()){
                ((BallActor) act).isClear = false;
                ((BallActor) act).isPressed = false;
            }
        }
    }

    /**
     * Runs once a removal has finished. Empty columns move to the front of ballsGroupList, and the
     * balls of the columns they passed are told to move. Surviving columns are renumbered. Then
     * the level either ends or is probed for remaining groups.
     */
    private void renameActors(){
        destroyFinished = true;
        if (mygame.soundOn){ mygame.myMusic.playPop();}
        Actor act;
        for (int i = 0; i < ballsGroupList.size(); i++){
            if (ballsGroupList.get(i).getChildren().size == 0){
                // an emptied column moves to the front, the columns before it shift
                Group group = ballsGroupList.get(i);
                // Example: if column 3 is empty the order becomes 3, 0, 1, 2, 4 and so on; the
                // balls now at positions 1 to 3 move, and the loop continues at index 4, which is
                // unaffected.
                ballsGroupList.remove(group);
                ballsGroupList.add(0,group);
                for (int j = 0; j < i+1; j++){
                    for (Actor actor : ballsGroupList.get(j).getChildren()){
                        if(actor != null){
                            ((BallActor) actor).move();
                        }
                    }
                }
            } else {
                // Names are reassigned 0, 1, 2 and so on in child order, so that each name again
                // equals its row index for findCell and for the size check in compareColor.
                int k = 0;
                for (Actor actor : ballsGroupList.get(i).getChildren()){
                    act = actor;
                    if(act != null) {
                        act.setName(Integer.toString(k));
                        ((BallActor) act).isClear = false;
                        ((BallActor) act).isPressed = false;
                        k++;
                    }
                }
            }
        }
        if (destroyFinished) {
            // Only finishing the highest opened level gives the ball bonus and unlocks the next
            // level; finishing an older level goes straight to the win menu.
            if (mygame.levelFinished) {
                if (mygame.levelChoice == mygame.levelOpened){
                    hitBonusBalls();
                    // Unlocking stops once levelOpened reaches 9999.
                    if (mygame.levelOpened < 9999){mygame.levelOpened = mygame.levelChoice + 1;}
                } else {
                    mygame.gui.setWinMenu();
                }

            } else {
                // Otherwise the board is probed for remaining groups.
                findGroups();
            }
        }
    }

    /**
     * Advances the actors, then the physics in fixed steps, keeping leftover time. With delta 0.04
     * s and a 1/60 s step, two steps run and about 0.0067 s carries over. Then renameActors runs
     * once ballsToDestroy has been emptied while a removal is pending.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        accumulator += delta;
        // fixed physics step of 1/60 s
        while(accumulator > Const.BOX_STEP)
        {
            world.step(Const.BOX_STEP, Const.BOX_VELOCITY_ITERATIONS, Const.BOX_POSITION_ITERATIONS);
            accumulator -= Const.BOX_STEP;
        }
        // renameActors sets destroyFinished back to true at its start, so this fires once per
        // removal.
        if (ballsToDestroy.size() == 0 && !destroyFinished){
            renameActors();
        }
    }

    /**
     * Works only in the PLAY state. It finds the actor under the touch in world coordinates and
     * starts dragging a weapon when its count is above zero; any other named actor sets
     * touchDownCatch. super.touchDown is not called, so scene2d listeners get no touch-down event
     * from here.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (GameDate.state == State.PLAY) {
            translateScreenToWorldCoordinates(screenX, screenY);
            Actor touchedActor = hit(touchPoint.x, touchPoint.y, true);
            if (touchedActor == null) {
                return false;
            }
            String what = touchedActor.getName();
            if (what != null)
                switch (what) {
                    case "bomb":
                        if (mygame.colBomb > 0) {
                            draggedWeapon = touchedActor;
                        }
                        break;
                    case "cube":
                        if (mygame.colCube > 0) {
                            draggedWeapon = touchedActor;
                        }
                        break;
                    case "brush":
                        if (mygame.colBrush > 0) {
                            draggedWeapon = touchedActor;
                            myBrush.isOn = true;
                        }
                        break;
                    default:
                        touchDownCatch = true;
                        break;
                }
            // Returns true for every hit actor, including a weapon with none left and an actor
            // without a name.
            return true;
        }
        return false;
    }

    /**
     * Moves the dragged weapon so it is centered on the finger, easing there over 0.05 s;
     * touchPoint is updated here and is what touchUp uses as the drop point.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (draggedWeapon != null) {
            translateScreenToWorldCoordinates(screenX, screenY);
            newTouch.set(touchPoint.x, touchPoint.y);
            draggedWeapon.addAction(Actions.moveTo(newTouch.x - mygame.BUTTON_HEIGHT_SMALL/2f, newTouch.y - mygame.BUTTON_HEIGHT_SMALL/2f, 0.05f));
        }
        return super.touchDragged(screenX, screenY, pointer);
    }

    /**
     * Drops the dragged weapon. Above LOW_MENU it is used at the drop point; at or below it the
     * weapon goes back to its place and the hand hint plays.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (draggedWeapon != null) {
            // Bomb and cube spend one unit on drop and show their plus control at zero; the brush
            // only records the point, because its count is spent in chooseBall.
            if (touchPoint.y > Const.LOW_MENU) {
                switch (draggedWeapon.getName()) {
                    case "bomb":
                        if (mygame.soundOn) {
                            mygame.myMusic.playBombSound();
                        }
                        bombNow = true;
                        lastTouch.set(touchPoint.x, touchPoint.y);
                        myBomb.lastTouch.set(lastTouch.x, lastTouch.y);
                        mygame.colBomb--;
                        if (mygame.colBomb == 0) {mygame.gui.showPlusBomb();}
                        break;
                    case "cube":
                        if (mygame.soundOn) {
                            mygame.myMusic.playRainbowSound();
                        }
                        cubeNow = true;
                        lastTouch.set(touchPoint.x, touchPoint.y);
                        myCube.lastTouch.set(lastTouch.x, lastTouch.y);
                        mygame.colCube--;
                        if (mygame.colCube == 0) {mygame.gui.showPlusCube();}
                        break;
                    case "brush":
                        brushNow = true;
                        lastTouch.set(touchPoint.x, touchPoint.y);
                        myBrush.lastTouch.set(lastTouch.x, lastTouch.y);
                        break;
                }
                // Clearing first discards a brush selection left from an earlier drop before
                // weaponCheck scans again.
                weaponList.clear();
                weaponCheck();
                lastTouch.set(0.0f, 0.0f);
                newTouch.set(0.0f, 0.0f);
            } else  if (touchPoint.y <= Const.LOW_MENU){
                switch (draggedWeapon.getName()) {
                    case "bomb":
                        myBomb.getTextureAndBoundsRepeat();
                        break;
                    case "cube":
                        myCube.getTextureAndBoundsRepeat();
                        break;
                    case "brush":
                        myBrush.isOn = false;
                        mygame.gui.removeGCB();
                        myBrush.getTextureAndBoundsRepeat();
                        break;
                }
                // Re-adding puts the hint on top, and clearing its actions restarts the animation.
                // It fades in and bobs between LOW_MENU and 1.5 above it once per second. In
                // parallel it fades out from 1 s to 4 s and is then removed, before the five bobs
                // would end.
                addActor(shiningImage);
                shiningImage.clearActions();
                shiningImage.addAction(Actions.fadeIn(0.1f));
                shiningImage.addAction(Actions.repeat(5, Actions.sequence(Actions.moveTo(shiningImage.getX(), Const.LOW_MENU, 0.5f),
                        Actions.moveTo(shiningImage.getX(), Const.LOW_MENU + 1.5f, 0.5f))));
                shiningImage.addAction(Actions.sequence(Actions.delay(1.0f), Actions.fadeOut(3.0f),Actions.removeActor(shiningImage)));
                // Dropping on the menu clears all three weapon flags.
                brushNow = false;
                bombNow = false;
                cubeNow = false;
            }
        }
        // Reset on every release, so a later drag without a new weapon touchDown moves nothing.
        draggedWeapon = null;
        return super.touchUp(screenX, screenY, pointer, button);
    }


    /**
     * Uses mygame.camera to map screen pixels to world coordinates, writing into the shared
     * touchPoint.
     */
    private void translateScreenToWorldCoordinates(int screenX, int screenY){
        mygame.camera.unproject(touchPoint.set(screenX, screenY, 0));
    }

    @Override
    public Actor hit(float stageX, float stageY, boolean touchable) {
        return super.hit(stageX, stageY, touchable);
    }

    /**
     * Weapons are brought to the front on every frame so they draw over the balls and over actors
     * added later, such as the hand hint.
     */
    @Override
    public void draw() {
        myBomb.toFront();
        myBrush.toFront();
        myCube.toFront();
        super.draw();
    }
}
