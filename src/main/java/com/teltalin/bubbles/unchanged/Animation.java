/*
 * Advances through texture regions, one frame each time the accumulated update time exceeds
 * cycleTime / frameCount; getFrame returns the current region.
 */
package com.teltalin.bubbles.unchanged;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class Animation {

    private final Array<TextureRegion> frames;
    private final int frameCount;
    private final float maxFrameTime;
    private final boolean repeat;
    private int frame;
    private float currentFrameTime;

    public Animation(Array<TextureRegion> frames, int frameCount, float cycleTime, boolean repeat) {
        this.repeat = repeat;
        this.frames = frames;
        this.frameCount = frameCount;
        // A 1 second cycle over 4 frames gives 0.25 s per frame. frameCount must be positive and
        // no larger than the size of frames.
        this.maxFrameTime = cycleTime / frameCount;
        this.frame = 0;
    }

    /**
     * Method for updating animation frames
     *
     * @param dt - time by which to change the frame
     */
    public void update(float dt) {
        currentFrameTime += dt;
        if (currentFrameTime > maxFrameTime) {
            frame++;
            // Leftover time is discarded, so one call advances at most one frame, even with a long
            // dt.
            currentFrameTime = 0;
        }
        if (frame >= frameCount) {
            // With repeat true the index stays on the last frame; with false it returns to 0.
            if (repeat) {
                frame = frameCount - 1;
            } else {
                frame = 0;
            }
        }
    }

    /**
     * Method for geting current frame
     *
     * @return TextureRegion - current frame
     */
    public TextureRegion getFrame() {
        return frames.get(frame);
    }
}
