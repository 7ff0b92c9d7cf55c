/*
 * Runs the survival game mode: a 10 by 10 field of coloured balls held as ten column groups, a
 * Box2D world stepped at a fixed rate, and three draggable weapons. A tap search
 * (checkAroundBallsFirst) flood-fills same-coloured neighbours into ballsToDestroySurvival, then
 * scores them and starts their killing. Once that list has been emptied while destroyFinished is
 * false, act calls renameActors. It compacts the columns, renumbers the balls and runs an
 * automatic group check. When that check finds no group, the current balls are frozen, the columns
 * are refilled to ten, and a full board with no group schedules the no-moves screen.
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
import com.teltalin.bubbles.actors.BallActorSurvival;
import com.teltalin.bubbles.actors.FonSurvival;
import com.teltalin.bubbles.actors.WeaponObjectSurvival;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.unchanged.Assets;
import com.teltalin.bubbles.unchanged.GameDate;
import com.teltalin.bubbles.unchanged.State;

import java.util.ArrayList;
import java.util.Random;

/**
 * Ball actors are named by their row index within their column group, so every lookup by name
 * depends on renameActors and genNewBalls keeping names equal to positions.
 */
public class MySurvivalStage extends Stage {

    /**
     * Drop point of the last weapon released above the lower menu; it is copied into the weapon's
     * own lastTouch and then reset to zero.
     */
    private final Vector2 lastTouch = new Vector2(0, 0);
    private final Vector2 newTouch = new Vector2(0, 0);
    private static final Vector2 WORLD_GRAVITY = new Vector2(0, -10f);
    public World worldSurvival;
    public final MyBubbles mygame;
    public ArrayList<BallActorSurvival> ballsToDestroySurvival;
    public boolean touchDownCatch = false;
    public boolean bombNow = false;
    public boolean brushNow = false;
    public boolean cubeNow = false;
    public boolean destroyFinished = true;
    /**
     * Running total of all group scores this round, mirrored into mygame.scoreSurvival after each
     * explosion.
     */
    public int generalScoreSurvival = 0;
    /**
     * Reused buffer that worldSurvival.getBodies fills before each weapon scan.
     */
    private final Array<Body> allBallList = new Array<>();
    private final Array<BallActorSurvival> bonusBallList = new Array<>();
    /**
     * User data of the balls caught by the current weapon; the brush keeps them here until
     * chooseBallSurvival paints them.
     */
    private final ArrayList<Object> weaponList = new ArrayList<>();
    private final Image imageSurvivalMenu;
    private Image bombBackSurvival, brushBackSurvival, cubeBackSurvival;
    private final Timer myTimer;
    /**
     * Number of ball colours: rand.nextInt(5) yields colour indices 0 to 4.
     */
    private int FLUCTUATION_COLOR = 5;
    private Vector3 touchPoint;
    /**
     * The ten column groups; a column's list index is its position on the board, and renameActors
     * reorders this list.
     */
    private ArrayList<Group> ballsGroupList;
    private int groupScoreSurvival = 0;
    /**
     * Set by inGroupExplodeAuto when an automatic check found at least one same-colour group.
     */
    private boolean groupsExist;
    private int quantityOfNewBallsInColumn;
    /**
     * Unspent frame time carried between act calls so the physics always advances in whole fixed
     * steps.
     */
    private float accumulator;
    public final WeaponObjectSurvival myBombSurvival;
    public final WeaponObjectSurvival myBrushSurvival;
    public final WeaponObjectSurvival myCubeSurvival;

    /**
     * Weapon actor currently held by the finger, set in touchDown and cleared on every touchUp.
     */
    private Actor draggedWeapon;

    private final Image shiningImage;

    private Random rand;


    /**
     * Builds the viewport, the three weapons, the hint hand image, the full-screen background and
     * the three weapon backs; the ball field itself is created later by loadBaseParameters.
     */
    public MySurvivalStage(MyBubbles mygame) {
        super(new FitViewport(Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT));
        this.mygame = mygame;

        myBombSurvival = new WeaponObjectSurvival(this, "bomb");
        myBrushSurvival = new WeaponObjectSurvival(this, "brush");
        myCubeSurvival = new WeaponObjectSurvival(this, "cube");
        touchPoint = new Vector3();


        myTimer = new Timer();
        shiningImage = new Image();
        shiningImage.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("hand")));
        // The hand hint starts at ELEMENT_HEIGHT/2 and is only added to the stage when a weapon is
        // dropped on the lower menu.
        shiningImage.setBounds(7.8f, mygame.ELEMENT_HEIGHT/2, 2.6f, 3.6399999f);

        //правильные ды с фонами
        imageSurvivalMenu = new Image();
        imageSurvivalMenu.setBounds(0, 0, Const.VIEWPORT_WIDTH, Const.VIEWPORT_HEIGHT);
        imageSurvivalMenu.setName("dayTime");

        //правильные бэки выбора оружия
        bombBackSurvival = new Image();
        brushBackSurvival = new Image();
        cubeBackSurvival = new Image();
        //настроить размеры
        float weaponSize = mygame.BUTTON_HEIGHT_SMALL*1.2f;
        // The three backs are centred on x 8.666667, with gap placed between each pair; with
        // weaponSize 2, gap is (8.666667 - 6) / 4 ≈ 0.67, giving x of about 5.0, 7.67 and 10.33.
        float gap = (8.666667f-weaponSize*3)/4;

        bombBackSurvival.setBounds(8.666667f-weaponSize*1.5f-gap,
                mygame.ELEMENT_HEIGHT/4, weaponSize, weaponSize);

        brushBackSurvival.setBounds(8.666667f-weaponSize/2,
                mygame.ELEMENT_HEIGHT/4, weaponSize, weaponSize);

        cubeBackSurvival.setBounds(8.666667f+weaponSize/2+gap,
                mygame.ELEMENT_HEIGHT/4, weaponSize, weaponSize);

        //правильные ды с фонами
        dayTimeStage();
    }

    /**
     * Resets the round: it replaces the physics world and all lists, flags and scores, then
     * rebuilds ten full columns and the weapons. It can run again on a live stage, which is why
     * the old world is disposed first.
     */
    public void loadBaseParameters(){
        if (worldSurvival != null) worldSurvival.dispose();
        worldSurvival = new World(WORLD_GRAVITY, true);
        touchPoint = new Vector3();
        ballsGroupList = new ArrayList<>();
        ballsToDestroySurvival = new ArrayList<>();
        // Adding order sets drawing order: background, weapon backs, FonSurvival, the ball
        // columns, then the weapons.
        addActor(imageSurvivalMenu);
        addActor(bombBackSurvival);
        addActor(brushBackSurvival);
        addActor(cubeBackSurvival);
        dayTimeStage();
        rand = new Random();
        // Clears only this stage's own myTimer; the no-moves task in findGroupsToFinish goes
        // through the shared Timer instance instead.
        myTimer.clear();
        weaponList.clear();
        allBallList.clear();
        mygame.gui.removeGCBSurvival();
        bombNow = false;
        brushNow = false;
        cubeNow = false;
        myBombSurvival.isOn =false;
        myBrushSurvival.isOn =false;
        myCubeSurvival.isOn =false;
        groupsExist = false;
        mygame.scoreSurvival = 0;
        generalScoreSurvival = 0;
        // Ten empty groups must exist before genBalls, which fills every group in this list.
        for (int stolb = 0; stolb < 10; stolb++) {
            ballsGroupList.add(new Group());
        }
        FonSurvival fon = new FonSurvival(this, "myFon");
        addActor(fon);
        genBalls();
        loadWeapon();
    }


    //------------------------------------------------------------------------------- фоны дня и ночи
    public void dayTimeStage() {
        // Day uses the "dayDown" backs, with "backDay" for background 0 or 1 and "backDayNew" for
        // any other value. Night uses "nightDown", with "backNight" for 0 or 2 and "backNightNew"
        // otherwise.
        if (mygame.dayTime) {
            bombBackSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("dayDown")));
            brushBackSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("dayDown")));
            cubeBackSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("dayDown")));
            if (mygame.background==1) {
                imageSurvivalMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDay")));
            } else
            if (mygame.background==0) {
                imageSurvivalMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDay")));
            } else
            if (mygame.background==4) {
                imageSurvivalMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));
            } else
            if (mygame.background==3) {
                imageSurvivalMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));
            } else {imageSurvivalMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backDayNew")));}


        } else {
            bombBackSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("nightDown")));
            brushBackSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("nightDown")));
            cubeBackSurvival.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("nightDown")));
            if (mygame.background==2) {
                imageSurvivalMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNight")));
            } else
            if (mygame.background==0) {
                imageSurvivalMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNight")));
            } else
            if (mygame.background==5) {
                imageSurvivalMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));
            } else
            if (mygame.background==3) {
                imageSurvivalMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));
            } else {imageSurvivalMenu.setDrawable(new TextureRegionDrawable(Assets.atlas.findRegion("backNightNew")));}
        }
    }

    //-------------------------------------------------------------------------- шаг физического мира с фиксированным интервалом
    @Override
    public void act(float delta) {
        // Actions run once per frame, while the world may step several times or not at all; with
        // delta 0.04 it steps twice and carries about 0.0067 s over.
        super.act(delta);
        final float STEP_TIME = 1f / 60f;
        final int VELOCITY_ITERATIONS = 4;
        final int POSITION_ITERATIONS = 4;

        accumulator += delta;

        while (accumulator > STEP_TIME) {

            if (worldSurvival != null) {
                worldSurvival.step(STEP_TIME, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
                accumulator -= STEP_TIME;
            } else {
                // With no world yet, the stage rebuilds itself; loadBaseParameters creates the
                // world, so the next loop pass steps normally.
                mygame.mySurvivalStage.clear();
                mygame.mySurvivalStage.loadBaseParameters();
            }

        }

        // An empty destroy list together with destroyFinished false means a started explosion has
        // finished, so the columns are compacted and rechecked.
        if (ballsToDestroySurvival!=null) {
            if (ballsToDestroySurvival.size() == 0 && !destroyFinished) {
                renameActors();
            }
        }
    }

    //-------------------------------------------------------------------- проверки, тапы и этот груз ниже.
    private boolean itIsBall(Object userData) {
        // User data must be non-null, since toString is called on it. The cast to
        // BallActorSurvival is reached only after the text matched a single digit 0–9, and frozen
        // balls are rejected.
        return (userData.toString().equals("1")
                || userData.toString().equals("2")
                || userData.toString().equals("3")
                || userData.toString().equals("4")
                || userData.toString().equals("5")
                || userData.toString().equals("6")
                || userData.toString().equals("7")
                || userData.toString().equals("8")
                || userData.toString().equals("9")
                || userData.toString().equals("0")) && !((BallActorSurvival) userData).isFreezed;
    }

    //--------------------------------------------------------------------------------------------------------------
    private void genBalls() {
        // Each ball's name and row are its height in the column, so the names run "0" to "9"
        // bottom-up within each group.
        for (int stolb = 0; stolb < ballsGroupList.size(); stolb++) {
            for (int vysota = 0; vysota < 10; vysota++) {

                int colorRandom = rand.nextInt(FLUCTUATION_COLOR);

                BallActorSurvival myBall = new BallActorSurvival(this,
                        Integer.toString(vysota),
                        stolb,
                        vysota,
                        colorRandom

                );
                ballsGroupList.get(stolb).addActor(myBall);
            }
            addActor(ballsGroupList.get(stolb));
        }
    }

    //---------------------------------------------------------------------------- генерим оружие
    private void loadWeapon() {
        // Weapons are added after the ball columns so they sit above them; getTextureAndBounds
        // then sets their image and start position.
        addActor(myBombSurvival);
        addActor(myBrushSurvival);
        addActor(myCubeSurvival);
        myBombSurvival.getTextureAndBounds();
        myBrushSurvival.getTextureAndBounds();
        myCubeSurvival.getTextureAndBounds();
    }

    //---------------------------------------------------------------------- проводим проверку чекбоксов
    private void weaponCheck() {
        // The flags are independent, so more than one weapon effect can run in one call; the brush
        // sets no isOn here because touchDown already did.
        if (bombNow) {
            myBombSurvival.isOn = true;
            weaponDamageBomb();
        }
        if (brushNow) {
            weaponBrush();
        }
        if (cubeNow) {
            myCubeSurvival.isOn = true;
            weaponCube();
        }
    }

    //---------------------------------------------------------------------- принудительный разрыв всех колод на bombDamage
    private void weaponDamageBomb() {
        // Every ball body whose centre lies in a square of half-width 1.6 around the drop point is
        // caught.
        worldSurvival.getBodies(allBallList);
        for (Body currentBall : allBallList) {
            if ((itIsBall(currentBall.getUserData())
                    && ((Math.abs(currentBall.getPosition().x - touchPoint.x) < 1.6f)
                    && (Math.abs(currentBall.getPosition().y - touchPoint.y) < 1.6f)))) {
                weaponList.add(currentBall.getUserData());
            }
        }
        if (weaponList.size()>0) {
            for (Object block : weaponList) {
                destroyByBomb(block);
            }

            // The caught balls are scored and killed as a single group; six balls score 6 × 6 × 5
            // = 180.
            inGroupExplode();

            weaponList.clear();
        }
    }

    /**
     * Marks an explosion as pending so act later runs renameActors once the destroy list is empty.
     */
    private void destroyByBomb(Object block) {
        if (itIsBall(block)) {
            destroyFinished = false;
            ballsToDestroySurvival.add((BallActorSurvival) block);
        }
    }

    //---------------------------------------------------------------------- случайная покраска всех шариков на подтверку
    private void weaponCube() {
        // Uses the same 1.6 square as the bomb, but recolours the caught balls through doRainbow
        // instead of destroying them.
        worldSurvival.getBodies(allBallList);
        for (Body currentBall : allBallList) {
            if ((itIsBall(currentBall.getUserData()) && ((Math.abs(currentBall.getPosition().x - touchPoint.x) < 1.6f)
                    && (Math.abs(currentBall.getPosition().y - touchPoint.y) < 1.6f)))) {
                weaponList.add(currentBall.getUserData());
            }
        }
        if (weaponList.size()>0) {
            // weaponList only holds user data that passed itIsBall, which casts it to
            // BallActorSurvival, so this cast holds.
            for (Object block : weaponList) {
                ((BallActorSurvival) block).doRainbow();
            }
            weaponList.clear();

        }
    }

    //---------------------------------------------------------------------- шарики под кистью, показ меню выбора цвета
    private void weaponBrush() {
        // The brush uses a tighter 0.5 square, so usually a single ball is caught; the list is
        // kept for chooseBallSurvival.
        worldSurvival.getBodies(allBallList);
        for (Body currentBall : allBallList) {
            if ((itIsBall(currentBall.getUserData()) && ((Math.abs(currentBall.getPosition().x - touchPoint.x) < 0.5f)
                    && (Math.abs(currentBall.getPosition().y - touchPoint.y) < 0.5f)))) {


                weaponList.add(currentBall.getUserData());

            }
        }

        if (weaponList.size()>0) {
            for (Object block : weaponList) {
                // Opens the colour menu at the caught ball's height; with several balls, each call
                // repositions it and the last one wins.
                mygame.gui.setGCBSurvival(((BallActorSurvival) block).getY());
            }
        } else {
            mygame.gui.removeGCBSurvival();
        }
    }

    //---------------------------------------------------------------------- принудительное изменение цвета всех шариков под кистью
    public void chooseBallSurvival(int color) {
        // Paints every ball the brush caught, then spends one brush charge; reaching zero charges
        // shows the buy-more button.
        for (Object ball : weaponList) {
            ((BallActorSurvival) ball).paintBall(color);
        }
        if (mygame.soundOn) mygame.myMusic.playBrushSound();
        weaponList.clear();
        mygame.gui.removeGCBSurvival();
        // Resets the brush weapon's lifeTime field to zero once the brush has been spent.
        myBrushSurvival.lifeTime=0;
        if (--mygame.colBrush==0){
            mygame.gui.showPlusBrush();
        }
    }

    //--------------------------------------------------------------------------------
    private void findGroups() {
        // Probes every non-empty column for same-colour groups without exploding them. If none is
        // found, the current balls are frozen, the gaps are refilled and the full board is probed
        // again.
        groupsExist = false;
        for (int i = 0; i < ballsGroupList.size(); i++) {
            if ((ballsGroupList.get(i).getChildren().size != 0)) {
                // Visited flags are cleared before each column so every column's probe starts
                // fresh.
                setClear();
                for (Actor ball : ballsGroupList.get(i).getChildren()) {
                    ((BallActorSurvival) ball).autoHitBall();
                }
            }
        }

        // inGroupExplodeAuto empties the list after the probe, so found groups are only noted, not
        // destroyed here.
        if (!inGroupExplodeAuto()) {
            freezeLastBalls();
            genNewBalls();
            findGroupsToFinish();
        }
    }

    //------------------------------------------------------------------
    private void findGroupsToFinish() {
        // Repeats the probe after refilling while counting balls; onScrean reaches 100 only when
        // all ten columns hold ten balls.
        groupsExist = false;
        int onScrean = 0;
        for (int i = 0; i < ballsGroupList.size(); i++) {
            if ((ballsGroupList.get(i).getChildren().size != 0)) {
                setClear();
                for (Actor ball : ballsGroupList.get(i).getChildren()) {
                    ((BallActorSurvival) ball).autoHitBall();
                    onScrean++;
                }
            }
        }
        //нет ходов
        if (!inGroupExplodeAuto()&&onScrean==100){
            // inGroupExplodeAuto runs before the count test, so its clearing side effects always
            // happen. The task starts after 4 s and repeats every 1 s, but its first run clears
            // the shared Timer, so the no-moves screen is requested once.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    mygame.gui.setSurvivalNoMoves();
                    Timer.instance().clear();
                }
            }, 4f, 1f);
        }
    }

    //--------------------------------------------------------------------------------
    public void gameOver(){
        // Flags the game as over and hands the final round total to the GUI.
        mygame.gameOver = true;
        mygame.gui.gameOverSurvival(generalScoreSurvival);
    }

    /**
     * Balls are first copied into bonusBallList, so killingEndBalls is not called while iterating
     * the groups' child arrays.
     */
    public void hitGameOverBalls() {
        groupsExist = false;
        bonusBallList.clear();
        for (int i = 0; i < ballsGroupList.size(); i++) {
            if ((ballsGroupList.get(i).getChildren().size != 0)) {
                for (Actor ball : ballsGroupList.get(i).getChildren()) {
                    bonusBallList.add((BallActorSurvival) ball);
                }
            }
        }

        for (BallActorSurvival ball :bonusBallList) {
            ball.killingEndBalls();

        }
    }

    /**
     * Called just before genNewBalls, so only the balls that were already on the board are frozen.
     */
    private void freezeLastBalls() {
        for (int i = 0; i < ballsGroupList.size(); i++) {
            for (Actor ball : ballsGroupList.get(i).getChildren()) {
                ((BallActorSurvival) ball).freezeThisBall();
            }
        }
    }

    private void genNewBalls() {
        for (int stolb = 0; stolb < ballsGroupList.size(); stolb++) {
            quantityOfNewBallsInColumn = 0;
            int y = ballsGroupList.get(stolb).getChildren().size;
            // A column holding y balls receives 10 - y new ones named and placed at rows y to 9;
            // with 7 balls, rows 7, 8 and 9 are added.
            quantityOfNewBallsInColumn = 10 - y;
            for (int vysota = 0; vysota < quantityOfNewBallsInColumn; vysota++) {
                int colorRandom = rand.nextInt(FLUCTUATION_COLOR);
                BallActorSurvival myBall = new BallActorSurvival(this,
                        Integer.toString(y + vysota),
                        stolb,
                        y + vysota,
                        colorRandom
                );
                ballsGroupList.get(stolb).addActor(myBall);
            }
        }
    }

    //------------------------------------------------------------------------
    public void checkAroundBallsAuto(Group group, String name, int color) {
        // Entry point for automatic probes; the ball's name is parsed as its row, so it must be a
        // digit string.
        checkAroundBalls(group, Integer.valueOf(name), color);
    }

    private boolean inGroupExplodeAuto() {
        // A non-empty list means a probe found a group; it is recorded in groupsExist and the list
        // is discarded.
        if (ballsToDestroySurvival.size() > 0) {
            groupsExist = true;
            ballsToDestroySurvival.clear();
        }
        // No real destroy follows an automatic probe, so the pending flag is reset to keep act
        // from calling renameActors.
        destroyFinished = true;
        setClear();
        return groupsExist;
    }

    //-------------------------------------------------------------------------поиск соседей одного цвета
    private BallActorSurvival findCell(Group childObject, int nameCell) {
        // Finds the ball by its row-name, so a column whose names are out of step with positions
        // can return null.
        BallActorSurvival ball = childObject.findActor(Integer.toString(nameCell));
        return  ball;

    }

    /**
     * One step of the flood fill. Any ball it visits is marked isClear whatever its colour, so
     * each ball is examined at most once per search, and only same-coloured balls spread the
     * search further.
     */
    private void compareColor(int stolb, int vysota, int color) {
        Group childObject = ballsGroupList.get(stolb);
        // Shorter columns have no ball at higher rows, and such cells are skipped.
        if (childObject.getChildren().size > vysota) {
            BallActorSurvival ball = findCell(childObject, vysota);
            if (!ball.isClear) {
                ball.isClear = true;
                if (ball.colorLocal == color) {
                    destroyFinished = false;
                    ballsToDestroySurvival.add(ball);
                    checkAroundBalls(childObject, vysota, color);
                }
            }
        }
    }

    /**
     * Tap search: neighbours of the tapped ball are filled in, then the group explodes. The tapped
     * ball is added only when a matching neighbour's search reaches back to it, so a lone ball
     * yields an empty list and nothing explodes.
     */
    public void checkAroundBallsFirst(Group group, String name, int color) {
        int vertical = Integer.valueOf(name);
        checkAroundBalls(group, vertical, color);
        inGroupExplode();
    }

    /**
     * Column position comes from the group's place in ballsGroupList, and up to four neighbours
     * are checked. Columns 0 and 9 and rows 0 and 9 skip the neighbours that would fall outside
     * the 10 by 10 board.
     */
    private void checkAroundBalls(Group group, int vertical, int color) {
        int stolb = ballsGroupList.indexOf(group);
        //--------------------------------------------------------------------
        if (stolb == 0) {
            // Column 0 has no left neighbour, so only the right one and the vertical ones are
            // checked.
            if (vertical == 0) {
                compareColor(stolb + 1, vertical, color);
                compareColor(stolb, vertical + 1, color);
            } else if (vertical == 9) {
                compareColor(stolb + 1, vertical, color);
                compareColor(stolb, vertical - 1, color);
            } else {
                compareColor(stolb + 1, vertical, color);
                compareColor(stolb, vertical - 1, color);
                compareColor(stolb, vertical + 1, color);
            }

            //----------------------------------------------------------
        } else

            //---------------------------------------------------------------
            if (stolb == 9) {
                if (vertical == 0) {
                    compareColor(stolb - 1, vertical, color);
                    compareColor(stolb, vertical + 1, color);

                } else if (vertical == 9) {
                    compareColor(stolb - 1, vertical, color);
                    compareColor(stolb, vertical - 1, color);
                } else {
                    compareColor(stolb - 1, vertical, color);
                    compareColor(stolb, vertical - 1, color);
                    compareColor(stolb, vertical + 1, color);
                }
                //-----------------------------------------

                //---------------------------------------------------------------
            } else {
                if (vertical == 0) {
                    compareColor(stolb + 1, vertical, color);
                    compareColor(stolb, vertical + 1, color);
                    compareColor(stolb - 1, vertical, color);

                } else if (vertical == 9) {
                    compareColor(stolb - 1, vertical, color);
                    compareColor(stolb + 1, vertical, color);
                    compareColor(stolb, vertical - 1, color);

                } else {
                    compareColor(stolb - 1, vertical, color);
                    compareColor(stolb + 1, vertical, color);

                    compareColor(stolb, vertical - 1, color);
                    compareColor(stolb, vertical + 1, color);

                }
            }
    }

    /**
     * With an empty list only the visited flags are reset, so the next search can reach every ball
     * again.
     */
    private void inGroupExplode() {
        if (ballsToDestroySurvival.size() > 0) {
            countScore();
            for (int i = 0; i < ballsToDestroySurvival.size(); i++) {
                // Each ball receives the group size times 5; a group of 4 passes 20.
                ballsToDestroySurvival.get(i).killing(ballsToDestroySurvival.size()*5);
            }
        } else {setClear();}
    }

    /**
     * A group scores its size squared times 5, so larger groups gain faster: 2 balls give 20, 4
     * give 80.
     */
    private void countScore(){
        groupScoreSurvival = 0;
        groupScoreSurvival = ballsToDestroySurvival.size()*ballsToDestroySurvival.size()*5;
        generalScoreSurvival = generalScoreSurvival+groupScoreSurvival;
        mygame.scoreSurvival = generalScoreSurvival;
        mygame.gui.setSurvivalScore();
    }


    private void setClear() {
        for (int i = 0; i < ballsGroupList.size(); i++) {
            for (Actor ball : ballsGroupList.get(i).getChildren()) {
                ((BallActorSurvival) ball).isClear = false;
                ((BallActorSurvival) ball).isPressed = false;

            }
        }
    }

    /**
     * Runs after an explosion has finished. Empty columns are moved to the front of the list and
     * the columns before them are told to move; non-empty columns get their children renamed 0, 1,
     * 2… by child order, with their flags reset.
     */
    private void renameActors() {
        destroyFinished = true;
        if (mygame.soundOn)mygame.myMusic.playPop();
        for (int stolb = 0; stolb < ballsGroupList.size(); stolb++) {
            if (ballsGroupList.get(stolb).getChildren().size == 0) {

                // Moving the empty group to index 0 shifts columns 0 to stolb-1 one place right,
                // so the loop's next index is unaffected.
                Group tmp = ballsGroupList.get(stolb);
                ballsGroupList.remove(tmp);
                ballsGroupList.add(0, tmp);

                // Groups 0 to stolb now hold the moved empty group and the shifted columns, so
                // every ball in them gets move(); for [A, B, empty, D], at stolb 2 the list
                // becomes [empty, A, B, D] and A and B move.
                for (int group = 0; group < stolb+1; group++) {
                    for (Actor ball : ballsGroupList.get(group).getChildren())
                        ((BallActorSurvival) ball).move();
                }
            } else {
                // Renaming by child order restores the name-equals-row rule that findCell and
                // checkAroundBalls rely on.
                int vertical = 0;
                for (Actor ball : ballsGroupList.get(stolb).getChildren()) {
                    ball.setName(Integer.toString(vertical));
                    //---------- готовность к новой проверке
                    ((BallActorSurvival) ball).isClear = false;
                    ((BallActorSurvival) ball).isPressed = false;
                    vertical++;
                }
            }
        }
        // The automatic probe follows only if destroyFinished is still true after the pass.
        if (destroyFinished) findGroups();
    }

    //------------------------------------------------------------------------------------------------------------------
    //---------------------------------------------------------------------- тапы
    //------------------------------------------------------------------------------------------------------------------

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches count only in the survival state; otherwise false lets the event pass on.
        if (GameDate.state == State.SURVIVAL_GAME) {

            // touchPoint keeps this world position; touchUp and the weapon scans read it later
            // without converting again.
            translateScreenToWorldCoordinates(screenX, screenY);
            Actor touch = hit(touchPoint.x, touchPoint.y, true);
            if (touch == null) return false;
            // Stage's own touchDown dispatch is not called here, so actor listeners do not receive
            // touch-down events through this stage.
            if (touch.getName() != null) {
                switch (touch.getName()) {
                    case "bomb":
                        // A weapon is picked up only while it has charges left; the brush also
                        // switches on right away.
                        if (mygame.colBomb>0)draggedWeapon = touch;
                        break;
                    case "brush":
                        if (mygame.colBrush>0){
                            draggedWeapon = touch;
                            myBrushSurvival.isOn = true;
                        }
                        break;
                    case "cube":
                        if (mygame.colCube>0)draggedWeapon = touch;
                        break;
                    // Any other named actor sets touchDownCatch; actors without a name are hit but
                    // change nothing.
                    default:
                        touchDownCatch = true;
                }

            }
            return true;
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (draggedWeapon != null) {
            translateScreenToWorldCoordinates(screenX, screenY);
            newTouch.set(touchPoint.x, touchPoint.y);
            // The weapon is moved so the finger sits at its centre, offset by half of
            // BUTTON_HEIGHT_SMALL.
            draggedWeapon.addAction(Actions.moveTo(newTouch.x - mygame.BUTTON_HEIGHT_SMALL/2, newTouch.y - mygame.BUTTON_HEIGHT_SMALL/2, 0.05f));
        }
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (draggedWeapon!=null) {
            // The drop point is the last position stored by touchDown or touchDragged, since
            // touchUp does not convert its own coordinates.
            if (touchPoint.y > Const.LOW_MENU) {
                ///Если тач выше нижнего меню
                switch (draggedWeapon.getName()) {
                    case "bomb":

                        if (mygame.soundOn) mygame.myMusic.playBombSound();
                        // The bomb and cube spend a charge on drop, while the brush waits until a
                        // colour is chosen in chooseBallSurvival.
                        bombNow = true;
                        lastTouch.set(touchPoint.x, touchPoint.y);
                        myBombSurvival.lastTouch.set(lastTouch.x, lastTouch.y);
                        mygame.colBomb--;
                        if (mygame.colBomb==0)mygame.gui.showPlusBomb();
                        break;

                    case "brush":
                        brushNow = true;
                        lastTouch.set(touchPoint.x, touchPoint.y);
                        myBrushSurvival.lastTouch.set(lastTouch.x, lastTouch.y);
                        break;

                    case "cube":
                        if (mygame.soundOn) mygame.myMusic.playRainbowSound();
                        cubeNow = true;
                        lastTouch.set(touchPoint.x, touchPoint.y);
                        myCubeSurvival.lastTouch.set(lastTouch.x, lastTouch.y);
                        mygame.colCube--;
                        if (mygame.colCube==0)mygame.gui.showPlusCube();
                        break;
                }
                // Stale user data from an earlier weapon is dropped before the scans refill the
                // list.
                weaponList.clear();
                weaponCheck();
                lastTouch.set(0, 0);
                newTouch.set(0, 0);

            } else if (touchPoint.y <= Const.LOW_MENU) {
                // Dropping on the lower menu returns the weapon to its slot and plays the hand
                // hint instead of firing.
                switch (draggedWeapon.getName()) {
                    case "bomb":
                        myBombSurvival.getTextureAndBoundsRepeat();
                        break;
                    case "brush":
                        myBrushSurvival.isOn = false;
                        mygame.gui.removeGCBSurvival();
                        myBrushSurvival.getTextureAndBoundsRepeat();
                        break;
                    case "cube":
                        myCubeSurvival.getTextureAndBoundsRepeat();
                        break;
                }
                addActor(shiningImage);
                shiningImage.clearActions();
                shiningImage.addAction(Actions.fadeIn(0.1f));
                // The hand bobs between LOW_MENU and 1.5 above it, one second per bob; the
                // parallel fade action removes it after 4 s, before the five bobs end.
                shiningImage.addAction(Actions.repeat(5,Actions.sequence(Actions.moveTo(shiningImage.getX(),Const.LOW_MENU,0.5f),
                        Actions.moveTo(shiningImage.getX(),Const.LOW_MENU+1.5f,0.5f))));
                shiningImage.addAction(Actions.sequence(Actions.delay(1f),Actions.fadeOut(3f),Actions.removeActor(shiningImage)));
                brushNow = false;
                bombNow = false;
                cubeNow = false;

            }

        }
        // Cleared on every release, so a drag never carries over to the next touch.
        draggedWeapon = null;
        return super.touchUp(screenX, screenY, pointer, button);
    }

    /**
     * Converts through mygame.camera and writes into the shared touchPoint rather than returning a
     * value.
     */
    private void translateScreenToWorldCoordinates(int screenX, int screenY) {
        mygame.camera.unproject(touchPoint.set(screenX, screenY, 0));
    }

    /**
     * Delegates unchanged to Stage.hit; touchDown goes through this method.
     */
    @Override
    public Actor hit(float stageX, float stageY, boolean touchable) {
        return super.hit(stageX, stageY, touchable);
    }


    //----------------------------------------------------------------------------- оружие всегда поверх остальных актёров
    @Override
    public void draw() {
        // Brought to the front every frame, so the weapons draw above the balls and are hit first,
        // since scene2d tests children from last to first.
        myBombSurvival.toFront();
        myBrushSurvival.toFront();
        myCubeSurvival.toFront();
        super.draw();
    }

}
