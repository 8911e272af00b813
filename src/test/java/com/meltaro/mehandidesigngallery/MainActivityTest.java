/*
 * Robolectric tests drive MainActivity through the grid, slideshow, favorites and dialogs. They
 * assume exactly four designs, design1 to design4. The helpers run the main looper before looking
 * up views, because a replaced fragment's views exist only after its transaction has run.
 */
package com.meltaro.mehandidesigngallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meltaro.mehandidesigngallery.config.StringUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes one instance per test, so each test starts with a new activity.
	 * favoritesSurviveNewStart replaces it.
	 */
	private MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	private void idle() {
		// Runs all pending main-looper tasks, including fragment transactions committed by
		// showFragment.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private GridView grid() {
		idle();
		return activity.findViewById(R.id.gridImages);
	}

	private void click(int id) {
		idle();
		activity.findViewById(id).performClick();
		// Runs the looper again because the click may have replaced the fragment.
		idle();
	}

	private void addToFavorites(int position, int button) {
		// The null view is passed on as-is; only the position matters to GridFragment.onItemClick.
		// Positive is Yes and adds the design, negative is No.
		grid().performItemClick(null, position, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	private String label() {
		return ((TextView) activity.findViewById(R.id.lblShowingImg)).getText().toString();
	}

	private ViewFlipper flipper() {
		return activity.findViewById(R.id.view_flipper);
	}

	/**
	 * Three touch events at y 200 within 20 ms. Going from 400 to 50 moves left and shows the next
	 * design; going from 50 to 400 shows the previous one.
	 */
	private void swipe(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		flipper().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		flipper().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		flipper().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
		// Robolectric starts no flipper animation: run the in-animation as the framework would.
		flipper().getCurrentView().startAnimation(flipper().getInAnimation());
		// Moves the clock a second so the in-animation finishes before the label is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void startShowsGridOfAllFourDesigns() {
		GridView grid = grid();
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals(R.drawable.design1, grid.getAdapter().getItem(0));
		assertEquals(R.drawable.design4, grid.getAdapter().getItem(3));
	}

	@Test
	public void backOnGridShowsExitAlertAndNoKeepsAppRunning() {
		grid();
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm to close application?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertTrue(grid().isShown());
	}

	@Test
	public void slideshowFromGridShowsFirstOfAllAndAutoFlipsEveryFourSeconds() {
		click(R.id.btnSlideshow);
		assertEquals("Showing 1 of 4", label());
		ViewFlipper flipper = flipper();
		// Only three flipper children are expected even though there are four designs, and each
		// must hold a loaded bitmap.
		assertEquals(3, flipper.getChildCount());
		for (int i = 0; i < 3; i++) {
			assertNotNull(((BitmapDrawable) ((ImageView) flipper.getChildAt(i)).getDrawable()).getBitmap());
		}
		long start = SystemClock.uptimeMillis();
		// Marks the window visible through the view root, since a ViewFlipper auto-flips only
		// while visible.
		ReflectionHelpers.callInstanceMethod(flipper.getRootView().getParent(), "dispatchAppVisibility",
				ReflectionHelpers.ClassParameter.from(boolean.class, true));
		idle();
		long visible = SystemClock.uptimeMillis();
		assertTrue(flipper.isFlipping());
		// Worked case: with start 1000 and visible 1000, the clock moves to 4999 and child 0 still
		// shows; it then moves to 5000 and child 1 shows. So the flip falls 4000 ms after the
		// window becomes visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 3999 - visible));
		assertEquals(0, flipper.getDisplayedChild());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(visible + 4000 - SystemClock.uptimeMillis()));
		assertEquals(1, flipper.getDisplayedChild());
	}

	@Test
	public void swipesMoveToNextAndPreviousAndWrap() {
		click(R.id.btnSlideshow);
		swipe(400, 50);
		assertEquals("Showing 2 of 4", label());
		swipe(50, 400);
		assertEquals("Showing 1 of 4", label());
		// Going back from the first design wraps to the last.
		swipe(50, 400);
		assertEquals("Showing 4 of 4", label());
	}

	@Test
	public void playPauseStopsAndRestartsFlipping() {
		click(R.id.btnSlideshow);
		ImageView imgPlayPause = activity.findViewById(R.id.imgPlayPause);
		imgPlayPause.performClick();
		assertFalse(flipper().isFlipping());
		assertEquals("Resume", imgPlayPause.getTag());
		assertEquals(R.drawable.play, shadowOf(imgPlayPause.getDrawable()).getCreatedFromResId());
		imgPlayPause.performClick();
		assertTrue(flipper().isFlipping());
		assertEquals("Pause", imgPlayPause.getTag());
		assertEquals(R.drawable.pause, shadowOf(imgPlayPause.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backFromSlideshowReturnsToGridOfSameList() {
		click(R.id.btnSlideshow);
		activity.onBackPressed();
		assertEquals(4, grid().getAdapter().getCount());
	}

	@Test
	public void slideshowOnEmptyFavoritesShowsMessageAndStaysOnGrid() {
		click(R.id.btnFavorites);
		click(R.id.btnSlideshow);
		assertEquals("There are no designs to show.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(0, grid().getAdapter().getCount());
		// No flipper view shows that the slideshow never opened.
		assertEquals(null, activity.findViewById(R.id.view_flipper));
		// Opens a favorites slideshow directly, skipping the grid's empty-list check, to see what
		// the label says with no designs.
		SlideshowFragment slideshow = new SlideshowFragment();
		Bundle bundle = new Bundle();
		bundle.putString(StringUtils.EXTRA_IS_SHOWING_FAVORITES, "TRUE");
		slideshow.setArguments(bundle);
		activity.showFragment(slideshow);
		idle();
		assertEquals("Showing 0 of 0", label());
	}

	@Test
	public void addedFavoritesShowInOrderOnceAndNoAddsNothing() {
		// Positions 2, 0, 2 again, then 1 with No. The expected favorites are design3 then
		// design1: the duplicate is kept once and No adds nothing.
		addToFavorites(2, DialogInterface.BUTTON_POSITIVE);
		addToFavorites(0, DialogInterface.BUTTON_POSITIVE);
		addToFavorites(2, DialogInterface.BUTTON_POSITIVE);
		addToFavorites(1, DialogInterface.BUTTON_NEGATIVE);
		click(R.id.btnFavorites);
		GridView grid = grid();
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(R.drawable.design3, grid.getAdapter().getItem(0));
		assertEquals(R.drawable.design1, grid.getAdapter().getItem(1));
	}

	@Test
	public void favoritesSlideshowBacksToFavoritesThenToAllDesigns() {
		addToFavorites(1, DialogInterface.BUTTON_POSITIVE);
		addToFavorites(3, DialogInterface.BUTTON_POSITIVE);
		click(R.id.btnFavorites);
		click(R.id.btnSlideshow);
		assertEquals("Showing 1 of 2", label());
		// The first Back returns to the favorites grid with 2 designs; the second returns to all
		// 4.
		activity.onBackPressed();
		assertEquals(2, grid().getAdapter().getCount());
		activity.onBackPressed();
		assertEquals(4, grid().getAdapter().getCount());
	}

	@Test
	public void favoritesSurviveNewStart() {
		addToFavorites(3, DialogInterface.BUTTON_POSITIVE);
		activity = Robolectric.setupActivity(MainActivity.class);
		click(R.id.btnFavorites);
		assertEquals(R.drawable.design4, grid().getAdapter().getItem(0));
	}
}
