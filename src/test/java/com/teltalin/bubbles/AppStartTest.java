/*
 * Launches the app once and checks the startup path: analytics activated with the app key, remote
 * config and the ad network set up, and the game-type menu (state 13) on screen with music
 * playing. It also checks that the network status follows Android's connectivity service.
 */
package com.teltalin.bubbles;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.teltalin.bubbles.unchanged.Platform;

import org.junit.Test;

import garlaria.RemoteConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppHarness {

    @Test
    public void launcherStartsTheAppAndTheGameShowsItsMenu() {
        launch();

        assertTrue(logged("AppMetrica").contains("activated with key " + MyApplication.APP_API_KEY));
        assertEquals("1010101", RemoteConfig.getRCNofifyString());
        assertNotNull(get(activity, "adManager"));
        assertTrue(logged("IronSource").contains("init local-test-app"));
        assertTrue(AndroidLauncher.isAppRunning);

        assertEquals(13, (int) get(game.gui, "nowSost"));
        assertEquals(0f, ((Group) get(game.gui, "gameTypeMenu")).getX(), 0.001f);
        assertTrue(game.myMusic.music.isPlaying());
        assertTrue(Platform.getInstance().isNetConnected());
        // Clearing the active network makes the next isNetConnected call return false, so it reads
        // the system state each time rather than a value saved at start.
        shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(false, Platform.getInstance().isNetConnected());
    }
}
