/*
 * Receives fling steps as offsets, then a single completion call.
 */
package com.meltaro.mehandidesigngallery.classes.gestureimageview;

public interface FlingAnimationListener {

    void onMove(float moveX, float moveY);

    void onComplete();
}
