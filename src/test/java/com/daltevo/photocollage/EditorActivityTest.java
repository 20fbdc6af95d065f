/*
 * Drives the collage editor under Robolectric as a user would, opening it on the third triple
 * frame before every test. Gallery, registered under the MediaStore authority, answers the
 * editor's path lookup and records its inserts. pick writes a small JPEG of a known width and
 * completes a slot's gallery pick, so later checks identify a slot's photo by its bitmap width.
 * The Gestures helpers send the touches and taps.
 */
package com.daltevo.photocollage;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltevo.photocollage.activities.Editor_Activity;
import com.daltevo.photocollage.activities.FinalScreenActivity;
import com.daltevo.photocollage.classes.ClipArt;
import com.daltevo.photocollage.colorPicker.ColorPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.daltevo.photocollage.Gestures.clickUp;
import static com.daltevo.photocollage.Gestures.idle;
import static com.daltevo.photocollage.Gestures.tap;
import static com.daltevo.photocollage.Gestures.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Text bitmaps are measured from real font metrics, which only native graphics give.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Editor_Activity editor;

    /**
     * The gallery: answers the editor's DATA query with the file picked last, and keeps inserts.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; a test sets the path here before
         * returning the pick result.
         */
        static String pickedPath;
        /**
         * Static and shared by every test, which is why setup clears it.
         */
        static final List<ContentValues> inserted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection but each row has one value, so it suits
            // only the single-column path query the editor makes.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{pickedPath});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // Returns a distinct URI for each insert, numbered from 1.
            return Uri.withAppendedPath(uri, String.valueOf(inserted.size()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void openTripleFrame3() {
        // Registering before the activity is built lets even lookups made during setup reach
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Gallery.inserted.clear();
        // Triple position 2 is the third triple frame, which the first test checks as
        // triple_frame3.
        Intent intent = new Intent(app, Editor_Activity.class)
                .putExtra("status", app.getString(R.string.triple)).putExtra("triple_position", 2);
        // setup() runs the lifecycle through resume and makes the activity visible, so views are
        // laid out before the tests read them.
        editor = Robolectric.buildActivity(Editor_Activity.class, intent).setup().get();
        idle();
    }

    private void pick(int buttonId, int width) throws Exception {
        // The width in the file name keeps each picked file separate; the width itself is what
        // photoWidth reads back.
        File file = new File(app.getCacheDir(), "photo" + width + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the width varies and the height is always 20, so a slot's photo is identified
            // by its bitmap width.
            Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        editor.findViewById(buttonId).performClick();
        // The slot click must start a gallery pick for a result; its intent is fetched so the
        // result can be sent back to it.
        Intent pickIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pickIntent.getData());
        Gallery.pickedPath = file.getAbsolutePath();
        // The id 7 in the returned URI does not matter, since Gallery ignores the URI and answers
        // with pickedPath.
        shadowOf(editor).receiveResult(pickIntent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
    }

    /**
     * Fills slots 1, 2 and 3 with widths 30, 40 and 50.
     */
    private void fillAllSlots() throws Exception {
        pick(R.id.pic_img_31, 30);
        pick(R.id.pic_img_32, 40);
        pick(R.id.pic_img_33, 50);
    }

    private int photoWidth(int viewId) {
        // Fails on an empty slot, whose drawable is null, so call it only after a pick.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(viewId)).getDrawable()).getBitmap().getWidth();
    }

    private int visibility(int viewId) {
        return editor.findViewById(viewId).getVisibility();
    }

    @Test
    public void opensOnTheFrameWithItsSlotPanelAndThumbnails() {
        ImageView layer = editor.findViewById(R.id.iv_layer);
        // getCreatedFromResId tells which frame resource the overlay layer was loaded from.
        assertEquals(R.drawable.triple_frame3, shadowOf(layer.getDrawable()).getCreatedFromResId());
        assertNotNull(editor.findViewById(R.id.imageView3));
        assertEquals(View.VISIBLE, visibility(R.id.pic_layout_three));
        assertEquals(View.GONE, visibility(R.id.pic_layout_two));
        RecyclerView thumbs = editor.findViewById(R.id.frame_img_recycler_view);
        // Each frame group has 8 thumbnails.
        assertEquals(8, thumbs.getAdapter().getItemCount());

        // pic_layout toggles the slot panel: the first click hides it and the second shows it
        // again.
        editor.findViewById(R.id.pic_layout).performClick();
        assertEquals(View.GONE, visibility(R.id.pic_layout_three));
        editor.findViewById(R.id.pic_layout).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.pic_layout_three));
    }

    @Test
    public void pickedImageFillsItsSlotAndCanBeDraggedAndZoomed() throws Exception {
        // A pick that no provider answers leaves the slot empty.
        editor.findViewById(R.id.pic_img_32).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://nowhere/7")));
        assertNull(((ImageView) editor.findViewById(R.id.imageView2)).getDrawable());

        pick(R.id.pic_img_32, 40);
        assertEquals(40, photoWidth(R.id.imageView2));
        ImageView photo = editor.findViewById(R.id.imageView2);

        // A drag from (10,10) to (25,18) must move the image matrix by the finger's offset from
        // the press point, (15,8).
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 25, 18);
        touch(photo, MotionEvent.ACTION_UP, 25, 18);
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        assertEquals(15f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(8f, values[Matrix.MTRANS_Y], 0.01f);

        // Pointer 0 sits at x 10 and pointer 1 lands at x 30, 20 apart, then moves to x 50, 40
        // apart, so the pinch scale is 40/20 = 2.
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 10;
        at[1].x = 30;
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // The pointer index 1 is packed into the action so that this POINTER_DOWN refers to the
        // second pointer.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        at[1].x = 50;
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        photo.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void frameTabNeedsEverySlotThenSwitchesFrameKeepingThePhotos() throws Exception {
        // Only slot 2 is filled, so both the frame tab and the text tab must refuse to open.
        pick(R.id.pic_img_32, 40);
        editor.findViewById(R.id.pic_layout).performClick();
        editor.findViewById(R.id.frame_layout).performClick();
        assertEquals("Please fill the all images", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.pic_layout_three));
        assertEquals(View.GONE, visibility(R.id.recycler_view_lay_out));
        editor.findViewById(R.id.text_layout).performClick();
        assertEquals(View.GONE, visibility(R.id.text_dialog_lay_out));

        // Slots filled out of order still get their own photos back after a frame switch.
        pick(R.id.pic_img_33, 50);
        pick(R.id.pic_img_31, 30);
        editor.findViewById(R.id.frame_layout).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.recycler_view_lay_out));
        assertEquals(View.GONE, visibility(R.id.pic_layout_three));

        // Thumbnail 5 is the sixth frame, so the layer becomes triple_frame6.
        tap((RecyclerView) editor.findViewById(R.id.frame_img_recycler_view), 5);
        ImageView layer = editor.findViewById(R.id.iv_layer);
        assertEquals(R.drawable.triple_frame6, shadowOf(layer.getDrawable()).getCreatedFromResId());
        // Widths 30, 40 and 50 show that each slot got its own photo back despite the pick order
        // of slots 2, 3, 1.
        assertEquals(30, photoWidth(R.id.imageView1));
        assertEquals(40, photoWidth(R.id.imageView2));
        assertEquals(50, photoWidth(R.id.imageView3));

        // A slot picked again keeps its new photo through the next switch.
        pick(R.id.pic_img_32, 60);
        tap((RecyclerView) editor.findViewById(R.id.frame_img_recycler_view), 0);
        assertEquals(30, photoWidth(R.id.imageView1));
        assertEquals(60, photoWidth(R.id.imageView2));
    }

    /**
     * Collects only the direct ClipArt children of the inner layout, the same layout whose size
     * the save test compares against.
     */
    private List<ClipArt> clipArts() {
        ViewGroup inner = editor.findViewById(R.id.edit_inner_lay_out);
        List<ClipArt> found = new ArrayList<>();
        for (int i = 0; i < inner.getChildCount(); i++) {
            if (inner.getChildAt(i) instanceof ClipArt) {
                found.add((ClipArt) inner.getChildAt(i));
            }
        }
        return found;
    }

    @Test
    public void textPanelAddsOneMovableTextInTheChosenFontStyleAndColour() throws Exception {
        // The text tab opens only when every slot is filled.
        fillAllSlots();
        editor.findViewById(R.id.text_layout).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.text_dialog_lay_out));
        idle();
        EditText text = editor.findViewById(R.id.edit_text);
        text.setText("Hi");
        tap((RecyclerView) editor.findViewById(R.id.font_recycler_view), 3);
        editor.findViewById(R.id.radio_bold).performClick();
        assertEquals(android.graphics.Typeface.BOLD, text.getTypeface().getStyle());
        // Swatch 1 is the first real colour, "#293375", since swatch 0 opens the picker.
        tap((RecyclerView) editor.findViewById(R.id.colorrecyclerview), 1);
        assertEquals(Color.parseColor("#293375"), text.getCurrentTextColor());

        // The first swatch opens the picker, on the current colour: the field's top right corner
        // is that hue at full saturation and brightness.
        tap((RecyclerView) editor.findViewById(R.id.colorrecyclerview), 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof ColorPickerDialog);
        // Goes from the dialog's content root to its LinearLayout and then to child 0, the colour
        // field; child 1 of that layout is the OK button.
        View field = ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        field = ((ViewGroup) field).getChildAt(0);
        // Y 0 gives value 1, and x at width minus one gives saturation (w-1)/w, just under 1; the
        // hue stays that of "#293375".
        touch(field, MotionEvent.ACTION_DOWN, field.getWidth() - 1, 0);
        ((ViewGroup) field.getParent()).getChildAt(1).performClick();
        // OK both applies the colour and dismisses the dialog.
        assertFalse(picker.isShowing());
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor("#293375"), hsv);
        hsv[1] = (field.getWidth() - 1f) / field.getWidth();
        hsv[2] = 1f;
        assertEquals(Color.HSVToColor(hsv), text.getCurrentTextColor());

        // Done hides the panel and adds exactly one clip art that shows the typed text.
        editor.findViewById(R.id.done_button).performClick();
        assertEquals(View.GONE, visibility(R.id.text_dialog_lay_out));
        assertEquals(1, clipArts().size());
        ClipArt first = clipArts().get(0);
        int hiWidth = ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth();

        // A press at (5,5) moved to (45,25) must make this clip art current and shift it by the
        // raw delta, 40 by 20.
        touch(first, MotionEvent.ACTION_DOWN, 5, 5);
        touch(first, MotionEvent.ACTION_MOVE, 45, 25);
        assertEquals(first, ClipArt.current);
        assertEquals(40f, first.getTranslationX(), 0.01f);
        assertEquals(20f, first.getTranslationY(), 0.01f);

        // Done on an empty box replaces the text with the default one.
        text.setText("");
        editor.findViewById(R.id.done_button).performClick();
        assertEquals(1, clipArts().size());
        // A second Done replaces the text instead of adding one: there is still one clip art, but
        // a new one, and its bitmap width differs from that of "Hi".
        assertNotEquals(first, clipArts().get(0));
        assertNotEquals(hiWidth, ((BitmapDrawable) clipArts().get(0).getDrawable()).getBitmap().getWidth());

        // Close hides the reopened panel.
        editor.findViewById(R.id.text_layout).performClick();
        editor.findViewById(R.id.close_button).performClick();
        assertEquals(View.GONE, visibility(R.id.text_dialog_lay_out));
    }

    @Test
    public void saveWritesTheCollageRegistersItAndOpensTheShareScreen() throws Exception {
        fillAllSlots();
        // Save must open FinalScreenActivity with the saved file's path in the final_image_path
        // extra.
        editor.findViewById(R.id.save_layout).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalScreenActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("final_image_path"));
        // The file goes in a folder named after the app on external storage, and its name is
        // stamped from the save time in the form Image-ddMMyy_HHmmss.jpg.
        assertEquals(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)),
                saved.getParentFile());
        assertTrue(saved.getName().matches("Image-\\d{6}_\\d{6}\\.jpg"));
        Bitmap image = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        View inner = editor.findViewById(R.id.edit_inner_lay_out);
        // The image has the inner layout's exact size, so it is a capture of that layout.
        assertEquals(inner.getWidth(), image.getWidth());
        assertEquals(inner.getHeight(), image.getHeight());
        // Exactly one MediaStore insert is made, and its DATA column holds the saved file's path.
        assertEquals(1, Gallery.inserted.size());
        assertEquals(saved.getAbsolutePath(), Gallery.inserted.get(0).getAsString(MediaStore.MediaColumns.DATA));
    }

    @Test
    public void aSaveUnderAnExistingNameReplacesThatFile() throws Exception {
        fillAllSlots();
        // Earlier saves under the names that this second and the next two give.
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        // Files stamped now, one second later and two seconds later cover a save that lands up to
        // two seconds after this.
        long now = System.currentTimeMillis();
        for (int s = 0; s < 3; s++) {
            new FileOutputStream(new File(folder, new SimpleDateFormat("'Image-'ddMMyy_HHmmss'.jpg'")
                    .format(new Date(now + s * 1000)))).close();
        }
        editor.findViewById(R.id.save_layout).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        // The file at the returned path decodes as an image, so the save overwrote the existing
        // empty file.
        assertNotNull(android.graphics.BitmapFactory.decodeFile(next.getStringExtra("final_image_path")));
    }

    @Test
    public void leavingAsksFirst() {
        // Back only asks: cancel closes the dialog and the editor stays open.
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        // The toolbar's up button opens the same dialog, and exit there finishes the editor.
        clickUp((Toolbar) editor.findViewById(R.id.edit_toolbar));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(editor.isFinishing());
    }
}
