package france.iptv.free.best;

import androidx.multidex.MultiDexApplication;

import d.b.b.a.v0.e_2;
import d.b.b.b.a.p;
import d.b.b.b.a.x.b_2;
import d.b.b.b.a.x.c_2;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        List<String> deviceList = new ArrayList<String>();

        e_2.t(new p(-1, -1, null, deviceList, null));

        e_2.s(this, new c_2() {
            @Override
            public void a(b_2 status){
                // Initialization complete.


            }
        });
    }
}
