package france.iptv.free.best;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import listservice.ListService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, against the list-service stand-in, and prints what the
 * screen shows. Run by the README's start command; the plain test run does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Creates MainActivity as the launcher does and waits until its channel list has loaded. */
    public static MainActivity open() throws InterruptedException {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForLoad(activity);
        return activity;
    }

    /** Runs the main looper until the progress bar hides, for ten seconds at the most. */
    public static void waitForLoad(final MainActivity activity) throws InterruptedException {
        // Returns after ten seconds even if still loading, so callers can still see the progress
        // bar.
        final long end = System.currentTimeMillis() + 10000;
        do {
            // The sleep gives the loading thread time to run between idles.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (activity.progressBar.getVisibility() != View.GONE && System.currentTimeMillis() < end);
    }

    public static String text(final View view, final int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws Exception {
        // -Dchannels picks another channel file; stubs/channels.json is the default.
        final ListService service = new ListService(System.getProperty("channels", "stubs/channels.json"));
        final MainActivity activity = open();
        if (activity.findViewById(R.id.errorInfo).getVisibility() == View.VISIBLE) {
            System.out.println(text(activity.getWindow().getDecorView(), R.id.tvErrorMessage));
        }
        // Prints one line per row, as the number then the name, e.g. "2. Arte".
        for (int i = 0; i < activity.channelAdapter.getCount(); i++) {
            final View row = activity.channelAdapter.getView(i, null, activity.listView);
            System.out.println(text(row, R.id.num) + text(row, R.id.name));
        }
        service.stop();
    }
}
