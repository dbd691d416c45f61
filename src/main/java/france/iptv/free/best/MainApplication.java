/*
 * Sets a global Mobile Ads request configuration with an empty test-device list, then starts
 * Mobile Ads SDK initialization at process start, before any activity is created. Extending
 * MultiDexApplication enables multidex loading.
 */
package france.iptv.free.best;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        List<String> deviceList = new ArrayList<String>();

        MobileAds.setRequestConfiguration(new RequestConfiguration(-1, -1, null, deviceList, null));

        // The completion callback does nothing, so no code waits for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status){
                // Initialization complete.


            }
        });
    }
}
