/*
 * Static holder for one AssetManager and the atlas it loads. create queues atlas.atlas, and the
 * manager must finish loading before done reads it, because AssetManager.get throws otherwise.
 * dispose needs both earlier calls.
 */
package com.teltalin.bubbles.unchanged;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Assets {

    public static AssetManager manager;

    public static TextureAtlas atlas;

    public static void create() {
        manager = new AssetManager();
        load();
    }

    private static void load() {
        manager.load("atlas.atlas", TextureAtlas.class);
    }

    public static void done() {
        atlas=manager.get("atlas.atlas", TextureAtlas.class);
    }

    public static void dispose() {
        atlas.dispose();
        manager.dispose();
    }
}
