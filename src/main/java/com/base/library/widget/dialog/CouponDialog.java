/*
 * An AlertDialog with a message and two buttons whose clicks are passed on to View listeners.
 */
package com.base.library.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class CouponDialog extends AlertDialog {

    public CouponDialog(Context context, String message, String leftText, String rightText,
                        View.OnClickListener leftListener, View.OnClickListener rightListener) {
        super(context);
        setMessage(message);
        // Each listener receives the Button that was clicked, looked up by which. Both listeners
        // are called without a check, so neither may be null.
        setButton(BUTTON_NEGATIVE, leftText, (dialog, which) -> leftListener.onClick(getButton(which)));
        setButton(BUTTON_POSITIVE, rightText, (dialog, which) -> rightListener.onClick(getButton(which)));
    }
}
