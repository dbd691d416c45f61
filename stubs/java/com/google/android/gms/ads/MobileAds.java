// Stand-in for the ad SDK's start-up entry point: setRequestConfiguration takes the request
// configuration, initialize starts the SDK and reports to the listener that start-up is done. No ads
// are served.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(final RequestConfiguration requestConfiguration) {
        MobileAds.requestConfiguration = requestConfiguration;
    }

    public static void initialize(final Context context, final OnInitializationCompleteListener listener) {
        // Calls back before initialize returns; the SDK calls back once start-up finishes.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
