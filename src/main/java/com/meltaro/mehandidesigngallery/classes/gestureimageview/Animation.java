/*
 * Per-frame step on a GestureImageView; update returns whether it continues.
 */
package com.meltaro.mehandidesigngallery.classes.gestureimageview;

public interface Animation {

    boolean update(GestureImageView view, long timeDiff);
}
