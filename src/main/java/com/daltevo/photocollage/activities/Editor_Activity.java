/*
 * Runs the collage editor. The "status" extra chooses a two-, three- or four-photo layout, and a
 * frame layout chosen by index is inflated into the frame container with its overlay drawable on
 * top. Slot buttons start a gallery pick; onActivityResult shows the returned image in the
 * matching slot view, and keepPickedBitmap stores a second decode per slot, which the frame strip
 * reads back after it rebuilds the container. The text panel renders typed text into a bitmap and
 * adds it as a ClipArt to the inner layout. The save tab snapshots that layout to a JPEG,
 * registers it with the media store and opens FinalScreenActivity.
 */
package com.daltevo.photocollage.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltevo.photocollage.R;
import com.daltevo.photocollage.adapters.ColorSwatchAdapter;
import com.daltevo.photocollage.adapters.FrameThumbAdapter;
import com.daltevo.photocollage.adapters.FontListAdapter;
import com.daltevo.photocollage.classes.ClipArt;
import com.daltevo.photocollage.classes.MatrixTouchListener;
import com.daltevo.photocollage.colorPicker.ColorPickerDialog;
import com.daltevo.photocollage.listeners.ItemClickCallback;
import com.daltevo.photocollage.listeners.RecyclerItemClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements View.OnClickListener so that one onClick handles the four bottom tabs wired in
 * setTabClickListeners, while the other controls get their own anonymous listeners. Most branches
 * compare layoutStatus against the three layout string resources, and at most one of them matches
 * per call.
 */
public class Editor_Activity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Display size in pixels, written in onCreate before any sizing code reads it. Being static,
     * these fields are shared by every instance, and each onCreate overwrites them.
     */
    public static int screenWidth, screenHeight;
    private RelativeLayout doublePicLayout;
    private RelativeLayout triplePicLayout;
    private RelativeLayout quadPicLayout;
    private Button doublePicButton1;
    private Button doublePicButton2;
    private Button triplePicButton1;
    private Button triplePicButton2;
    private Button triplePicButton3;
    private Button quadPicButton1;
    private Button quadPicButton2;
    private Button quadPicButton3;
    private Button quadPicButton4;
    private ImageView photoView1;
    private ImageView photoView2;
    private ImageView photoView3;
    private ImageView photoView4;
    private RelativeLayout recyclerViewLayout;
    private RecyclerView frameImageRecycler;
    private ImageView saveButton;
    private ImageView frameLayerView;
    private ImageView textButton;
    private ImageView frameButton;
    private ImageView picButton;
    private TextView picText;
    private TextView frameText;

    /**
     * Set to this in onCreate. saveCollage passes it to insertIntoGallery and uses it as the
     * source context of the intent to the final screen.
     */
    private Context activityContext;

    private TextView textLabel;
    private TextView saveText;
    private int activeColor = Color.parseColor("#06bbda"); // Dull cyan
    private int inactiveColor = Color.parseColor("#858585"); // Grey
    private int pickRequestCode = 1;// request code for the gallery pick
    private int selectedPicSlot; // slot (1, 2, 3 or 4) the picked image goes to
    private int pendingPicSlot;  // slot chosen last, checked when the picked image arrives
    /**
     * Each flag turns true when a gallery pick lands in its slot with a matching pending slot, and
     * this class never sets it back to false.
     */
    private boolean slot1Filled = false;
    private boolean slot2Filled = false;
    private boolean slot3Filled = false;
    private boolean slot4Filled = false;
    /**
     * Created empty in onCreate and grown only by keepPickedBitmap. The frame strip listener reads
     * entries 0 up to the slot count minus one to refill the slot views after a frame change.
     */
    private ArrayList<Bitmap> pickedBitmaps;

    /**
     * Static so that the static disableall can walk its children. It is set in onCreate, so
     * disableall dereferences null if it runs earlier. Text ClipArt views are added here, and
     * saveCollage captures this layout.
     */
    private static RelativeLayout editInnerLayout;

    // Text editor controls
    private RelativeLayout textDialogLayout;
    /**
     * Horizontal one-row strip of font samples, where an item's position indexes fontPaths.
     */
    private RecyclerView fontRecycler;
    /**
     * Horizontal strip of color swatches. Position 0 opens the color picker, and any other
     * position indexes textColorValues.
     */
    private RecyclerView colorRecycler;
    private EditText textEditor;
    private int textStyleFlags = 0;  // Normal text, no style
    /**
     * Color used when Done draws the text bitmap. It is black until a swatch click or the color
     * picker replaces it.
     */
    private int textColor = Color.BLACK;
    /**
     * Swatch colors are parsed with Color.parseColor when tapped. The entry at position 0 never
     * reaches parseColor, because that position opens the picker instead.
     */
    private String[] textColorValues = new String[]{ "", "#293375", "#4f70b0", "#489ebf", "#87ccde", "#a4cde3", "#ef5a24", "#f5911e",
            "#000000", "#333333", "#65b200" };

    /**
     * Asset paths loaded with Typeface.createFromAsset each time the font or style changes. The
     * same array is handed to FontListAdapter, so list positions and array indices agree.
     */
    private String[] fontPaths = {"font/hellofont6.otf", "font/font1.ttf", "font/f1.ttf", "font/hellofont3.TTF",
            "font/f2.ttf", "font/f3.ttf", "font/f4.ttf", "font/f5.ttf", "font/hellofont4.otf", "font/hellofont5.ttf",
            "font/hellofont1.ttf", "font/hellofont7.TTF", "font/hellofont8.ttf", "font/hellofont9.ttf",
            "font/hellofont10.ttf", "font/hellofont11.otf", "font/hellofont12.ttf", "font/hellofont13.ttf",
            "font/hellofont14.otf", "font/hellofont15.ttf", "font/hellofont17.ttf", "font/hellofont18.otf",
            "font/hellofont19.ttf", "font/hellofont20.ttf"};
    private int selectedFontIndex = 0; // Which font was selected in the font recycler
    /**
     * The one text ClipArt owned by the Done button. Each Done removes the instance held here from
     * editInnerLayout before creating and adding the new one, so at most one such text view stays
     * in the layout.
     */
    private ClipArt clipArt;
    /**
     * Root of external storage joined with the app name. appFolder is built from it in onCreate
     * and receives every saved collage.
     */
    private String storageRootPath;
    private File appFolder; // Will store images for this app
    /**
     * Describes the most recent save and is rebuilt on each saveCollage call, together with
     * savedFileName.
     */
    private File savedFile; // Individual image
    private String savedFileName;

    /**
     * Pixel bounds of triple_frame1, read in onCreate. imageWidth sets the width of both the inner
     * edit layout and the frame container for every layout type, not only the triple one.
     */
    float imageHeight;
    float imageWidth;
    BitmapFactory.Options decodeOptions;
    /**
     * Stays null after onCreate, because a bounds-only decode returns no bitmap. Only
     * decodeOptions carries the result.
     */
    Bitmap decodedBitmap;
    private String layoutStatus;// collage type: double, triple or quadruple
    /**
     * Index into the matching frame id array. It comes from an intent extra at start and from the
     * tapped strip position afterwards, and only 0 to 7 select a frame.
     */
    private int doubleFrameIndex;// selected double frame
    private int tripleFrameIndex;
    private int quadFrameIndex;

    private Toolbar toolbar;

    /**
     * Host for the inflated frame layout. Each setup method adds one child sized to this
     * container's own layout params. The strip listener clears the container first, so only one
     * frame layout, and so one iv_layer view, exists at a time.
     */
    private FrameLayout frameContainer;


    // Function to create an image from a text string
    private Bitmap createTextBitmap(String textString, int colorId, Typeface typeFace) {
        // Sizes the bitmap to the text itself: the width is the measured advance rounded to
        // nearest, and the height is the ascent depth plus the descent. For example, a measured
        // width of 212.6 gives 213 pixels; an ascent of -42 with a descent of 11 gives a baseline
        // of 42 and a height of (int) 53.5 = 53. An empty string would measure 0 wide and make
        // createBitmap throw, which is why the Done button always substitutes text first.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(45); // Creating our own text style
        paint.setColor(colorId); // Paint color comes parameter
        paint.setTypeface(typeFace);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(textString) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(textString, 0, baseline, paint);

        return image;
    }

    // Register the saved image in the media store so it shows in the gallery
    private void insertIntoGallery(String path, Context ctx) {
        // Inserts a row into the external images table holding the file path, a JPEG mime type and
        // the current time as the taken time. The file itself is not read here, and the returned
        // uri is not used.
        ContentValues content = new ContentValues();
        content.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        content.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        content.put(MediaStore.MediaColumns.DATA, path);
        ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);
    }

    /**
     * Binds the four tab icons and labels that onClick recolors, then highlights the picture tab
     * to match the picture panel that onCreate makes visible. onCreate calls this before
     * returning, so the fields are set before any tab click can arrive.
     */
    private void bindTabViews() {
        picText = (TextView) findViewById(R.id.pic_txt);
        frameText = (TextView) findViewById(R.id.frame_txt);
        textLabel = (TextView) findViewById(R.id.text_txt);
        saveText = (TextView) findViewById(R.id.save_txt);
        picButton = (ImageView) findViewById(R.id.pic_button);
        frameButton = (ImageView) findViewById(R.id.frame_button);
        textButton = (ImageView) findViewById(R.id.text_button);
        saveButton = (ImageView) findViewById(R.id.save_button);
        picButton.setColorFilter(activeColor);
        picText.setTextColor(activeColor);
    }

    /**
     * Routes clicks on the four tab containers to this activity's onClick, which tells them apart
     * by view id.
     */
    private void setTabClickListeners() {
        RelativeLayout picLayout = (RelativeLayout) findViewById(R.id.pic_layout);
        picLayout.setOnClickListener(this);

        RelativeLayout frameLayout = (RelativeLayout) findViewById(R.id.frame_layout);
        frameLayout.setOnClickListener(this);

        RelativeLayout textLayout = (RelativeLayout) findViewById(R.id.text_layout);
        textLayout.setOnClickListener(this);

        RelativeLayout saveLayout = (RelativeLayout) findViewById(R.id.save_layout);
        saveLayout.setOnClickListener(this);

    }

    /**
     * Calls ClipArt.disableAll once per ClipArt child of editInnerLayout. With three such children
     * it is called three times, and with none it is not called at all.
     */
    public static void disableall() {
        for (int i = 0; i < editInnerLayout.getChildCount(); i++) {
            if (editInnerLayout.getChildAt(i) instanceof ClipArt) {
                ClipArt.disableAll();
            }
        }
    }

    /**
     * Binds the text panel and wires its controls. It reads screenWidth and screenHeight, so
     * onCreate must set them first. Font, color and style choices only change the EditText preview
     * and the fields textColor, selectedFontIndex and textStyleFlags. Nothing reaches the collage
     * until Done builds a bitmap from the EditText's current typeface and textColor.
     */
    private void setupTextEditor() {
        textDialogLayout = (RelativeLayout) findViewById(R.id.text_dialog_lay_out);
        // The panel takes half the screen height, so a 1920-pixel-tall display gives (1920 * 50) /
        // 100 = 960 pixels.
        textDialogLayout.getLayoutParams().height = (screenHeight * 50) / 100;
        fontRecycler = (RecyclerView) findViewById(R.id.font_recycler_view);
        colorRecycler = (RecyclerView) findViewById(R.id.colorrecyclerview);
        textEditor = (EditText) findViewById(R.id.edit_text);

        RadioGroup textStyleGroup = (RadioGroup) findViewById(R.id.speed_style);
        RadioButton rbRegular = (RadioButton) textStyleGroup.findViewById(R.id.radio_regular);
        // Starts with Regular checked to agree with textStyleFlags, which begins at 0, the value
        // of Typeface.NORMAL.
        rbRegular.setChecked(true); // set normal as selected by default

        // The edit box height is one sixth of the screen width, which is 180 pixels on a
        // 1080-pixel-wide screen.
        textEditor.getLayoutParams().height = (screenWidth / 6);
        // Shows the first font at startup, since selectedFontIndex starts at 0, with the current
        // style flags.
        textEditor.setTypeface(Typeface.createFromAsset(getAssets(), fontPaths[selectedFontIndex]), textStyleFlags);

        ColorSwatchAdapter colorAdapter = new ColorSwatchAdapter(this, textColorValues, screenWidth, screenHeight);
        colorRecycler.setAdapter(colorAdapter); // set the adapter to provide layout of each item
        colorRecycler.setHasFixedSize(true);
        colorRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        colorRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, colorRecycler, new ItemClickCallback() {
            @Override
            public void onClick(View v, int position) {
                // Position 0 opens the color picker. Any other position is parsed from
                // textColorValues and applied to both textColor and the preview text.
                if (position > 0) {
                    String hexColor = textColorValues[position];
                    textColor = Color.parseColor(hexColor);
                    textEditor.setTextColor(Color.parseColor(hexColor));
                } else {
                    openColorPicker();
                }
            }

            @Override
            public void onLongClick(View v, int position) {
                // not used
            }
        }));
        FontListAdapter fontAdapter = new FontListAdapter(this, fontPaths, screenWidth, screenHeight);
        fontRecycler.setAdapter(fontAdapter); // set the adapter to provide layout of each item
        fontRecycler.setHasFixedSize(true);
        fontRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        fontRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, fontRecycler, new ItemClickCallback() {
            @Override
            public void onClick(View v, int position) {
                // Loads a fresh typeface from the asset at the tapped position and reapplies the
                // current style flags. It then records the index, so that a later style change
                // reloads this same font.
                textEditor.setTypeface(Typeface.createFromAsset(getAssets(), fontPaths[position]), textStyleFlags);
                selectedFontIndex = position;
            }

            @Override
            public void onLongClick(View v, int position) {
                // not used
            }
        }));
        Button doneButton = (Button) findViewById(R.id.done_button);
        doneButton.setOnClickListener(new View.OnClickListener() {
            // Holds the last bitmap rendered by Done, and each press replaces it.
            private Bitmap textBitmap;

            @Override
            public void onClick(View v) {
                hideKeyboard(); // Just to double-make sure it is closed

                textDialogLayout.setVisibility(View.GONE);
                Editor_Activity.disableall();
                String txt = textEditor.getText().toString();
                // Empty input falls back to a string resource, so createTextBitmap always receives
                // some text.
                if (txt.length() == 0) {
                    txt = getString(R.string.textstyltext);
                }

                // Uses the EditText's current typeface, which already carries the chosen font and
                // style flags, so the bitmap matches the preview. The color comes from textColor.
                this.textBitmap = createTextBitmap(txt, textColor, textEditor.getTypeface());

                hideKeyboard();
                // Removes the previous text ClipArt held in clipArt. Any exception from the
                // removal is ignored, so a new ClipArt is still created and added.
                try {
                    editInnerLayout.removeViewInLayout(clipArt);
                } catch (Exception e) {

                }
                // Create the new ClipArt with the desired text
                clipArt = new ClipArt(Editor_Activity.this, this.textBitmap);

                // The new ClipArt becomes the last child of the inner layout, and the layout is
                // invalidated to request a redraw. saveCollage later captures it with the rest of
                // that layout.
                editInnerLayout.addView(clipArt);

                editInnerLayout.invalidate();
                textDialogLayout.setVisibility(View.GONE);
            }
        });

        // Close only hides the keyboard and the panel. The typed text, color, font and style stay
        // set for the next opening.
        Button cancelButton = (Button) findViewById(R.id.close_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideKeyboard(); // Just to double-make sure it is closed

                textDialogLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the picker seeded with the current textColor. Both callback forms store the chosen
     * color and tint the preview, so either overload ends in the same state.
     */
    private void openColorPicker() {
        // Initialize and show color picker
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, textColor, new ColorPickerDialog.ColorSelectedListener() {
            @Override
            public void onColorSelected(int newColor) {
                textColor = newColor;
                textEditor.setTextColor(textColor);
            }

            @Override
            public void onColorSelected(int newColor, Boolean fromUser) {
                textColor = newColor;
                textEditor.setTextColor(textColor);
            }
        });
        colorPickerDialog.show();
    }

    /**
     * Does nothing when no view has focus. Otherwise it hides the soft keyboard through the
     * focused view's window token.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Binds the slot-button panels and buttons for all three layout types, even though only one
     * panel is used. The setup methods attach listeners to these buttons, so this must run before
     * them. Each panel gets 12 percent of the screen height, which is 23040 / 100 = 230 pixels for
     * a 1920-pixel screen, and a background alpha of 220 out of 255.
     */
    private void bindPicLayouts() {
        doublePicLayout = (RelativeLayout) findViewById(R.id.pic_layout_two);
        doublePicLayout.getLayoutParams().height = (screenHeight * 12) / 100;
        doublePicLayout.getBackground().setAlpha(220);

        triplePicLayout = (RelativeLayout) findViewById(R.id.pic_layout_three);
        triplePicLayout.getLayoutParams().height = (screenHeight * 12) / 100;
        triplePicLayout.getBackground().setAlpha(220);

        quadPicLayout = (RelativeLayout) findViewById(R.id.pic_layout_four);
        quadPicLayout.getLayoutParams().height = (screenHeight * 12) / 100;
        quadPicLayout.getBackground().setAlpha(220);

        doublePicButton1 = (Button) findViewById(R.id.pic_img_1);
        doublePicButton2 = (Button) findViewById(R.id.pic_img_2);

        triplePicButton1 = (Button) findViewById(R.id.pic_img_31);
        triplePicButton2 = (Button) findViewById(R.id.pic_img_32);
        triplePicButton3 = (Button) findViewById(R.id.pic_img_33);

        quadPicButton1 = (Button) findViewById(R.id.pic_img_41);
        quadPicButton2 = (Button) findViewById(R.id.pic_img_42);
        quadPicButton3 = (Button) findViewById(R.id.pic_img_43);
        quadPicButton4 = (Button) findViewById(R.id.pic_img_44);
    }


    /**
     * Eight overlay drawables for two-photo frames. FrameThumbAdapter receives this same array, so
     * any strip position is a valid index here. setupDoubleFrame draws the entry at
     * doubleFrameIndex over the inflated layout.
     */
    public static int[] doubleFrameIds = { R.drawable.double_frame1, R.drawable.double_frame2, R.drawable.double_frame3,
            R.drawable.double_frame4, R.drawable.double_frame5, R.drawable.double_frame6, R.drawable.double_frame7,
            R.drawable.double_frame8 };


    /**
     * Inflates a two-slot layout into frameContainer and gives its iv_layer the overlay at
     * doubleFrameIndex. Indices 1 and 5 use frame2_2, and indices 0, 2, 3, 4, 6 and 7 use
     * frame2_1. An index outside 0 to 7 matches no branch, so nothing is added. The slot buttons
     * then get their listeners again, and the photo view fields are looked up again to point at
     * the views just added.
     */
    private void setupDoubleFrame() {
        if (doubleFrameIndex == 0) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame2_1, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);
            frameContainer.addView(frameView, parms);
            // findViewById searches the whole activity, so it finds this layout's iv_layer only
            // because the container was empty before this add, either at start or after the strip
            // listener's removeAllViews.
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(doubleFrameIds[doubleFrameIndex]);

        }
        if (doubleFrameIndex == 1) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame2_2, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);

            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(doubleFrameIds[doubleFrameIndex]);

        }
        if (doubleFrameIndex == 2) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame2_1, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);

            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(doubleFrameIds[doubleFrameIndex]);

        }
        if (doubleFrameIndex == 3) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame2_1, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);


            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(doubleFrameIds[doubleFrameIndex]);

        }
        if (doubleFrameIndex == 4) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame2_1, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);


            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(doubleFrameIds[doubleFrameIndex]);


        }
        if (doubleFrameIndex == 5) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame2_2, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);


            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(doubleFrameIds[doubleFrameIndex]);


        }
        if (doubleFrameIndex == 6) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame2_1, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);

            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(doubleFrameIds[doubleFrameIndex]);


        }
        if (doubleFrameIndex == 7) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame2_1, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);


            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(doubleFrameIds[doubleFrameIndex]);

        }
        // Both slot fields take the button's slot number before the gallery opens.
        // onActivityResult reads selectedPicSlot to choose the view and checks pendingPicSlot
        // before storing a bitmap. setOnClickListener replaces any earlier listener, so repeated
        // frame changes do not stack handlers.
        doublePicButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPicSlot = 1;
                pendingPicSlot = selectedPicSlot;
                pickImage();
            }
        });
        doublePicButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPicSlot = 2;
                pendingPicSlot = selectedPicSlot;
                pickImage();
            }
        });
        // Looked up after the add, so these fields point at the slot views of the layout just
        // inflated. After a strip click they stay empty until the listener refills them from
        // pickedBitmaps.
        photoView1 = (ImageView) findViewById(R.id.imageView1);
        photoView2 = (ImageView) findViewById(R.id.imageView2);
    }

    /**
     * Overlay drawables for three-photo frames. They are indexed by tripleFrameIndex and by the
     * strip positions of the adapter built from this same array.
     */
    public static int[] tripleFrameIds = { R.drawable.triple_frame1, R.drawable.triple_frame2, R.drawable.triple_frame3,
            R.drawable.triple_frame4, R.drawable.triple_frame5, R.drawable.triple_frame6, R.drawable.triple_frame7,
            R.drawable.triple_frame8 };


    /**
     * Same steps as setupDoubleFrame, for three slots. Indices 0 and 2 use frame3_3; indices 1, 4
     * and 7 use frame3_2; indices 3, 5 and 6 use frame3_1. Other values add nothing. Three slot
     * buttons get listeners, and three photo views are looked up again.
     */
    private void setupTripleFrame() {
        if (tripleFrameIndex == 0) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame3_3, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);

            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(tripleFrameIds[tripleFrameIndex]);

        }
        if (tripleFrameIndex == 1) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame3_2, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);

            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(tripleFrameIds[tripleFrameIndex]);

        }
        if (tripleFrameIndex == 2) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame3_3, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);


            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(tripleFrameIds[tripleFrameIndex]);

        }
        if (tripleFrameIndex == 3) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame3_1, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);


            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(tripleFrameIds[tripleFrameIndex]);

        }
        if (tripleFrameIndex == 4) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame3_2, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);


            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(tripleFrameIds[tripleFrameIndex]);

        }
        if (tripleFrameIndex == 5) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame3_1, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);

            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(tripleFrameIds[tripleFrameIndex]);

        }
        if (tripleFrameIndex == 6) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame3_1, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);

            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(tripleFrameIds[tripleFrameIndex]);


        }
        if (tripleFrameIndex == 7) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame3_2, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);

            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(tripleFrameIds[tripleFrameIndex]);
        }
        triplePicButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPicSlot = 1;
                pendingPicSlot = selectedPicSlot;
                pickImage();
            }
        });
        triplePicButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPicSlot = 2;
                pendingPicSlot = selectedPicSlot;
                pickImage();
            }
        });
        triplePicButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPicSlot = 3;
                pendingPicSlot = selectedPicSlot;
                pickImage();
            }
        });
        photoView1 = (ImageView) findViewById(R.id.imageView1);
        photoView2 = (ImageView) findViewById(R.id.imageView2);
        photoView3 = (ImageView) findViewById(R.id.imageView3);
    }

    /**
     * Overlay drawables for four-photo frames. They are indexed by quadFrameIndex and by the strip
     * positions of the adapter built from this same array.
     */
    public static int[] quadFrameIds = { R.drawable.quad_frame1, R.drawable.quad_frame2, R.drawable.quad_frame3,
            R.drawable.quad_frame4, R.drawable.quad_frame5, R.drawable.quad_frame6, R.drawable.quad_frame7,
            R.drawable.quad_frame8 };

    /**
     * Same steps, for four slots, but here each index has its own layout: index n inflates frame4_
     * followed by n plus one, so index 0 uses frame4_1 and index 7 uses frame4_8. Other values add
     * nothing. Four slot buttons get listeners, and four photo views are looked up again.
     */
    private void setupQuadFrame() {
        if (quadFrameIndex == 0) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame4_1, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);

            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(quadFrameIds[quadFrameIndex]);
        }
        if (quadFrameIndex == 1) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame4_2, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);

            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(quadFrameIds[quadFrameIndex]);

        }
        if (quadFrameIndex == 2) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame4_3, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);


            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(quadFrameIds[quadFrameIndex]);
        }
        if (quadFrameIndex == 3) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame4_4, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);


            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(quadFrameIds[quadFrameIndex]);
        }
        if (quadFrameIndex == 4) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame4_5, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);


            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(quadFrameIds[quadFrameIndex]);
        }
        if (quadFrameIndex == 5) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame4_6, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);

            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(quadFrameIds[quadFrameIndex]);
        }
        if (quadFrameIndex == 6) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame4_7, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);


            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(quadFrameIds[quadFrameIndex]);


        }
        if (quadFrameIndex == 7) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View frameView = inflater.inflate(R.layout.frame4_8, null);
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(frameContainer.getLayoutParams().width, frameContainer.getLayoutParams().height);

            frameContainer.addView(frameView, parms);
            frameLayerView = (ImageView) findViewById(R.id.iv_layer);
            frameLayerView.setImageResource(quadFrameIds[quadFrameIndex]);

        }
        quadPicButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPicSlot = 1;
                pendingPicSlot = selectedPicSlot;
                pickImage();
            }
        });
        quadPicButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPicSlot = 2;
                pendingPicSlot = selectedPicSlot;
                pickImage();
            }
        });
        quadPicButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPicSlot = 3;
                pendingPicSlot = selectedPicSlot;
                pickImage();
            }
        });
        quadPicButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPicSlot = 4;
                pendingPicSlot = selectedPicSlot;
                pickImage();
            }
        });
        photoView1 = (ImageView) findViewById(R.id.imageView1);
        photoView2 = (ImageView) findViewById(R.id.imageView2);
        photoView3 = (ImageView) findViewById(R.id.imageView3);
        photoView4 = (ImageView) findViewById(R.id.imageView4);
    }

    /**
     * Calls ClipArt.disableAll when a current ClipArt exists, then launches the system picker over
     * external images. The result returns to onActivityResult under pickRequestCode, with the
     * target slot already stored in the slot fields.
     */
    private void pickImage() {
        if (ClipArt.current != null) {
            ClipArt.disableAll();
        }
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, pickRequestCode);


    }

    private void saveCollage() {

        // Captures editInnerLayout through its drawing cache, so the saved image holds whatever
        // that layout draws at this moment, text ClipArt included, at the layout's own pixel size.
        editInnerLayout.setDrawingCacheEnabled(true);


        Bitmap bitmap = editInnerLayout.getDrawingCache();
        DateFormat dateFormat = new SimpleDateFormat("ddMMyy_HHmmss");
        Calendar cal = Calendar.getInstance();

        // The name has a two-digit day, month and year followed by hours, minutes and seconds. Two
        // saves within the same second therefore produce the same file name in appFolder, and the
        // later one replaces the earlier file.
        savedFileName = "Image-" + dateFormat.format(cal.getTime()) + ".jpg";
        savedFile = new File(appFolder, savedFileName);


        // An existing file with the same name must be deleted first. If deleting fails, the save
        // stops with a failure toast and nothing is written.
        if (savedFile.exists() && !savedFile.delete()) {
            Log.e("msg", "if statement");
            Toast.makeText(Editor_Activity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();


        } else {
            Log.e("msg", "else statement");
            try {
                Log.e("msg", "try statement");
                FileOutputStream out = new FileOutputStream(savedFile);
                // Writes a JPEG at quality 100. The success toast is shown before the stream is
                // flushed and closed.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                Toast.makeText(Editor_Activity.this, "Image saved successfully", Toast.LENGTH_SHORT).show();
                out.flush();

                editInnerLayout.setDrawingCacheEnabled(false);

                // The media store gets the absolute path so the gallery lists the file, and
                // FinalScreenActivity receives the same path in the "final_image_path" extra.
                Editor_Activity.this.insertIntoGallery(savedFile.getAbsolutePath(), activityContext);
                Intent editintent = new Intent(activityContext, FinalScreenActivity.class);
                editintent.putExtra("final_image_path", savedFile.getAbsolutePath());
                startActivity(editintent);
                Log.e("msg", "try intent statement");
                out.close();

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(Editor_Activity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            }

        }
    }

    // asks before leaving the editor
    private void showExitDialog() {
        // Builds a titleless dialog from dialog_title and fills in its texts at runtime. Its width
        // is screenWidth divided by 1.2, so 900 pixels on a 1080-pixel-wide screen. Because it is
        // not cancelable, back presses and outside taps leave it open, and only the two buttons
        // close it.
        final Dialog dialog;
        dialog = new Dialog(Editor_Activity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_title);
        Window window = dialog.getWindow();
        window.setLayout((int) (screenWidth / 1.2), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round);
        dialog.show();
        dialog.setCancelable(false);
        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        txt_title.setText("Do you want to exit?");
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setText("Cancel");
        Button btn_exit = (Button) dialog.findViewById(R.id.btn_exit);
        btn_exit.setText("Exit");

        btn_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ClipArt.current is static, so it outlives this activity; it is cleared here
                // before the activity finishes.
                ClipArt.current = null;
                Editor_Activity.this.finish();
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
    }

    /**
     * Handles only successful results for pickRequestCode. It turns the content uri into a file
     * path through the DATA column. Then, for the current layout, it resets the chosen slot view's
     * matrix, attaches a new MatrixTouchListener and shows a decode of the file. A second decode
     * goes to keepPickedBitmap when pendingPicSlot matches. A slot number outside the layout's
     * range changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == pickRequestCode) {
            // let's grab the user's picked image
            Uri imgUri = data.getData();

            // Let's convert the image reference into a file path
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Queries only the DATA column for the picked uri. The path read from it is what
            // BitmapFactory.decodeFile opens below.
            Cursor cursor = this.getContentResolver().query(imgUri, filePathColumn, null, null, null);
            // No cursor or no row leaves every slot as it was.
            if (cursor == null) {
                return;
            }
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            //drawing image on double image slot

            if (layoutStatus.equals(getResources().getString(R.string.double_fragment))) {
                // Each slot branch sets the view's image matrix from one new MatrixTouchListener,
                // then attaches a different new MatrixTouchListener as the touch handler before
                // showing the decoded file.
                if (selectedPicSlot == 1) {
                    photoView1.setImageMatrix(new MatrixTouchListener().getMatrix());
                    photoView1.setOnTouchListener(new MatrixTouchListener());
                    photoView1.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                    if (pendingPicSlot == 1) {
                        slot1Filled = true;
                        // The list gets its own decode of the same file, separate from the
                        // bitmap shown in the view. It is kept at the slot's index, so picking
                        // the same slot again replaces that slot's entry.
                        keepPickedBitmap(BitmapFactory.decodeFile(picturePath));
                    }

                } else if (selectedPicSlot == 2) {
                    photoView2.setImageMatrix(new MatrixTouchListener().getMatrix());
                    photoView2.setOnTouchListener(new MatrixTouchListener());
                    photoView2.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                    if (pendingPicSlot == 2) {
                        slot2Filled = true;
                        keepPickedBitmap(BitmapFactory.decodeFile(picturePath));
                    }
                }
            }
            //drawing image on triple image slot
            if (layoutStatus.equals(getResources().getString(R.string.triple))) {
                // The same per-slot steps, for three slots. Slot numbers above 3 match no branch,
                // and nothing is shown or stored.
                if (selectedPicSlot == 1) {
                    photoView1.setImageMatrix(new MatrixTouchListener().getMatrix());
                    photoView1.setOnTouchListener(new MatrixTouchListener());
                    photoView1.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                    if (pendingPicSlot == 1) {
                        slot1Filled = true;
                        keepPickedBitmap(BitmapFactory.decodeFile(picturePath));
                    }

                } else if (selectedPicSlot == 2) {
                    photoView2.setImageMatrix(new MatrixTouchListener().getMatrix());
                    photoView2.setOnTouchListener(new MatrixTouchListener());
                    photoView2.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                    if (pendingPicSlot == 2) {
                        slot2Filled = true;
                        keepPickedBitmap(BitmapFactory.decodeFile(picturePath));
                    }

                } else if (selectedPicSlot == 3) {
                    photoView3.setImageMatrix(new MatrixTouchListener().getMatrix());
                    photoView3.setOnTouchListener(new MatrixTouchListener());
                    photoView3.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                    if (pendingPicSlot == 3) {
                        slot3Filled = true;
                        keepPickedBitmap(BitmapFactory.decodeFile(picturePath));
                    }
                }
            }

            //drawing image on quad image slot
            if (layoutStatus.equals(getResources().getString(R.string.quadruple))) {
                // In the four-slot layout the bitmap is stored after the if chain rather than
                // inside each branch, so every path that must not store a bitmap returns before
                // reaching that line.
                if (selectedPicSlot == 1) {
                    photoView1.setImageMatrix(new MatrixTouchListener().getMatrix());
                    photoView1.setOnTouchListener(new MatrixTouchListener());
                    photoView1.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                    if (pendingPicSlot == 1) {
                        slot1Filled = true;
                    } else {
                        // Returning here skips the keepPickedBitmap call below, although the view
                        // already shows the new image.
                        return;
                    }
                } else if (selectedPicSlot == 2) {
                    photoView2.setImageMatrix(new MatrixTouchListener().getMatrix());
                    photoView2.setOnTouchListener(new MatrixTouchListener());
                    photoView2.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                    if (pendingPicSlot == 2) {
                        slot2Filled = true;
                    } else {
                        return;
                    }
                } else if (selectedPicSlot == 3) {
                    photoView3.setImageMatrix(new MatrixTouchListener().getMatrix());
                    photoView3.setOnTouchListener(new MatrixTouchListener());
                    photoView3.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                    if (pendingPicSlot == 3) {
                        slot3Filled = true;
                    } else {
                        return;
                    }

                } else if (selectedPicSlot == 4) {
                    photoView4.setImageMatrix(new MatrixTouchListener().getMatrix());
                    photoView4.setOnTouchListener(new MatrixTouchListener());
                    photoView4.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                    if (pendingPicSlot == 4) {
                        slot4Filled = true;
                    } else {
                        return;
                    }

                } else {
                    return;
                }
                // In the four-slot layout, one decode is kept here after whichever slot
                // branch ran. Any slot value other than 1 to 4, or a pending slot that
                // differs, returns before this line, so nothing is kept then.
                keepPickedBitmap(BitmapFactory.decodeFile(picturePath));

            }
        }
    }

    // Entry k holds the bitmap of slot k+1, whatever order the slots were picked in.
    private void keepPickedBitmap(Bitmap bitmap) {
        // Pads the list with nulls up to the slot number, then overwrites that slot's entry.
        // Picking slot 3 first on an empty list adds three nulls and sets index 2; picking slot 1
        // next sets index 0 with no padding; picking slot 3 again replaces index 2. It reads
        // selectedPicSlot, so it must run before another pick changes that field.
        while (pickedBitmaps.size() < selectedPicSlot) {
            pickedBitmaps.add(null);
        }
        pickedBitmaps.set(selectedPicSlot - 1, bitmap);
    }

    /**
     * Back goes through the exit dialog instead of finishing directly.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Handles the four tabs. An opening tab hides the other panels and highlights itself. The
     * frame, text and save tabs first require every slot view of the current layout to show a
     * drawable; otherwise they show a toast and reopen the picture panel. A second tap on an open
     * frame, text or picture tab closes it.
     */
    @Override
    public void onClick(View v) {
        // A current ClipArt is disabled before any tab action, so a save captures the layout after
        // ClipArt.disableAll has run.
        if (ClipArt.current != null) {
            ClipArt.disableAll();
        }
        switch (v.getId()) {
            case R.id.frame_layout:
                picButton.setColorFilter(inactiveColor);
                picText.setTextColor(inactiveColor);
                textButton.setColorFilter(inactiveColor);
                textLabel.setTextColor(inactiveColor);

                if (layoutStatus.equals(getResources().getString(R.string.double_fragment))) {


                    // The strip layout's visibility is the toggle state: gone means open it, and
                    // any other state means close it.
                    if (recyclerViewLayout.getVisibility() == View.GONE) {
                        // Drawables are checked here, not the slot flags, and each view of the
                        // current layout must have one.
                        if ((photoView1.getDrawable() != null) && (photoView2.getDrawable() != null)) {
                            frameButton.setColorFilter(activeColor);
                            frameText.setTextColor(activeColor);
                            recyclerViewLayout.setVisibility(View.VISIBLE);
                            frameImageRecycler.setVisibility(View.VISIBLE);
                            doublePicLayout.setVisibility(View.GONE);
                            textDialogLayout.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(Editor_Activity.this, "Please fill the all images", Toast.LENGTH_LONG).show();
                            picButton.setColorFilter(activeColor);
                            picText.setTextColor(activeColor);

                            doublePicLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Closing the strip leaves the picture panel hidden; it reopens only from
                        // its own tab or after a failed check.
                        frameButton.setColorFilter(inactiveColor);
                        frameText.setTextColor(inactiveColor);
                        recyclerViewLayout.setVisibility(View.GONE);
                        frameImageRecycler.setVisibility(View.GONE);
                    }
                }
                if (layoutStatus.equals(getResources().getString(R.string.triple))) {


                    if (recyclerViewLayout.getVisibility() == View.GONE) {
                        if ((photoView1.getDrawable() != null) && (photoView2.getDrawable() != null) && (photoView3
                                .getDrawable() != null)) {
                            frameButton.setColorFilter(activeColor);
                            frameText.setTextColor(activeColor);
                            recyclerViewLayout.setVisibility(View.VISIBLE);
                            frameImageRecycler.setVisibility(View.VISIBLE);

                            triplePicLayout.setVisibility(View.GONE);
                            textDialogLayout.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(Editor_Activity.this, "Please fill the all images", Toast.LENGTH_LONG).show();
                            picButton.setColorFilter(activeColor);
                            picText.setTextColor(activeColor);

                            triplePicLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        frameButton.setColorFilter(inactiveColor);
                        frameText.setTextColor(inactiveColor);
                        recyclerViewLayout.setVisibility(View.GONE);
                        frameImageRecycler.setVisibility(View.GONE);
                    }
                }
                if (layoutStatus.equals(getResources().getString(R.string.quadruple))) {


                    if (recyclerViewLayout.getVisibility() == View.GONE) {

                        if ((photoView1.getDrawable() != null) && (photoView2.getDrawable() != null) && (photoView3
                                .getDrawable() != null) && (photoView4.getDrawable() != null)) {
                            frameButton.setColorFilter(activeColor);
                            frameText.setTextColor(activeColor);
                            recyclerViewLayout.setVisibility(View.VISIBLE);
                            frameImageRecycler.setVisibility(View.VISIBLE);
                            quadPicLayout.setVisibility(View.GONE);
                            textDialogLayout.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(Editor_Activity.this, "Please fill the all images", Toast.LENGTH_LONG).show();
                            picButton.setColorFilter(activeColor);
                            picText.setTextColor(activeColor);

                            quadPicLayout.setVisibility(View.VISIBLE);
                        }


                    } else {
                        frameButton.setColorFilter(inactiveColor);
                        frameText.setTextColor(inactiveColor);
                        recyclerViewLayout.setVisibility(View.GONE);
                        frameImageRecycler.setVisibility(View.GONE);
                    }

                }
                break;
            case R.id.text_layout:
                picButton.setColorFilter(inactiveColor);
                picText.setTextColor(inactiveColor);
                frameButton.setColorFilter(inactiveColor);
                frameText.setTextColor(inactiveColor);

                if (layoutStatus.equals(getResources().getString(R.string.double_fragment))) {


                    // The text panel toggles on its own visibility, in the same way the frame tab
                    // uses the strip's visibility.
                    if (textDialogLayout.getVisibility() == View.GONE) {

                        if ((photoView1.getDrawable() != null) && (photoView2
                                .getDrawable() != null)) {
                            textButton.setColorFilter(activeColor);
                            textLabel.setTextColor(activeColor);
                            recyclerViewLayout.setVisibility(View.GONE);
                            frameImageRecycler.setVisibility(View.GONE);
                            doublePicLayout.setVisibility(View.GONE);
                            textDialogLayout.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Editor_Activity.this, "Please fill the all images", Toast.LENGTH_LONG).show();
                            picButton.setColorFilter(activeColor);
                            picText.setTextColor(activeColor);

                            doublePicLayout.setVisibility(View.VISIBLE);
                        }


                    } else {
                        textButton.setColorFilter(inactiveColor);
                        textLabel.setTextColor(inactiveColor);
                        textDialogLayout.setVisibility(View.GONE);
                    }

                }

                if (layoutStatus.equals(getResources().getString(R.string.triple))) {


                    if (textDialogLayout.getVisibility() == View.GONE) {

                        if ((photoView1.getDrawable() != null) && (photoView2
                                .getDrawable() != null) && (photoView3.getDrawable() != null

                        )) {
                            textButton.setColorFilter(activeColor);
                            textLabel.setTextColor(activeColor);
                            recyclerViewLayout.setVisibility(View.GONE);
                            frameImageRecycler.setVisibility(View.GONE);
                            triplePicLayout.setVisibility(View.GONE);

                            textDialogLayout.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Editor_Activity.this, "Please fill the all images", Toast.LENGTH_LONG).show();
                            picButton.setColorFilter(activeColor);
                            picText.setTextColor(activeColor);

                            triplePicLayout.setVisibility(View.VISIBLE);
                        }


                    } else {
                        textButton.setColorFilter(inactiveColor);
                        textLabel.setTextColor(inactiveColor);
                        textDialogLayout.setVisibility(View.GONE);
                    }
                }

                if (layoutStatus.equals(getResources().getString(R.string.quadruple))) {

                    if (textDialogLayout.getVisibility() == View.GONE) {

                        if ((photoView1.getDrawable() != null) && (photoView2
                                .getDrawable() != null)
                                && (photoView3.getDrawable() != null) && (photoView4.getDrawable() != null
                        )) {
                            textButton.setColorFilter(activeColor);
                            textLabel.setTextColor(activeColor);
                            recyclerViewLayout.setVisibility(View.GONE);
                            frameImageRecycler.setVisibility(View.GONE);
                            quadPicLayout.setVisibility(View.GONE);

                            textDialogLayout.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(Editor_Activity.this, "Please fill the all images", Toast.LENGTH_LONG).show();
                            picButton.setColorFilter(activeColor);
                            picText.setTextColor(activeColor);

                            quadPicLayout.setVisibility(View.VISIBLE);
                        }


                    } else {
                        textButton.setColorFilter(inactiveColor);
                        textLabel.setTextColor(inactiveColor);
                        textDialogLayout.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.pic_layout:
                textButton.setColorFilter(inactiveColor);
                textLabel.setTextColor(inactiveColor);
                frameButton.setColorFilter(inactiveColor);
                frameText.setTextColor(inactiveColor);
                if (layoutStatus.equals(getResources().getString(R.string.double_fragment))) {


                    // The picture tab needs no filled slots. Opening it hides the strip and the
                    // text panel.
                    if (doublePicLayout.getVisibility() == View.GONE) {
                        picButton.setColorFilter(activeColor);
                        picText.setTextColor(activeColor);
                        doublePicLayout.setVisibility(View.VISIBLE);
                        recyclerViewLayout.setVisibility(View.GONE);
                        frameImageRecycler.setVisibility(View.GONE);
                        textDialogLayout.setVisibility(View.GONE);
                    } else {
                        picButton.setColorFilter(inactiveColor);
                        picText.setTextColor(inactiveColor);
                        doublePicLayout.setVisibility(View.GONE);
                    }
                }
                if (layoutStatus.equals(getResources().getString(R.string.triple))) {


                    if (triplePicLayout.getVisibility() == View.GONE) {
                        picButton.setColorFilter(activeColor);
                        picText.setTextColor(activeColor);
                        triplePicLayout.setVisibility(View.VISIBLE);
                        recyclerViewLayout.setVisibility(View.GONE);
                        frameImageRecycler.setVisibility(View.GONE);
                        textDialogLayout.setVisibility(View.GONE);
                    } else {
                        picButton.setColorFilter(inactiveColor);
                        picText.setTextColor(inactiveColor);
                        triplePicLayout.setVisibility(View.GONE);
                    }
                }

                if (layoutStatus.equals(getResources().getString(R.string.quadruple))) {


                    if (quadPicLayout.getVisibility() == View.GONE) {
                        picButton.setColorFilter(activeColor);
                        picText.setTextColor(activeColor);
                        quadPicLayout.setVisibility(View.VISIBLE);
                        recyclerViewLayout.setVisibility(View.GONE);
                        frameImageRecycler.setVisibility(View.GONE);
                        textDialogLayout.setVisibility(View.GONE);
                    } else {
                        picButton.setColorFilter(inactiveColor);
                        picText.setTextColor(inactiveColor);
                        quadPicLayout.setVisibility(View.GONE);
                    }
                }
                frameButton.setColorFilter(inactiveColor);
                frameText.setTextColor(inactiveColor);
                break;

            case R.id.save_layout:
                picButton.setColorFilter(inactiveColor);
                picText.setTextColor(inactiveColor);
                frameButton.setColorFilter(inactiveColor);
                frameText.setTextColor(inactiveColor);
                textButton.setColorFilter(inactiveColor);
                textLabel.setTextColor(inactiveColor);
                // Save closes the strip and the text panel unconditionally. The picture panel is
                // hidden only when the save goes ahead, and it is shown again when a slot is
                // empty.
                recyclerViewLayout.setVisibility(View.GONE);
                frameImageRecycler.setVisibility(View.GONE);
                textDialogLayout.setVisibility(View.GONE);

                if (layoutStatus.equals(getResources().getString(R.string.double_fragment))) {
                    if ((photoView1.getDrawable() != null) && (photoView2.getDrawable() != null)) {
                        doublePicLayout.setVisibility(View.GONE);

                        // The save tab stays highlighted after saving until onResume sets it back
                        // to inactive.
                        saveButton.setColorFilter(activeColor);
                        saveText.setTextColor(activeColor);
                        saveCollage();
                    } else {
                        Toast.makeText(Editor_Activity.this, "Please fill the all images", Toast.LENGTH_LONG).show();
                        picButton.setColorFilter(activeColor);
                        picText.setTextColor(activeColor);
                        doublePicLayout.setVisibility(View.VISIBLE);

                    }
                }
                if (layoutStatus.equals(getResources().getString(R.string.triple))) {
                    if ((photoView1.getDrawable() != null) && (photoView2.getDrawable() != null) &&
                            (photoView3.getDrawable() != null)) {
                        triplePicLayout.setVisibility(View.GONE);

                        saveButton.setColorFilter(activeColor);
                        saveText.setTextColor(activeColor);
                        saveCollage();
                    } else {
                        Toast.makeText(Editor_Activity.this, "Please fill the all images", Toast.LENGTH_LONG).show();
                        picButton.setColorFilter(activeColor);
                        picText.setTextColor(activeColor);
                        triplePicLayout.setVisibility(View.VISIBLE);

                    }

                }
                if (layoutStatus.equals(getResources().getString(R.string.quadruple))) {
                    if ((photoView1.getDrawable() != null) && (photoView2.getDrawable() != null) &&
                            (photoView3.getDrawable() != null)
                            && (photoView4.getDrawable() != null)) {
                        quadPicLayout.setVisibility(View.GONE);

                        saveButton.setColorFilter(activeColor);
                        saveText.setTextColor(activeColor);
                        saveCollage();
                    } else {
                        Toast.makeText(Editor_Activity.this, "Please fill the all images", Toast.LENGTH_LONG).show();
                        picButton.setColorFilter(activeColor);
                        picText.setTextColor(activeColor);
                        quadPicLayout.setVisibility(View.VISIBLE);

                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * Order matters here. The screen size is read before setupTextEditor and the sizing lines use
     * it. bindPicLayouts runs before the setup method that attaches listeners to its buttons. The
     * container width is set before the setup method copies the container's layout params into the
     * inflated frame.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        //finding image height and width with options
        decodeOptions = new BitmapFactory.Options();
        // A bounds-only decode allocates no pixels and fills only outWidth and outHeight of
        // triple_frame1. Those values become the width of the edit area for all layouts.
        decodeOptions.inJustDecodeBounds = true;
        decodedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.triple_frame1, decodeOptions);
        imageWidth = decodeOptions.outWidth;
        imageHeight = decodeOptions.outHeight;

        activityContext = this;
        //finding storage path for saving image
        storageRootPath = Environment.getExternalStorageDirectory().toString();
        // Collages are saved in a folder named after the app at the root of external storage, and
        // mkdirs runs only while no directory exists there.
        storageRootPath = storageRootPath + File.separator + getString(R.string.app_name);
        appFolder = new File(storageRootPath);
        if (!appFolder.isDirectory()) {
            appFolder.mkdirs();
        }
        //arraylist of bitmaps which are getting from gallery
        pickedBitmaps = new ArrayList<>();
        // finding toolbar by ID and start with toolbar
        toolbar = (Toolbar) findViewById(R.id.edit_toolbar);

        setSupportActionBar(toolbar);
        toolbar.setTitle("Edit");
        //start with toobar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The toolbar's up arrow opens the same exit dialog as the back button, so both paths
        // clear ClipArt.current before finishing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        //find main relativelayout attached to top layout
        RelativeLayout main_layout = (RelativeLayout) findViewById(R.id.edit_main_lay_out);
        // The main edit area gets the screen height minus the screen height divided by 3.3. For
        // 1920 pixels that is 1920 minus 581.8, or 1338.18, truncated to 1338 pixels.
        main_layout.getLayoutParams().height = (int) (screenHeight - (screenHeight / 3.3));

        //get relative layout for cliparts and the frame layout inside it
        editInnerLayout = (RelativeLayout) findViewById(R.id.edit_inner_lay_out);
        // Both the inner edit layout and the frame container take the bounds width of
        // triple_frame1, so the frame inflated later receives that width from the container's
        // params.
        editInnerLayout.getLayoutParams().width = (int) imageWidth;
        frameContainer = (FrameLayout) findViewById(R.id.frame_lay_out);
        frameContainer.getLayoutParams().width = (int) imageWidth;

        //initiate and giving 25% height and opacity to the relative layout of recycler view
        recyclerViewLayout = (RelativeLayout) findViewById(R.id.recycler_view_lay_out);
        // The frame strip panel is a quarter of the screen height, 480 pixels on a 1920-pixel-tall
        // screen, with a background alpha of 220.
        recyclerViewLayout.getLayoutParams().height = (screenHeight * 25) / 100;
        recyclerViewLayout.getBackground().setAlpha(220);

//initiate and set layout manager with horizontal orientation and putting it with recyclerview
        frameImageRecycler = (RecyclerView) findViewById(R.id.frame_img_recycler_view);
        // A horizontal, non-reversed list, so strip positions run left to right in the order of
        // the frame id array.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameImageRecycler.setLayoutManager(layoutManager);
        frameImageRecycler.setHasFixedSize(true);
        //binder method
        bindPicLayouts();
        // Both binders run before layoutStatus is read, since the layout branches below show
        // panels and attach listeners through the fields they set.
        setupTextEditor();

        Intent intent = getIntent();
        if (intent != null) {
            // layoutStatus must equal one of the three layout strings. If the extra is missing, it
            // stays null and the first equals call below throws.
            layoutStatus = intent.getStringExtra("status");

        }
        Log.e("msg", " " + layoutStatus);
        //decode double frame static thumb and showing with recyclerview
        if (layoutStatus.equals(getResources().getString(R.string.double_fragment))) {
            // The frame index comes from an extra named for the layout and defaults to 0. The
            // strip adapter gets the same id array, so its positions index that array.
            doubleFrameIndex = getIntent().getIntExtra("double_position", 0);
            doublePicLayout.setVisibility(View.VISIBLE);
            FrameThumbAdapter adapter = new FrameThumbAdapter(this, doubleFrameIds);
            frameImageRecycler.setAdapter(adapter);
            setupDoubleFrame();

        }
        //decode triple frame thumb and showing via recycler view
        if (layoutStatus.equals(getResources().getString(R.string.triple))) {
            // Triple index from "triple_position", with the same default of 0 and the same pairing
            // with the strip adapter.
            tripleFrameIndex = getIntent().getIntExtra("triple_position", 0);
            triplePicLayout.setVisibility(View.VISIBLE);
            FrameThumbAdapter adapter = new FrameThumbAdapter(this, tripleFrameIds);
            frameImageRecycler.setAdapter(adapter);
            setupTripleFrame();

        }
        //decode quad frame thumb and showing via recycler view
        if (layoutStatus.equals(getResources().getString(R.string.quadruple))) {
            // Quad index from "quadruple_position", with the same default of 0 and the same
            // pairing with the strip adapter.
            quadFrameIndex = getIntent().getIntExtra("quadruple_position", 0);
            quadPicLayout.setVisibility(View.VISIBLE);
            FrameThumbAdapter adapter = new FrameThumbAdapter(this, quadFrameIds);
            frameImageRecycler.setAdapter(adapter);
            setupQuadFrame();

        }
        //call onclick listener for 4 tabbed views
        setTabClickListeners();
        //bind tab views
        bindTabViews();
//add layer of recycler view item touch listener
        frameImageRecycler.addOnItemTouchListener(new RecyclerItemClickListener(Editor_Activity.this, frameImageRecycler,
                new ItemClickCallback() {
                    // On a strip tap the container is emptied, the index is set to the tapped
                    // position, and the setup method rebuilds the frame, which leaves the new slot
                    // views empty. They are refilled from pickedBitmaps in slot order, so entries
                    // 0 to the slot count minus one must exist; get throws
                    // IndexOutOfBoundsException for a missing one.
                    @Override
                    public void onClick(View v, int position) {
//check status double
                        if (layoutStatus.equals(getResources().getString(R.string.double_fragment))) {
                            frameContainer.removeAllViews();
                            doubleFrameIndex = position;
                            setupDoubleFrame();

                            if (!pickedBitmaps.isEmpty()) {
                                photoView1.setImageBitmap(pickedBitmaps.get(0));
                                photoView1.setOnTouchListener(new MatrixTouchListener());
                                photoView2.setImageBitmap(pickedBitmaps.get(1));
                                photoView2.setOnTouchListener(new MatrixTouchListener());
                            }
                        }
                        //check status triple
                        if (layoutStatus.equals(getResources().getString(R.string.triple))) {
                            frameContainer.removeAllViews();
                            tripleFrameIndex = position;
                            setupTripleFrame();
                            if (!pickedBitmaps.isEmpty()) {
                                photoView1.setImageBitmap(pickedBitmaps.get(0));
                                photoView1.setOnTouchListener(new MatrixTouchListener());
                                photoView2.setImageBitmap(pickedBitmaps.get(1));
                                photoView2.setOnTouchListener(new MatrixTouchListener());
                                photoView3.setImageBitmap(pickedBitmaps.get(2));
                                photoView3.setOnTouchListener(new MatrixTouchListener());
                            }
                        }
                        //if quadraple
                        if (layoutStatus.equals(getResources().getString(R.string.quadruple))) {
                            // For four slots, a non-empty list restores all four views, and both
                            // else branches only return, since the method has nothing left to do.
                            frameContainer.removeAllViews();
                            quadFrameIndex = position;
                            setupQuadFrame();
                            if (!pickedBitmaps.isEmpty()) {
                                photoView1.setImageBitmap(pickedBitmaps.get(0));
                                photoView1.setOnTouchListener(new MatrixTouchListener());
                                photoView2.setImageBitmap(pickedBitmaps.get(1));
                                photoView2.setOnTouchListener(new MatrixTouchListener());
                                photoView3.setImageBitmap(pickedBitmaps.get(2));
                                photoView3.setOnTouchListener(new MatrixTouchListener());
                                photoView4.setImageBitmap(pickedBitmaps.get(3));
                                photoView4.setOnTouchListener(new MatrixTouchListener());
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }

                    }

                    @Override
                    public void onLongClick(View v, int position) {
                        // not used
                    }
                }));

    }

    /**
     * Maps the checked style button to a Typeface style constant in textStyleFlags, then reloads
     * the selected font with that style for the preview. Done later copies the EditText's
     * typeface, so the style reaches the text bitmap. Any other view id keeps the old flags but
     * still reloads the font.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radio_regular:
                ((RadioButton) view).setChecked(checked);
                if (checked) {
                    // Regular font
                    textStyleFlags = Typeface.NORMAL;
                }
                break;
            case R.id.radio_bold:
                ((RadioButton) view).setChecked(checked);
                if (checked) {
                    // Bold
                    textStyleFlags = Typeface.BOLD;
                }
                break;
            case R.id.radio_italic:
                ((RadioButton) view).setChecked(checked);
                if (checked) {
                    // Italic
                    textStyleFlags = Typeface.ITALIC;
                }
                break;
            case R.id.radio_bolditalic:
                ((RadioButton) view).setChecked(checked);
                if (checked) {
                    // Bold Italic
                    textStyleFlags = Typeface.BOLD_ITALIC;
                }
                break;
        }
        textEditor.setTypeface(Typeface.createFromAsset(getAssets(), fontPaths[selectedFontIndex]), textStyleFlags);
    }

    /**
     * Resets the save tab to inactive each time the activity resumes, including the return from
     * FinalScreenActivity after a save highlighted it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        saveButton.setColorFilter(inactiveColor);
        saveText.setTextColor(inactiveColor);

    }
}
