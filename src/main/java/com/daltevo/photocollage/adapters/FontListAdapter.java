/*
 * Supplies a RecyclerView with one white "Abc" TextView per font path. onCreateViewHolder fixes
 * the size, text size and colour once per cell, and onBindViewHolder only swaps the typeface. A
 * recycled cell therefore keeps everything except the font.
 */
package com.daltevo.photocollage.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One sample text per font asset, drawn in that font and sized from the screen.
 */
public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontHolder> {
    private Context context;
    private String[] fontPaths;
    private int screenWidth;
    private int screenHeight;

    public FontListAdapter(Context context, String[] fontPaths, int screenWidth, int screenHeight) {
        this.context = context;
        this.fontPaths = fontPaths;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView sample = new TextView(context);
        // A fifth of the screen wide, with text a thirtieth of the screen tall.
        sample.setLayoutParams(new RecyclerView.LayoutParams(screenWidth / 5, ViewGroup.LayoutParams.MATCH_PARENT));
        // Sets the size in pixels, not sp, so the user's font scale does not change it: a 1920 px
        // tall screen gives 64 px text.
        sample.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 30f);
        sample.setGravity(Gravity.CENTER);
        sample.setTextColor(Color.WHITE);
        sample.setText("Abc");
        return new FontHolder(sample);
    }

    /**
     * Loads the font from assets again on every bind, with no caching here; each path must name a
     * font file under the app's assets.
     */
    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        ((TextView) holder.itemView).setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
    }

    @Override
    public int getItemCount() {
        return fontPaths.length;
    }

    static class FontHolder extends RecyclerView.ViewHolder {
        FontHolder(TextView itemView) {
            super(itemView);
        }
    }
}
