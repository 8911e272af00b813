package com.meltaro.mehandidesigngallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	private GridView grid() {
		shadowOf(Looper.getMainLooper()).idle();
		return (GridView) activity.findViewById(R.id.gridImages);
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
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertTrue(grid().isShown());
	}
}
