/*
 * Robolectric tests of MainActivity's Publication tab: the seven-day strip, the course list and
 * its filter panel, pull-to-refresh, the end-of-list notice and a filter posted through EventBus
 * before the tab opens. Most tests first wait in publication() for the first load, then drive
 * views through the App helpers and compare texts, background colours and the extras of the next
 * started intent. The expectations rest on the app's fixed course data: eleven rows, three of
 * which remain under the second filter.
 */
package com.quasavia.tiyus;

import static com.quasavia.tiyus.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quasavia.tiyus.NetWork.request.EventMessage;
import com.quasavia.tiyus.UI.Main.MainActivity;
import com.quasavia.tiyus.utils.DateTimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PublicationFragmentTest {

    /** Opens the Publication tab and waits until the loading indicator of its first load is gone. */
    private static MainActivity publication() throws InterruptedException {
        MainActivity main = start(MainActivity.PUBLICATION_FRAGMENT);
        // This is a real-time wait, which Robolectric's paused main looper does not count. idle()
        // then runs the main-thread tasks queued meanwhile, after which the latest dialog, the
        // loading indicator, must be closed.
        Thread.sleep(1500);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    @Test
    public void dayStripPicksADay() throws InterruptedException {
        MainActivity main = publication();
        LocalDate today = LocalDate.now();
        // The year and month carry no zero padding, so month 3 shows as 3, not 03.
        assertEquals(today.getYear() + "-" + today.getMonthValue(), text(main.getWindow().getDecorView(), R.id.tv_ri_yue));
        RecyclerView days = main.findViewById(R.id.rv_title);
        assertEquals(7, days.getAdapter().getItemCount());
        // Only laid-out children are checked, which may be fewer than seven. Child i must show the
        // day of month of today plus i days and the weekday getEEEE gives for that unpadded y-m-d
        // string.
        for (int i = 0; i < days.getChildCount(); i++) {
            LocalDate tab = today.plusDays(i);
            String date = tab.getYear() + "-" + tab.getMonthValue() + "-" + tab.getDayOfMonth();
            assertEquals(Arrays.asList(String.valueOf(tab.getDayOfMonth()), DateTimeUtil.getEEEE(date)),
                    Arrays.asList(text(days.getChildAt(i), R.id.tv_date), text(days.getChildAt(i), R.id.tv_riqi)));
        }

        tapRow(days, 2);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The picked tab takes the highlight colour and the first tab loses its background, so
        // only one tab is marked at a time.
        assertEquals(0xFF8FD9A8, background(days.getChildAt(2)));
        assertNull(days.getChildAt(0).getBackground());
        LocalDate third = today.plusDays(2);
        String day = third.getYear() + "-" + third.getMonthValue() + "-" + third.getDayOfMonth();
        assertEquals(day + " " + DateTimeUtil.getEEEE(day), rows(main.findViewById(R.id.rv_content), R.id.tv_date).get(0));
        tapRow(main.findViewById(R.id.rv_content), 0);
        // The extra joins the picked day, its weekday and the fixed time text the app appends.
        assertEquals(day + " " + DateTimeUtil.getEEEE(day) + " 9:00-1:00", next(main).getStringExtra("date"));
        Thread.sleep(1500);
        idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void filtersKeepTheirSportAndThePanelToggles() throws InterruptedException {
        MainActivity main = publication();
        RecyclerView courses = main.findViewById(R.id.rv_content);
        assertEquals(11, courses.getAdapter().getItemCount());
        View panel = main.findViewById(R.id.ll_gone);
        assertEquals(View.GONE, panel.getVisibility());
        tap(main.findViewById(R.id.iv_seeting));
        assertEquals(View.VISIBLE, panel.getVisibility());
        tap(main.findViewById(R.id.ll_2));
        assertEquals(View.GONE, panel.getVisibility());
        // Picking a filter closes the panel, highlights the chosen button and resets the first one
        // to grey 0xFFF5F5F5.
        assertEquals(Arrays.asList("赵阳", "许亮", "韩松"), rows(courses, R.id.tv_name));
        assertEquals(0xFF8FD9A8, background(main.findViewById(R.id.ll_2)));
        assertEquals(0xFFF5F5F5, background(main.findViewById(R.id.ll_1)));
        // Two more taps show and then hide the panel, so the icon toggles it rather than only
        // opening it.
        tap(main.findViewById(R.id.iv_seeting));
        tap(main.findViewById(R.id.iv_seeting));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void pullRefreshesAndTheEndIsToldOnce() throws Exception {
        MainActivity main = publication();
        SwipeRefreshLayout refresh = main.findViewById(R.id.srf_content);
        long now = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            // All four events share one timestamp and x 100: a press at y 10, then a drag to 400,
            // which is far enough for the layout to start refreshing on release.
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        assertTrue(refresh.isRefreshing());
        // Robolectric draws no frames, so the spinner's animation is ended by hand.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        // onAnimationEnd is protected on View, so it is reached through reflection.
        animationEnd.setAccessible(true);
        animationEnd.invoke(refresh.getChildAt(1));
        assertEquals("已刷新", ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isRefreshing());

        RecyclerView courses = main.findViewById(R.id.rv_content);
        // Counted after the refresh toast, so the check below sees only toasts added by scrolling.
        int toasts = ShadowToast.shownToastCount();
        for (int i = 0; i < 2; i++) {
            courses.smoothScrollToPosition(10);
            // idleFor advances the looper clock three seconds so each smooth scroll can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            courses.smoothScrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        // Reaching the last row twice must give exactly one end-of-data toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filteredCourseOpensItsOwnDetails() throws InterruptedException {
        MainActivity main = publication();
        tap(main.findViewById(R.id.ll_2));
        // Row 1 of the filtered list must open its own course, not row 1 of the unfiltered eleven.
        tapRow(main.findViewById(R.id.rv_content), 1);
        Intent info = next(main);
        assertEquals(Arrays.asList("许亮", "中级班", "篮球", "广州市工人体育"), Arrays.asList(info.getStringExtra("name"),
                info.getStringExtra("banji"), info.getStringExtra("qiulei"), info.getStringExtra("changdi")));
    }

    @Test
    public void stickyFilterPostedBeforeThePageIsApplied() {
        // Posted before the activity exists; EventBus hands a sticky event to a subscriber when it
        // registers. Message 1 selects the second filter.
        EventBus.getDefault().postSticky(new EventMessage("1"));
        try {
            MainActivity main = start(MainActivity.PUBLICATION_FRAGMENT);
            assertEquals(Arrays.asList("赵阳", "许亮", "韩松"), rows(main.findViewById(R.id.rv_content), R.id.tv_name));
            assertEquals(0xFF8FD9A8, background(main.findViewById(R.id.ll_2)));
        } finally {
            // The default EventBus lives for the whole process, so the sticky event is removed
            // even when an assertion fails, keeping it out of later tests.
            EventBus.getDefault().removeStickyEvent(EventMessage.class);
        }
    }
}
