// Stand-in for the ad SDK's start-up entry point: t takes the request configuration, s starts the
// SDK and reports to the listener that start-up is done. No ads are served.
package d.b.b.a.v0;

import android.content.Context;

import d.b.b.b.a.p;
import d.b.b.b.a.x.b_2;
import d.b.b.b.a.x.c_2;

public class e_2 {

    public static p configuration;

    public static void t(final p configuration) {
        e_2.configuration = configuration;
    }

    public static void s(final Context context, final c_2 listener) {
        listener.a(new b_2());
    }
}
