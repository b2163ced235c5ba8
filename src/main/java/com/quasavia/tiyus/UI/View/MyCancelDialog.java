/*
 * Adds a negative button to MyDialog. It overrides the chain methods only to narrow their return
 * type, so a chain such as builder().setTitle(...).setNegativeButton(...) still compiles after the
 * inherited calls.
 */
package com.quasavia.tiyus.UI.View;

import android.content.Context;
import android.view.View;

import com.quasavia.tiyus.R;

/**
 * MyDialog with a second, cancelling button; with a null listener that button only closes it.
 */
public class MyCancelDialog extends MyDialog {

    public MyCancelDialog(Context context) {
        super(context);
    }

    @Override
    public MyCancelDialog builder() {
        super.builder();
        return this;
    }

    @Override
    public MyCancelDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public MyCancelDialog setMsg(String msg) {
        super.setMsg(msg);
        return this;
    }

    public MyCancelDialog setNegativeButton(String text, int color, View.OnClickListener listener) {
        // Same wiring as the positive button: the button is made visible and coloured, and it
        // closes the dialog after its listener runs.
        setButton(R.id.btn_neg, text, color, listener);
        return this;
    }
}
