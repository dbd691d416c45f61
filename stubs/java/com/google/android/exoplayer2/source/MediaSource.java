// Stand-in for the media player library's media source (the library is a renderer, not rebuilt):
// a source for one stream, holding its Uri.
package com.google.android.exoplayer2.source;

import android.net.Uri;

/**
 * A class here; ExoPlayer's MediaSource is an interface.
 */
public class MediaSource {

    public final Uri uri;

    public MediaSource(final Uri uri) {
        this.uri = uri;
    }
}
