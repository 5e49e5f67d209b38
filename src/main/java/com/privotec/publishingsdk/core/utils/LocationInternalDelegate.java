package com.privotec.publishingsdk.core.utils;

import com.privotec.publishingsdk.core.PublishingSDKErrors;

/**
 * What a source reports about its locations. The caller is the source that reports.
 */
public interface LocationInternalDelegate {

    void onLocationLoaded(String location, Object caller);

    /**
     * PromotionPageImpl sends PSDK_PROMOTION_PAGE_LOAD_ERROR here when a page cannot be read.
     */
    void onLocationFailed(String location, PublishingSDKErrors error, Object caller);

    void onShown(String location, Object caller);

    void onShowFailed(String location, Object caller);

    /**
     * Both sources set isClosedByBackButton before this call.
     */
    void onClosed(String location, Object caller);

    void onClicked(String location, Object caller);
}
