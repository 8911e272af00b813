/*
 * Moves a view by a decaying velocity, one update call per frame, and reports each step and the
 * final stop to an optional listener. The caller sets both velocities and, optionally, the decay
 * factor and listener before the first update.
 */
package com.meltaro.mehandidesigngallery.classes.gestureimageview;

public class FlingAnimation implements Animation {

    private float velocityX;
    private float velocityY;
    private float factor = 0.95f;
    private float threshold = 10.0f;

    private FlingAnimationListener listener;

    @Override
    public boolean update(GestureImageView view, long timeDiff) {
        // Converts the frame's elapsed milliseconds to seconds: 16 ms at a velocity of 500 gives a
        // move of 8.
        float timeDiffInSeconds = timeDiff / 1000f;

        float dx = velocityX * timeDiffInSeconds;
        float dy = velocityY * timeDiffInSeconds;

        // The decay is applied after the distance is worked out, so each frame moves by the
        // velocity from before the decay.
        velocityX *= factor;
        velocityY *= factor;

        boolean activeAnimation = true;
        // Runs while either axis is still above 10, and ends once both are at or below it. From
        // 1000, a decay of 0.95 takes about 90 calls.
        if (Math.abs(velocityX) > threshold || Math.abs(velocityY) > threshold) {
            activeAnimation = true;
        } else {
            activeAnimation = false;
        }

        // The last movement is still sent before onComplete. Without a listener, the return value
        // alone ends the animation.
        if (listener != null) {
            listener.onMove(dx, dy);
            if (! activeAnimation) {
                listener.onComplete();
            }
        }
        return activeAnimation;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }
}
