package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface ooOo000 {
    /**
     * Callbacks take the affected holder and its position.
     */
    void O000OO0O(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * Gets both holders with their positions, from and to, so a handler can move data between the
     * two indices.
     */
    void oOO0oo0o(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void ooOo000(RecyclerView.ViewHolder viewHolder, int pos);
}
