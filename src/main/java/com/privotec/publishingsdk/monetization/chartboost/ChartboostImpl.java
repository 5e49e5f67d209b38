/*
 * Wraps a Chartboost instance: setLocations asks it to cache each location, and its four Delegate
 * callbacks are forwarded to the LocationInternalDelegate with this source as caller. show
 * displays only when enabled and cached, then caches again so a later load result follows each
 * show.
 */
package com.privotec.publishingsdk.monetization.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.privotec.publishingsdk.monetization.Source;

import java.util.Map;
import java.util.Set;

/**
 * The Chartboost source: interstitials of the Chartboost ads SDK, cached for each "chartboost"
 * location.
 */
public class ChartboostImpl extends Source implements Chartboost.Delegate {

    private Chartboost mChartboost;
    private boolean mEnabled;

    public ChartboostImpl(Activity activity) {
        // Passing this makes the SDK's callbacks arrive here; setDelegate must be called before a
        // cache completes, since didCacheInterstitial uses mDelegate unchecked.
        mChartboost = new Chartboost(activity, this);
        mEnabled = true;
    }

    @Override
    public void setLocations(Map<String, Set<String>> locations) {
        // The map must hold a "chartboost" key; without it get returns null and the loop throws.
        for (String location : locations.get("chartboost")) {
            mChartboost.cacheInterstitial(location);
        }
    }

    @Override
    public boolean isLocationReady(String location) {
        return mChartboost.hasInterstitial(location);
    }

    @Override
    public boolean show(String location) {
        if (!mEnabled || !mChartboost.hasInterstitial(location)) {
            return false;
        }
        mChartboost.showInterstitial(location);
        // The next ad for this location is its next load result.
        mChartboost.cacheInterstitial(location);
        return true;
    }

    @Override
    public boolean close() {
        return mChartboost.closeImpression();
    }

    @Override
    public void enable(boolean e) {
        mEnabled = e;
    }

    @Override
    public void didCacheInterstitial(String location) {
        mDelegate.onLocationLoaded(location, this);
    }

    @Override
    public void didDisplayInterstitial(String location) {
        mDelegate.onShown(location, this);
    }

    @Override
    public void didClickInterstitial(String location) {
        mDelegate.onClicked(location, this);
    }

    @Override
    public void didCloseInterstitial(String location, boolean byBackButton) {
        // Stored before onClosed so the delegate can read it during that call.
        mClosedByBackButton = byBackButton;
        mDelegate.onClosed(location, this);
    }
}
