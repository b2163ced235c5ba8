/*
 * Every three seconds the next runnable sets the text to one list entry, starts a slide-in,
 * advances index and reposts itself. Call setList and then startScroll to begin the cycle;
 * detaching from the window stops it.
 */
package com.quasavia.tiyus.UI.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.List;

/**
 * A one-line text that shows its messages one after another, sliding each in, round and round.
 */
public class ScrollTextView extends TextView {
    private static final long DELAY = 3000;
    private List<String> list;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            setText(list.get(index));
            startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left));
            // With three entries the order shown is 0, 1, 2, 0, 1 and so on; the list must not be
            // empty.
            index = (index + 1) % list.size();
            postDelayed(this, DELAY);
        }
    };

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<String> list) {
        this.list = list;
        // Only resets the position; a cycle that is already running picks up the new list on its
        // next tick.
        index = 0;
    }

    public void startScroll() {
        // Drops any pending post first, so calling startScroll twice leaves one loop, not two.
        removeCallbacks(next);
        next.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }
}
