/*
 * Builds each cell as a plain TextView sized from the screen dimensions given at construction.
 * onCreateViewHolder sets the size, margins, gravity and text colour once per cell.
 * onBindViewHolder then restyles the cell for its position, and a recycled cell passes through it
 * again for each new position.
 */
package com.daltevo.photocollage.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltevo.photocollage.R;

/**
 * One colour swatch per entry. Entry 0 is the colour picker's swatch and is never parsed.
 */
public class ColorSwatchAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.SwatchHolder> {
    private Context context;
    private String[] colors;
    private int screenWidth;
    private int screenHeight;

    public ColorSwatchAdapter(Context context, String[] colors, int screenWidth, int screenHeight) {
        this.context = context;
        this.colors = colors;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView swatch = new TextView(context);
        // A tenth of the screen wide, a sixteenth of it tall.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(screenWidth / 10, screenHeight / 16);
        // With a 1080 by 1920 screen each swatch is 108 by 120 px; the margins are raw pixels, so
        // the gap is 2 px at any density.
        params.setMargins(2, 2, 2, 2);
        swatch.setLayoutParams(params);
        swatch.setGravity(Gravity.CENTER);
        swatch.setTextColor(Color.BLACK);
        return new SwatchHolder(swatch);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        TextView swatch = (TextView) holder.itemView;
        // Every other entry must be a string that Color.parseColor accepts, such as "#293375"; a
        // bad one throws during binding, when that cell first scrolls in.
        if (position == 0) {
            swatch.setBackgroundResource(R.drawable.color_picker);
            swatch.setText("+");
        } else {
            swatch.setBackgroundColor(Color.parseColor(colors[position]));
            // Clearing the text is needed because a recycled cell may have shown the "+" of
            // position 0.
            swatch.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Counts the picker entry too, so an array of n strings shows n cells, n-1 of them real
        // colours.
        return colors.length;
    }

    static class SwatchHolder extends RecyclerView.ViewHolder {
        SwatchHolder(TextView itemView) {
            super(itemView);
        }
    }
}
