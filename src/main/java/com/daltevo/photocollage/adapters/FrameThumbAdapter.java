/*
 * Creates square image cells once and only swaps the drawable on bind, so a recycled cell keeps
 * its size, padding and scale type.
 */
package com.daltevo.photocollage.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One thumbnail per frame drawable, in the order given, so a position is the frame index.
 */
public class FrameThumbAdapter extends RecyclerView.Adapter<FrameThumbAdapter.ThumbHolder> {
    private Context context;
    private int[] drawableIds;

    public FrameThumbAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView thumb = new ImageView(context);
        // Converts 100 dp by hand: at density 3 the side is 300 px, and the int cast drops any
        // fraction.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        thumb.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // A twentieth of the side on each edge is 15 px at density 3, which leaves a 270 px square
        // for the image.
        thumb.setPadding(size / 20, size / 20, size / 20, size / 20);
        // FIT_CENTER scales the whole drawable into that square and keeps its aspect ratio, so a
        // frame that is not square shows empty bands instead of being cropped.
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ThumbHolder(thumb);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(drawableIds[position]);
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        ThumbHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
