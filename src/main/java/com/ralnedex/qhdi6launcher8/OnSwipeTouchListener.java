package com.ralnedex.qhdi6launcher8;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a horizontal swipe of the finger into onSwipeLeft() or onSwipeRight(), for the caller to override.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
	private static final int SWIPE_DISTANCE = 100;
	private static final int SWIPE_VELOCITY = 100;
	private final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context context) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event is what lets the rest of the gesture reach onFling.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				float diffX = e2.getX() - e1.getX();
				if (Math.abs(diffX) < Math.abs(e2.getY() - e1.getY()) || Math.abs(diffX) < SWIPE_DISTANCE
						|| Math.abs(velocityX) < SWIPE_VELOCITY) {
					return false;
				}
				if (diffX < 0) {
					onSwipeLeft();
				} else {
					onSwipeRight();
				}
				return true;
			}
		});
	}

	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeLeft() {
	}

	public void onSwipeRight() {
	}
}
