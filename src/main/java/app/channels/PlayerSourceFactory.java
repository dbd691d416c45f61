package app.channels;

import android.net.Uri;

import d.b.b.a.q0.b0;

import france.iptv.free.best.PlayerActivity;

public class PlayerSourceFactory implements d.b.b.a.q0.m0.f_2.d_2 {

    public final PlayerActivity playerActivity;

    public PlayerSourceFactory(final PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public int[] b() {

        int[] types = new int[]{0, 1, 2, 3};
        return types;
    }

    @Override
    public b0 a(final Uri uri) {
        return PlayerActivity.buildMediaSource(playerActivity, uri);
    }
}
