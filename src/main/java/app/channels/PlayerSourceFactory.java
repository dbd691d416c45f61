/*
 * Lets AdsMediaSource build media sources by passing each URI, together with the activity given to
 * the constructor, to PlayerActivity.buildMediaSource.
 */
package app.channels;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

import france.iptv.free.best.PlayerActivity;

public class PlayerSourceFactory implements AdsMediaSource.MediaSourceFactory {

    public final PlayerActivity playerActivity;

    public PlayerSourceFactory(final PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public int[] getSupportedTypes() {

        // The supported type codes are fixed; createMediaSource does not check a URI against them.
        return new int[]{0, 1, 2, 3};
    }

    @Override
    public MediaSource createMediaSource(final Uri uri) {
        return PlayerActivity.buildMediaSource(playerActivity, uri);
    }
}
