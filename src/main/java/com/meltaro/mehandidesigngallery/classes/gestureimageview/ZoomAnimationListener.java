/*
 * Receives a zoom scale around a point, then a completion call.
 */
package com.meltaro.mehandidesigngallery.classes.gestureimageview;

public interface ZoomAnimationListener {

    void onZoom(float scale, float x, float y);

    void onComplete();
}
