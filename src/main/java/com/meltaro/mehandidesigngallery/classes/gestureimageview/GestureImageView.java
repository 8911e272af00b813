package com.meltaro.mehandidesigngallery.classes.gestureimageview;

import android.content.Context;
import android.widget.ImageView;

/**
 * The view that Animation and FlingAnimation run on.
 */
public class GestureImageView extends ImageView {

    public GestureImageView(Context context) {
        super(context);
    }
}
