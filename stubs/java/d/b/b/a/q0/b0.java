// Stand-in for the media player library's media source (the library is a renderer, not rebuilt):
// a source for one stream, holding its Uri.
package d.b.b.a.q0;

import android.net.Uri;

public class b0 {

    public final Uri uri;

    public b0(final Uri uri) {
        this.uri = uri;
    }
}
