/*
 * Records each callback as a line made of the event, the location and the caller's simple class
 * name, printing it and appending it to mEvents, which the tests compare against; await pumps the
 * main looper until enough lines exist.
 */
package com.privotec.publishingsdk.monetization.promotionpage;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.privotec.publishingsdk.core.PublishingSDKErrors;
import com.privotec.publishingsdk.core.utils.LocationInternalDelegate;

import java.util.ArrayList;
import java.util.List;

/** The caller's delegate of the tests and the example: prints and keeps each callback. */
class RecordingDelegate implements LocationInternalDelegate {

    final List<String> mEvents = new ArrayList<String>();

    /** Runs the main looper until the sources, which read or post later, have reported count events. */
    void await(int count) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, about 5 seconds; it returns without
        // failing if the count is never reached, leaving the asserts to notice.
        for (int i = 0; i < 500 && mEvents.size() < count; i++) {
            // idle runs the callbacks the sources posted; the sleep gives the page-reading thread
            // time to finish.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void record(String event, String location, Object caller) {
        // For example "loaded mainMenu PromotionPageImpl"; failures put the error name after
        // "failed".
        String line = event + " " + location + " " + caller.getClass().getSimpleName();
        System.out.println("  " + line);
        mEvents.add(line);
    }

    @Override
    public void onLocationLoaded(String location, Object caller) {
        record("loaded", location, caller);
    }

    @Override
    public void onLocationFailed(String location, PublishingSDKErrors error, Object caller) {
        record("failed " + error, location, caller);
    }

    @Override
    public void onShown(String location, Object caller) {
        record("shown", location, caller);
    }

    @Override
    public void onShowFailed(String location, Object caller) {
        record("showFailed", location, caller);
    }

    @Override
    public void onClosed(String location, Object caller) {
        record("closed", location, caller);
    }

    @Override
    public void onClicked(String location, Object caller) {
        record("clicked", location, caller);
    }
}
