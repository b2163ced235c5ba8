/*
 * Status-bar helpers, plus string and toast shortcuts, shared by every screen. Subclasses call
 * them after setContentView, since setSystemBarHeight works on the inflated layout.
 */
package com.quasavia.tiyus.UI.Basic;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of every screen: each one is its own click listener and draws its own title bar, so the
 * status bar is styled here.
 */
public abstract class BasicActivity extends FragmentActivity implements View.OnClickListener {

    public String getResourcesString(int id) {
        return getResources().getString(id);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the content below the status bar.
     */
    public void setSystemBarHeight() {
        // android.R.id.content holds the layout given to setContentView as its first child; if
        // there is none yet, nothing changes.
        ViewGroup content = findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
        }
    }

    /**
     * Switches dark status-bar text on (for light bar colours) or off.
     */
    public void setBlackTextStatusBar(boolean black) {
        View decor = getWindow().getDecorView();
        // The current flags are read first so that only the light-status-bar bit changes and the
        // other system UI flags survive.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(black ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setSystemBarColor(int color) {
        // The window must draw the system bar backgrounds for setStatusBarColor to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }
}
