/*
 * Robolectric tests for the screen that shows a saved collage and offers ways to share it. Before
 * each test a small JPEG is written to the app's cache. open() starts the screen with that file's
 * path as the "final_image_path" extra, runs queued main-looper work, and the test then checks
 * what the screen shows, sends or starts. Fake apps must be registered with the package manager
 * before open(). PromoAppRegistry.apps is a static list seen by every screen, so it is cleared
 * after each test.
 */
package com.daltevo.photocollage;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltevo.photocollage.activities.Albums_Activity;
import com.daltevo.photocollage.activities.FinalScreenActivity;
import com.daltevo.photocollage.promo.PromoAppRegistry;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import static com.daltevo.photocollage.Gestures.idle;
import static com.daltevo.photocollage.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinalScreenActivityTest {
    /**
     * The Robolectric application for the current test; its cache dir, package manager and
     * broadcast log are what the tests set up and read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set anew by saveACollage before every test and deleted by two of them, so no test may rely
     * on it existing after another test ran.
     */
    private File collage;

    @Before
    public void saveACollage() throws Exception {
        // Kept in the cache dir so each test writes its own copy and a delete in one test does not
        // touch the next.
        collage = new File(app.getCacheDir(), "Image-161226_101500.jpg");
        try (FileOutputStream out = new FileOutputStream(collage)) {
            // The 60-pixel width is the mark the first test uses to prove the shown image is this
            // file.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @After
    public void clearPromoList() {
        // Without this reset a list set by the promo test would still be in the static field for
        // later tests, and the polling test needs it to be null.
        PromoAppRegistry.apps = null;
    }

    private FinalScreenActivity open() {
        // The path travels only as this extra, so every screen here reads the same file unless the
        // test deletes it.
        Intent intent = new Intent(app, FinalScreenActivity.class).putExtra("final_image_path", collage.getAbsolutePath());
        // setup() takes the activity through create, start, resume and makes it visible in one
        // call.
        FinalScreenActivity screen = Robolectric.buildActivity(FinalScreenActivity.class, intent).setup().get();
        // Runs work the screen posted during setup, so the views it fills in later are ready
        // before the asserts.
        idle();
        return screen;
    }

    private void install(String label, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        // A plain label needs no resources, and loadLabel returns nonLocalizedLabel when it is
        // set, so the share cell can show it.
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), info);
    }

    @Test
    public void showsTheSavedCollageUnderTheShareTitle() {
        FinalScreenActivity screen = open();
        assertEquals(app.getString(R.string.share), screen.getSupportActionBar().getTitle().toString());
        ImageView saved = screen.findViewById(R.id.saved_image);
        // Width 60 ties the drawable to the JPEG written in saveACollage rather than to a
        // placeholder.
        assertEquals(60, ((BitmapDrawable) saved.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void shareGridListsInstalledPreferredAppsThenMore() {
        install("Notes", "com.example.notes");
        install("WhatsApp", "com.whatsapp");
        install("Gmail", "com.google.android.gm");
        FinalScreenActivity screen = open();
        GridView grid = screen.findViewById(R.id.share_grid);
        // Three apps installed, yet only WhatsApp and Gmail are listed; Notes is dropped and the
        // third cell is the More entry.
        assertEquals(3, grid.getAdapter().getCount());
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) {
            // A null convertView makes the adapter inflate a fresh cell, so each label is read
            // from a view built for that position.
            names[i] = ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.appnametv)).getText().toString();
        }
        assertEquals(Arrays.asList("WhatsApp", "Gmail", "More"), Arrays.asList(names));

        String text = "Try this app : https://play.google.com/store/apps/details?id=" + app.getPackageName();
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.shareicon).performClick();
        // The started intent carries the send intent as its EXTRA_INTENT, which is where the
        // target package and extras are checked.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.parse("file://" + collage.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));

        // Position 2 is More; its send intent names no package, so any app may take it, yet the
        // text is the same as for WhatsApp.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.shareicon).performClick();
        send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(send.getPackage());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and cannot load on
     * SDK 35; this one keeps the bitmap set.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static so the test can read what the activity passed; the test clears it by hand between
         * its two halves.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            wallpaper = fullImage;
            return 1;
        }
    }

    // Native graphics, where a missing file decodes to null.
    @Test
    @Config(shadows = WallpaperShadow.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wallpaperItemSetsTheCollageScaledToTheScreen() {
        FinalScreenActivity screen = open();
        shadowOf(screen).clickMenuItem(R.id.setWallpaper);
        Bitmap wallpaper = WallpaperShadow.wallpaper;
        // The expected size is the display less 10 pixels on each axis: a 320-pixel-wide display
        // gives a 310-pixel-wide wallpaper.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels - 10, wallpaper.getWidth());
        assertEquals(app.getResources().getDisplayMetrics().heightPixels - 10, wallpaper.getHeight());
        assertEquals("Updated wallpaper successfully", ShadowToast.getTextOfLatestToast());

        // A collage that can no longer be read sets no wallpaper.
        WallpaperShadow.wallpaper = null;
        // The second screen is opened on the same path after the file is gone, so its read fails.
        collage.delete();
        shadowOf(open()).clickMenuItem(R.id.setWallpaper);
        assertNull(WallpaperShadow.wallpaper);
        assertEquals("Image not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksThenRemovesTheFileEverywhere() {
        // Puts the collage path into Albums_Activity's shared list first, so the test can show
        // that the delete takes it out.
        Albums_Activity.update(collage.getAbsolutePath(), false);
        FinalScreenActivity screen = open();
        shadowOf(screen).clickMenuItem(R.id.delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete?", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        // Cancel must leave both the file and the screen as they were.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(collage.exists());
        assertFalse(screen.isFinishing());

        shadowOf(screen).clickMenuItem(R.id.delete);
        // A second dialog is needed because cancel closed the first; pressing btn_exit on it is
        // what deletes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertFalse(collage.exists());
        // The media scan is the first broadcast the app sent in this test; its data is the
        // now-missing file, so the media store drops it.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(collage), scan.getData());
        assertFalse(Albums_Activity.imagePaths.contains(collage.getAbsolutePath()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void promoGridShowsTheListAndOpensTheTappedApp() {
        // The icon paths do not exist, so the cells show names without loaded icons.
        PromoAppRegistry.apps = Arrays.asList(
                new PromoAppRegistry.PromoApp("Puzzle", "market://details?id=com.example.puzzle", "/missing/p.png"),
                new PromoAppRegistry.PromoApp("Cards", "market://details?id=com.example.cards", "/missing/c.png"));
        String storePage = "https://play.google.com/store/apps/details?id=com.example.cards";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the https store page resolves; the market link has no handler.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)), browser);
        // With checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, which is what drives the screen to the store-page fallback.
        shadowOf(app).checkActivities(true);

        FinalScreenActivity screen = open();
        // One second of main-looper time passes so the screen's timed check finds the list.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = screen.findViewById(R.id.appgrid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Lets the RecyclerView lay out its items; findViewByPosition returns null for an item
        // that has not been laid out.
        idle();
        assertEquals("Cards", ((TextView) grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_cache_name)).getText());

        // Nothing handles the market link, so the store page for the id after '=' opens.
        tap(grid, 1);
        // The id after '=' in the market link, com.example.cards, is appended to the store URL to
        // give storePage.
        assertEquals(Uri.parse(storePage), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void withoutAPromoListTheGridIsHiddenAfterPolling() {
        FinalScreenActivity screen = open();
        // The grid starts visible while the screen waits for a list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.appgrid).getVisibility());
        // 26 seconds of looper time pass with apps still null, after which the grid is hidden.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
        assertEquals(View.GONE, screen.findViewById(R.id.appgrid).getVisibility());

        // Polling ends when the screen is left.
        FinalScreenActivity left = Robolectric.buildActivity(FinalScreenActivity.class, screen.getIntent()).setup().destroy().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // With the screen destroyed, five more seconds leave its adCountdown at 0.
        assertEquals(0, left.adCountdown);
    }

    @Test
    public void bannerLoadsOnlyWhenOnline() {
        FinalScreenActivity online = open();
        assertEquals(View.VISIBLE, online.findViewById(R.id.banner_lay_shareLayout).getVisibility());
        // The child is the AdView the screen adds while online.
        assertTrue(((FrameLayout) online.findViewById(R.id.bannerShare)).getChildAt(0) instanceof AdView);

        // A null active network makes the next screen see itself as offline.
        shadowOf((ConnectivityManager) app.getSystemService(app.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FinalScreenActivity offline = open();
        assertEquals(View.GONE, offline.findViewById(R.id.banner_lay_shareLayout).getVisibility());
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.bannerShare)).getChildCount());
        // Offline, the promo grid is hidden at once, with no polling time passed.
        assertEquals(View.GONE, offline.findViewById(R.id.appgrid).getVisibility());
    }
}
