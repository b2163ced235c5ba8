/*
 * Test helpers over Robolectric. start and open build an activity through setup and then run the
 * main looper's queued work; tap and tapRow click and idle again; next, text, rows, background and
 * shown read what the click led to. Every helper that acts ends by idling, so a test can assert
 * right after it.
 */
package com.quasavia.tiyus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quasavia.tiyus.UI.Main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Starts the app at MainActivity and works its screens as a person would. */
final class App {

    static MainActivity start(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A negative tab leaves the extra out, so MainActivity picks its own opening tab.
        return open(MainActivity.class, tab < 0 ? intent : intent.putExtra(MainActivity.FRAGMENT_TYPE, tab));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void tapRow(RecyclerView list, int position) {
        // The row must be laid out on screen, or no holder is found.
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static Intent next(Activity activity) {
        // Takes the next started intent off the queue, so each call returns a newer one.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of view id in each row of a list that is on screen. */
    static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so rows scrolled off screen are not in the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    static int background(View view) {
        // The view's background must be a GradientDrawable, as shape drawables are.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    static Fragment shown(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Returns the first visible page in the manager's list, or null when none is visible.
            if (page.isVisible()) {
                return page;
            }
        }
        return null;
    }
}
