/*
 * Builds a ProgressDialog with the saving message but doesn't show it; setCancelable(false) blocks
 * both the back key and taps outside.
 */
package com.obbetix.laptop.photo_frame.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.obbetix.laptop.photo_frame.R;

public class DialogUtils {

    /**
     * A progress dialog that the user can't dismiss; the caller shows and dismisses it.
     */
    public static Dialog getProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.saving));
        dialog.setCancelable(false);
        return dialog;
    }
}
