/*
 * Receives the swipe events of a RecyclerView item, each with its holder: the start of a swipe,
 * each movement step with the canvas and offsets, the completed swipe and the view reset.
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemSwipeListener {
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);
}
