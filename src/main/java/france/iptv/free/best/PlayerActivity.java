/*
 * Plays the stream named by the intent's "url" extra as soon as the activity is created. onCreate
 * parses that extra into a Uri and gives it to buildMediaSource, which wraps it in a plain media
 * source. It then wraps that source in an ads media source and hands the Uri it carries to the
 * VideoView to play.
 */
package france.iptv.free.best;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.channels.PlayerSourceFactory;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

/**
 * Plays the stream of the tapped channel in the framework's VideoView.
 */
public class PlayerActivity extends AppCompatActivity {

    public VideoView videoView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        videoView = findViewById(R.id.videoView);

        final String url = getIntent().getStringExtra("url");
        // PlayerSourceFactory is passed as the factory for the ad sources, and the VideoView then
        // plays the Uri held by this outer wrapper.
        final MediaSource source = new AdsMediaSource(buildMediaSource(this, Uri.parse(url)), new PlayerSourceFactory(this));
        videoView.setVideoURI(source.uri);
        videoView.start();
    }

    public static MediaSource buildMediaSource(final PlayerActivity activity, final Uri uri) {
        return new MediaSource(uri);
    }
}
