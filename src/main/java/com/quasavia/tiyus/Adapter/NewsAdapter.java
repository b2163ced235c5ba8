/*
 * Binds the day strip. Each cell shows its map's date and riqi values; the cell at index gets the
 * green background and every other cell has its background cleared. setIndex only records the
 * choice, so cells repaint when they are next bound.
 */
package com.quasavia.tiyus.Adapter;

import android.content.Context;
import android.view.View;

import com.quasavia.tiyus.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The strip of day cells: day number and weekday; the chosen day (today at first) is highlighted.
 */
public class NewsAdapter extends BasicAdapter {
    private int index = 0;

    public NewsAdapter(Context context, ArrayList<HashMap<String, Object>> data, OnItemClickListener listener) {
        super(context, data, R.layout.item_news, listener);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void bind(View view, HashMap<String, Object> row, int position) {
        setText(view, R.id.tv_date, row.get("date"));
        setText(view, R.id.tv_riqi, row.get("riqi"));
        // Background 0 removes the resource, which is needed because a recycled cell may still
        // carry the green from an earlier position.
        view.setBackgroundResource(position == index ? R.drawable.green_5dp : 0);
    }

    public interface OnItemClickListener extends BasicAdapter.OnItemClickListener {
    }
}
