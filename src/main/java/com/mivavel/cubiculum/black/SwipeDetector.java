/*
 * Classifies a single touch gesture as a swipe in one of four directions. ACTION_DOWN records the
 * start point and clears the last result. ACTION_UP compares the start and end points and sets
 * mSwipeDetected if either axis moved more than MIN_DISTANCE. Callers read the result afterwards
 * through swipeDetected or getAction. The listener never consumes the event.
 */
package com.mivavel.cubiculum.black;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class SwipeDetector implements View.OnTouchListener {
    private static final String SWIPE_DETECTOR = "Swipe Detector";
    /**
     * Compared against raw getX/getY differences, so the unit is pixels.
     */
    private static final int MIN_DISTANCE = 100;
    private float downX, downY, upX, upY;

    public final String TAG = SWIPE_DETECTOR;

    public enum Action {
        LR, // Left to Right
        RL, // Right to Left
        TB, // Top to bottom
        BT, // Bottom to Top
        None // when no action was detected
    }
    public Action mSwipeDetected = Action.None;

    public boolean swipeDetected() {
        return mSwipeDetected != Action.None;
    }

    public Action getAction() {
        return mSwipeDetected;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                // Resetting here stops a swipe from the previous gesture from being reported for
                // this one.
                mSwipeDetected = Action.None;
                break;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();

                // The deltas are start minus end. For example, down at x 300 and up at x 150 gives
                // deltaX 150; that is above 100 and positive, so the result is RL.
                float deltaX = downX - upX;
                float deltaY = downY - upY;

                // horizontal swipe detection
                if (Math.abs(deltaX) > MIN_DISTANCE) {
                    // left or right
                    if (deltaX < 0) {
                        Log.d(TAG, "Swipe left to right");
                        mSwipeDetected = Action.LR;
                        break;
                    }
                    if (deltaX > 0) {
                        Log.d(TAG, "Swipe right to left");
                        mSwipeDetected = Action.RL;
                        break;
                    }
                    
                    // vertical swipe detection
                } else if (Math.abs(deltaY) > MIN_DISTANCE) {
                    // top or down
                    if (deltaY < 0) {
                        Log.d(TAG, "Swipe Top to Bottom");
                        mSwipeDetected = Action.TB;
                        break;
                    }
                    if (deltaY > 0) {
                        Log.d(TAG, "Swipe Bottom to Top");
                        mSwipeDetected = Action.BT;
                        break;
                    }
                }
                
                break;
            }
            
        }
        // Returning false leaves the view's own touch handling to run as well.
        return false;
    }
}
