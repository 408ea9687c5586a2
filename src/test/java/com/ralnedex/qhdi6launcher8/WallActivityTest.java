package com.ralnedex.qhdi6launcher8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class WallActivityTest {
	/**
	 * The two ends of the wallpaper sequence, which swipes wrap between.
	 */
	private static final int FIRST = R.drawable.w1513846;
	private static final int LAST = R.drawable.w1513944;

	private WallActivity start() {
		// setup() runs create, start, resume and visible, so the grid is laid out and its children
		// exist before a test reads them.
		return Robolectric.buildActivity(WallActivity.class).setup().get();
	}

	private void open(WallActivity activity, int position) {
		GridView grid = activity.findViewById(R.id.gridView);
		// Passing the adapter's item id means the item click listener gets the same position and
		// id as a real tap would give it.
		grid.performItemClick(null, position, grid.getItemIdAtPosition(position));
	}

	private int shown(WallActivity activity) {
		ImageView full = activity.findViewById(R.id.fullImageView);
		// getCreatedFromResId names the drawable resource the image came from, so tests compare
		// resource ids rather than pixels.
		return shadowOf(full.getDrawable()).getCreatedFromResId();
	}

	private void swipe(WallActivity activity, float fromX, float toX) {
		View full = activity.findViewById(R.id.fullImageView);
		long t = SystemClock.uptimeMillis();
		// All three events keep y at 100, so 300 to 50 is a 250 px horizontal move in 100 ms with
		// no vertical drift. That clears the 100 px distance and 100 px/s velocity checks in
		// OnSwipeTouchListener.
		full.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		full.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		full.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	/** Clicks Set wallpaper and waits for the toast that its background thread posts. */
	private String setWallpaper(WallActivity activity) throws InterruptedException {
		// Counting the toasts first makes the loop wait for a new toast rather than accept an
		// older one.
		int toasts = ShadowToast.shownToastCount();
		ViewGroup buttons = activity.findViewById(R.id.buttonLinearLayout);
		// The second child of the button row is the Set wallpaper button.
		buttons.getChildAt(1).performClick();
		// The 10 s cap ends the wait if no toast comes. The latest, older toast text is then
		// returned, and the caller's assertion fails.
		long deadline = System.currentTimeMillis() + 10000;
		while (ShadowToast.shownToastCount() == toasts && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			// Posted messages run only when the main looper is idled, so without this the
			// background thread's toast never appears.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private void assertGridShown(WallActivity activity) {
		assertEquals(View.VISIBLE, activity.findViewById(R.id.headerImageView).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.gridView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.fullImageView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.buttonLinearLayout).getVisibility());
	}

	@Test
	public void startShowsHeaderAndGridOfThumbnails() {
		WallActivity activity = start();
		GridView grid = activity.findViewById(R.id.gridView);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// 99 wallpapers, at positions 0 to 98.
		assertEquals(99, grid.getAdapter().getCount());
		assertGridShown(activity);
		// The 108x192 placeholders fit the 400 px box as 225x400.
		ImageView picture = (ImageView) grid.getChildAt(0).getTag(R.id.picture);
		Bitmap thumbnail = ((BitmapDrawable) picture.getDrawable()).getBitmap();
		// The scale is 400/192, so the width becomes 108 × 400 / 192 = 225.
		assertEquals(225, thumbnail.getWidth());
		assertEquals(400, thumbnail.getHeight());
	}

	@Test
	public void gridClickOpensThatWallpaper() {
		WallActivity activity = start();
		open(activity, 5);
		assertEquals(View.GONE, activity.findViewById(R.id.headerImageView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.gridView).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fullImageView).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonLinearLayout).getVisibility());
		assertEquals(R.drawable.w1513851, shown(activity));
	}

	@Test
	public void undoAndBackReturnToGridThenBackCloses() {
		WallActivity activity = start();
		open(activity, 3);
		activity.findViewById(R.id.undoButton).performClick();
		assertGridShown(activity);
		open(activity, 3);
		// Back needs both a down and an up event. The first back only returns from the full view
		// to the grid; the second finishes the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertGridShown(activity);
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void swipesStepThroughAndWrapAtBothEnds() {
		WallActivity activity = start();
		// Position 98 is the last one. A left swipe moves forward and wraps to FIRST, and a right
		// swipe moves back, wrapping to LAST and then stepping to the one before it.
		open(activity, 98);
		swipe(activity, 300, 50);
		assertEquals(FIRST, shown(activity));
		swipe(activity, 50, 300);
		assertEquals(LAST, shown(activity));
		swipe(activity, 50, 300);
		assertEquals(R.drawable.w1513943, shown(activity));
		swipe(activity, 300, 50);
		assertEquals(LAST, shown(activity));
	}

	@Test
	public void setWallpaperSetsShownImageAtScreenSize() throws InterruptedException {
		WallActivity activity = start();
		open(activity, 5);
		// The left swipe moves from position 5 to position 6, so the test checks that the shown
		// image is set, not the one that was clicked.
		swipe(activity, 300, 50);
		assertEquals("Wallpaper set", setWallpaper(activity));
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, wallpaper.getWidth());
		assertEquals(metrics.heightPixels, wallpaper.getHeight());
		// getCreatedFromBitmap traces the screen-sized bitmap back to its source, whose resource
		// id must be position 6's.
		assertEquals(R.drawable.w1513852, shadowOf(shadowOf(wallpaper).getCreatedFromBitmap()).getCreatedFromResId());
	}

	/**
	 * Replaces setBitmap with one that always throws, which drives the activity into its error
	 * toast.
	 */
	@Implements(WallpaperManager.class)
	public static class FailingWallpaperManager extends ShadowWallpaperManager {
		@Implementation
		protected void setBitmap(Bitmap bitmap) throws IOException {
			throw new IOException("no wallpaper service");
		}
	}

	@Test
	@Config(shadows = FailingWallpaperManager.class)
	public void setWallpaperToastsError() throws InterruptedException {
		WallActivity activity = start();
		open(activity, 0);
		assertEquals("An Error occurred", setWallpaper(activity));
	}

	@Test
	public void interstitialsShowOnSharedCounterSchedule() throws InterruptedException {
		WallActivity activity = start();
		open(activity, 0);
		// Counter values 0..12: left swipes trigger at 2, right swipes and Set wallpaper at 4 and 12.
		String actions = "SRLRRLSLRSRLS";
		List<Integer> shownAt = new ArrayList<Integer>();
		for (int counter = 0; counter < actions.length(); counter++) {
			int shows = ShadowLog.getLogsForTag("InterstitialAd").size();
			char action = actions.charAt(counter);
			if (action == 'L') {
				swipe(activity, 300, 50);
			} else if (action == 'R') {
				swipe(activity, 50, 300);
			} else {
				setWallpaper(activity);
			}
			// An action counts as showing an ad only if it added a log line under the tag.
			if (ShadowLog.getLogsForTag("InterstitialAd").size() > shows) {
				shownAt.add(counter);
			}
		}
		// Indexes 2 (L), 4 (R) and 12 (S) show an ad. L at 5, 7, 11, R at 1, 3, 8, 10 and S at 0,
		// 6, 9 show none.
		assertEquals(Arrays.asList(2, 4, 12), shownAt);
	}
}
