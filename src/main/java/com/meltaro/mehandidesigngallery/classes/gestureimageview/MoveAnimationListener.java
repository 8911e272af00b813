/*
 * Receives movement offsets while a move animation runs.
 */
package com.meltaro.mehandidesigngallery.classes.gestureimageview;

public interface MoveAnimationListener {

    void onMove(float moveX, float moveY);
}
