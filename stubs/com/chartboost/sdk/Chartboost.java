/*
 * Stand-in for the Chartboost ads SDK, which no registry here serves. It is not the real SDK: it
 * holds no ads of its own and asks no server. A cached interstitial is a mark for its location,
 * reported later on the main looper; a shown one is a plain dialog with a solid placeholder.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

    /** What the SDK reports, always on the main thread. */
    public interface Delegate {
        void didCacheInterstitial(String location);

        void didDisplayInterstitial(String location);

        void didClickInterstitial(String location);

        void didCloseInterstitial(String location, boolean byBackButton);
    }

    private final Activity mActivity;
    private final Delegate mDelegate;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Set<String> mCached = new HashSet<String>();
    private Dialog mShown;

    /** Starts the SDK with the Activity that shows its ads. */
    public Chartboost(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
    }

    public void cacheInterstitial(final String location) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCached.add(location);
                mDelegate.didCacheInterstitial(location);
            }
        });
    }

    public boolean hasInterstitial(String location) {
        return mCached.contains(location);
    }

    /** Shows the interstitial cached for the location, which is then no longer cached. */
    public void showInterstitial(final String location) {
        if (!mCached.remove(location)) {
            return;
        }
        final boolean[] byBackButton = {false};
        mShown = new Dialog(mActivity) {
            @Override
            public void onBackPressed() {
                byBackButton[0] = true;
                super.onBackPressed();
            }
        };
        TextView ad = new TextView(mActivity);
        ad.setText("Ad");
        ad.setTextSize(48);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0, 90, 160));
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelegate.didClickInterstitial(location);
            }
        });
        mShown.setContentView(ad);
        mShown.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mShown = null;
                mDelegate.didCloseInterstitial(location, byBackButton[0]);
            }
        });
        mShown.show();
        mDelegate.didDisplayInterstitial(location);
    }

    /** Closes the shown interstitial, not by the back button; false when none is shown. */
    public boolean closeImpression() {
        if (mShown == null) {
            return false;
        }
        mShown.dismiss();
        return true;
    }
}
