// Stand-in for the media player library's ads media source: a source made from a content source
// and a factory for the ads' sources. It plays no ads, so it plays its content's stream.
package d.b.b.a.q0.m0;

import android.net.Uri;

import d.b.b.a.q0.b0;

public class f_2 extends b0 {

    public final d_2 adMediaSourceFactory;

    public f_2(final b0 contentMediaSource, final d_2 adMediaSourceFactory) {
        super(contentMediaSource.uri);
        this.adMediaSourceFactory = adMediaSourceFactory;
    }

    public interface d_2 {
        int[] b();

        b0 a(Uri uri);
    }
}
