/*
 * Hosts the collage frame picker: a toolbar with back navigation, three tabs (Double, Triple,
 * Quadruple) and a ViewPager backed by FramesPagerAdapter, which is built with the tab count.
 * Listeners keep the tabs and the pager in step in both directions. A static instance field lets
 * other code reach the live activity. A banner ad is added only when the device is online during
 * onCreate.
 */
package com.daltevo.photocollage.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.daltevo.photocollage.R;
import com.daltevo.photocollage.classes.ConnectionDetector;
import com.daltevo.photocollage.classes.FramesPagerAdapter;

public class Frames_Activity extends AppCompatActivity {
    private ViewPager viewPager;
    /**
     * Points to the most recently created instance. It is set in onCreate and cleared when that
     * instance is destroyed.
     */
    public static Frames_Activity instance;
    private Toolbar toolbar;
    private boolean isOnline = false;
    private ConnectionDetector connectionDetector;

    /**
     * Shrinks the spacer to 5 dp, shows the banner row and adds an AdView. Any exception is
     * swallowed, so a missing view does not stop the screen from opening.
     */
    private void loadBannerAd() {
        try {
            RelativeLayout space = (RelativeLayout) findViewById(R.id.bannerspace);
            ViewGroup.LayoutParams params = space.getLayoutParams();
            params.height = (int) (SplashActivity.dpToPx(5));
            LinearLayout banner = (LinearLayout) findViewById(R.id.banner_lay);
            banner.setVisibility(View.VISIBLE);
            AdView adView = new AdView(Frames_Activity.this);
            adView.setAdSize(AdSize.a);
            adView.setAdUnitId(getResources().getString(R.string.banner_ad_id));
            FrameLayout parent = (FrameLayout) findViewById(R.id.banner);
            parent.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames_);
        instance = this;
        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Checked once here. The banner decision at the end of onCreate uses this value.
        isOnline = connectionDetector.isConnectingToInternet();

        toolbar = (Toolbar) findViewById(R.id.frames_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Photo Collage");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText("Double");
        firstTab.setIcon(R.drawable.double_icon);
        tabLayout.addTab(firstTab);

        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText("Triple");
        secondTab.setIcon(R.drawable.triple);
        tabLayout.addTab(secondTab);

        TabLayout.Tab thirdTab = tabLayout.newTab();
        thirdTab.setText("Quadruple");
        thirdTab.setIcon(R.drawable.quadruple);
        tabLayout.addTab(thirdTab);

        viewPager = (ViewPager) findViewById(R.id.pager);
        FramesPagerAdapter adapter = new FramesPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Pager to tab: a swipe updates the selected tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab to pager: selecting a tab moves the pager to the same index.
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override

            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        if (isOnline) {
            loadBannerAd();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only when it still points to this activity, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }


}
