/*
 * Switches MainActivity to its error state when the channel list could not be loaded. It hides the
 * list container and shows the error panel, with a fixed message and the retry button that starts
 * a new load. Because it touches views, loadChannels posts it with runOnUiThread.
 */
package app.channels;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import france.iptv.free.best.MainActivity;
import france.iptv.free.best.R;

public class ShowErrorRunnable implements Runnable {

    public final MainActivity activity;

    public ShowErrorRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final LinearLayout listContainer=activity.findViewById(R.id.listContainer);
        listContainer.setVisibility(View.GONE);
        TextView tvErrorMessage = activity.findViewById(R.id.tvErrorMessage);
        tvErrorMessage.setText("Could not retrieve channel list. Please try again.");
        final LinearLayout errorInfo = activity.findViewById(R.id.errorInfo);
        errorInfo.setVisibility(View.VISIBLE);
    }
}
