/*
 * Shows a list of maps as rows. onCreateViewHolder inflates the subclass's row layout and hooks up
 * a tap listener, onBindViewHolder hands each row's map to the subclass's bind, and getItemCount
 * follows the list's size. The list is held by reference, so a caller changes rows by editing that
 * same list and then notifying the adapter.
 */
package com.quasavia.tiyus.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shared part of the list adapters: one row layout per map in data, and a tap on a row reported
 * with its position.
 */
public abstract class BasicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    /**
     * The caller's own list; a row's position is its index here.
     */
    protected ArrayList<HashMap<String, Object>> data;
    private int layout;
    private OnItemClickListener listener;

    public BasicAdapter(Context context, ArrayList<HashMap<String, Object>> data, int layout,
                        OnItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.layout = layout;
        this.listener = listener;
    }

    /**
     * Runs on every bind of a recycled view, so it must set every view it uses.
     */
    protected abstract void bind(View view, HashMap<String, Object> row, int position);

    /**
     * Goes through String.valueOf, so a map value of any type, such as a number, can be shown.
     */
    protected void setText(View view, int id, Object text) {
        ((TextView) view.findViewById(id)).setText(String.valueOf(text));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than at creation, because a recycled
                // holder is later bound to other rows.
                listener.onClick(holder.getAdapterPosition(), v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Each adapter names its own listener after this one. */
    public interface OnItemClickListener {
        void onClick(int position, View view);
    }
}
