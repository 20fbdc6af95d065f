/*
 * Static helpers the tests use to drive the UI. They run queued main-looper work, send single
 * touch events, tap RecyclerView items at their centres, and press a toolbar's up arrow.
 */
package com.daltevo.photocollage;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import static org.robolectric.Shadows.shadowOf;

/**
 * Touches that tests send the way a finger would.
 */
public final class Gestures {

    private Gestures() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and meta state is 0, as for a plain touch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once it has been dispatched.
        event.recycle();
    }

    /**
     * Taps the item at that adapter position of a laid-out RecyclerView.
     */
    public static void tap(RecyclerView recyclerView, int position) {
        idle();
        recyclerView.scrollToPosition(position);
        // Scrolling happens on the next layout, so this idle lets the item be laid out; otherwise
        // findViewByPosition returns null.
        idle();
        View item = recyclerView.getLayoutManager().findViewByPosition(position);
        // Item left and top are in the RecyclerView's coordinates, so an item at left 0 with width
        // 100 is touched at x 50.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        touch(recyclerView, MotionEvent.ACTION_DOWN, x, y);
        touch(recyclerView, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /**
     * Clicks the toolbar's up arrow.
     */
    public static void clickUp(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The first ImageButton child is taken as the up arrow.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no up arrow");
    }
}
