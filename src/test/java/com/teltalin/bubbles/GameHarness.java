/*
 * Boots the game in a headless libGDX application whose graphics report a fixed portrait screen
 * and a frame delta the test can change, whose GL calls go to GlStandIn proxies, whose audio
 * records music state and sound plays, and whose preferences live in a per-test temporary folder.
 * Subclasses drive the game by rendering frames, tapping actors at their screen centres and
 * sending keys to whatever input processor the game registered. Each test begins with startGame,
 * which calls launch; a test may call launch again to rebuild the game over the same preferences
 * folder. Timer tasks are cleared after each test.
 */
package com.teltalin.bubbles;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Timer;
import com.teltalin.bubbles.main.MyBubbles;
import com.teltalin.bubbles.unchanged.Platform;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper: runs MyBubbles under libGDX's headless backend with a portrait 1080x1920 screen, the
 * GL stand-in, an audio stand-in that remembers what plays, and preferences in a temporary folder.
 * Frames are rendered on the test thread; tasks posted by libGDX's Timer run between frames.
 */
public abstract class GameHarness {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so saved preferences
     * do not carry over from one test to the next.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    protected MyBubbles game;
    protected HeadlessApplication app;
    protected File prefsDir;
    /**
     * Returned by the graphics getDeltaTime below and read on every call, so a change made between
     * frames takes effect at the next render.
     */
    protected float delta = 1 / 30f;
    /**
     * Set by play and cleared by pause or stop on every Music the audio proxy creates; all music
     * objects share this one flag.
     */
    protected boolean musicPlaying;
    /**
     * Counts play calls per sound file name without extension; for example, a sound loaded from
     * click.mp3 and played twice maps "click" to 2.
     */
    protected final Map<String, Integer> soundsPlayed = new HashMap<>();
    /**
     * Filled by the replaced Gdx.input on each launch; tapScreen and key send events straight to
     * it.
     */
    private InputProcessor inputProcessor;

    @Before
    public void startGame() throws Exception {
        prefsDir = temp.newFolder("prefs");
        Platform.getInstance().setPlatformApi(null);
        launch();
    }

    @After
    public void stopGame() {
        // Timer.instance() is static and outlives the game, so clearing it keeps tasks scheduled
        // by this test from running later against another test's game.
        Timer.instance().clear();
    }

    /** Starts a new game over the same preferences, as a second launch of the app would. */
    protected void launch() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate turns off the headless backend's own updates, so the game advances only
        // when frames() calls render.
        config.updatesPerSecond = -1;
        // The backend gets an empty listener; MyBubbles is created and rendered by hand below, so
        // every frame runs on the test thread.
        app = new HeadlessApplication(new ApplicationAdapter() {
        }, config) {
            // One Preferences object per name for the life of this app, so later reads see puts
            // that were never flushed; a new launch builds a new map and rereads the files in
            // prefsDir.
            private final Map<String, Preferences> prefs = new HashMap<>();

            @Override
            public Preferences getPreferences(String name) {
                return prefs.computeIfAbsent(name, n -> new HeadlessPreferences(new FileHandle(new File(prefsDir, n))));
            }
        };
        // Assigned after the HeadlessApplication constructor, so it replaces the graphics the
        // backend installed and the game sees a 1080x1920 screen.
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 1080;
            }

            @Override
            public int getHeight() {
                return 1920;
            }

            @Override
            public float getDeltaTime() {
                return delta;
            }
        };
        // Both GL fields point to one proxy, so calls through either one draw ids from the same
        // counter.
        Gdx.gl = Gdx.gl20 = (GL20) GlStandIn.create(GL20.class);
        // Replaces the backend input so that the processor the game registers lands in the harness
        // field.
        Gdx.input = new MockInput() {
            @Override
            public void setInputProcessor(InputProcessor processor) {
                inputProcessor = processor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return inputProcessor;
            }
        };
        // Installed before MyBubbles is constructed, so any music or sound it loads goes through
        // the recording proxies.
        Gdx.audio = audio();
        game = new MyBubbles();
        game.create();
        // Two frames let work the game posted during create run, and the first render happen,
        // before any test inspects it.
        frames(2);
    }

    private Audio audio() {
        // Only newMusic and newSound build objects; every other Audio method answers null.
        return proxy(Audio.class, (m, a) -> {
            if (m.getName().equals("newMusic")) {
                return proxy(Music.class, (mm, ma) -> {
                    if (mm.getName().equals("play")) musicPlaying = true;
                    if (mm.getName().equals("pause") || mm.getName().equals("stop")) musicPlaying = false;
                    // isPlaying reports the shared flag; every other Music method returns null.
                    return mm.getName().equals("isPlaying") ? musicPlaying : null;
                });
            }
            if (m.getName().equals("newSound")) {
                // The soundsPlayed key is taken from the file handle when the sound is loaded, not
                // each time it plays.
                String file = ((FileHandle) a[0]).nameWithoutExtension();
                return proxy(Sound.class, (sm, sa) -> {
                    if (sm.getName().equals("play")) soundsPlayed.merge(file, 1, Integer::sum);
                    // play and loop return a long sound id, so methods with a long return type
                    // answer 0 and all others answer null.
                    return sm.getReturnType() == long.class ? 0L : null;
                });
            }
            return null;
        });
    }

    /**
     * Receives each proxied call that is not declared by Object.
     */
    private interface Handler {
        Object handle(Method method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler handler) {
        // Object methods are answered here so these proxies can sit in hash maps and be printed;
        // equals compares identity and hashCode is always 0.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 0 : "stand-in";
            }
            return handler.handle(m, a);
        });
    }

    protected void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Runnables posted since the last frame run before each render.
            app.executeRunnables();
            game.render();
        }
    }

    /** Renders frames until the condition holds, for at most the given real time. */
    protected boolean framesUntil(BooleanSupplier condition, long millis) {
        // The limit is wall-clock time, not a frame count, because Timer tasks come due in real
        // time; the 10 ms sleep before each frame gives them time to do so.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // Once time has run out it returns false without checking the condition one more time.
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            frames(1);
        }
        return true;
    }

    /** The middle of the actor, in screen pixels. */
    protected Vector2 screen(Actor actor) {
        // The centre in the actor's own coordinates is mapped to stage coordinates, then through
        // the stage's viewport to screen pixels, whose y axis points down.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(point);
    }

    /** A finger down and up on the middle of the actor, through the game's input processors. */
    protected void tap(Actor actor) {
        Vector2 point = screen(actor);
        // Casting to int drops the fractional part of each coordinate.
        tapScreen((int) point.x, (int) point.y);
    }

    protected void tapScreen(int x, int y) {
        // Down and up use pointer 0 and button 0 and arrive within the same frame; one frame then
        // renders so the game can react.
        inputProcessor.touchDown(x, y, 0, 0);
        inputProcessor.touchUp(x, y, 0, 0);
        frames(1);
    }

    protected void key(int keycode) {
        // Only keyDown is sent; no keyUp follows.
        inputProcessor.keyDown(keycode);
        frames(1);
    }

    protected static <T> T get(Object owner, String name) {
        return Fields.get(owner, name);
    }

    protected int nowSost() {
        // Reads the gui field nowSost by name; the tests compare it against the numbers each
        // screen shows.
        return get(game.gui, "nowSost");
    }
}
