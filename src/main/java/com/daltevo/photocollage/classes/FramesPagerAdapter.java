/*
 * Backs the frame picker's tab pager: each page is a new FramesFragment built from its position,
 * and the tab count passed in sets how many pages exist.
 */
package com.daltevo.photocollage.classes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.daltevo.photocollage.fragments.FramesFragment;

/**
 * One page per tab: 0 Double, 1 Triple, 2 Quadruple.
 */
public class FramesPagerAdapter extends FragmentStatePagerAdapter {
    private int numOfTabs;

    public FramesPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this whenever it must create a page, which can happen again after it
        // destroyed a page that had moved off screen.
        return FramesFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
