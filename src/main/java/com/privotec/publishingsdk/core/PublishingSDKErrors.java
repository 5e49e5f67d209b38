/*
 * Error kinds a source can report with a failed location, each carrying a fixed integer code from
 * 1 to 4 that getCode returns.
 */
package com.privotec.publishingsdk.core;

public enum PublishingSDKErrors {
    PSDK_PROMOTION_PAGE_USED_ERROR(1),
    PSDK_CHARTBOOST_SERVICE_USED_ERROR(2),
    PSDK_PROMO_PAGE_RESET_SESSION_START_LOCATION_AFTER_NEW_SESSION(3),
    PSDK_PROMOTION_PAGE_LOAD_ERROR(4);

    private final int mCode;

    PublishingSDKErrors(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
