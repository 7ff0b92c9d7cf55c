package com.teltalin.bubbles;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.teltalin.bubbles.main.MyBubbles;

// Starts the game in a portrait desktop window. No platform api is set there, so ads, billing,
// consent, e-mail and analytics calls do nothing.
public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Bubbles");
		config.setWindowedMode(540, 960);
		new Lwjgl3Application(new MyBubbles(), config);
	}
}
