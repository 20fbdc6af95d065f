/*
 * Callback pair that RecyclerItemClickListener calls; the position is whatever
 * getChildAdapterPosition returns for the touched child.
 */
package com.daltevo.photocollage.listeners;

import android.view.View;

/**
 * Receives taps and long presses on a RecyclerView item, with the item's adapter position.
 */
public interface ItemClickCallback {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
