// Stand-in for the media player library's ads media source: a source made from a content source
// and a factory for the ads' sources. It plays no ads, so it plays its content's stream.
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

public class AdsMediaSource extends MediaSource {

    public final MediaSourceFactory adMediaSourceFactory;

    /**
     * Plays no ads; ExoPlayer's AdsMediaSource inserts ads from an ads loader.
     */
    public AdsMediaSource(final MediaSource contentMediaSource, final MediaSourceFactory adMediaSourceFactory) {
        super(contentMediaSource.uri);
        this.adMediaSourceFactory = adMediaSourceFactory;
    }

    public interface MediaSourceFactory {
        int[] getSupportedTypes();

        MediaSource createMediaSource(Uri uri);
    }
}
