/*
 * Robolectric test that checks the order in which a touch reaches a TouchInterceptView's intercept
 * listener and its child Button, and that the child still fires its click even though the listener
 * returns true.
 */
package com.pelravo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchInterceptViewTest {

    @Test
    public void listenerSeesTouchFirstAndChildStillClicks() {
        final List<String> seen = new ArrayList<>();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TouchInterceptView parent = new TouchInterceptView(main);
        Button child = new Button(main);
        parent.addView(child);
        main.setContentView(parent);
        // Runs the main-thread work queued by setContentView before any touch is dispatched.
        shadowOf(Looper.getMainLooper()).idle();
        parent.setOnInterceptTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                seen.add("listener " + event.getAction());
                // The expected list shows that returning true here still lets the child see every
                // event.
                return true;
            }
        });
        child.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                seen.add("child " + event.getAction());
                // Returning false leaves the Button's own touch handling in place, which turns the
                // down/up pair into a click.
                return false;
            }
        });
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seen.add("click");
            }
        });
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        // Runs any click handling the view posted to the main looper, so "click" is recorded
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // Actions 0 and 1 are ACTION_DOWN and ACTION_UP.
        assertEquals("[listener 0, child 0, listener 1, child 1, click]", seen.toString());
    }
}
