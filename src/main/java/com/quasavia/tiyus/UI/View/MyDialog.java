/*
 * Every setter and show use the view and Dialog that builder creates, so builder must be called
 * first or they fail on null. Each setter fills or wires a view found by id in that one layout and
 * returns this for chaining.
 */
package com.quasavia.tiyus.UI.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quasavia.tiyus.R;

/**
 * A small message dialog built in a chain: builder(), setTitle, setMsg, setPositiveButton, show().
 * A button runs its listener, if any, and closes the dialog.
 */
public class MyDialog {
    protected Context context;
    protected Dialog dialog;
    protected View view;

    public MyDialog(Context context) {
        this.context = context;
    }

    public MyDialog builder() {
        // No parent is given, so the XML root's layout params are not applied; the Dialog's window
        // hosts the view.
        view = LayoutInflater.from(context).inflate(R.layout.view_dialog, null);
        dialog = new Dialog(context);
        // Drops the platform title bar, since the layout carries its own tv_title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // A transparent window background, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public MyDialog setTitle(String title) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        return this;
    }

    public MyDialog setMsg(String msg) {
        ((TextView) view.findViewById(R.id.tv_msg)).setText(msg);
        return this;
    }

    public MyDialog setPositiveButton(String text, int color, View.OnClickListener listener) {
        setButton(R.id.btn_pos, text, color, listener);
        return this;
    }

    protected void setButton(int id, String text, int color, final View.OnClickListener listener) {
        TextView button = view.findViewById(id);
        button.setText(text);
        // color is a resource id, resolved here, not a colour value.
        button.setTextColor(context.getResources().getColor(color));
        // Forces the button visible, whatever its visibility in the layout.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissal comes after the listener, so the listener can still read the dialog's
                // views.
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
