/*
 * Checks that getEEEE rolls a day number past the month's end into the next month, even across the
 * year's end.
 */
package com.quasavia.tiyus.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateTimeUtilTest {

    @Test
    public void dayPastTheMonthsEndRollsOver() {
        assertEquals("星期三", DateTimeUtil.getEEEE("2024-1-31"));
        assertEquals("星期四", DateTimeUtil.getEEEE("2024-1-32"));
        assertEquals("星期五", DateTimeUtil.getEEEE("2024-12-34"));
    }
}
