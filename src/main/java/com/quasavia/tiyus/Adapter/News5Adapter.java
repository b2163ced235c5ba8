/*
 * Binds a coach row: the map's names value into tv_names and its qiulei value into tv_qiulei. The
 * constructor takes this class's own listener type, so a caller implements that nested interface
 * rather than the base one.
 */
package com.quasavia.tiyus.Adapter;

import android.content.Context;
import android.view.View;

import com.quasavia.tiyus.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home's coaches: coach name and sport.
 */
public class News5Adapter extends BasicAdapter {

    public News5Adapter(Context context, ArrayList<HashMap<String, Object>> data, OnItemClickListener listener) {
        super(context, data, R.layout.item_news5, listener);
    }

    @Override
    protected void bind(View view, HashMap<String, Object> row, int position) {
        setText(view, R.id.tv_names, row.get("names"));
        setText(view, R.id.tv_qiulei, row.get("qiulei"));
    }

    public interface OnItemClickListener extends BasicAdapter.OnItemClickListener {
    }
}
