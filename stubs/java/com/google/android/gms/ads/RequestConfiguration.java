// Stand-in for the ad SDK's request configuration, built as MainApplication builds it.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;
    public final String maxAdContentRating;
    public final List<String> testDeviceIds;
    public final Object publisherPrivacyPersonalizationState;

    /**
     * Stores any tag or content rating as given, unlike the ad SDK's builder, which rejects
     * unknown values.
     */
    public RequestConfiguration(final int tagForChildDirectedTreatment, final int tagForUnderAgeOfConsent,
            final String maxAdContentRating, final List<String> testDeviceIds,
            final Object publisherPrivacyPersonalizationState) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds;
        this.publisherPrivacyPersonalizationState = publisherPrivacyPersonalizationState;
    }
}
