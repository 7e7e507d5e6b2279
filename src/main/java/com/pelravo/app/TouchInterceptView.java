/*
 * FrameLayout that lets an outside listener observe touches on their way to its children without
 * taking any of them.
 */
package com.pelravo.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TouchInterceptView extends FrameLayout {

    private OnTouchListener touchListener;

    public TouchInterceptView(Context context) {
        super(context);
    }

    public TouchInterceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The listener's return value is ignored and false is returned in every case, so children
        // keep receiving the gesture.
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        return false;
    }

    /**
     * Passing null stops the reporting.
     */
    public void setOnInterceptTouchListener(View.OnTouchListener listener) {
        touchListener = listener;
    }

}
