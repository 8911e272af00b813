/*
 * Asks the user to confirm closing the app, and shows itself as soon as it is built. Yes ends the
 * whole process at once, No calls the overridable cancelClickListener hook, and because the dialog
 * is not cancelable one of the two must be chosen. The okClickListener overloads are never called
 * from this class.
 */
package com.meltaro.mehandidesigngallery.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.meltaro.mehandidesigngallery.config.Constants;

public class ExitAlert extends AlertDialog.Builder{
    public ExitAlert(Context context) {
        super(context);

        setTitle(Constants.APP_NAME);
        setMessage("Confirm to close application?");

        setPositiveButton("Yes",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which){
                        // Ends the process with status 0 straight away, without going through the
                        // normal activity shutdown.
                        System.exit(0);
                    }
                });
        setNegativeButton("No",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which){
                        cancelClickListener();
                    }
                });
        setCancelable(false);
        show();
    }

    /**
     * Empty hooks; only cancelClickListener is wired to a button here.
     */
    public void okClickListener(int pos){
    }
    public void okClickListener(){
    }
    public void cancelClickListener(){
    }
}
