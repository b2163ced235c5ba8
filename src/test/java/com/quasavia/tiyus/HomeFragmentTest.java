/*
 * Tests the Home page of a MainActivity started with no tab extra: its banner, its rotating
 * message line, its two lists, and where a tap on a course, a coach or a category leads. Each tap
 * is checked through the intent it started or the page then shown, without opening the next
 * screen.
 */
package com.quasavia.tiyus;

import static com.quasavia.tiyus.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quasavia.tiyus.UI.Main.MainActivity;
import com.quasavia.tiyus.UI.Main.Publication.InfoActivity;
import com.quasavia.tiyus.UI.Main.Publication.PublicationFragment;
import com.quasavia.tiyus.UI.Main.Publication.YuYueActivity;
import com.quasavia.tiyus.utils.DateTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeShowsBannerMessagesCoursesAndCoaches() {
        MainActivity main = start(-1);
        ViewGroup banner = main.findViewById(R.id.banner);
        for (String url : new String[]{"https://pic.pngbag.com/00/44/29/a449a86d2903a1c6.jpg",
                "https://www.lining.com/basketball/img/20200924/banner_01.jpg"}) {
            // The test gives page 1 to the second address and page 0 to the first.
            View page = banner.getChildAt(url.contains("lining") ? 1 : 0);
            assertTrue(String.valueOf(page.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains(url));
        }
        Set<String> messages = new HashSet<>();
        // Six reads three seconds apart cover two full turns of a three-entry list, so exactly
        // three distinct texts appear only if the line cycles on its three-second delay.
        for (int i = 0; i < 6; i++) {
            String message = text(main.getWindow().getDecorView(), R.id.tv_marquee);
            assertTrue(message.startsWith(main.getString(R.string.app_name)));
            messages.add(message);
            // idleFor moves the paused main looper's clock forward and runs the posts that fall
            // due in that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals(3, messages.size());
        RecyclerView courses = main.findViewById(R.id.rv_tuijian);
        // rows reads only the rows on screen, so all four must fit.
        assertEquals(Arrays.asList("羽毛球", "篮球", "乒乓球", "乒乓球"), rows(courses, R.id.tv_name));
        assertEquals("#基础班", rows(courses, R.id.tv_banji).get(0));
        assertEquals(Arrays.asList("张三", "李四", "王五", "赵六"), rows(main.findViewById(R.id.rv_jiao_l), R.id.tv_names));
    }

    @Test
    public void courseOpensItsDetails() {
        MainActivity main = start(-1);
        tapRow(main.findViewById(R.id.rv_tuijian), 1);
        Intent info = next(main);
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        LocalDate today = LocalDate.now();
        // Tomorrow, in the unpadded form that getEEEE parses, followed by its weekday and the
        // fixed time slot.
        String day = today.getYear() + "-" + today.getMonthValue() + "-" + (today.getDayOfMonth() + 1);
        assertEquals(Arrays.asList("中级班", "篮球", "李四", "荣获2007-2010全州体育先进个人", "浩洋羽毛球篮球管",
                        day + " " + DateTimeUtil.getEEEE(day) + " 9:00-1:00"),
                Arrays.asList(info.getStringExtra("banji"), info.getStringExtra("qiulei"), info.getStringExtra("name"),
                        info.getStringExtra("jianjie"), info.getStringExtra("changdi"), info.getStringExtra("date")));
    }

    @Test
    public void coachOpensBookingForTheCoach() {
        MainActivity main = start(-1);
        tapRow(main.findViewById(R.id.rv_jiao_l), 2);
        Intent booking = next(main);
        assertEquals(YuYueActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("王五", booking.getStringExtra("name"));
        assertEquals("基础班/乒乓球", booking.getStringExtra("banqiu"));
        assertEquals("华美中学运动营", booking.getStringExtra("weizhi"));
    }

    @Test
    public void categoryOpensPublicationFiltered() {
        MainActivity main = start(-1);
        tap(main.findViewById(R.id.ll_3_home));
        assertTrue(shown(main) instanceof PublicationFragment);
        // After the switch, only rows of the tapped category's sport remain.
        assertEquals(Arrays.asList("乒乓球", "乒乓球"), rows(main.findViewById(R.id.rv_content), R.id.tv_id));
        // The third filter cell on Publication is highlighted and the first is cleared, which
        // shows the filter came from Home.
        assertEquals(0xFF8FD9A8, background(main.findViewById(R.id.ll_3)));
        assertEquals(0xFFF5F5F5, background(main.findViewById(R.id.ll_1)));
    }
}
