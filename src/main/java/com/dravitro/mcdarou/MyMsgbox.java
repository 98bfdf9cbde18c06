/*
 * Shows a modal alert dialog over the given activity, with the given message and a single button
 * labelled with the given caption.
 */
package com.dravitro.mcdarou;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class MyMsgbox {
    String massage;
    Activity activityfld;
    String buttonCaption;
    public void msgDialog(Activity component, String returnedMassage, String returnedButtonCaption) {
        activityfld = component;
        massage = returnedMassage;
        buttonCaption = returnedButtonCaption;

        AlertDialog.Builder dialog = new AlertDialog.Builder(activityfld);
        dialog.setMessage(massage);
        // The listener does nothing; the dialog closes through AlertDialog's default dismiss on a
        // button click.
        dialog.setPositiveButton(buttonCaption, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog.create().show();
    }
}
