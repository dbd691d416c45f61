// Stand-in for the ad SDK's request configuration, built as MainApplication builds it.
package d.b.b.b.a;

import java.util.List;

public class p {

    public final int a;
    public final int b;
    public final String c;
    public final List<String> d;
    public final String e;

    public p(final int a, final int b, final String c, final List<String> d, final String e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
