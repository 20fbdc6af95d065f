// Stand-in for the ad SDK's banner view, which is not served here: it takes the calls the app
// makes and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    // It shows no ad, so it takes no room.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * This stub loads nothing, unlike the SDK's AdView, which requests an ad over the network.
     */
    public void loadAd(AdRequest request) {
    }
}
