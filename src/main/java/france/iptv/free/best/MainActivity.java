/*
 * Main screen that downloads the channel list, shows it, and opens a channel in PlayerActivity
 * when a row is tapped. onCreate wires the views and starts a ChannelLoadTask, which runs
 * loadChannels off the UI thread. loadChannels fetches a JSON array through HttpRequester, refills
 * the channels list that ChannelAdapter shares, and posts either ShowListRunnable or
 * ShowErrorRunnable. The progress bar, list container and error panel are toggled between the
 * loading, list and error states, and the retry button repeats the same load.
 */
package france.iptv.free.best;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.channels.Channel;
import app.channels.ChannelAdapter;
import app.channels.HttpRequester;
import app.channels.ShowErrorRunnable;
import app.channels.ShowListRunnable;

import app.net.NameValuePair;
import app.net.impl.BasicNameValuePair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Only loadChannels fills this list; the adapter and the click handler read it by index.
     */
    public List<Channel> channels = new ArrayList<Channel>();
    public ChannelAdapter channelAdapter;
    /**
     * Position of the last tapped row, set on each click.
     */
    public int selectedIndex = 0;
    public ListView listView;
    public ProgressBar progressBar;
    public AdView adView;
    /**
     * Time of the previous back press in milliseconds. It starts at 0, so the first press only
     * shows the toast.
     */
    public long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Exits only when the previous press was less than 1000 ms ago. A press at 5000 followed
        // by one at 5800 exits, while a second press at 6200 only shows the toast again. The time
        // is updated either way.
        if (this.lastBackPressTime + 1000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(), "Press once again to exit!",
                    Toast.LENGTH_SHORT).show();
        }
        this.lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        // Set a Toolbar to replace the ActionBar.
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // The adapter gets the channels list itself, so later clears and adds show up after
        // notifyDataSetChanged.
        channelAdapter = new ChannelAdapter(MainActivity.this, channels);
        listView = findViewById(R.id.list);
        listView.setAdapter(channelAdapter);
        listView.setClickable(true);

        progressBar=findViewById(R.id.progressBar);


        final Button retryBtn = findViewById(R.id.btnRetry);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry hides both the list and the error panel and shows the progress bar before
                // launching a new load task.
                final LinearLayout listContainer=findViewById(R.id.listContainer);
                listContainer.setVisibility(View.GONE);
                final LinearLayout errorInfo = findViewById(R.id.errorInfo);
                errorInfo.setVisibility(View.GONE);

                progressBar.setVisibility(View.VISIBLE);
                new ChannelLoadTask(MainActivity.this).execute();

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
                selectedIndex = position;
                final Channel channel = channels.get(position);
                final String url = channel.streamUrl;
                // PlayerActivity receives the stream URL plus fixed decoder and ABR settings under
                // a custom action string.
                final Intent intent = new Intent(MainActivity.this.getApplicationContext(), PlayerActivity.class)
                        .putExtra("url", url)
                        .putExtra("prefer_extension_decoders", false)
                        .putExtra("abr_algorithm", "default")
                        .setAction("france.iptv.free.best.action.VIEW");
                final String proxyUrl = channel.proxyUrl;
                // The proxyUrl extra is added only for channels whose JSON entry had a third
                // element.
                if (proxyUrl != null) {
                    intent.putExtra("proxyUrl", proxyUrl);
                }
                startActivity(intent);

            }
        });

        // Initial state: the progress bar is visible and the list and error panels are hidden
        // while the first load runs.
        progressBar.setVisibility(View.VISIBLE);
        final LinearLayout listContainer=findViewById(R.id.listContainer);
        listContainer.setVisibility(View.GONE);
        final LinearLayout errorInfo = findViewById(R.id.errorInfo);
        errorInfo.setVisibility(View.GONE);
        new ChannelLoadTask(MainActivity.this).execute();

    }

    public class ChannelLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * The weak reference lets the UI callbacks skip their work once the activity is gone or
         * finishing.
         */
        public WeakReference<MainActivity> activityRef;

        public ChannelLoadTask(final MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            final MainActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
                // Repeats the visibility reset the callers already do, so the loading state shows
                // wherever the task is started.
                activity.progressBar.setVisibility(View.VISIBLE);
                final LinearLayout listContainer=activity.findViewById(R.id.listContainer);
                listContainer.setVisibility(View.GONE);
                final LinearLayout errorInfo = activity.findViewById(R.id.errorInfo);
                errorInfo.setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(final Void... args) {
            // Runs on a worker thread. loadChannels blocks on the network and posts its own UI
            // updates; it receives the enclosing activity, not activityRef.
            loadChannels(MainActivity.this);
            return null;
        }
        @Override
        public void onPostExecute(final Void p) {
            super.onPostExecute(p);

            final MainActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Only the progress bar is hidden here; the list or error visibility comes from the
            // runnable that loadChannels posted.
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.dmca:
                // After the dialog is shown, control falls into the home case and returns true,
                // marking the item as handled; the home case itself does nothing else.
                new AlertDialog.Builder(this)
                        .setTitle("DMCA")
                        .setMessage(
                                "This application does not have any paid channels. If you believe your rights have been violated," +
                                        " you can send an email with confirm your channel ownership to remove your channel from the list. " +
                                        "Email: dmca@mail.example")
                        .setPositiveButton(
                                "Ok",
                                null).create().show();
                // falls through
            case android.R.id.home:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.buttons, menu);
        return true;
    }


    /**
     * Blocks on the network, so it is called from ChannelLoadTask.doInBackground. It sends a POST
     * with browser-like headers and two form fields, expects res to be a JSON array of arrays, and
     * turns any failure into ShowErrorRunnable.
     */
    public static void loadChannels(final MainActivity activity) {

        final HttpRequester httpRequester = new HttpRequester(true);

        try
        {
            final List<NameValuePair> requestHeaders = new ArrayList<NameValuePair>();
            requestHeaders.add(new BasicNameValuePair("Host", "www.lists.example"));
            requestHeaders.add(new BasicNameValuePair("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/68.0.3440.106 Safari/537.36"));
            requestHeaders.add(new BasicNameValuePair("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8"));
            requestHeaders.add(new BasicNameValuePair("Accept-Language", "tr-TR,tr;q=0.9,en-US;q=0.8,en;q=0.7"));
            requestHeaders.add(new BasicNameValuePair("Upgrade-Insecure-Requests", "1"));
            requestHeaders.add(new BasicNameValuePair("Connection", "keep-alive"));
                   requestHeaders.add(new BasicNameValuePair("Cache-Control", "no-cache"));
        requestHeaders.add(new BasicNameValuePair("Pragma", "no-cache"));

            final List<NameValuePair> postParams = new ArrayList<NameValuePair>();
            postParams.add(new BasicNameValuePair("u", "YOUR_USERNAME"));

            postParams.add(new BasicNameValuePair("p", "YOUR_PASSWORD"));

            // request reports failures as an empty res with a message under error, not as an
            // exception.
            JSONObject result = httpRequester.
                    request(
                            "http" + "://" +
                                    "lists" + ".example" + "/list" + "service.php?" +
                                    "s=" + "3",
                            "POST",
                            postParams,
                            requestHeaders);

            // An empty body counts as failure; the thrown exception carries the error text and is
            // caught below.
            if (result.getString("res").equals(""))
            {
                throw new Exception("[ERROR] " + result.getString("error"));
            }

            // The carriage returns that HttpRequester inserts between lines are JSON whitespace,
            // so they do not affect parsing.
            final JSONArray jsonArray = new JSONArray(result.getString("res"));

            // The list is cleared before refilling, so an exception partway through leaves only
            // the entries added so far.
            activity.channels.clear();

            for (int i = 0; i < jsonArray.length(); i++) {

                // Each element must itself be an array. For example,
                // [["News","s1"],["Sport","s2","p2"]] gives two channels, the second with proxyUrl
                // "p2". A non-array element, or one with fewer than two items, throws and ends the
                // load.
                JSONArray channelJsonArray= jsonArray.getJSONArray(i);



                    Channel channel = new Channel();
                    channel.name = channelJsonArray.getString(0);
                    channel.streamUrl=channelJsonArray.getString(1);

                    // channel [2] varsa ProxyUrl listede yer alsın yoksa proxyUrl boş olsun
                    if(channelJsonArray.length()>=3)
                    {
                        channel.proxyUrl=channelJsonArray.getString(2);
                    }
                    activity.channels.add(channel);



            }



            // Posted to the UI thread because the adapter and views must not be touched from this
            // worker thread.
            activity.runOnUiThread(new ShowListRunnable(activity));

        } catch (Exception e) {
            // Any failure, including a JSON parse error or the empty-body check above, shows the
            // error panel.
            activity.runOnUiThread(new ShowErrorRunnable(activity));
        }

    }
}
