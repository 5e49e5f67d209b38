/*
 * Drives the two sources through the fallback the way an app would: load three locations, show
 * each, tap a page link where a WebView is shown, press back, then toggle enable and set session
 * numbers. Everything is printed through the RecordingDelegate and standard output.
 */
package com.privotec.publishingsdk.monetization.promotionpage;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.privotec.publishingsdk.core.PublishingSDKAppInfo;
import com.privotec.publishingsdk.monetization.chartboost.ChartboostImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The library run in its host, doing the app's part: run it with
 * mvn -B test -Dtest=PPWithCBFallbackExample
 * It prints what the sources report and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PPWithCBFallbackExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // toURI of an existing folder ends with '/', which the relative page lookup needs.
        PublishingSDKAppInfo appInfo = new PublishingSDKAppInfo(new File("stubs/promotion-pages").toURI().toString());
        RecordingDelegate delegate = new RecordingDelegate();
        PPWithCBFallback ads = new PPWithCBFallback(appInfo, delegate,
                new ChartboostImpl(activity), new PromotionPageImpl(activity, appInfo));

        // mainMenu has a page, gameOver has none, startup is shown by Chartboost alone.
        Map<String, Set<String>> locations = new HashMap<String, Set<String>>();
        locations.put("promotionPage", new HashSet<String>(Arrays.asList("mainMenu", "gameOver")));
        locations.put("chartboost", new HashSet<String>(Arrays.asList("startup")));
        System.out.println("setLocations " + locations);
        ads.setLocations(locations);
        // The same set object is printed again, so any locations the fallback added to it during
        // setLocations show here.
        System.out.println("Chartboost's locations now " + locations.get("chartboost"));
        // Waits for one load outcome per location: mainMenu, gameOver and startup.
        delegate.await(3);

        for (String location : Arrays.asList("mainMenu", "gameOver", "startup")) {
            System.out.println("isLocationReady(" + location + ") = " + ads.isLocationReady(location));
        }
        for (String location : Arrays.asList("mainMenu", "gameOver", "startup")) {
            System.out.println("show(" + location + ") = " + ads.show(location));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog's content is either the promotion page's WebView or the Chartboost ad's
            // TextView; only the WebView has a link to tap.
            Object shown = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            if (shown instanceof WebView) {
                WebView page = (WebView) shown;
                System.out.println("tapping the page's link");
                shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://play.google.com/store/apps/details?id=com.example.newgame");
                // The intent the page's link handler started, if any.
                System.out.println("started " + shadowOf(activity).getNextStartedActivity());
            }
            System.out.println("pressing back");
            dialog.onBackPressed();
            // Runs the main-looper work the dismiss queued, so the close callback and the flag are
            // in place before the print.
            shadowOf(getMainLooper()).idle();
            System.out.println("isClosedByBackButton() = " + ads.isClosedByBackButton());
        }

        ads.enable(false);
        // Disabled, the show returns false without opening a dialog.
        System.out.println("enable(false); show(startup) = " + ads.show("startup"));
        ads.enable(true);

        // Session numbers are set by source name or location and read back through another
        // location, showing how the fallback routes them.
        ads.setConfiguredNumOfAppearancesInSession(3, "chartboost");
        System.out.println("configured appearances of startup = " + ads.getConfiguredNumOfAppearancesInSession("startup"));
        ads.setFirstDisplayAtSession(2, "mainMenu");
        System.out.println("first display of gameOver = " + ads.getFirstDisplayAtSession("gameOver"));
    }
}
