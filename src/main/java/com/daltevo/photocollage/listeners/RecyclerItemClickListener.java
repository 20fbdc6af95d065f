/*
 * Feeds each intercepted touch to a GestureDetector. A single tap is reported from
 * onInterceptTouchEvent when the detector returns true on its UP; a long press arrives through the
 * detector's own callback. Long presses use the RecyclerView given to the constructor, and taps
 * use the one given with each touch.
 */
package com.daltevo.photocollage.listeners;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a tap on a RecyclerView item into onClick and a long press into onLongClick.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private ItemClickCallback callback;
    private GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, ItemClickCallback callback) {
        this.callback = callback;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes the detector's onTouchEvent return true on the tap's
                // UP, which is the signal onInterceptTouchEvent uses to call onClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // The position may be RecyclerView.NO_POSITION, -1, for a child that is being
                    // removed; callers get it unchanged.
                    RecyclerItemClickListener.this.callback.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector sees only events that land on a child, so a tap in the gap between items
        // does nothing.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            callback.onClick(child, recyclerView.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    /**
     * Left empty because interception happens only on a tap's final UP, after which no events
     * follow for this gesture.
     */
    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
