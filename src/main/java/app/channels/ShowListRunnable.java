/*
 * Shows the loaded channels on the UI thread after loadChannels has refilled activity.channels on
 * a worker thread.
 */
package app.channels;

import android.view.View;
import android.widget.LinearLayout;

import france.iptv.free.best.MainActivity;
import france.iptv.free.best.R;

public class ShowListRunnable implements Runnable {
    public final MainActivity activity;

    public ShowListRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The adapter must be told that the shared list changed before the container becomes
        // visible.
        activity.channelAdapter.notifyDataSetChanged();
        final LinearLayout listContainer = activity.findViewById(R.id.listContainer);
        listContainer.setVisibility(View.VISIBLE);
    }
}
