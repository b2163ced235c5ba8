/*
 * Tests MainActivity's tab shell: which page opens first and with which status-bar style, how the
 * five tab cells switch pages and labels, what back does, where the member rows lead, and that a
 * recreated activity reuses its pages instead of adding new ones.
 */
package com.quasavia.tiyus;

import static com.quasavia.tiyus.App.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quasavia.tiyus.UI.Main.Home.HomeFragment;
import com.quasavia.tiyus.UI.Main.MainActivity;
import com.quasavia.tiyus.UI.Main.Member.MemberFragment;
import com.quasavia.tiyus.UI.Main.Member.SeetingActivity;
import com.quasavia.tiyus.UI.Main.Member.UserAgreementActivity;
import com.quasavia.tiyus.UI.Main.Publication.PublicationFragment;
import com.quasavia.tiyus.UI.Main.RegProgramme.RegProgrammeFragment;
import com.quasavia.tiyus.UI.Main.Shopping.ShoppingFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityOnHome() {
        MainActivity main = start(-1);
        Intent launch = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(shown(main) instanceof HomeFragment);
        // Home gets the accent status bar with light text, that is, with the light-status-bar bit
        // cleared.
        assertEquals(main.getColor(R.color.colorAccent), main.getWindow().getStatusBarColor());
        assertEquals(0, main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void extraPicksTheOpeningTab() {
        MainActivity main = start(MainActivity.MEMBER_FRAGMENT);
        assertTrue(shown(main) instanceof MemberFragment);
        assertEquals(main.getColor(R.color.color_f9), main.getWindow().getStatusBarColor());
        // The member page uses a light bar colour, so the dark-text bit is set.
        assertNotEquals(0, main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void eachTabShowsItsPageAndHighlightsOnlyItself() {
        MainActivity main = start(-1);
        int[] cells = {R.id.cl_home, R.id.cl_reservation, R.id.cl_qrcode, R.id.cl_shopping, R.id.cl_member};
        int[] labels = {R.id.tv_home, R.id.tv_reservation, R.id.tv_reg_programme, R.id.tv_shopping, R.id.tv_member};
        Class<?>[] pages = {HomeFragment.class, PublicationFragment.class, RegProgrammeFragment.class,
                ShoppingFragment.class, MemberFragment.class};
        // Every tab after every other, so a label left highlighted shows up.
        for (int from = 0; from < 5; from++) {
            for (int to = 0; to < 5; to++) {
                // Tapping from first sets up the pair's starting state before the target tap; all
                // 25 pairs run, including tapping the same tab twice.
                tap(main.findViewById(cells[from]));
                tap(main.findViewById(cells[to]));
                assertEquals(pages[to], shown(main).getClass());
                for (int i = 0; i < 5; i++) {
                    TextView label = main.findViewById(labels[i]);
                    assertEquals(main.getColor(i == to ? R.color.black : R.color.color_d2), label.getCurrentTextColor());
                    // getTextSize returns pixels, so the expected 11sp or 10sp is converted with
                    // the display metrics before comparing.
                    assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, i == to ? 11 : 10,
                            main.getResources().getDisplayMetrics()), label.getTextSize(), 0.01);
                }
            }
        }
        tap(main.findViewById(R.id.cl_qrcode));
        // The root view of these pages is a single TextView, hence the cast.
        assertEquals("课表", ((TextView) shown(main).getView()).getText());
        tap(main.findViewById(R.id.cl_shopping));
        assertEquals("商城", ((TextView) shown(main).getView()).getText());
    }

    @Test
    public void backGoesToTheLauncherAndKeepsMainActivity() {
        MainActivity main = start(-1);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = next(main);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Back sends the user to the launcher instead of finishing, so the activity stays.
        assertFalse(main.isFinishing());
    }

    @Test
    public void memberRowsOpenSettingsAndAgreement() {
        MainActivity main = start(-1);
        tap(main.findViewById(R.id.cl_member));
        tap(main.findViewById(R.id.ll_seeting));
        assertEquals(SeetingActivity.class.getName(), next(main).getComponent().getClassName());
        tap(main.findViewById(R.id.ll_user_agreement));
        assertEquals(UserAgreementActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void recreatedActivityKeepsItsFivePages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Publication is chosen before recreating, so the restored state must bring it back
        // instead of Home.
        tap(controller.get().findViewById(R.id.cl_reservation));
        Fragment old = shown(controller.get());
        MainActivity main = controller.recreate().get();
        idle();
        // The old page must have been unregistered from EventBus when it was destroyed, or it
        // would still receive messages.
        assertFalse(EventBus.getDefault().isRegistered(old));
        // Five pages means the restored fragments were reused, not added again beside new ones.
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
        assertTrue(shown(main) instanceof PublicationFragment);
        assertEquals(main.getColor(R.color.black), ((TextView) main.findViewById(R.id.tv_reservation)).getCurrentTextColor());
        tap(main.findViewById(R.id.cl_home));
        // The Home-to-Publication filter must still reach the restored page; three rows of that
        // sport show that it did.
        tap(main.findViewById(R.id.ll_2_home));
        assertTrue(shown(main) instanceof PublicationFragment);
        assertEquals(Arrays.asList("篮球", "篮球", "篮球"), rows(main.findViewById(R.id.rv_content), R.id.tv_id));
    }
}
