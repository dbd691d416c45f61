// Stand-in for the ad SDK's start-up status, handed to the listener when start-up is done.
package com.google.android.gms.ads.initialization;

/**
 * Empty class; the SDK's is an interface reporting adapter statuses.
 */
public class InitializationStatus {
}
