package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface oOO0oo0o {
    /**
     * Each callback gets the holder together with an int position.
     */
    void O000OO0O(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * The dX and dY offsets are floats; isCurrentlyActive tells the implementer whether the
     * gesture is still in progress.
     */
    void oO0OOo0O(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

    void oOO0oo0o(RecyclerView.ViewHolder viewHolder, int pos);

    void ooOo000(RecyclerView.ViewHolder viewHolder, int pos);
}
