/*
 * Robolectric tests of each AppAlert constructor form: plain message, typed input, yes/no with or
 * without a message code, and item list. Recording overrides every callback to append to one
 * shared list, so each test checks which callback a button reached and in what order. An AppAlert
 * shows its dialog as soon as it is built, so the tests fetch it as the latest alert dialog.
 */
package com.meltaro.mehandidesigngallery.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.meltaro.mehandidesigngallery.MainActivity;
import com.meltaro.mehandidesigngallery.config.Constants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppAlertTest {

    /**
     * The alerts are built on this activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final List<String> calls = new ArrayList<String>();

    /**
     * Inner, not static, so it can use activity and calls. Each constructor forwards to the
     * matching AppAlert constructor.
     */
    private class Recording extends AppAlert {
        Recording(String msg) { super(activity, msg); }
        Recording(String msg, String sType) { super(activity, msg, sType); }
        Recording(String sMsgCode, String msg, boolean isYesNoAlert) { super(activity, sMsgCode, msg, isYesNoAlert); }
        Recording(String msg, boolean isYesNoAlert) { super(activity, msg, isYesNoAlert); }
        Recording(String msg, String[] items) { super(activity, msg, items); }
        @Override public void okClickListener(int pos) { calls.add("ok " + pos); }
        @Override public void okClickListener() { calls.add("ok"); }
        @Override public void okClickListener(String value) { calls.add("ok '" + value + "'"); }
        @Override public void cancelClickListener() { calls.add("cancel"); }
    }

    private static AlertDialog shown(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /**
     * Checks the button text, clicks the button, runs the looper and expects the dialog to be
     * dismissed.
     */
    private static void press(AlertDialog dialog, int button, String label) {
        assertEquals(label, dialog.getButton(button).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void messageOkReachesOk() {
        new Recording("Saved");
        AlertDialog dialog = shown(Constants.APP_NAME);
        assertEquals("Saved", shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE, "OK");
        assertEquals("[ok]", calls.toString());
    }

    @Test
    public void numericOkHandsOnAtMostFiveDigitsAndEmptyAsEmpty() {
        // Seven digits typed, but OK passes on only the first five, "12345".
        new Recording("Enter a number", AppAlert.TYPE_INPUT_NUMBER).input.setText("1234567");
        press(shown(Constants.APP_NAME), DialogInterface.BUTTON_POSITIVE, "OK");
        // An untouched field reaches the callback as an empty string.
        new Recording("Enter a number", AppAlert.TYPE_INPUT_NUMBER);
        press(shown(Constants.APP_NAME), DialogInterface.BUTTON_POSITIVE, "OK");
        // A type other than number input acts as a plain message, so OK reaches the no-argument
        // callback.
        new Recording("Plain", "Other");
        press(shown(Constants.APP_NAME), DialogInterface.BUTTON_POSITIVE, "OK");
        assertEquals("[ok '12345', ok '', ok]", calls.toString());
    }

    @Test
    public void yesNoReachOkAndCancel() {
        new Recording("E1", "Delete?", true);
        // A message code is added to the title after " : ".
        press(shown(Constants.APP_NAME + " : E1"), DialogInterface.BUTTON_NEGATIVE, "No");
        new Recording("Delete?", true);
        AlertDialog dialog = shown(Constants.APP_NAME);
        // Without a code the title is the bare app name, and the buttons are still Yes and No.
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE, "Yes");
        assertEquals("[cancel, ok]", calls.toString());
    }

    @Test
    public void itemsReachOkWithIndexAndCancel() {
        String[] items = { "Share", "Save" };
        new Recording("Choose", items);
        // An item list uses the message as its title.
        AlertDialog dialog = shown("Choose");
        assertArrayEquals(items, shadowOf(dialog).getItems());
        // Tapping an item alone calls the callback with its index, with no button press.
        shadowOf(dialog).clickOnItem(1);
        new Recording("Choose", items);
        // Cancelling the dialog, not pressing a button, reaches cancelClickListener.
        shown("Choose").cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ok 1, cancel]", calls.toString());
    }
}
