/*
 * Checks the fallback against the real ChartboostImpl and PromotionPageImpl: pairing of locations,
 * one merged load outcome per location, which source show picks, click and close reports, enable,
 * routing of session numbers, and how failures from the two sources combine. Each test gets fresh
 * sources from setUp, and outcomes are checked as the strings RecordingDelegate records.
 */
package com.privotec.publishingsdk.monetization.promotionpage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.privotec.publishingsdk.core.PublishingSDKAppInfo;
import com.privotec.publishingsdk.core.PublishingSDKErrors;
import com.privotec.publishingsdk.monetization.chartboost.ChartboostImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * PPWithCBFallback over the real sources: mainMenu and gameOver are paired (only mainMenu has a
 * page in stubs/promotion-pages), startup is Chartboost's alone.
 */
@RunWith(RobolectricTestRunner.class)
public class PPWithCBFallbackTest {

    private final RecordingDelegate mDelegate = new RecordingDelegate();
    /**
     * The same list the delegate appends to, so clearing it here clears the delegate's record too.
     */
    private final List<String> mEvents = mDelegate.mEvents;
    private Activity mActivity;
    private ChartboostImpl mChartboost;
    private PromotionPageImpl mPromotionPage;
    private PPWithCBFallback mFallback;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // toURI ends with '/' for an existing folder, so each location's page resolves inside it.
        PublishingSDKAppInfo appInfo = new PublishingSDKAppInfo(new File("stubs/promotion-pages").toURI().toString());
        mChartboost = new ChartboostImpl(mActivity);
        mPromotionPage = new PromotionPageImpl(mActivity, appInfo);
        mFallback = new PPWithCBFallback(appInfo, mDelegate, mChartboost, mPromotionPage);
    }

    /**
     * Returns the very set given as "chartboost" so a test can see what the fallback adds to it.
     */
    private Set<String> setLocations() {
        Map<String, Set<String>> locations = new HashMap<String, Set<String>>();
        locations.put("promotionPage", new HashSet<String>(Arrays.asList("mainMenu", "gameOver")));
        Set<String> chartboostLocations = new HashSet<String>(Arrays.asList("startup"));
        locations.put("chartboost", chartboostLocations);
        mFallback.setLocations(locations);
        return chartboostLocations;
    }

    /**
     * Waits for the three first outcomes, then clears them so a test sees only the events of its
     * own steps.
     */
    private void loadAll() throws InterruptedException {
        setLocations();
        mDelegate.await(3);
        mEvents.clear();
    }

    private static View content(Dialog dialog) {
        // The dialog's single content view: a WebView for a promotion page, a TextView for a
        // Chartboost ad.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void setLocationsPairsPromotionPageLocationsWithChartboostAndBothLoad() throws Exception {
        Set<String> chartboostLocations = setLocations();
        mDelegate.await(3);

        // The paired locations are added to the caller's own chartboost set, and Chartboost then
        // caches them too.
        assertEquals(new HashSet<String>(Arrays.asList("startup", "mainMenu", "gameOver")), chartboostLocations);
        assertTrue(mChartboost.isLocationReady("gameOver"));
        assertTrue(mPromotionPage.isLocationReady("mainMenu"));
        // One outcome for each location; gameOver's page is missing, so Chartboost's load stands.
        assertEquals(mEvents.toString(), 3, mEvents.size());
        assertTrue(mEvents.containsAll(Arrays.asList("loaded mainMenu PromotionPageImpl", "loaded startup ChartboostImpl")));
        assertTrue(mEvents.toString(), mEvents.toString().contains("loaded gameOver"));
    }

    @Test
    public void pairedLocationIsNotReadyWhileItsPromotionPageIsAwaited() throws Exception {
        // Right after setLocations nothing has answered yet: Chartboost's cache is posted and the
        // page is read on another thread.
        setLocations();
        assertFalse(mFallback.isLocationReady("mainMenu"));
        mDelegate.await(3);
        assertTrue(mFallback.isLocationReady("mainMenu"));
        assertTrue(mFallback.isLocationReady("gameOver"));
        assertTrue(mFallback.isLocationReady("startup"));

        // Showing mainMenu consumes its page; though Chartboost still holds mainMenu, the pair is
        // expected to stay unready until the promotion page's reload answers.
        mFallback.show("mainMenu");
        assertTrue(mChartboost.isLocationReady("mainMenu"));
        assertFalse(mFallback.isLocationReady("mainMenu"));
    }

    @Test
    public void showTriesThePromotionPageFirstThenChartboostAndAwaitsTheSourceThatShowed() throws Exception {
        loadAll();

        // mainMenu has a page, so the promotion page shows it; gameOver has none, so Chartboost's
        // "Ad" view is shown instead.
        assertTrue(mFallback.show("mainMenu"));
        WebView page = (WebView) content(ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Try our new game"));
        assertTrue(mFallback.show("gameOver"));
        assertEquals("Ad", ((TextView) content(ShadowDialog.getLatestDialog())).getText().toString());
        assertEquals(Arrays.asList("shown mainMenu PromotionPageImpl", "shown gameOver ChartboostImpl"), mEvents);

        // Chartboost's next load of gameOver is reported: the promotion page's answer still stands.
        mDelegate.await(4);
        // Four events: the two shows, the promotion page's reload of mainMenu and Chartboost's
        // recache of gameOver.
        assertEquals(mEvents.toString(), 4, mEvents.size());
        assertTrue(mEvents.containsAll(Arrays.asList("loaded mainMenu PromotionPageImpl", "loaded gameOver ChartboostImpl")));
    }

    @Test
    public void chartboostAdReportsClickAndCloseByBackButton() throws Exception {
        loadAll();

        // startup belongs to Chartboost alone, so its ad dialog is shown; clicking the view and
        // pressing back report a click and a close by the back button.
        assertTrue(mFallback.show("startup"));
        Dialog ad = ShadowDialog.getLatestDialog();
        content(ad).performClick();
        ad.onBackPressed();
        // Dismiss work is queued on the main looper; idling runs it so the close is reported
        // before the asserts.
        shadowOf(getMainLooper()).idle();

        assertFalse(ad.isShowing());
        assertTrue(mFallback.isClosedByBackButton());
        assertTrue(mEvents.containsAll(Arrays.asList("shown startup ChartboostImpl", "clicked startup ChartboostImpl", "closed startup ChartboostImpl")));
    }

    @Test
    public void promotionPageLinkOpensAndCloseIsNotByBackButton() throws Exception {
        loadAll();
        mFallback.show("mainMenu");
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = (WebView) content(dialog);

        String link = "https://example.com/newgame";
        // Calls the page's link handler directly, as a tap on a link would.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
        Intent opened = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());

        // The fallback's close is expected to return false and leave the promotion page showing,
        // so back is pressed instead.
        assertFalse(mFallback.close());
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(mFallback.isClosedByBackButton());
        // Four events since loadAll: shown, clicked, closed and the reload of mainMenu, so the
        // page is ready for the second show.
        mDelegate.await(4);
        mFallback.show("mainMenu");
        // Closed through PromotionPageImpl itself, which clears the back-button flag.
        assertTrue(mPromotionPage.close());
        shadowOf(getMainLooper()).idle();
        assertFalse(mFallback.isClosedByBackButton());

        // onShowFailed is called directly and is expected to be passed on as is.
        mFallback.onShowFailed("startup", mChartboost);
        assertTrue(mEvents.containsAll(Arrays.asList("clicked mainMenu PromotionPageImpl", "closed mainMenu PromotionPageImpl",
                "showFailed startup ChartboostImpl")));
    }

    @Test
    public void enableReachesBothSources() throws Exception {
        loadAll();

        // Disabled, neither source shows and no dialog is created at all.
        mFallback.enable(false);
        assertFalse(mFallback.show("mainMenu"));
        assertFalse(mFallback.show("startup"));
        assertNull(ShadowDialog.getLatestDialog());

        mFallback.enable(true);
        assertTrue(mFallback.show("mainMenu"));
        assertTrue(mFallback.show("startup"));
    }

    @Test
    public void sessionNumbersAreRoutedBySourceNameOrByPairing() {
        setLocations();

        // A source name sets that source's number; a location sets the number of the source it
        // belongs to, and a paired location reads the promotion page's value, since each source
        // keeps one number for all its locations.
        mFallback.setFirstDisplayAtSession(2, "chartboost");
        mFallback.setFirstDisplayAtSession(5, "mainMenu");
        assertEquals(2, mFallback.getFirstDisplayAtSession("startup"));
        assertEquals(5, mFallback.getFirstDisplayAtSession("gameOver"));

        mFallback.setConfiguredNumOfAppearancesInSession(3, "promotionPage");
        mFallback.setConfiguredNumOfAppearancesInSession(4, "startup");
        assertEquals(3, mFallback.getConfiguredNumOfAppearancesInSession("mainMenu"));
        assertEquals(4, mFallback.getConfiguredNumOfAppearancesInSession("startup"));

        // mainMenu and promotionPage both reach the promotion page, so its count is 2 and gameOver
        // reads 2; the chartboost call makes startup's count 1.
        mFallback.incrementTotalNumOfAppearancesInSession("mainMenu");
        mFallback.incrementTotalNumOfAppearancesInSession("promotionPage");
        mFallback.incrementTotalNumOfAppearancesInSession("chartboost");
        assertEquals(2, mFallback.getTotalNumOfAppearancesInSession("gameOver"));
        // Resetting by a paired location clears only the promotion page: mainMenu reads 0 while
        // startup keeps 1.
        mFallback.resetTotalNumOfAppearancesInSession("gameOver");
        assertEquals(0, mFallback.getTotalNumOfAppearancesInSession("mainMenu"));
        assertEquals(1, mFallback.getTotalNumOfAppearancesInSession("startup"));
        mFallback.resetTotalNumOfAppearancesInSession("startup");
        assertEquals(0, mFallback.getTotalNumOfAppearancesInSession("startup"));
    }

    @Test
    public void sessionResetHoldsChartboostUntilThePromotionPageAnswersThenOneOutcome() throws Exception {
        loadAll();

        // The reset error is reported at once, while Chartboost's later load of gameOver is held
        // back until the promotion page answers.
        mFallback.onLocationFailed("gameOver", PublishingSDKErrors.PSDK_PROMO_PAGE_RESET_SESSION_START_LOCATION_AFTER_NEW_SESSION, mPromotionPage);
        mFallback.onLocationLoaded("gameOver", mChartboost);
        assertEquals(Arrays.asList("failed PSDK_PROMO_PAGE_RESET_SESSION_START_LOCATION_AFTER_NEW_SESSION gameOver PromotionPageImpl"), mEvents);

        // Chartboost is ready, so the promotion page's failure becomes a load.
        mFallback.onLocationFailed("gameOver", PublishingSDKErrors.PSDK_PROMOTION_PAGE_LOAD_ERROR, mPromotionPage);
        // Chartboost answering second: the promotion page's readiness decides.
        mFallback.onLocationFailed("mainMenu", PublishingSDKErrors.PSDK_PROMOTION_PAGE_LOAD_ERROR, mChartboost);
        // gameOver has no page ready here, so Chartboost's failure is passed on, while mainMenu's
        // failure just above became a Chartboost load because its page is ready.
        mFallback.onLocationFailed("gameOver", PublishingSDKErrors.PSDK_PROMOTION_PAGE_LOAD_ERROR, mChartboost);
        // subList(1, 4) skips the reset error checked above.
        assertEquals(Arrays.asList("loaded gameOver PromotionPageImpl", "loaded mainMenu ChartboostImpl",
                "failed PSDK_PROMOTION_PAGE_LOAD_ERROR gameOver ChartboostImpl"), mEvents.subList(1, 4));
    }

    @Test
    public void usedErrorsAndUnpairedFailuresArePassedOn() throws Exception {
        loadAll();

        // Used errors pass through unchanged from either source, as does any failure for startup,
        // which has no pair.
        mFallback.onLocationFailed("mainMenu", PublishingSDKErrors.PSDK_PROMOTION_PAGE_USED_ERROR, mPromotionPage);
        mFallback.onLocationFailed("mainMenu", PublishingSDKErrors.PSDK_CHARTBOOST_SERVICE_USED_ERROR, mChartboost);
        mFallback.onLocationFailed("startup", PublishingSDKErrors.PSDK_PROMOTION_PAGE_LOAD_ERROR, mChartboost);
        assertEquals(Arrays.asList("failed PSDK_PROMOTION_PAGE_USED_ERROR mainMenu PromotionPageImpl",
                "failed PSDK_CHARTBOOST_SERVICE_USED_ERROR mainMenu ChartboostImpl",
                "failed PSDK_PROMOTION_PAGE_LOAD_ERROR startup ChartboostImpl"), mEvents);
    }
}
