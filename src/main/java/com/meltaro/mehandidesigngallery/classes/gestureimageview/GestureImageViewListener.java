/*
 * Callbacks for touch position, view position and scale changes.
 */
package com.meltaro.mehandidesigngallery.classes.gestureimageview;

public interface GestureImageViewListener {

    void onTouch(float x, float y);

    void onPosition(float x, float y);

    void onScale(float scale);
}
