/*
 * A ProgressBar subclass with no behaviour of its own, so its look comes only from the layout
 * attributes.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 圆形转圈进度条
 */
public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
