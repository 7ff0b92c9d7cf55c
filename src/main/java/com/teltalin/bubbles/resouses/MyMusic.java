/*
 * Loads one background track and six sound effects, keeps the effects in a map keyed by short
 * names, and plays or releases them on request. loadMusic must run first: before it, music is null
 * and every map lookup returns null, so any play, stop or dispose call throws
 * NullPointerException.
 */
package com.teltalin.bubbles.resouses;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Map;

public class MyMusic {

    public Music music;
    /**
     * Keys used by the play methods and by dispose must match the keys put in loadMusic exactly; a
     * mismatched key returns null and causes a NullPointerException.
     */
    private final Map<String, Sound> sounds = new HashMap<String, Sound>();

    public void loadMusic() {
        music = Gdx.audio.newMusic(Gdx.files.internal("stormyDays.mp3"));
        sounds.put("click", Gdx.audio.newSound(Gdx.files.internal("click.ogg")));
        sounds.put("levelWin", Gdx.audio.newSound(Gdx.files.internal("levelWin.ogg")));
        sounds.put("popBall", Gdx.audio.newSound(Gdx.files.internal("popBall.ogg")));
        sounds.put("bombSound", Gdx.audio.newSound(Gdx.files.internal("bombSound.ogg")));
        sounds.put("brushSound", Gdx.audio.newSound(Gdx.files.internal("brushSound.ogg")));
        sounds.put("rainbowSound",Gdx.audio.newSound(Gdx.files.internal("rainbowSound.ogg")));
    }

    /**
     * Volume 0.8 and looping are applied again on each call, overriding any other setting.
     */
    public void playMainTheme() {
        music.setVolume(0.8f);
        music.setLooping(true);
        music.play();
    }

    public void stopMainTheme() {
        // Pauses rather than stops, so the next playMainTheme continues from the same position.
        music.pause();
    }

    public void playClick() {
        sounds.get("click").play(0.5f);
    }

    public void playLevelWin() {
        sounds.get("levelWin").play(0.5f);
    }


    public void playBombSound() { sounds.get("bombSound").play(0.5f); }

    public void playBrushSound() {
        sounds.get("brushSound").play(0.5f);
    }

    public void playRainbowSound() {
        sounds.get("rainbowSound").play(0.5f);
    }

    public void playPop() {

         sounds.get("popBall").play(0.5f);
    }

    public void dispose() {
        music.dispose();
        sounds.get("click").dispose();
        sounds.get("levelWin").dispose();
        sounds.get("popBall").dispose();
        sounds.get("bombSound").dispose();
        sounds.get("brushSound").dispose();
        sounds.get("rainbowSound").dispose();

    }
}
