/*
 * Builds its content in code: a square touch field above an OK button of the same width. The
 * dialog and the field share one hsv array, which starts from the initial colour. Each touch
 * rewrites part of the array, redraws the field, recolours the button and sends a preview. OK
 * sends the final colour through the one-argument callback and then dismisses.
 */
package com.daltevo.photocollage.colorPicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Lets the user pick any colour by touch: the upper field sets saturation (across) and brightness
 * (down), the strip below it sets the hue. Each touch reports the colour with fromUser true; OK
 * confirms it, and cancelling reports the initial colour again with fromUser false.
 */
public class ColorPickerDialog extends Dialog {

    /**
     * OK uses the one-argument form; live previews and the cancel restore use the two-argument
     * form, whose flag is always a non-null true or false here.
     */
    public interface ColorSelectedListener {
        void onColorSelected(int color);

        void onColorSelected(int color, Boolean fromUser);
    }

    private final int initialColor;
    private final ColorSelectedListener listener;
    /**
     * Holds hue in degrees and saturation and value from 0 to 1, as Color.colorToHSV fills them;
     * it is the only state the picker keeps between touches.
     */
    private final float[] hsv = new float[3];
    private Button okButton;

    public ColorPickerDialog(Context context, int initialColor, ColorSelectedListener listener) {
        super(context);
        this.initialColor = initialColor;
        this.listener = listener;
        // Seeding from the initial colour makes the field open on that colour's hue and the button
        // start in that colour.
        Color.colorToHSV(initialColor, hsv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which is why the title is removed before the layout is
        // attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 256 dp to pixels and truncates: 768 px at density 3. The field is that size
        // square, and the button matches its width.
        int size = (int) (256 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new ColorField(getContext()), new LinearLayout.LayoutParams(size, size));
        okButton = new Button(getContext());
        okButton.setText("OK");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColorSelected(Color.HSVToColor(hsv));
                dismiss();
            }
        });
        layout.addView(okButton, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        // Cancel covers Back and a touch outside; it resends the initial colour to undo the
        // previews. Closing through OK calls dismiss, which does not fire this listener.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onColorSelected(initialColor, false);
            }
        });
        // Needs okButton, so it must run after the button is created; here it paints the button in
        // the initial colour.
        showColor();
    }

    private void showColor() {
        okButton.setBackgroundColor(Color.HSVToColor(hsv));
        // Picks black text on light, weakly saturated colours and white otherwise: value 0.8 with
        // saturation 0.3 gives black, and with saturation 0.7 gives white.
        okButton.setTextColor(hsv[2] > 0.6f && hsv[1] < 0.6f ? Color.BLACK : Color.WHITE);
    }

    /**
     * The upper four fifths pick saturation and brightness for the current hue; the lowest fifth
     * is the hue strip.
     */
    private class ColorField extends View {
        private final Paint paint = new Paint();

        ColorField(Context context) {
            super(context);
        }

        private float fieldHeight() {
            // In a 768 px tall view the field covers 0 to 614.4 px and the hue strip covers the
            // rest.
            return getHeight() * 4 / 5f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = fieldHeight();
            // The first layer runs from white on the left to the pure current hue on the right, so
            // saturation grows across.
            paint.setShader(new LinearGradient(0, 0, w, 0, Color.WHITE,
                    Color.HSVToColor(new float[]{hsv[0], 1f, 1f}), Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            // The second layer covers the same rectangle and darkens from transparent at the top
            // to black at the bottom to show value; it must be drawn after the saturation layer so
            // that it sits on top.
            paint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            // Seven stops at 0, 60 and so on up to 360 degrees; the last one is red again, so the
            // strip ends where it starts.
            int[] hues = new int[7];
            for (int i = 0; i < hues.length; i++) {
                hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
            }
            paint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, h, w, getHeight(), paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The touch's fraction of the width, clamped to 0..1, so a drag past either edge stays
            // pinned to that edge.
            float x = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Each event decides its target by its own Y, so one drag that crosses the
                // boundary switches from the field to the strip partway through.
                if (event.getY() >= fieldHeight()) {
                    // The left edge gives hue 0, the right edge 359.9 and the middle about 180.
                    hsv[0] = x * 359.9f;
                } else {
                    hsv[1] = x;
                    // Value falls from 1 at the top to 0 at the field's lower edge, so a touch
                    // halfway down gives 0.5; a Y above the view clamps to 1, and a Y in the strip
                    // never gets here.
                    hsv[2] = 1f - Math.max(0f, event.getY() / fieldHeight());
                }
                invalidate();
                showColor();
                // Every DOWN and MOVE sends a preview with fromUser true; other actions are
                // consumed but change nothing.
                listener.onColorSelected(Color.HSVToColor(hsv), true);
            }
            return true;
        }
    }
}
