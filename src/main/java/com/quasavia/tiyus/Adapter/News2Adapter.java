/*
 * Binds course rows from their maps and stamps every row with the same date: today moved forward
 * by index days, followed by that date's weekday from DateTimeUtil. The caller sets index to the
 * chosen day and rebinds the rows to redate them.
 */
package com.quasavia.tiyus.Adapter;

import android.content.Context;
import android.view.View;

import com.quasavia.tiyus.R;
import com.quasavia.tiyus.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The course rows: sport, coach, class and venue, with the date of the chosen day (today plus
 * index days).
 */
public class News2Adapter extends BasicAdapter {
    private int index = 0;

    public News2Adapter(Context context, ArrayList<HashMap<String, Object>> data, OnItemClickListener listener) {
        super(context, data, R.layout.item_news2, listener);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void bind(View view, HashMap<String, Object> row, int position) {
        // A fresh Calendar on each bind, so the date follows the clock. add carries over the
        // month's end: index 3 on the 30th of a 30-day month gives the 3rd of the next month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, index);
        // Calendar months start at 0, hence the +1; there is no zero padding, matching the
        // "yyyy-M-d" form that getEEEE parses.
        String date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        setText(view, R.id.tv_id, row.get("id"));
        setText(view, R.id.tv_name, row.get("name"));
        setText(view, R.id.tv_banji, row.get("banji"));
        setText(view, R.id.tv_changdi, row.get("changdi"));
        setText(view, R.id.tv_date, date + " " + DateTimeUtil.getEEEE(date));
    }

    public interface OnItemClickListener extends BasicAdapter.OnItemClickListener {
    }
}
