package com.privotec.publishingsdk.core;

/**
 * The app's settings that the sources read.
 */
public class PublishingSDKAppInfo {

    /**
     * PromotionPageImpl resolves location + ".html" against this address, so without the trailing
     * '/' its last folder name would be replaced.
     */
    private final String mPromotionPagesUrl;

    /**
     * @param promotionPagesUrl the folder that holds a page for each location, as an http: or a
     *                          file: address ending with '/'.
     */
    public PublishingSDKAppInfo(String promotionPagesUrl) {
        mPromotionPagesUrl = promotionPagesUrl;
    }

    public String getPromotionPagesUrl() {
        return mPromotionPagesUrl;
    }
}
