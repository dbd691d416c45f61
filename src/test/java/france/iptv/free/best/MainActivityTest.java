/*
 * Robolectric tests of MainActivity against ListService, which is started before each test and
 * stopped after it. Start.open builds the activity and runs the main looper until the progress bar
 * hides. The tests cover the list load, the error view and retry, the DMCA menu item, the double
 * back press to exit, and a tapped row starting PlayerActivity with its stream.
 */
package france.iptv.free.best;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.time.Duration;

import listservice.ListService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    public ListService service;

    @Before
    public void startService() throws Exception {
        // The constructor points the JVM's http proxy properties at the service's own port, so the
        // app's list requests reach it.
        service = new ListService("stubs/channels.json");
    }

    @After
    public void stopService() {
        service.stop();
    }

    @Test
    public void listShowsNumberedChannelsAndHidesProgress() throws Exception {
        final MainActivity activity = Start.open();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // The service keeps the form fields of the last request; these placeholder credentials are
        // what the app posts as u and p.
        assertEquals("YOUR_USERNAME", service.received.get("u"));
        assertEquals("YOUR_PASSWORD", service.received.get("p"));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.errorInfo).getVisibility());
        assertEquals(3, activity.listView.getCount());
        // Position 1 is the second row, and its number is the position plus one followed by ". ",
        // so it reads "2. ".
        final View row = activity.listView.getAdapter().getView(1, null, activity.listView);
        assertEquals("2. ", Start.text(row, R.id.num));
        assertEquals("Arte", Start.text(row, R.id.name));

        // A load on a worker thread while the list shows and is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Runs loadChannels off the main thread; idle then runs whatever it posted to the main
        // looper, and the list must still hold three rows with no error.
        final Thread worker = new Thread(() -> MainActivity.loadChannels(activity));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.errorInfo).getVisibility());
        assertEquals(3, activity.listView.getCount());
    }

    @Test
    public void errorShowsMessageAndRetryLoadsList() throws Exception {
        // With the service stopped, the proxy still points at the closed port, so the first load
        // fails and the error view shows.
        service.stop();
        final MainActivity activity = Start.open();
        assertEquals(View.GONE, activity.findViewById(R.id.listContainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorInfo).getVisibility());
        assertEquals("Could not retrieve channel list. Please try again.", Start.text(activity.getWindow().getDecorView(), R.id.tvErrorMessage));

        // A new service listens on a new port and resets the proxy properties, so the retry can
        // reach it.
        service = new ListService("stubs/channels.json");
        activity.findViewById(R.id.btnRetry).performClick();
        // Right after the click, before the looper runs, the progress bar shows and the error view
        // hides.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.errorInfo).getVisibility());
        Start.waitForLoad(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listContainer).getVisibility());
        assertEquals(3, activity.listView.getCount());
    }

    @Test
    public void dmcaItemOpensDialog() throws Exception {
        final MainActivity activity = Start.open();
        final Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals("DMCA", menu.findItem(R.id.dmca).getTitle().toString());
        // performIdentifierAction returns true only when the item's action was handled.
        assertTrue(menu.performIdentifierAction(R.id.dmca, 0));
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("DMCA", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void firstBackWarnsSecondCloses() throws Exception {
        final MainActivity activity = Start.open();
        // The first press only shows the toast; the second press finishes the activity.
        activity.onBackPressed();
        assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappedRowPlaysItsStream() throws Exception {
        final MainActivity activity = Start.open();
        // The intent for the first row carries no proxyUrl extra, while the second row's intent
        // carries one from the channel file.
        activity.listView.performItemClick(null, 0, 0);
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("proxyUrl"));

        activity.listView.performItemClick(null, 1, 1);
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://streams.example/arte/index.m3u8", intent.getStringExtra("url"));
        assertEquals("http://proxy.example/arte", intent.getStringExtra("proxyUrl"));

        // setup runs onCreate with this intent, so the player reads the same url extra.
        final PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // The ads source plays its content's Uri, so the VideoView gets exactly the url extra.
        assertEquals("http://streams.example/arte/index.m3u8", shadowOf(player.videoView).getVideoURIString());
        assertTrue(player.videoView.isPlaying());
    }
}
