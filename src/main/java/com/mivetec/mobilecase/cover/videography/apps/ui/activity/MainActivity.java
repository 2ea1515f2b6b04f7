/*
 * Shows a start screen that leads to a promotion screen and, when a network is available, fetches
 * two lists of promoted apps and displays them. Two AsyncTasks POST this app's package name, parse
 * the JSON "data" array into AppCatalog.AppEntry items while dropping this app's own package, and
 * pick a random subset on the background thread. Each task then posts a message to a main-thread
 * Handler: what 0 fills a grid of up to three apps, what 1 shows one banner app, and what 99
 * matches no case, so nothing is shown. Tapping a shown app asks for confirmation and then opens
 * its Play Store page.
 */
package com.mivetec.mobilecase.cover.videography.apps.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivetec.mobilecase.cover.videography.apps.R;
import com.mivetec.mobilecase.cover.videography.apps.exit.Activity_Exit;
import com.mivetec.mobilecase.cover.videography.apps.exit.AppCatalog;
import com.mivetec.mobilecase.cover.videography.apps.exit.Pramotion_Activity;
import com.mivetec.mobilecase.cover.videography.apps.exit.Videography_Privacy_Policy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields below are shared across threads: the background tasks fill the lists, and the Handler
 * reads them only after the matching message arrives.
 */
public class MainActivity extends AppCompatActivity {
    ImageView startImage;

    @Override
    public void onBackPressed() {
        // Back goes to the exit screen instead of the default behaviour, and finishing here
        // removes this activity from the back stack.
        startActivity(new Intent(this, Activity_Exit.class));
        finish();
    }


    /**
     * Set to this activity in onCreate; both tasks read it from background threads to get the
     * package name, and AppAdapter receives it and casts it to Activity for its inflater.
     */
    private Context context;
    RelativeLayout linkLayout;
    /**
     * Trimmed own package name, compared against each row so this app is not listed in its own
     * grid.
     */
    String frontOwnPackage;
    /**
     * Indices of frontApps already drawn, used to reject repeats during random selection.
     */
    ArrayList<Integer> frontPicked;
    /**
     * Raw body of the front-list POST; if the request throws it stays null, and the later logging
     * or parsing then throws, so the outer catch sends message 99.
     */
    String frontResponse;
    String frontUrl = "http://www.promoapps.example/PhotographyAndVideographyApps/PhotographyHome/photographyfrontapps.php";
    /**
     * Every parsed row except this app's own, in server order.
     */
    ArrayList<AppCatalog.AppEntry> frontApps = new ArrayList<>();
    /**
     * Up to three entries drawn from frontApps; a new list is built before message 0 is sent, and
     * the Handler binds that list to the grid.
     */
    ArrayList<AppCatalog.AppEntry> frontSelected = new ArrayList<>();
    /**
     * Shared by every getView call; it holds the holder of whichever row is being bound at that
     * moment.
     */
    ViewHolder viewHolder;

    String bannerResponse;
    String bannerUrl = "http://www.promoapps.example/PhotographyAndVideographyApps/PhotographyBanner/photographyfrontbanner.php";
    ArrayList<AppCatalog.AppEntry> bannerApps = new ArrayList<>();
    /**
     * All of bannerApps in shuffled order; the Handler only shows its first element.
     */
    ArrayList<AppCatalog.AppEntry> bannerSelected = new ArrayList<>();
    ArrayList<Integer> bannerPicked;
    String bannerOwnPackage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        // Container for the promoted-apps grid; it is hidden when offline and made visible only
        // when message 0 brings at least one app.
        linkLayout = (RelativeLayout) findViewById(R.id.link_layout);
        startImage = (ImageView) findViewById(R.id.img_start);

        startImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the promotion screen without finishing this one, so back from there
                // returns here.
                Intent intent=new Intent(MainActivity.this, Pramotion_Activity.class);
                startActivity(intent);
            }
        });

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts as online only when an active network exists and reports connecting or connected,
        // available, and connected; getActiveNetworkInfo is queried again for each test.
        boolean isConnected = cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnectedOrConnecting()
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();

        // Both fetches start only when online, and each reports back through the shared handler on
        // its own.
        if (isConnected) {
            new BannerTask().execute();

            new FrontAppsTask().execute();
        } else {
            // Offline, no request is made and the grid container takes no space in the layout.
            linkLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Fetches the front list and chooses the grid's apps; all work happens in doInBackground and
     * the result is handed over by message, so onPostExecute adds nothing.
     */
    private class FrontAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                DefaultHttpClient client = null;
                client = new DefaultHttpClient();
                // The POST body is a single url-encoded form field, packagename, set to this app's
                // package name.
                HttpPost post = new HttpPost(frontUrl);
                try {
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                    nameValuePairs.add(new BasicNameValuePair("packagename", context
                            .getPackageName()));
                    post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    try {
                        // Network failures are swallowed here and leave frontResponse unchanged,
                        // which on a first run means null.
                        HttpResponse response = client.execute(post);
                        frontResponse = EntityUtils.toString(response.getEntity());
                    } catch (Exception e) {
                    }


                    Log.i("Response : ", frontResponse);

                    JSONObject jsonObj = null;
                    // Expects an object with a "data" array whose elements carry string fields
                    // AppName, PkgName and AppIcon; a missing field throws JSONException, which
                    // stops the loop but keeps the entries already added, and selection still runs
                    // on them.
                    jsonObj = new JSONObject(frontResponse);
                    JSONArray jsonArray = jsonObj.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String appName = obj.getString("AppName");
                        String pkgNamee = obj.getString("PkgName");
                        String appIcon = obj.getString("AppIcon");

                        frontOwnPackage = getApplicationContext().getPackageName().trim();

                        // A list that contains only this app's package yields no entries, and then
                        // no grid is shown.
                        if (!pkgNamee.equals(frontOwnPackage)) {
                            AppCatalog.AppEntry item = new AppCatalog.AppEntry();
                            item.appName = appName;
                            item.packageName = pkgNamee;
                            item.iconUrl = appIcon;
                            frontApps.add(item);

                            // AppCatalog is handed frontApps after each addition; the last call
                            // passes the complete filtered list.
                            AppCatalog.AppEntry.setApps(frontApps);
                        }
                    }

                } catch (JSONException e) {
                } catch (IOException e) {
                }

                // pick up to three distinct apps at random
                if (frontApps.size() > 0) {
                    // Rejection sampling: draw an index and keep it only if unseen. Example: with
                    // 5 apps and draws 2, 2, 4, 0 the picks are indices 2, 4, 0, the repeated 2
                    // being drawn again. With 2 apps the limit is min(3, 2) = 2, so both appear in
                    // random order and the loop can finish.
                    Random r = new Random();
                    int next = 0;
                    frontSelected = new ArrayList<>(3);
                    frontPicked = new ArrayList<>(3);
                    while (next < Math.min(3, frontApps.size())) {
                        int curr = r.nextInt(frontApps.size());
                        if (!frontPicked.contains(curr)) {
                            frontPicked.add(curr);
                            AppCatalog.AppEntry item = frontApps.get(curr);
                            frontSelected.add(item);
                            next++;
                        } else if (frontPicked.contains(curr)) {
                            if (frontPicked.contains(curr)) {
                                continue;
                            }
                        }
                    }

                }



                // Sent even when nothing was selected; the Handler checks frontSelected.size() and
                // shows nothing for an empty list.
                handler.sendMessage(handler.obtainMessage(0));


            } catch (Exception e) {
                // Unchecked failures, such as a null response, end here; what 99 has no case in
                // the Handler, so the screen stays unchanged.
                handler.sendMessage(handler.obtainMessage(99));
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }





    /**
     * Created without a Looper argument while the activity is constructed on the main thread, so
     * handleMessage runs on the main thread where views may be changed.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Drops results that arrive after the activity began finishing, for example after back
            // opened the exit screen.
            if (isFinishing())
                return;
            switch (msg.what) {
                case 0:
                    if (frontSelected.size() > 0) {
                        final ArrayList<AppCatalog.AppEntry> list = frontSelected;
                        if (list.size() < 0)
                            return;
                        linkLayout.setVisibility(View.VISIBLE);

                        LayoutInflater inflater = (LayoutInflater) MainActivity.this
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // Inflated with a null root, so the layout's root layout attributes are
                        // not applied; addView gives it the container's default layout parameters.
                        View vi = inflater.inflate(
                                R.layout.videography_front_link, null);
                        linkLayout.addView(vi);

                        GridView gg = (GridView) vi.findViewById(R.id.bottom_gridview);
                        TextView ad_txt = (TextView)vi.findViewById(R.id.ad_txt);

                        // The ad label leads to the privacy policy screen.
                        ad_txt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(MainActivity.this, Videography_Privacy_Policy.class));
                            }
                        });

                        // The grid adapter uses the same list object that frontSelected refers to.
                        gg.setAdapter(new AppAdapter(context, list));
                    }
                    break;

                // Banner: only the first entry of the shuffled list is used, so each fetch shows
                // one randomly chosen app out of the whole banner list.
                case 1:
                    if (bannerSelected.size() > 0) {

                        final ArrayList<AppCatalog.AppEntry> list = bannerSelected;
                        if (list.size() < 0)
                            return;

                        ImageView ivv = (ImageView) findViewById(R.id.img_banner_prmotion);

                        final AppCatalog.AppEntry item = list.get(0);
                        // Glide loads the entry's iconUrl into the banner image, with the request
                        // tied to this activity's lifecycle.
                        Glide.with(MainActivity.this).load(item.iconUrl).into(ivv);

                        ivv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // The dialog reads list.get(0) when tapped, which is the app whose
                                // image is shown.
                                new AlertDialog.Builder(MainActivity.this, R.style.CustomDialogTheme)
                                        .setTitle(list.get(0).appName)
                                        .setMessage("Do you want to open " + list.get(0).appName
                                                        + " in Google Play Store?")
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                // The market URI opens the Play Store app; if no
                                                // activity can handle it, ActivityNotFoundException
                                                // leads to the same id being opened as a web page.
                                                try {
                                                    Intent intent = new Intent(
                                                            Intent.ACTION_VIEW,
                                                            Uri.parse("market://details?id="
                                                                    + list.get(0).packageName));
                                                    startActivity(intent);
                                                } catch (ActivityNotFoundException anfe) {
                                                    startActivity(new Intent(
                                                            Intent.ACTION_VIEW,
                                                            Uri.parse("http://play.google.com/store/apps/details?id="
                                                                    + list.get(0).packageName)));
                                                    arg0.dismiss();
                                                }
                                            }
                                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        arg0.dismiss();
                                    }
                                }).show();
                            }
                        });

                    }
                    break;
            }
        }
    };


    /**
     * Same fetch-and-parse sequence as FrontAppsTask against the banner endpoint, but it keeps
     * every entry in shuffled order and reports with what 1.
     */
    private class BannerTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                if(!bannerUrl.equals("")) {
                    DefaultHttpClient client = null;
                    client = new DefaultHttpClient();

                    // Replaces this thread's StrictMode policy with one that permits every
                    // operation, on platform versions above 9.
                    if (android.os.Build.VERSION.SDK_INT > 9) {
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                    }

                    HttpPost post = new HttpPost(bannerUrl);

                    try {

                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                        nameValuePairs.add(new BasicNameValuePair("packagename", context
                                .getPackageName()));
                        post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                        try {
                            HttpResponse response = client.execute(post);
                            bannerResponse = EntityUtils.toString(response.getEntity());
                        } catch (Exception e) {
                        }

                        JSONObject jsonObj = null;
                        // A null bannerResponse makes parsing throw an exception other than
                        // JSONException, which reaches the outer catch and sends message 99.
                        jsonObj = new JSONObject(bannerResponse);
                        JSONArray jsonArray = jsonObj.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String appName = obj.getString("AppName");
                            String pkgNamee = obj.getString("PkgName");
                            String appIcon = obj.getString("AppIcon");

                            bannerOwnPackage = getApplicationContext().getPackageName().trim();

                            if (!pkgNamee.equals(bannerOwnPackage)) {

                                AppCatalog.AppEntry item = new AppCatalog.AppEntry();
                                item.appName = appName;
                                item.packageName = pkgNamee;
                                item.iconUrl = appIcon;
                                bannerApps.add(item);

                                // AppCatalog's featured list is handed bannerApps after each
                                // addition.
                                AppCatalog.AppEntry.setFeaturedApps(bannerApps);
                            }
                        }

                    } catch (JSONException e) {
                    } catch (IOException e) {
                    }
                }

                // put all banner apps in random order
                if (bannerApps.size() > 0) {
                    // Shuffles by rejection sampling over all indices: with 3 apps, draws 1, 1, 0,
                    // 2 give the order 1, 0, 2. More draws are rejected as the picked set fills,
                    // but the loop ends once every index is picked.
                    Random r = new Random();
                    int next = 0;
                    bannerSelected = new ArrayList<>(bannerApps.size());
                    bannerPicked = new ArrayList<>(bannerApps.size());
                    while (next < bannerApps.size()) {
                        int curr = r.nextInt(bannerApps.size());
                        if (!bannerPicked.contains(curr)) {
                            bannerPicked.add(curr);
                            AppCatalog.AppEntry item = bannerApps.get(curr);
                            bannerSelected.add(item);
                            next++;
                        } else if (bannerPicked.contains(curr)) {
                            if (bannerPicked.contains(curr)) {
                                bannerPicked.contains(curr);
                                continue;
                            }
                        }
                    }

                }

                // Sent whether or not any banner app was found; the Handler shows nothing for an
                // empty bannerSelected.
                handler.sendMessage(handler.obtainMessage(1));


            } catch (Exception e) {
                handler.sendMessage(handler.obtainMessage(99));
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }





    /**
     * Grid adapter over the selected front apps; it keeps its own reference to the list for
     * binding and clicks, while ArrayAdapter counts the same list.
     */
    class AppAdapter extends ArrayAdapter<AppCatalog.AppEntry> {

        Context context;
        ArrayList<AppCatalog.AppEntry> items = new ArrayList<>();
        int layoutRes = R.layout.videography_front_item;

        public AppAdapter(Context context, ArrayList<AppCatalog.AppEntry> items) {
            super(context, R.layout.videography_front_item, items);
            this.context = context;
            this.items = items;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Rows are inflated only when the grid offers no view to reuse; reused rows carry
            // their ViewHolder in the tag, so the findViewById lookups happen once per row view.
            if (convertView == null) {
                LayoutInflater inflater = ((Activity) context).
                        getLayoutInflater();
                convertView = inflater.inflate(layoutRes, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.icon = (ImageView) convertView
                        .findViewById(R.id.bottom_icon);
                viewHolder.title = (TextView) convertView
                        .findViewById(R.id.bottom_name);
                viewHolder.container = (LinearLayout) convertView
                        .findViewById(R.id.app_lay);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // position indexes the list passed in, which is also what ArrayAdapter counts, so it
            // stays within range.
            final AppCatalog.AppEntry item = items.get(position);

            Glide.with(MainActivity.this).load(item.iconUrl).into(viewHolder.icon);
            viewHolder.title.setText(item.appName);
            // The selected state is what lets a TextView with marquee ellipsizing scroll its text.
            viewHolder.title.setSelected(true);
            // A new listener is set on every bind and replaces the one from the row's previous
            // position; it captures position, so the dialog names the app the row now shows.
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    new AlertDialog.Builder(MainActivity.this, R.style.CustomDialogTheme)
                            .setTitle(items.get(position).appName)
                            .setMessage("Do you want to open " + items.get(position).appName
                                            + " in Google Play Store?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // Same Play Store app first, web page fallback as the banner
                                    // dialog.
                                    try {
                                        Intent intent = new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id="
                                                        + items.get(position).packageName));
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(
                                                Intent.ACTION_VIEW,
                                                Uri.parse("http://play.google.com/store/apps/details?id="
                                                        + items.get(position).packageName)));
                                        arg0.dismiss();
                                    }
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    }).show();
                }
            });
            return convertView;
        }



    }

    /**
     * Caches a row's child views; it is stored as the row's tag and read back in getView.
     */
    static final class ViewHolder {
        ImageView icon;
        TextView title;
        LinearLayout container;
    }
}
