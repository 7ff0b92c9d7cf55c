package com.teltalin.bubbles;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.ironsource.mediationsdk.IronSource;
import com.teltalin.bubbles.main.MyBubbles;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import javax.microedition.khronos.opengles.GL10;

import garlaria.AdManagerIronSource;
import garlaria.MyPreferenceManager;
import garlaria.RemoteConfig;
import garlaria.subscription.MyBillingClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: Android is the host. Robolectric starts AndroidLauncher as Android would, and this
 * helper does the device's part: it hands libGDX a GL stand-in, reports the surface size (which
 * creates the game) and draws frames, on a phone-shaped screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppHarness {

    protected ActivityController<AndroidLauncher> controller;
    protected AndroidLauncher activity;
    protected MyBubbles game;
    protected AndroidGraphics graphics;
    private GL10 gl10;

    @Before
    public void resetProcessState() throws Exception {
        // A new process starts with none of these set.
        Fields.setStatic(AdManagerIronSource.class, "instance", null);
        Fields.setStatic(RemoteConfig.class, "mFirebaseRemoteConfig", null);
        Fields.setStatic(MyPreferenceManager.class, "sPref", null);
        Fields.setStatic(IronSource.class, "interstitialListener", null);
        Fields.setStatic(IronSource.class, "rewardedVideoListener", null);
        ((List<?>) Fields.getStatic(IronSource.class, "impressionListeners")).clear();
        MyBillingClient.onDestroy();
        AndroidLauncher.isAppRunning = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @After
    public void stopTimers() {
        Timer.instance().clear();
    }

    /** Starts the app as its launcher icon does, then shows the game's first frames. */
    protected void launch() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        game = activity.myBubbles;
        graphics = (AndroidGraphics) activity.getGraphics();
        Object gl = GlStandIn.create(GL20.class, GL10.class);
        gl10 = (GL10) gl;
        graphics.setGL20((GL20) gl);
        View view = graphics.getView();
        graphics.onSurfaceChanged(gl10, view.getWidth(), view.getHeight());
        frames(3);
    }

    /** Launches, answers the first-run consent form (personalised ads) and opens level 1. */
    protected void launchIntoLevel() {
        launch();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        tap(get(game.gui, "classicGameButton"));
        frames(15);
        tap(((Group) get(game.gui, "menuLevels")).findActor("1"));
        frames(60);
    }

    /** Frames 33 ms apart on Android's clock, which also runs what is due on the main thread. */
    protected void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
            graphics.onDrawFrame(gl10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down and up on the middle of the actor, on the game's view. */
    protected void tap(Actor actor) {
        tapAt(actor.getStage(), actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
    }

    /** A finger down and up on a point of the stage, in its world units. */
    protected void tapAt(Stage stage, Vector2 point) {
        stage.stageToScreenCoordinates(point);
        View view = graphics.getView();
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        frames(2);
    }

    /** Lines logged under the tag, e.g. the analytics stand-ins' events. */
    protected static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    protected static <T> T get(Object owner, String name) {
        return Fields.get(owner, name);
    }
}
