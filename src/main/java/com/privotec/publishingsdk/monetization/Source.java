/*
 * Base of the ad sources: a subclass loads its locations, reports through the delegate given to
 * setDelegate, and sets mClosedByBackButton when its shown ad closes. The three session numbers
 * are plain fields, one value per source instance, read and written through the methods below.
 */
package com.privotec.publishingsdk.monetization;

import com.privotec.publishingsdk.core.utils.LocationInternalDelegate;

import java.util.Map;
import java.util.Set;

/**
 * The base of every ad source. The session numbers are kept per source, so the location or
 * source argument of those calls is not used here.
 */
public abstract class Source {

    /**
     * Subclasses call this from their callbacks without a null check, so it must be set before
     * anything they load can report.
     */
    protected LocationInternalDelegate mDelegate;
    /**
     * Written by the subclass before it calls onClosed, so a delegate reading isClosedByBackButton
     * during that call sees the close just reported.
     */
    protected boolean mClosedByBackButton;
    private int mFirstDisplayAtSession;
    private int mConfiguredNumOfAppearancesInSession;
    private int mTotalNumOfAppearancesInSession;

    public void setDelegate(LocationInternalDelegate delegate) {
        mDelegate = delegate;
    }

    public abstract void setLocations(Map<String, Set<String>> locations);

    public abstract boolean isLocationReady(String location);

    public abstract boolean show(String location);

    public abstract boolean close();

    public abstract void enable(boolean e);

    public boolean isClosedByBackButton() {
        return mClosedByBackButton;
    }

    public int getFirstDisplayAtSession(String location) {
        return mFirstDisplayAtSession;
    }

    public void setFirstDisplayAtSession(int firstDisplayAtSession, String source) {
        mFirstDisplayAtSession = firstDisplayAtSession;
    }

    public int getConfiguredNumOfAppearancesInSession(String location) {
        return mConfiguredNumOfAppearancesInSession;
    }

    public void setConfiguredNumOfAppearancesInSession(int configuredNumOfAppearancesInSession, String source) {
        mConfiguredNumOfAppearancesInSession = configuredNumOfAppearancesInSession;
    }

    public int getTotalNumOfAppearancesInSession(String location) {
        return mTotalNumOfAppearancesInSession;
    }

    public void resetTotalNumOfAppearancesInSession(String source) {
        mTotalNumOfAppearancesInSession = 0;
    }

    /**
     * Counts up by one per call with no upper bound; resetTotalNumOfAppearancesInSession is the
     * only way back to 0.
     */
    public void incrementTotalNumOfAppearancesInSession(String source) {
        mTotalNumOfAppearancesInSession++;
    }
}
