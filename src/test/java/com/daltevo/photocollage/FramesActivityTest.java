/*
 * Robolectric tests for the frame picker, opened the way the app opens it: openFrames builds
 * SplashActivity, checks that it finished and started Frames_Activity, then builds that activity
 * from the started intent. The tests check that the tabs and pages stay in step, that a tap on a
 * frame of each page starts Editor_Activity with that page's status and position, and what layout
 * the editor then shows. The banner test builds the picker directly, once online and once offline.
 */
package com.daltevo.photocollage;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daltevo.photocollage.activities.Editor_Activity;
import com.daltevo.photocollage.activities.Frames_Activity;
import com.daltevo.photocollage.activities.SplashActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.daltevo.photocollage.Gestures.clickUp;
import static com.daltevo.photocollage.Gestures.idle;
import static com.daltevo.photocollage.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FramesActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Frames_Activity openFrames() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Splash has already finished within setup, before any looper time has passed.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Frames_Activity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, so the picker gets exactly the extras the splash sent.
        Frames_Activity frames = Robolectric.buildActivity(Frames_Activity.class, next).setup().get();
        idle();
        return frames;
    }

    @Test
    public void launchOpensFramePickerWithTabsInStepWithPages() {
        Frames_Activity frames = openFrames();
        Toolbar toolbar = frames.findViewById(R.id.frames_toolbar);
        assertEquals("Photo Collage", toolbar.getTitle().toString());
        TabLayout tabs = frames.findViewById(R.id.tab_layout);
        ViewPager pager = frames.findViewById(R.id.pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Double", tabs.getTabAt(0).getText());
        assertEquals("Triple", tabs.getTabAt(1).getText());
        assertEquals("Quadruple", tabs.getTabAt(2).getText());
        // One page per tab; the tests below index both with 0 to 2.
        assertEquals(3, pager.getAdapter().getCount());

        // Selecting a tab moves the pager, and setting the pager page selects the tab, so the link
        // works both ways.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        // Runs any posted work so the tab selection has caught up before the check.
        idle();
        assertEquals(1, tabs.getSelectedTabPosition());

        // The up arrow finishes the picker.
        clickUp(toolbar);
        assertTrue(frames.isFinishing());
    }

    @Test
    public void tappingAFrameOnEachPageOpensTheEditorOnIt() {
        Frames_Activity frames = openFrames();
        TabLayout tabs = frames.findViewById(R.id.tab_layout);
        ViewPager pager = frames.findViewById(R.id.pager);
        // Each page's expected status is read from resources, so the check follows the strings.
        String[] statuses = {app.getString(R.string.double_fragment), app.getString(R.string.triple),
                app.getString(R.string.quadruple)};
        // Each page puts the tapped position under its own key; a missing key gives the -1 default
        // and fails the check.
        String[] keys = {"double_position", "triple_position", "quadruple_position"};
        Intent triple = null;
        for (int page = 0; page < 3; page++) {
            tabs.getTabAt(page).select();
            idle();
            RecyclerView frameList = (RecyclerView) pagePrimaryView(pager, page);
            // Every page offers eight frames.
            assertEquals(8, frameList.getAdapter().getItemCount());
            tap(frameList, 2);
            Intent started = shadowOf(frames).getNextStartedActivity();
            assertEquals(Editor_Activity.class.getName(), started.getComponent().getClassName());
            assertEquals(statuses[page], started.getStringExtra("status"));
            assertEquals(2, started.getIntExtra(keys[page], -1));
            // The triple-page intent is kept so the editor can be built from the exact intent the
            // picker sent.
            if (page == 1) {
                triple = started;
            }
        }

        // The editor opens on frame layout frame3_3 (slot 1 beside slots 2 and 3 stacked) with
        // overlay triple_frame3.
        Editor_Activity editor = Robolectric.buildActivity(Editor_Activity.class, triple).setup().get();
        View slot1 = editor.findViewById(R.id.imageView1);
        assertSame(editor.findViewById(R.id.imageView2).getParent(), editor.findViewById(R.id.imageView3).getParent());
        assertNotSame(slot1.getParent(), editor.findViewById(R.id.imageView2).getParent());
        ImageView layer = editor.findViewById(R.id.iv_layer);
        // The shadow reports which resource the drawable was loaded from, which identifies the
        // overlay.
        assertEquals(R.drawable.triple_frame3, shadowOf(layer.getDrawable()).getCreatedFromResId());
    }

    private View pagePrimaryView(ViewPager pager, int page) {
        // The cast holds only if the pager adapter hands out support-library fragments.
        android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment)
                pager.getAdapter().instantiateItem(pager, page);
        // The fragment's root view is the page's frame list.
        return fragment.getView();
    }

    @Test
    public void bannerLoadsOnlyWhenOnline() {
        // Built without the splash and with no intent extras; only the banner is checked.
        Frames_Activity online = Robolectric.buildActivity(Frames_Activity.class).setup().get();
        assertEquals(View.VISIBLE, online.findViewById(R.id.banner_lay).getVisibility());
        FrameLayout banner = online.findViewById(R.id.banner);
        // Exactly one child: the AdView is added once.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(app.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Frames_Activity offline = Robolectric.buildActivity(Frames_Activity.class).setup().get();
        assertEquals(View.GONE, offline.findViewById(R.id.banner_lay).getVisibility());
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.banner)).getChildCount());
    }
}
