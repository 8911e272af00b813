/*
 * Builds and shows an app-titled alert dialog straight from its constructor, with the variant
 * chosen by the constructor's parameter list. The variants are a plain OK message, a numeric input
 * prompt, a Yes/No confirmation with or without a code in the title, and a pick list. Each button
 * or item sends its click to one of the empty hook methods. A caller subclasses the dialog
 * anonymously and overrides the hook for its variant: okClickListener() for OK or Yes,
 * okClickListener(String) for the typed text, okClickListener(int) for the picked index, and
 * cancelClickListener for No or cancel. The hooks run later, on click, so overrides still take
 * effect even though show() is called in the constructor.
 */
package com.meltaro.mehandidesigngallery.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltaro.mehandidesigngallery.config.Constants;

public class AppAlert extends AlertDialog.Builder {

    public static final String APP_NAME = Constants.APP_NAME;
    public final static String TYPE_INPUT_NUMBER = "Numeric";

    /**
     * Stays null unless the numeric input variant is built; the OK handler uses that to choose
     * which hook to call.
     */
    EditText input = null;

    public AppAlert(Context context, String msg) {
        super(context);
        setTitle(APP_NAME);
        setMessage(msg);

        setPositiveButton("OK",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which){
                        okClickListener();
                    }
                });
        setCancelable(false);
        show();
    }

    /**
     * Alert box with user input.
     */
    public AppAlert(Context context, String msg, String sType) {
        super(context);
        setTitle(APP_NAME);
        setMessage(msg);

        // Any other sType gives a plain message with an OK button that calls okClickListener().
        if(sType.equals(TYPE_INPUT_NUMBER)){
            input = new EditText(context);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Limits the input to 5 characters, so the largest value that can be typed is 99999.
            setEditTextMaxLength(input, 5);
            
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout lyt = new LinearLayout(context);
            // The padding is in raw pixels, 20 on each side, and is not scaled for screen density.
            lyt.setPadding(20, 0, 20, 0);

            input.setLayoutParams(lparams);

            lyt.addView(input);
            setView(lyt);
        }
        setPositiveButton("OK",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which){
                        if (input != null) {
                            // Passes the raw text, which may be empty; turning it into a number is
                            // left to the override.
                            String sVal = input.getText().toString();
                            okClickListener(sVal);
                        }else{
                            okClickListener();
                        }
                    }
                });

        // This variant can be dismissed with back or an outside tap, and no hook runs in that
        // case.
        setCancelable(true);
        show();

    }


    /**
     * Alert box with yes no buttons
     */
    public AppAlert(Context context, String sMsgCode, String msg, boolean isYesNoAlert) {
        super(context);
        // With a code of X, the title reads "Mehandi Design Gallery : X".
        setTitle(APP_NAME+" : " + sMsgCode);
        setMessage(msg);

        setPositiveButton("Yes",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which){
                        okClickListener();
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
     * Alert box with yes no buttons
     */
    public AppAlert(Context context, String msg, boolean isYesNoAlert) {
        super(context);
        setTitle(APP_NAME);
        setMessage(msg);

        setPositiveButton("Yes",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which){
                        okClickListener();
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
     * Alert box with listed items
     */
    public AppAlert(Context context, String msg, String[] items) {
        super(context);
        setTitle(msg);
        // Tapping an item dismisses the dialog and passes the item's zero-based position to
        // okClickListener(int).
        setItems(items,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        okClickListener(which);
                    }
                });
        // Backing out of the list is reported through cancelClickListener, which is the only path
        // to it in this variant.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                cancelClickListener();
            }
        });
        setCancelable(true);
        show();
    }

    /**
     * Replaces any filters already on the field with this single length filter.
     */
    public void setEditTextMaxLength(EditText edt_text, int length) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(length);
        edt_text.setFilters(filterArray);
    }

    /**
     * These hooks do nothing by default; the matching one is meant to be overridden.
     */
    public void okClickListener(int pos){
    }
    public void okClickListener(){
    }

    public void okClickListener(String value){
    }

    public void cancelClickListener(){
    }
}
