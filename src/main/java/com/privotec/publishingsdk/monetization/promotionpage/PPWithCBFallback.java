/*
 * Combines a promotion page and Chartboost into one Source. Each promotion-page location is served
 * from the promotion page when it has content, and from Chartboost otherwise. Both inner sources
 * send their callbacks here, and this class decides which of them reach the outer delegate.
 * setLocations must run first: it marks the promotion-page locations, seeds their response flags
 * and also gives those locations to Chartboost so it loads them as a fallback. Unmarked locations
 * go straight to Chartboost. Load results set the per-location flags, and show clears the flag of
 * the source that displayed, so each show starts a new round of waiting.
 */
package com.privotec.publishingsdk.monetization.promotionpage;

import android.util.Pair;

import com.privotec.publishingsdk.core.PublishingSDKAppInfo;
import com.privotec.publishingsdk.core.PublishingSDKErrors;
import com.privotec.publishingsdk.core.utils.LocationInternalDelegate;
import com.privotec.publishingsdk.monetization.Source;
import com.privotec.publishingsdk.monetization.chartboost.ChartboostImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PPWithCBFallback extends Source implements LocationInternalDelegate {

    private PublishingSDKAppInfo mAppInfo;
    private PromotionPageImpl mPromotionPage;
    private ChartboostImpl mChartboost;
    private LocationInternalDelegate mDelegate;
    private Map<String, Set<String>> mLocations;
    /**
     * For each tracked location, first records whether the promotion page has answered its load,
     * by success or failure, and second records whether Chartboost has. Only promotion-page
     * locations have a key, and the methods here treat a missing key as a Chartboost-only
     * location.
     */
    private Map<String, Pair<Boolean, Boolean>> mResponseForLocation = new HashMap<String, Pair<Boolean, Boolean>>();
    /**
     * Holds the back-button state last reported by a closing inner source and is reset at each
     * show.
     */
    private boolean mClosedByBackButton;

    public PPWithCBFallback(PublishingSDKAppInfo appInfo,
                            LocationInternalDelegate delegate,
                            ChartboostImpl chartboost,
                            PromotionPageImpl promotionPage) {

        mAppInfo = appInfo;
        mPromotionPage = promotionPage;
        mChartboost = chartboost;
        mDelegate = delegate;
        mClosedByBackButton = false;
        // Registering as delegate of both sources routes all their callbacks through this class
        // before they reach mDelegate.
        mPromotionPage.setDelegate(this);
        mChartboost.setDelegate(this);
    }

    @Override
    public void onLocationLoaded(String location, Object caller) {
        boolean ppResponse, cbResponse;

        Pair<Boolean, Boolean> response = mResponseForLocation.get(location);
        // An untracked location is Chartboost-only, so its load is passed on unchanged.
        if (response == null) {
            mDelegate.onLocationLoaded(location, caller);
        } else {
            ppResponse = response.first;
            cbResponse = response.second;
            // A promotion-page load is forwarded at once, because show tries the promotion page
            // first.
            if (caller.equals(mPromotionPage)) {
                ppResponse = true;
                mDelegate.onLocationLoaded(location, caller);
            }
            if (caller.equals(mChartboost)) {
                cbResponse = true;
                // A Chartboost load is forwarded only as a fallback, after the promotion page has
                // answered and has nothing ready. With flags (false,false), a Chartboost load is
                // stored as (false,true) and nothing is sent. A later promotion-page load is then
                // forwarded by the branch above.
                if ( ppResponse && !mPromotionPage.isLocationReady(location)) {
                    mDelegate.onLocationLoaded(location, caller);
                }
            }
            mResponseForLocation.put(location, new Pair<Boolean, Boolean>(ppResponse, cbResponse));
        }
    }

    @Override
    public void onLocationFailed(String location, PublishingSDKErrors error, Object caller) {
        boolean ppResponse, cbResponse;

        Pair<Boolean, Boolean> response = mResponseForLocation.get(location);
        // This reset error clears the promotion-page flag but keeps Chartboost's, so the location
        // waits for the promotion page again. The error is still passed on.
        if (error.getCode() == PublishingSDKErrors.PSDK_PROMO_PAGE_RESET_SESSION_START_LOCATION_AFTER_NEW_SESSION.getCode()) {
            mResponseForLocation.put(location, new Pair<Boolean, Boolean>(false, (response != null) ? response.second : false));
            mDelegate.onLocationFailed(location, error, caller);
        } else if (response == null || error.getCode() == PublishingSDKErrors.PSDK_PROMOTION_PAGE_USED_ERROR.getCode() || error.getCode() == PublishingSDKErrors.PSDK_CHARTBOOST_SERVICE_USED_ERROR.getCode()) {
            mDelegate.onLocationFailed(location, error, caller);
        } else {
            ppResponse = response.first;
            cbResponse = response.second;
            if (caller.equals(mPromotionPage)) {
                ppResponse = true;
                // When the promotion page fails and Chartboost has already answered, Chartboost's
                // readiness decides the result. Flags (false,true) with Chartboost ready send
                // "loaded". If Chartboost has not answered yet, nothing is sent and its later
                // callback decides.
                if (cbResponse) {
                    if (mChartboost.isLocationReady(location)) {
                        mDelegate.onLocationLoaded(location, caller);
                    } else {
                        mDelegate.onLocationFailed(location, error, caller);
                    }
                }
            }
            if (caller.equals(mChartboost)) {
                cbResponse = true;
                // A Chartboost failure that comes after the promotion page's answer is reported by
                // the promotion page's readiness.
                if (ppResponse) {
                    if (mPromotionPage.isLocationReady(location)) {
                        mDelegate.onLocationLoaded(location, caller);
                    } else {
                        mDelegate.onLocationFailed(location, error, caller);
                    }
                }
            }
            mResponseForLocation.put(location, new Pair<Boolean, Boolean>(ppResponse, cbResponse));
        }
    }

    @Override
    public void onShown(String location, Object caller) {
        mDelegate.onShown(location, caller);
    }

    @Override
    public void onShowFailed(String location, Object caller) {
        mDelegate.onShowFailed(location, caller);
    }

    @Override
    public void onClosed(String location, Object caller) {
        // The flag is stored before forwarding, so a delegate that calls isClosedByBackButton
        // inside its onClosed handler sees the value for this close.
        if (caller instanceof Source) {
            mClosedByBackButton = ((Source)caller).isClosedByBackButton();
        }
        mDelegate.onClosed(location, caller);
    }

    @Override
    public void onClicked(String location, Object caller) {
        mDelegate.onClicked(location, caller);
    }

    @Override
    public boolean show(String location) {
        // The flag is cleared first, so an older close cannot leak into this display.
        mClosedByBackButton = false;
        boolean retVal;
        boolean ppResponse, cbResponse;

        Pair<Boolean, Boolean> response = mResponseForLocation.get(location);
        if ( response == null ) {
            // An untracked location has no promotion page to try.
            retVal = mChartboost.show(location);
        } else {
            retVal = mPromotionPage.show(location);
            ppResponse = response.first;
            cbResponse = response.second;
            // When the promotion page shows nothing, Chartboost gets the same location.
            if (!retVal) {
                retVal = mChartboost.show(location);
                if (retVal) {
                    // Clearing Chartboost's flag makes the next round wait for Chartboost's answer
                    // again.
                    cbResponse = false;
                }
            } else {
                // Clearing the promotion-page flag makes isLocationReady report false until the
                // promotion page answers again. For example, (true,true) becomes (false,true).
                ppResponse = false;
            }
            mResponseForLocation.put(location, new Pair<Boolean, Boolean>(ppResponse, cbResponse));
        }
        return retVal;
    }

    @Override
    public boolean isLocationReady(String location) {
        boolean retVal;
        Pair<Boolean, Boolean> response = mResponseForLocation.get(location);
        if ( response == null ) {
            retVal = mChartboost.isLocationReady(location);
        } else {
            // The promotion page wins when it is ready. Chartboost counts only after the promotion
            // page has answered. With flags (true,false), no promotion-page content and Chartboost
            // ready, the result is true. With (false,true) it is false.
            if (mPromotionPage.isLocationReady(location)) {
                retVal = true;
            } else if (response.first) {
                retVal = mChartboost.isLocationReady(location);
            } else {
                retVal = false;
            }
        }
        return retVal;
    }

    @Override
    public boolean close() {
        return false;
    }

    @Override
    public void enable(boolean e) {
        // Both inner sources always receive the same enabled state.
        mChartboost.enable(e);
        mPromotionPage.enable(e);
    }

    @Override
    public boolean isClosedByBackButton() {
        return mClosedByBackButton;
    }

    @Override
    public void setLocations(Map<String, Set<String>> locations) {
        mLocations = locations;
        // Flags from the previous configuration are dropped, so locations no longer listed under
        // the promotion page become Chartboost-only.
        mResponseForLocation.clear();

        mPromotionPage.setLocations(locations);

        // Both keys must be present. A missing key causes a NullPointerException in the loop
        // below.
        Set<String> cbLoc = locations.get("chartboost");
        Set<String> ppLoc = locations.get("promotionPage");

        // Every promotion-page location is added to the set taken from the given map, so
        // Chartboost also loads it as a fallback.
        for (String location : ppLoc) {
            if (!cbLoc.contains(location)) {
                cbLoc.add(location);
            }

            // Every promotion-page location starts with neither source having answered.
            mResponseForLocation.put(location, new Pair<Boolean, Boolean>(false, false));
        }
        // Chartboost receives a map holding only its own key, with the merged set.
        Map<String, Set<String>> cbLocMap = new HashMap<String, Set<String>>();
        cbLocMap.put("chartboost", cbLoc);
        mChartboost.setLocations(cbLocMap);
    }

    @Override
    public int getFirstDisplayAtSession(String location) {
        // Tracked locations report promotion-page counters, and all others report Chartboost's.
        Pair<Boolean, Boolean> response = mResponseForLocation.get(location);
        if ( response == null ) {
            return mChartboost.getFirstDisplayAtSession(location);
        } else {
            return mPromotionPage.getFirstDisplayAtSession(location);
        }
    }

    @Override
    public int getTotalNumOfAppearancesInSession(String location) {
        Pair<Boolean, Boolean> response = mResponseForLocation.get(location);
        if ( response == null ) {
            return mChartboost.getTotalNumOfAppearancesInSession(location);
        } else {
            return mPromotionPage.getTotalNumOfAppearancesInSession(location);
        }
    }

    @Override
    public int getConfiguredNumOfAppearancesInSession(String location) {
        Pair<Boolean, Boolean> response = mResponseForLocation.get(location);
        if ( response == null ) {
            // The location picks the source, and the inner call receives null instead of the
            // location.
            return mChartboost.getConfiguredNumOfAppearancesInSession(null);
        } else {
            return mPromotionPage.getConfiguredNumOfAppearancesInSession(null);
        }
    }

    @Override
    public void setFirstDisplayAtSession(int firstDisplayAtSession, String source) {
        // source is either a source name, which picks that source directly, or a location, which
        // is routed by whether it is tracked. It must not be null.
        if (source.equals("chartboost")){
            mChartboost.setFirstDisplayAtSession(firstDisplayAtSession, null);
        } else if (source.equals("promotionPage")){
            mPromotionPage.setFirstDisplayAtSession(firstDisplayAtSession, null);
        }
        else {
            Pair<Boolean, Boolean> response = mResponseForLocation.get(source);
            if ( response == null ) {
                mChartboost.setFirstDisplayAtSession(firstDisplayAtSession, null);
            } else {
                mPromotionPage.setFirstDisplayAtSession(firstDisplayAtSession, null);
            }
        }
    }



    @Override
    public void setConfiguredNumOfAppearancesInSession(int configuredNumOfAppearancesInSession, String source) {
        // The routing is the same as in setFirstDisplayAtSession: a source name first, otherwise
        // location tracking.
        if (source.equals("chartboost")){
            mChartboost.setConfiguredNumOfAppearancesInSession(configuredNumOfAppearancesInSession, null);
        } else if (source.equals("promotionPage")){
            mPromotionPage.setConfiguredNumOfAppearancesInSession(configuredNumOfAppearancesInSession, null);
        }
        else {
            Pair<Boolean, Boolean> response = mResponseForLocation.get(source);
            if ( response == null ) {
                mChartboost.setConfiguredNumOfAppearancesInSession(configuredNumOfAppearancesInSession, null);
            } else {
                mPromotionPage.setConfiguredNumOfAppearancesInSession(configuredNumOfAppearancesInSession, null);
            }
        }

    }

    @Override
    public void resetTotalNumOfAppearancesInSession(String source) {
        // Only the chosen source's total is reset, and the other keeps its count.
        if (source.equals("chartboost")){
            mChartboost.resetTotalNumOfAppearancesInSession(null);
        } else if (source.equals("promotionPage")){
            mPromotionPage.resetTotalNumOfAppearancesInSession(null);
        }
        else {
            Pair<Boolean, Boolean> response = mResponseForLocation.get(source);
            if ( response == null ) {
                mChartboost.resetTotalNumOfAppearancesInSession(null);
            } else {
                mPromotionPage.resetTotalNumOfAppearancesInSession(null);
            }
        }

    }

    @Override
    public void incrementTotalNumOfAppearancesInSession(String source) {
        // Only the chosen source's count is incremented. This uses the same name-or-location
        // routing as the setters above.
        if (source.equals("chartboost")){
            mChartboost.incrementTotalNumOfAppearancesInSession(null);
        } else if (source.equals("promotionPage")){
            mPromotionPage.incrementTotalNumOfAppearancesInSession(null);
        }
        else {
            Pair<Boolean, Boolean> response = mResponseForLocation.get(source);
            if ( response == null ) {
                mChartboost.incrementTotalNumOfAppearancesInSession(null);
            } else {
                mPromotionPage.incrementTotalNumOfAppearancesInSession(null);
            }
        }

    }
}
