/*
 * Loads an HTML page per location on a worker thread, keeps the text in mPages once read, and
 * shows it in a WebView inside a Dialog. Load results, shows and closes reach the delegate on the
 * main thread, because load posts its result through mHandler. A show consumes the location's page
 * and starts the next load, so the location is ready again only after that load succeeds.
 */
package com.privotec.publishingsdk.monetization.promotionpage;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privotec.publishingsdk.core.PublishingSDKAppInfo;
import com.privotec.publishingsdk.core.PublishingSDKErrors;
import com.privotec.publishingsdk.monetization.Source;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The promotion-page source: each "promotionPage" location has a page, read from under the app's
 * promotion-pages address as location + ".html", and shown in a dialog.
 */
public class PromotionPageImpl extends Source {

    private Activity mActivity;
    private PublishingSDKAppInfo mAppInfo;
    /**
     * Bound to the main looper, so load's result, mPages and the delegate are touched only there.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /** The pages read and not shown since, by location. Used on the main thread only. */
    private Map<String, String> mPages = new HashMap<String, String>();
    private boolean mEnabled;
    /**
     * The dialog now showing, or null; the dismiss listener clears it, and close uses it to tell
     * whether a page is up.
     */
    private Dialog mDialog;

    public PromotionPageImpl(Activity activity, PublishingSDKAppInfo appInfo) {
        mActivity = activity;
        mAppInfo = appInfo;
        mEnabled = true;
    }

    @Override
    public void setLocations(Map<String, Set<String>> locations) {
        // Needs a "promotionPage" key in the map, since a null set makes the loop throw.
        for (String location : locations.get("promotionPage")) {
            load(location);
        }
    }

    /** Reads the location's page off the main thread and reports the result back on it. */
    private void load(final String location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String page;
                // Resolved relative to the pages' address: with "file:/x/pages/" and "mainMenu"
                // the page is file:/x/pages/mainMenu.html; without the trailing '/' the last
                // segment is replaced, giving file:/x/mainMenu.html.
                try (InputStream in = new URL(new URL(mAppInfo.getPromotionPagesUrl()), location + ".html").openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    page = out.toString("UTF-8");
                } catch (IOException e) {
                    page = null;
                }
                final String result = page;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            mPages.put(location, result);
                            mDelegate.onLocationLoaded(location, PromotionPageImpl.this);
                        } else {
                            mDelegate.onLocationFailed(location, PublishingSDKErrors.PSDK_PROMOTION_PAGE_LOAD_ERROR, PromotionPageImpl.this);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean isLocationReady(String location) {
        return mPages.containsKey(location);
    }

    @Override
    public boolean show(final String location) {
        if (!mEnabled || !mPages.containsKey(location)) {
            return false;
        }
        // Cleared for each show, so a flag left from the previous close is not reported for this
        // one.
        mClosedByBackButton = false;
        mDialog = new Dialog(mActivity) {
            @Override
            public void onBackPressed() {
                // Set before super, whose dismiss leads to onClosed, so the delegate sees true
                // when it reads the flag there.
                mClosedByBackButton = true;
                super.onBackPressed();
            }
        };
        WebView webView = new WebView(mActivity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                mDelegate.onClicked(location, PromotionPageImpl.this);
                // True stops the WebView from navigating itself: a link leaves the page through an
                // ACTION_VIEW intent and counts as a click.
                return true;
            }
        });
        // Links in the page are relative to the pages' folder.
        webView.loadDataWithBaseURL(mAppInfo.getPromotionPagesUrl(), mPages.remove(location), "text/html", "UTF-8", null);
        mDialog.setContentView(webView);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cleared first so close returns false once the page is gone.
                mDialog = null;
                mDelegate.onClosed(location, PromotionPageImpl.this);
            }
        });
        mDialog.show();
        mDelegate.onShown(location, this);
        // The next load result of this location is what a show awaits.
        load(location);
        return true;
    }

    @Override
    public boolean close() {
        if (mDialog == null) {
            return false;
        }
        // A close through this method is never by the back button.
        mClosedByBackButton = false;
        mDialog.dismiss();
        return true;
    }

    @Override
    public void enable(boolean e) {
        mEnabled = e;
    }
}
