/*
 * Binds a recommended-course row: the map's name into tv_name and its banji into tv_banji.
 */
package com.quasavia.tiyus.Adapter;

import android.content.Context;
import android.view.View;

import com.quasavia.tiyus.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home's recommended courses: sport and "#class".
 */
public class News3Adapter extends BasicAdapter {

    public News3Adapter(Context context, ArrayList<HashMap<String, Object>> data, OnItemClickListener listener) {
        super(context, data, R.layout.item_news3, listener);
    }

    @Override
    protected void bind(View view, HashMap<String, Object> row, int position) {
        setText(view, R.id.tv_name, row.get("name"));
        // setText replaces the whole text, so a leading "#" must already be in the map's banji
        // value.
        setText(view, R.id.tv_banji, row.get("banji"));
    }

    public interface OnItemClickListener extends BasicAdapter.OnItemClickListener {
    }
}
