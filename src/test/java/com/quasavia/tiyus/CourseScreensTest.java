/*
 * Tests the course details and booking screens, reached as a user would reach them: the
 * Publication tab's first row leads to InfoActivity, and its book button leads to YuYueActivity.
 * Each step turns the intent started by the previous screen into a real activity, so the extras
 * passed along are what the screens show.
 */
package com.quasavia.tiyus;

import static com.quasavia.tiyus.App.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quasavia.tiyus.UI.Main.MainActivity;
import com.quasavia.tiyus.UI.Main.Publication.InfoActivity;
import com.quasavia.tiyus.UI.Main.Publication.YuYueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest {

    /** Details of the first Publication course (王晨), opened from the course list. */
    private static InfoActivity details() {
        MainActivity main = start(MainActivity.PUBLICATION_FRAGMENT);
        tapRow(main.findViewById(R.id.rv_content), 0);
        // next(main) is the intent started by the row tap; opening it carries the same extras into
        // the new activity.
        return open(InfoActivity.class, next(main));
    }

    private static List<String> texts(View screen, int... ids) {
        // Keeps the order of ids, so a whole screen can be compared in one assert.
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = text(screen, ids[i]);
        }
        return Arrays.asList(texts);
    }

    private static YuYueActivity booking() {
        InfoActivity info = details();
        tap(info.findViewById(R.id.tv_yuyue));
        return open(YuYueActivity.class, next(info));
    }

    @Test
    public void detailsShowTheCourseAndBackCloses() {
        InfoActivity info = details();
        View screen = info.getWindow().getDecorView();
        assertEquals(Arrays.asList("课程详情", "基础班", "羽毛球", "王晨", "2013年4月13日获得羽毛球教练员资格证书", "南洲名苑小区"),
                texts(screen, R.id.tv_title, R.id.tv_banji, R.id.tv_qiulei, R.id.tv_name, R.id.tv_jianjie, R.id.tv_weizhi));
        // Only the time slot is fixed; the date before it follows today.
        assertTrue(text(screen, R.id.tv_date).endsWith(" 9:00-1:00"));
        View page = ((ViewGroup) info.findViewById(R.id.banner)).getChildAt(0);
        // Glide stores its request on the view under this tag, so the tag text shows which image
        // the first banner page loads.
        assertTrue(String.valueOf(page.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
                .contains("https://pic.pngbag.com/00/44/29/a449a86d2903a1c6.jpg"));
        tap(info.findViewById(R.id.iv_back));
        assertTrue(info.isFinishing());
    }

    @Test
    public void bookOpensBookingWithTheCourse() {
        YuYueActivity booking = booking();
        assertEquals(Arrays.asList("预约课程", "王晨", "2013年4月13日获得羽毛球教练员资格证书", "南洲名苑小区", "基础班/羽毛球"),
                texts(booking.getWindow().getDecorView(), R.id.tv_title, R.id.tv_name, R.id.tv_jianjie,
                        R.id.tv_weizhi, R.id.tv_banji_qiule));
    }

    @Test
    public void bookingChoosesAndConfirms() {
        YuYueActivity booking = booking();
        View first = booking.findViewById(R.id.ll_1);
        View second = booking.findViewById(R.id.ll_2);
        tap(second);
        // Each tap highlights the tapped slot and clears the other, so the two colours swap.
        assertEquals(Arrays.asList(0xFFFFFFFF, 0xFFE3F6EA), Arrays.asList(background(first), background(second)));
        tap(first);
        assertEquals(Arrays.asList(0xFFE3F6EA, 0xFFFFFFFF), Arrays.asList(background(first), background(second)));

        tap(booking.findViewById(R.id.tv_yuyue));
        // The confirm dialog is not among the activity's views, so the test takes the latest
        // dialog Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        assertEquals(Arrays.asList("提示", "预约成功，请保持通话畅通", "确定"), texts(shown, R.id.tv_title, R.id.tv_msg, R.id.btn_pos));
        // The booking screen stays open until the dialog's button is tapped; after that, both
        // close.
        assertFalse(booking.isFinishing());
        tap(shown.findViewById(R.id.btn_pos));
        assertFalse(dialog.isShowing());
        assertTrue(booking.isFinishing());
    }

    @Test
    public void backClosesBooking() {
        YuYueActivity booking = booking();
        tap(booking.findViewById(R.id.iv_back));
        assertTrue(booking.isFinishing());
    }
}
