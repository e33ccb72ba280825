/*
 * Shows a catalogue of internet radio streams as a scrollable table and plays the chosen stream
 * through PlayerHelper, holding a Wi‑Fi lock and a partial wake lock while a station plays.
 * populateStations fills the name‑to‑URL and name‑to‑id maps. resetStationList or
 * updateFavoriteList then copies all stations or only the favorites into the visible lists, and
 * rebuildStationList draws one row per visible name. Favorites are kept as comma‑separated ids in
 * an app‑private file, and each toggle is also posted to a server from a background task. The
 * player, both locks, playingStationId and currentStationName are static, so a recreated activity
 * picks up the state left by an earlier one. Pressing back counts app starts and can show a rating
 * prompt.
 */
package com.brasavan.radio.eighties.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import free.panda.radio.metall.rock.R;

import g0.d0_2;
import g0.e_2;
import g0.f0_2;
import g0.g0_2;
import g0.p_2;
import g0.v_2;
import g0.w_2;
import g0.x_2;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import k1.c_2;
import k1.f_2;
import k1.g_2;
import k1.h_2;

import l0.j_2;

import m1.d_2;
import m1.i_2;
import m1.n_2;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import z0.y_2;

/**
 * The x_2.a_2 methods below are either empty or pass their arguments to static methods of w_2;
 * initServices and resetServices hand this activity to player.z.
 */
public class StartRadio extends Activity implements x_2.a_2 {
    private final String emptyText = "";
    PlayerHelper playerHelper;
    Typeface typeface;
    /**
     * Static, so a later instance still sees the last station started. It is set before play is
     * attempted, so after a failed play it holds the failed station's name, which logPlayError
     * then reports.
     */
    static String currentStationName = "";
    double playPosition = 0.0;

    private static Handler uiHandler;
    private static d0_2 playerSource;
    private static d_2 sourceHolder;
    private static p_2 controlHolder;
    private static i_2.a_2 mediaFactory;
    private static f_2.a_2 dataSourceFactory;
    private static j_2 mediaCache;

    Handler handler = new Handler();
    /**
     * Id of the station whose button shows STOP, and -1 when none does. Static, so a recreated
     * activity draws the right row as STOP. The value -1 matches no catalogue id and not the 0
     * that getStationId returns for unknown names.
     */
    static int playingStationId = -1;
    long pauseTime = 0;
    double volume = 0.0;
    static WifiManager.WifiLock wifiLock;
    static PowerManager.WakeLock wakeLock;
    Boolean isPlayingFlag = false;
    boolean firstLaunch = true;
    boolean autoPlay = true;
    String lastUrl = "";

    boolean adShown = false;
    /**
     * Static and starts at 0, so the first onCreate in a process always finds more than five
     * minutes elapsed and stores the current time.
     */
    static long lastAdTime;

    int errorCount = 0;

    /**
     * Set by showRateDialog, so a second back press in the same instance skips the dialog and
     * moves the task to the back.
     */
    Boolean rateDialogShown = false;
    Boolean backEnabled = true;

     String prefix ="";
     /**
      * Loaded from the "rated" preference. A nonzero value keeps onBackPressed from showing the
      * rating prompt.
      */
     int ratedFlag = 0;
     /**
      * Copy of the stored "starts" count. incrementStartCount updates both the preference and this
      * field.
      */
     int startCount = 0;

    /**
     * Stamped in onCreate. onBackPressed measures the session length from this moment.
     */
    long sessionStart = 0;
     long sessionEnd = 0;

    int scrollIndex = 0;
    /**
     * Number of catalogue entries, set at the end of populateStations.
     */
    int stationCount = 0;
    /**
     * Number of rows currently drawn. The play handler walks the view ids 2000 to
     * 2000+visibleCount-1, so this must equal the number of rows built.
     */
    int visibleCount = 0;
    Boolean exitShown = false;

    int pendingCount = 0;

    /**
     * Full catalogue of station name to stream URL. Names are the keys, so a name added twice
     * keeps only its last URL.
     */
    HashMap<String, String> allStations = new HashMap<String, String>();
    /**
     * The subset being shown: a clone of allStations, or the favorites only.
     */
    HashMap<String, String> visibleStations = new HashMap<String, String>();
    /**
     * Station name to numeric id. The ids, not the names, are stored in the favorites file, sent
     * to analytics and posted to the server.
     */
    HashMap<String, Integer> stationIds = new HashMap<String, Integer>();
    /**
     * Row index to station id, refilled by buildPositionMap whenever the visible lists change.
     */
    HashMap<Integer, Integer> positionIds = new HashMap<Integer, Integer>();
    /**
     * Sorted catalogue names; resetStationList clones this list into visibleStationNames.
     */
    ArrayList<String> allStationNames = new ArrayList<String>();
    /**
     * Names in row order; index x here is row x and button id 2000+x.
     */
    ArrayList<String> visibleStationNames = new ArrayList<String>();
    /**
     * Favorite ids in the order they were toggled on; saveFavorites writes them in this order.
     */
    ArrayList<Integer> favoriteIds = new ArrayList<Integer>();

    /**
     * Parameters for the next FavoriteTask, set just before the task is constructed.
     */
    int lastFavoriteId = 0;
    int addFlag = 0;
    int removeFlag = 0;
    /**
     * Screen width in pixels from onCreate, used to size the play buttons.
     */
    int screenWidth = 0;

     /**
      * Filled by generateSessionId with "S" followed by seven digits.
      */
     String sessionId ="";
     long lastEventTime = 0;
     long launchTime = 0;
    private FirebaseAnalytics analytics;

    /**
     * The player and its parts are static, so initServices in a new instance finds the previous
     * player and replaces it.
     */
    private static f0_2 player;
    private static h_2 loadControl;

    /**
     * The first call creates a full Wi‑Fi lock and a partial wake lock and acquires both; later
     * calls acquire the existing pair again. In this class, resetServices is the only place that
     * releases them.
     */
    private void acquireWakeLocks()
    {
        // Both locks are created in the same branch, so checking wifiLock alone decides for the
        // pair.
        if(wifiLock == null)  {
            Log.i("RADIOLOG", "create");
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
            // Not reference counted: a play while a station plays acquires again, and one release
            // on stop or error must still free the lock.
            wifiLock.setReferenceCounted(false);
            wifiLock.acquire();
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off, so the stream can
            // keep playing.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.brasavan.radio.eighties.pro:PARTIAL_WAKE_LOCK_TAG");
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();

        }else{

            Log.i("RADIOLOG", "aquire");
            wifiLock.acquire();
            wakeLock.acquire();
        }
    }

    /**
     * Builds a new player chain: e_2 from the application context, an n_2, a k1.a_2.a_3 factory
     * around that n_2, a c_2 around the factory and a g0.c_2, then joins them with g0.h_2.c. Any
     * exception stops the rebuild part way, leaves the fields assigned so far in place and logs
     * nothing. It runs once, at the end of onCreate.
     */
    private void initServices() {
        try {
            // Recreate the player.
            if (player != null) {
                // The old player gets L(false) and then H() before its reference is dropped, so it
                // is shut down before the static field points at the new one.
                player.L(false);
                player.H();
                player = null;
            }

            playerSource = new e_2(this.getApplicationContext());
            sourceHolder = new n_2();
            dataSourceFactory = new k1.a_2.a_3((n_2) sourceHolder);

            loadControl = new c_2(dataSourceFactory);
            controlHolder = new g0.c_2();
             // Takes the three objects created just above, so they must be built first.
             player = g0.h_2.c(this, playerSource, loadControl, (g0.c_2) controlHolder);

            // The argument is this activity, whose x_2.a_2 callbacks are defined further down.
            player.z(this);

            mediaFactory = new m1.p_2(this.getApplicationContext(), "Radio80");
            mediaCache = new l0.e_2();
            uiHandler = new Handler();

        }catch(Exception e){
        }

    }


    /**
     * Runs the same rebuild as initServices and then releases both locks if they are held. It is
     * called after a stop or a failed play, so the device can sleep once nothing streams. Both
     * steps share one try, so an exception during the rebuild skips the lock release.
     */
    private void resetServices() {

        try {
            // Recreate the player.
            if (player != null) {
                player.L(false);
                player.H();
                player = null;
            }

            playerSource = new e_2(this.getApplicationContext());
            sourceHolder = new n_2();
            dataSourceFactory = new k1.a_2.a_3((n_2) sourceHolder);

            loadControl = new c_2(dataSourceFactory);
            controlHolder = new g0.c_2();
            player = g0.h_2.c(this, playerSource, loadControl, (g0.c_2) controlHolder);

            player.z(this);

            mediaFactory = new m1.p_2(this.getApplicationContext(), "Radio80");
            mediaCache = new l0.e_2();
            uiHandler = new Handler();

            // Null until acquireWakeLocks has run at least once in this process.
            if (wifiLock != null) {
                if(wifiLock.isHeld()) {
                    Log.i("RADIOLOG", "release");
                    wifiLock.release();
                }
            }

            if (wakeLock != null) {
                if(wakeLock.isHeld()) {
                    Log.i("RADIOLOG", "release");
                    wakeLock.release();
                }
            }
        }catch(Exception e){
        }
    }

    /**
     * Inflates main_all, wires the three header buttons, copies the whole catalogue into the
     * visible lists and draws the rows. Each call replaces the content view, so the listeners set
     * by earlier calls leave with the old views. onResume also calls this, so coming back to the
     * activity always shows the full list.
     */
    public void showAllStations() {

        // Must come first: the findViewById calls below and the backmain lookup in
        // rebuildStationList search the views of this layout.
        setContentView(R.layout.main_all);


        // The font is loaded from assets on every call; rebuildStationList applies this field to
        // each label it creates.
        typeface = Typeface.createFromAsset(getAssets(), "font/OpenSans-Light.ttf");
        TextView backButton = (TextView) findViewById(R.id.menu_all);
        backButton.setTypeface(typeface);
        TextView favoriteButton = (TextView) findViewById(R.id.menu_fav);
        favoriteButton.setTypeface(typeface);
        TextView shareButton = (TextView) findViewById(R.id.share_button);
        shareButton.setTypeface(typeface);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // back to first view and add
                // all stations
                // take list of all stations
                // fill list of current
                Log.i("MENUCLICK", "ALL");
                // Running the whole setup again, not only the rows, also resets the content view
                // and the visible lists.
                showAllStations();
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Log.i("MENUCLICK", "FAVORITE");
                showFavoriteStations();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // create share intent
                Intent sharingIntent = new Intent();
                // ACTION_SEND with text/plain carries the share_text string; the chooser titled
                // share_title lets the user pick the app that receives it.
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text));
                sharingIntent.setType("text/plain");

                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_title)));
            }
        });

        // Must run before rebuildStationList, which reads the visible lists and visibleCount set
        // here.
        resetStationList();

        rebuildStationList();

    }


    /**
     * Does the same wiring as showAllStations on main_favorites, but shows only the favorites. The
     * same view ids, menu_all, menu_fav, share_button and backmain, are looked up in both layouts.
     */
    public void showFavoriteStations() {

        setContentView(R.layout.main_favorites);


        typeface = Typeface.createFromAsset(getAssets(), "font/OpenSans-Light.ttf");
        TextView backButton = (TextView) findViewById(R.id.menu_all);
        backButton.setTypeface(typeface);
        TextView favoriteButton = (TextView) findViewById(R.id.menu_fav);
        favoriteButton.setTypeface(typeface);
        TextView shareButton = (TextView) findViewById(R.id.share_button);
        shareButton.setTypeface(typeface);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // back to first view and add
                // all stations
                // take list of all stations
                // fill list of current
                Log.i("MENUCLICK", "ALL");
                showAllStations();
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Log.i("MENUCLICK", "FAVORITE");
                showFavoriteStations();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // create share intent
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text));
                sharingIntent.setType("text/plain");

                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_title)));
            }
        });

        // Refills the visible lists from favoriteIds before the rows are drawn.
        updateFavoriteList();

        rebuildStationList();

    }



        /**
         * Clears backmain and adds one TableLayout holding one row per visible station: a star
         * toggle with id 4000+x, the name, and a play button with id 2000+x. The play handler uses
         * the fixed ids to find the other rows' buttons. It reads visibleStations,
         * visibleStationNames, playingStationId, screenWidth and typeface, so callers set these
         * first.
         */
        public void rebuildStationList() {

        final ViewGroup scrollView = (LinearLayout)findViewById(R.id.backmain);
        scrollView.removeAllViews();
            final TableLayout tableStations = new TableLayout(this);
        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);

        TableRow.LayoutParams tableCellParams1 = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT, 0.5f);


        // The name cell (weight 3.7) and the play cell (0.8) split the spare row width about 82 to
        // 18 percent.
        TableRow.LayoutParams tableCellParams2 = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT, 3.7f);

        TableRow.LayoutParams tableCellParams3 = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT, 0.8f);


        TableLayout tableDetail = new TableLayout(this);
        tableDetail.setLayoutParams(tableRowParams);

        Log.i("RADIOLOG", playingStationId + "");

        // Bounded by the map size but indexes the name list; both are filled from the same
        // entries, so their sizes match.
        for (int x = 0; x < visibleStations.size(); x++) {

            final TableRow tableRow = new TableRow(this);
            tableRow.setLayoutParams(tableRowParams);
            tableRow.setGravity(Gravity.CENTER_VERTICAL);
            tableRow.setBackgroundResource(R.drawable.rowborder);

            LinearLayout linearName = new LinearLayout(this);
            linearName.setOrientation(LinearLayout.VERTICAL);

            final TextView labelName = new TextView(this);
            labelName.setPadding(10, 10, 10, 10);
            labelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            labelName.setTextColor(Color.BLACK);
            labelName.setText(visibleStationNames.get(x));
            labelName.setTypeface(typeface);

            linearName.setLayoutParams(tableCellParams2);
            linearName.addView(labelName);

            final TextView playButton = new TextView(this);
            playButton.setTypeface(typeface);

            playButton.setPadding(10, 10, 10, 10);
            playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            playButton.setTextColor(Color.WHITE);

            // Fixed id per row position. The star ids start at 4000, so the two ranges stay apart
            // as long as there are fewer than 2000 rows.
            playButton.setId(2000+x);

            // Example: at 720 pixels wide the minimum width is 720/4 = 180; at 1080 or more it is
            // capped at 250.
            if(screenWidth >= 1000) {
                playButton.setMinWidth(250);
            }else{
                playButton.setMinWidth(screenWidth/4);
            }

            playButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttongreen));

            // Only the row whose id equals playingStationId starts as a red STOP button; every
            // other row starts as PLAY.
            if(getStationId(visibleStationNames.get(x))!= playingStationId) {
                playButton.setText("PLAY");
            }else{
                playButton.setText("STOP");
                playButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonred));
            }

            // Final copies for the listeners below; they keep this row's index and name after the
            // loop moves on.
            final int position = x;

            final String name = visibleStationNames.get(x);
            // Captures the map object in use at build time. resetStationList swaps in a new clone,
            // while updateFavoriteList refills this same object in place.
            final HashMap<String, String> stations = visibleStations;

            playButton.setGravity(Gravity.CENTER);
            playButton.setLayoutParams(tableCellParams3);
            playButton.setTypeface(typeface);
            playButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // disable all other buttons

                    for (int i = 0; i < visibleCount; i++) {

                        if (i != position) {
                            TextView b = (TextView) findViewById(2000+i);
                            b.setTypeface(typeface);
                            b.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttongreen));
                            b.setText("PLAY");


                            Log.i("RADIOLOG", "" + i);
                        }
                    }

                    // The label itself is the state: PLAY starts a stream and any other text stops
                    // it. LOAD is set only in this branch and is replaced before the handler
                    // returns.
                    if (playButton.getText().toString().equals("PLAY")) {
                        playButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonyellow));

                        playButton.setText("LOAD");

                        final String stationUrl = stations.get(name);

                        Log.i("RADIOLOG", name + " " + stationUrl);

                        try {

                            // The locks are taken before play, so the stream starts with both of
                            // them held.
                            acquireWakeLocks();
                            currentStationName = name;


                            // Gets the URL stored under this row's name in the captured map.
                            playerHelper.play(stationUrl);

                            playButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonred));
                            playButton.setText("STOP");
                            // playingStationId changes only after play returns without throwing.
                            playingStationId = getStationId(name);
                            logPlayStart( "" + playingStationId, currentStationName);
                            Log.i("RADIOLOG", "START PLAY " +playingStationId );

                        } catch (Exception e) {

                            // On failure the button goes back to PLAY, and the player is stopped
                            // and rebuilt, which also releases the locks. playingStationId keeps
                            // whatever value it had before.
                            playButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttongreen));

                            playerHelper.stop();
                            resetServices();

                            playButton.setText("PLAY");
                            logPlayError(""+getStationId(name), currentStationName);
                            Log.i("RADIOLOG", "ERROR PLAY " + playingStationId);
                        }
                    } else {

                        // The stop path stops the player, rebuilds it, which releases the locks,
                        // and then clears the id so the next rebuild draws every row as PLAY.
                        playButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttongreen));

                        playButton.setText("PLAY");
                        playerHelper.stop();

                        resetServices();
                        Log.i("RADIOLOG", "STOP PLAY " + playingStationId);
                        playingStationId = -1;


                    }
                }


            });

            final TextView labelFavorite = new TextView(this);
            labelFavorite.setTypeface(typeface);
            labelFavorite.setPadding(10, 10, 10, 10);
            labelFavorite.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            labelFavorite.setTextColor(Color.BLACK);

            labelFavorite.setId(x+4000);
            // check if favorite
            if(!isFavorite(name)) {
                labelFavorite.setBackgroundDrawable(getResources().getDrawable(R.drawable.stern40));
            }else{
                labelFavorite.setBackgroundDrawable(getResources().getDrawable(R.drawable.stern_blue40));
            }

            labelFavorite.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // Decided by favoriteIds at click time, not by the icon, so the toggle stays
                    // right after the rows are rebuilt.
                    if(!isFavorite(name)) {
                        TextView currentButton = (TextView) view;
                        currentButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.stern_blue40));
                        Integer currentId = getStationId(name);
                        Log.i("Add Favorite: ", position + " " + currentId);
                        // Reached only when the id is absent, so this path never adds a duplicate.
                        favoriteIds.add(currentId);
                        // The file is written before the task is started, so the local change is
                        // kept even when the post fails.
                        saveFavorites();
                        lastFavoriteId = currentId;
                        addFlag = 1;
                        removeFlag = 0;
                        // The three fields are set just above because FavoriteTask copies them
                        // when it is constructed.
                        new FavoriteTask().execute();
                    }else{
                        TextView currentButton = (TextView) view;
                        currentButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.stern40));
                        Integer currentId = getStationId(name);
                        Log.i("Remove Favorite: ", position + " " + currentId);
                        // currentId is an Integer, so this calls remove(Object), which drops the
                        // first matching value. A bare int would pick remove(int index) and
                        // delete whatever sits at that position.
                        favoriteIds.remove(currentId);
                        saveFavorites();
                        lastFavoriteId = currentId;
                        addFlag = 0;
                        removeFlag = 1;
                        new FavoriteTask().execute();
                    }

                }
            });

            // The order of the addView calls is the column order: star, name, play.
            tableRow.addView(labelFavorite);
            tableRow.addView(linearName);
            tableRow.addView(playButton);

            tableStations.addView(tableRow);

        }

        scrollView.addView(tableStations);


    }

    /**
     * Goes through refreshAllStations to showAllStations.
     */
    public void showInitialView() {
        refreshAllStations();
    }

    public void refreshAllStations() {
        showAllStations();
    }

    /**
     * getPreferences reads a preferences file private to this activity. Missing keys give 0, so on
     * a first install the app counts as not rated with 0 starts.
     */
    public void loadPreferences() {
        SharedPreferences sharedPref = getPreferences(Activity.MODE_PRIVATE);
        this.ratedFlag = sharedPref.getInt("rated", 0);
        this.startCount = sharedPref.getInt("starts", 0);

        Log.i("Prefs Rated start: ", "" + this.ratedFlag);
        Log.i("Prefs Starts", "" + this.startCount);
    }

    /**
     * The error object is ignored; nothing on screen or in the locks reacts to it.
     */
    @Override
    public void I(g0.f_2 playbackError) {
    }

    @Override
    public void b(v_2 playbackParameters) {

    }

    @Override
    public void d(boolean playWhenReady, int playbackState) {

    }

    /**
     * Rebuilds the row index to id map from the visible names; a name with no entry in stationIds
     * maps to null. After the clear every index is new, so each row gets an entry.
     */
    public void buildPositionMap()
    {
        positionIds.clear();
        for(int i=0;i<visibleStations.size();i++) {
            String name = visibleStationNames.get(i);
            Integer stationId = stationIds.get(name);


            if(!positionIds.containsKey(i)) {
                positionIds.put(i, stationId);
            }
        }

    }

    @Override
    public void f(boolean isLoading) {
    }



    /**
     * Passes this activity and the repeat mode on to w_2.a.
     */
    @Override
    public void g(int repeatMode) {
        w_2.a(this, repeatMode);
    }


    /**
     * Clones the catalogue map and the sorted name list, so that clearing the visible lists later
     * leaves the catalogue intact. With N catalogue stations, visibleCount becomes N.
     */
    public void resetStationList() {
        this.visibleStations = (HashMap<String,String>)allStations.clone();
        this.visibleStationNames = (ArrayList<String>)allStationNames.clone();
        this.visibleCount = this.visibleStationNames.size();
        buildPositionMap();
    }

    /**
     * Clears the visible map in place, adds name to URL for each favorite id, then takes the names
     * from the map keys and sorts them. The order of favoriteIds does not affect the row order,
     * and duplicate ids collapse into one key. An id matching no station is stored under the name
     * "" with a null URL.
     */
    public void updateFavoriteList() {

        this.visibleStations.clear();
        for(int i=0;i<this.favoriteIds.size();i++) {
            int currentId = favoriteIds.get(i);
            String name = getStationName(currentId);
            Log.i("MENUCLICK ADD CURRENT", currentId+" "+name);
            this.visibleStations.put(name, allStations.get(name));
        }

        this.visibleStationNames.clear();
        this.visibleStationNames.addAll(visibleStations.keySet());
        Collections.sort(this.visibleStationNames);

        this.visibleCount = this.visibleStationNames.size();
        buildPositionMap();
    }


    public void generateSessionId() {
        // Math.random() is in [0, 1), so the value lies between 1000000 and 1999999. Example: 0.25
        // gives 1000000 + 250000 = 1250000, so sessionId is "S1250000".
        int randomValue = 1000000 + (int)(Math.random() * ((999999) + 1));
        this.sessionId = "S" + String.valueOf(randomValue);
    }

    /**
     * Returns at once if the catalogue is already filled, so a second call in the same instance
     * cannot add names to allStationNames twice. Ids are unique per name but not consecutive; that
     * is fine because every lookup goes by name. onCreate calls it before showInitialView builds
     * any rows.
     */
    public void populateStations() {

        if(!this.allStations.isEmpty()) {
            return;
        }

        allStations.put("Neoclassic metal", "http://79.111.119.111:8000/neoclassicalmetal");
        stationIds.put("Neoclassic metal", 1);

        allStations.put("SYMPHONIC BLACK METAL", "http://79.111.119.111:8000/symphonicblackmetal");
        stationIds.put("SYMPHONIC BLACK METAL", 3);

        allStations.put("Pagan Metal", "http://79.111.119.111:8000/paganmetal");
        stationIds.put("Pagan Metal", 7);

        allStations.put("GROOVE METAL", "http://79.120.39.202:8000/groovemetal");
        stationIds.put("GROOVE METAL", 8);

        allStations.put("SYMPHONIC METAL", "http://79.120.77.11:8000/symphometal");
        stationIds.put("SYMPHONIC METAL", 9);

        allStations.put("DEATH DOOM METAL", "http://79.120.39.202:8000/deathdoom");
        stationIds.put("DEATH DOOM METAL", 11);

        allStations.put("DARK METAL", "http://79.111.119.111:8000/darkmetal");
        stationIds.put("DARK METAL", 12);

        allStations.put("DOOM METAL", "http://79.111.14.76:8000/doom");
        stationIds.put("DOOM METAL", 17);

        allStations.put("ART METAL", "http://79.120.39.202:8000/postmetal");
        stationIds.put("ART METAL", 22);

        allStations.put("PROGRESSIVE BLACK", "http://79.111.14.76:8000/postblack");
        stationIds.put("PROGRESSIVE BLACK", 23);

        allStations.put("GOTHIC DOOM METAL", "http://79.120.39.202:8000/gothdoommet");
        stationIds.put("GOTHIC DOOM METAL", 25);

        allStations.put("PROGRESSIVE POWER METAL", "http://79.111.119.111:8000/progpowermetal");
        stationIds.put("PROGRESSIVE POWER METAL", 26);

        allStations.put("NEW WAVE OF BRITISH HEAVY", "http://79.120.12.130:8000/nwobhm");
        stationIds.put("NEW WAVE OF BRITISH HEAVY", 28);

        allStations.put("NEUE DEUTSCHE HARTE", "http://213.141.131.10:8000/ndh");
        stationIds.put("NEUE DEUTSCHE HARTE", 30);

        allStations.put("VIKING METAL", "http://79.111.14.76:8000/vikingmetal");
        stationIds.put("VIKING METAL", 31);

        allStations.put("DEATH'N'ROLL", "http://79.120.39.202:8000/deathnroll");
        stationIds.put("DEATH'N'ROLL", 35);

        allStations.put("FOLK BLACK METAL", "http://79.120.12.130:8000/folkblackmet");
        stationIds.put("FOLK BLACK METAL", 36);

        allStations.put("BLACK METAL", "http://79.120.77.11:8000/blackmetal");
        stationIds.put("BLACK METAL", 37);

        allStations.put("DEATH METAL", "http://79.120.77.11:8000/deathmetal");
        stationIds.put("DEATH METAL", 38);

        allStations.put("PROGRESSIVE DEATH METAL", "http://79.111.119.111:8000/progdeath");
        stationIds.put("PROGRESSIVE DEATH METAL", 43);

        allStations.put("NU METAL", "http://79.111.14.76:8000/numetal");
        stationIds.put("NU METAL", 44);

        allStations.put("SLUDGE METAL", "http://79.120.77.11:8000/sludgemetal");
        stationIds.put("SLUDGE METAL", 45);

        allStations.put("POWER METAL", "http://79.120.77.11:8000/powermetal");
        stationIds.put("POWER METAL", 47);

        allStations.put("BLACKENED DEATH METAL", "http://79.111.14.76:8000/blackdeath");
        stationIds.put("BLACKENED DEATH METAL", 51);

        allStations.put("INSTRUMENTAL METAL", "http://79.111.119.111:8000/instrumentalmetal");
        stationIds.put("INSTRUMENTAL METAL", 52);

        allStations.put("AVANT-GARDE", "http://79.111.14.76:8000/avantgardemetal");
        stationIds.put("AVANT-GARDE", 54);

        allStations.put("HEAVY POWER METAL", "http://79.120.12.130:8000/heavypowermetal");
        stationIds.put("HEAVY POWER METAL", 55);

        allStations.put("MELODIC HEAVY METAL", "http://79.111.119.111:8000/melodicheavy");
        stationIds.put("MELODIC HEAVY METAL", 56);

        allStations.put("SYMPHONIC POWER METAL", "http://213.141.131.10:8000/symphopower");
        stationIds.put("SYMPHONIC POWER METAL", 58);

        allStations.put("SYMPHONIC GOTHIC METAL", "http://213.141.131.10:8000/symphogoth");
        stationIds.put("SYMPHONIC GOTHIC METAL", 59);

        allStations.put("MEDIEVAL METAL", "http://213.141.131.10:8000/medievalmetal");
        stationIds.put("MEDIEVAL METAL", 60);

        allStations.put("JAZZ / FUSION METAL", "http://213.141.131.10:8000/jazzmetal");
        stationIds.put("JAZZ / FUSION METAL", 61);

        allStations.put("MELODIC DEATH METAL", "http://79.120.77.11:8000/melodicdeath");
        stationIds.put("MELODIC DEATH METAL", 62);

        allStations.put("GOTHIC BLACK METAL", "http://79.120.39.202:8000/gothblackmet");
        stationIds.put("GOTHIC BLACK METAL", 63);

        allStations.put("FOLK DEATH METAL", "http://79.120.12.130:8000/folkdeathmet");
        stationIds.put("FOLK DEATH METAL", 64);

        allStations.put("PROGRESSIVE METAL", "http://79.120.77.11:8000/progmetal");
        stationIds.put("PROGRESSIVE METAL", 65);

        allStations.put("HEAVY METAL", "http://79.111.14.76:8000/heavymetal");
        stationIds.put("HEAVY METAL", 67);

        allStations.put("PSYCHOBILLY", "http://79.111.119.111:8000/psychobilly");
        stationIds.put("PSYCHOBILLY", 68);

        allStations.put("INDIE", "http://79.111.119.111:8000/indiepop");
        stationIds.put("INDIE", 71);

        allStations.put("FOLK ROCK", "http://79.111.14.76:8000/folkrock");
        stationIds.put("FOLK ROCK", 72);

        allStations.put("ROCK'n'ROLL", "http://79.120.77.11:8000/rockroll");
        stationIds.put("ROCK'n'ROLL", 73);

        allStations.put("Antenne Bayern - 80er Kulthits", "http://79.111.119.111:8000/neoclassicalmetal");
        stationIds.put("Antenne Bayern - 80er Kulthits", 74);

        allStations.put("HARD", "http://79.120.77.11:8000/hardrock");
        stationIds.put("HARD", 75);

        allStations.put("VIRGIN ROCK 80", "http://icy.unitedradio.it/VirginRock80.mp3");
        stationIds.put("VIRGIN ROCK 80", 76);

        allStations.put("RUSSIAN ROCK", "http://79.120.77.11:8000/rockru");
        stationIds.put("RUSSIAN ROCK", 81);

        allStations.put("Rock FM - 80s", "https://jfm1.hostingradio.ru:14536/rock80.mp3");
        stationIds.put("Rock FM - 80s", 83);

        allStations.put("GLAM ROCK", "http://79.120.39.202:8000/glam");
        stationIds.put("GLAM ROCK", 84);

        allStations.put("INSTRUMENTAL ROCK", "http://79.120.39.202:8000/instrumentalrock");
        stationIds.put("INSTRUMENTAL ROCK", 85);

        allStations.put("JAPANESE ROCK", "http://79.111.119.111:8000/jrock");
        stationIds.put("JAPANESE ROCK", 86);

        allStations.put("PROGRESSIVE ROCK", "http://79.111.119.111:8000/progressiverock");
        stationIds.put("PROGRESSIVE ROCK", 87);

        allStations.put("NOISE ROCK", "http://79.120.39.202:8000/noiserock");
        stationIds.put("NOISE ROCK", 88);

        allStations.put("CROSSOVER PROG", "http://79.111.14.76:8000/crossoverprog");
        stationIds.put("CROSSOVER PROG", 89);

        allStations.put("LATIN", "http://79.111.119.111:8000/latinjazz");
        stationIds.put("LATIN", 92);

        allStations.put("PIANO ROCK", "http://79.111.14.76:8000/pianorock");
        stationIds.put("PIANO ROCK", 93);

        allStations.put("FUNK ROCK", "http://213.141.131.10:8000/funkrock");
        stationIds.put("FUNK ROCK", 95);

        allStations.put("SURF ROCK", "http://79.111.119.111:8000/surfrock");
        stationIds.put("SURF ROCK", 96);

        allStations.put("PSYCHEDELIC ROCK", "http://79.111.119.111:8000/psychedelicrock");
        stationIds.put("PSYCHEDELIC ROCK", 97);

        allStations.put("DARK WAVE", "http://79.111.14.76:8000/darkwave");
        stationIds.put("DARK WAVE", 98);

        allStations.put("PUNK ROCK", "http://79.120.77.11:8000/punk");
        stationIds.put("PUNK ROCK", 99);

        allStations.put("GRUNGE", "http://79.120.39.202:8000/grunge");
        stationIds.put("GRUNGE", 100);

        allStations.put("ART ROCK", "http://79.120.39.202:8000/artrock");
        stationIds.put("ART ROCK", 102);

        allStations.put("GOTH ROCK", "http://79.111.14.76:8000/gothicrock");
        stationIds.put("GOTH ROCK", 103);

        allStations.put("GARAGE ROCK", "http://79.111.119.111:8000/garagerock");
        stationIds.put("GARAGE ROCK", 104);

        allStations.put("ACID ROCK", "http://213.141.131.10:8000/acidrock");
        stationIds.put("ACID ROCK", 106);

        allStations.put("BLUES ROCK", "http://79.120.39.202:8000/bluesrock");
        stationIds.put("BLUES ROCK", 108);

        allStations.put("RUSSIAN PUNK ROCK", "http://79.120.77.11:8000/punkru");
        stationIds.put("RUSSIAN PUNK ROCK", 109);

        allStations.put("SYMPHONIC ROCK", "http://79.120.39.202:8000/symphorock");
        stationIds.put("SYMPHONIC ROCK", 110);

        allStations.put("SPACE ROCK", "http://79.111.119.111:8000/spacerock");
        stationIds.put("SPACE ROCK", 112);

        allStations.put("POP ROCK", "http://79.120.77.11:8000/poprock");
        stationIds.put("POP ROCK", 113);

        allStations.put("INDIE FOLK", "http://79.111.14.76:8000/indiefolk");
        stationIds.put("INDIE FOLK", 114);

        allStations.put("MELODIC DEATHCORE", "http://79.111.14.76:8000/deathcore");
        stationIds.put("MELODIC DEATHCORE", 115);

        allStations.put("CRUST PUNK", "http://79.120.39.202:8000/crust");
        stationIds.put("CRUST PUNK", 119);

        allStations.put("BEATDOWN/MOSHCORE", "http://79.111.14.76:8000/beatdown");
        stationIds.put("BEATDOWN/MOSHCORE", 121);

        allStations.put("METALCORE", "http://79.120.39.202:8000/metalcore");
        stationIds.put("METALCORE", 123);

        allStations.put("PROGRESSIVE METALCORE", "http://79.111.14.76:8000/progmetalcore");
        stationIds.put("PROGRESSIVE METALCORE", 127);

        allStations.put("MELODIC METALCORE", "http://79.111.14.76:8000/melodicmetalcore");
        stationIds.put("MELODIC METALCORE", 128);

        allStations.put("HARDCORE PUNK", "http://213.141.131.10:8000/hardcorepunk");
        stationIds.put("HARDCORE PUNK", 130);

        allStations.put("MELODIC HARDCORE", "http://79.111.14.76:8000/hardcoremetal");
        stationIds.put("MELODIC HARDCORE", 131);

        allStations.put("100 GREATEST HEAVY METAL", "https://cast1.torontocast.com:4660/stream");
        stationIds.put("100 GREATEST HEAVY METAL", 132);

        allStations.put("100 XR", "https://xr.dockl.com/stream");
        stationIds.put("100 XR", 133);

        allStations.put("KRAWALLRADIO", "http://144.91.86.171:9977/");
        stationIds.put("KRAWALLRADIO", 134);

        allStations.put("ROCK INC. RADIO", "http://server.laradio.online:8938/live");
        stationIds.put("ROCK INC. RADIO", 136);

        allStations.put("RPR1. Heavy Metal", "https://stream.rpr1.de/metal/mp3-128/radiovolna");
        stationIds.put("RPR1. Heavy Metal", 137);

        allStations.put("Metal Detector", "https://ice3.somafm.com/metal-128-mp3");
        stationIds.put("Metal Detector", 138);

        allStations.put("WackenRadio", "http://138.201.140.88/wackenradio");
        stationIds.put("WackenRadio", 139);

        allStations.put("CORE RADIO!", "http://194.58.97.117:8000/coreradio");
        stationIds.put("CORE RADIO!", 140);

        allStations.put("Metal FM", "https://metal-fm-com.stream.laut.fm/metal-fm-com");
        stationIds.put("Metal FM", 143);

        allStations.put("BOB - Metal", "https://streams.radiobob.de/bob-metal/mp3-192/homepage/");
        stationIds.put("BOB - Metal", 144);

        allStations.put("RADIO BIZZZZZ", "https://cast1.my-control-panel.com/proxy/webradi2/stream");
        stationIds.put("RADIO BIZZZZZ", 145);

        allStations.put("mETaLmuSicRaDio", "https://str4.pcradio.ru/metalmusicradio_com-med");
        stationIds.put("mETaLmuSicRaDio", 146);

        allStations.put("80s80s Queen", "https://regiocast.streamabc.net/regc-80s80squeen8655545-mp3-192-1954187");
        stationIds.put("80s80s Queen", 147);

        allStations.put("La Grosse Radio Metal", "http://ice1.lagrosseradio.info/lagrosseradio-metal-192.mp3");
        stationIds.put("La Grosse Radio Metal", 149);

        allStations.put("Death FM", "http://hi5.death.fm");
        stationIds.put("Death FM", 150);

        allStations.put("Crucial Velocity Radio", "https://ais-sa2.cdnstream1.com/1369_128");
        stationIds.put("Crucial Velocity Radio", 151);

        allStations.put("Idobi Howl", "http://idobihowl.idobi.com");
        stationIds.put("Idobi Howl", 152);

        allStations.put("Epic Rock Radio", "https://str1.pcradio.ru/epic_rock_radio-med");
        stationIds.put("Epic Rock Radio", 153);

        allStations.put("Prog Palace Radio", "https://cheetah.streemlion.com:4775/stream");
        stationIds.put("Prog Palace Radio", 154);

        allStations.put("Metal (United Music)", "https://icy.unitedradio.it/um099.mp3");
        stationIds.put("Metal (United Music)", 155);


        // HashMap key order is arbitrary, hence the sort that follows.
        this.allStationNames.addAll(allStations.keySet());
        // The String sort is case-sensitive: names starting with digits come first, then
        // uppercase, then lowercase. So "100 GREATEST HEAVY METAL" is the first row and
        // "mETaLmuSicRaDio" sorts after every name that starts with a capital letter.
        Collections.sort(allStationNames);

        this.stationCount = this.allStationNames.size();
    }

    /**
     * Returns 0 for a name not in the catalogue; no catalogue station uses 0, so the result can
     * still be compared with real ids.
     */
    public int getStationId(String stationName) {
        int stationId = 0;
        if(stationIds.containsKey(stationName)) {
            stationId = stationIds.get(stationName);
        }

        return stationId;
    }

    /**
     * Scans the sorted names and returns the first one whose id matches, or "" if none does.
     * Example: 38 returns "DEATH METAL". The cost grows with the catalogue size.
     */
    public String getStationName(int id) {

        for(int x=0;x<this.allStationNames.size();x++) {
            String currentName = this.allStationNames.get(x);
            int currentId = 0;
            if(stationIds.containsKey(currentName)) {
                currentId = stationIds.get(currentName);
            }
            if(currentId == id) {
                return currentName;
            }

        }

        return "";
    }

    /**
     * The task copies lastFavoriteId, addFlag and removeFlag when it is created, so a second
     * toggle before it runs does not change what it sends.
     */
    private class FavoriteTask extends  AsyncTask<Void, Void, Void>{
        private final int lastFavoriteId = StartRadio.this.lastFavoriteId;
        private final int addFlag = StartRadio.this.addFlag;
        private final int removeFlag = StartRadio.this.removeFlag;

        /**
         * Runs off the UI thread, where Android requires network calls to happen. It sends one
         * form-encoded POST, for example radio_id=38, add=1, remove=0 when station 38 becomes a
         * favorite. The response is ignored and every exception is swallowed.
         */
        @Override
        protected Void doInBackground(Void... arg0) {

            try
            {
                // Create a new HttpClient and Post Header
                HttpClient httpclient = new DefaultHttpClient();

                try
                {


                    Log.i("FAVORITE LOG", lastFavoriteId+" "+addFlag+" "+removeFlag);

                    HttpPost httppost = new HttpPost("http://favorites.example/android/radio80favorite.php");
                    // Add your data
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    // Only one of add and remove is 1, matching the branch of the star handler
                    // that started the task.
                    nameValuePairs.add(new BasicNameValuePair("radio_id", ""+lastFavoriteId));
                    nameValuePairs.add(new BasicNameValuePair("add", ""+addFlag));
                    nameValuePairs.add(new BasicNameValuePair("remove", ""+removeFlag));

                    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

                    // Execute HTTP Post Request

                    httpclient.execute(httppost);
                }
                catch (ClientProtocolException e)
                {
                } catch (IOException e) {
                } finally {
                    // The connection manager is shut down in finally, so each task's client frees
                    // its connections whether the post succeeds or throws.
                    httpclient.getConnectionManager().shutdown();
                }
            }
            catch(Exception e)
            {

            }

            return null;

        }
        protected void onProgressUpdate(Void... progress)
        {

        }
        protected void onPostExecute(Void result)
        {

        }
        @Override
        protected void onPreExecute() {
        }
    }

    @Override
    public void o() {
        // Passes this activity on to w_2.b.
        w_2.b(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Either shows the rating prompt or counts a start and moves the task to the back; it never
     * finishes the activity directly.
     */
    @Override
    public void onBackPressed() {

        // the session duration decides whether to ask for a rating

        if(sessionStart != 0) {
            // sessionEnd is updated only when a start time was recorded; otherwise both stay 0 and
            // the duration is 0.
            sessionEnd = System.currentTimeMillis();
        }

        // Milliseconds cast to int, which holds sessions up to about 24.8 days.
        int duration = (int)(sessionEnd-sessionStart);

        Log.i("DAUER",""+duration);

        // Example: a 6‑minute session is 360000 ms, more than 300000. With startCount 40, 40 % 20
        // == 0, so an unrated user who has not seen the dialog in this instance gets it. With
        // startCount 41 the app goes to the back and the count becomes 42. A count of 0 also
        // passes the modulo test.
        if(ratedFlag == 0 && duration > 1000*60*5 && (startCount%20 == 0) && !rateDialogShown) {
            showRateDialog();
        }else {
            // Starts are counted only here and on the dialog's NO button. When the dialog is
            // shown, this press does not count a start.
            incrementStartCount();
            moveTaskToBack(true);
        }

        exitShown = true;


    }

    /**
     * The order matters. screenWidth, the catalogue and the favorites must exist before
     * showInitialView builds the rows, and analytics before any play click can log. initServices
     * runs last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        playerHelper = PlayerHelper.getInstance(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Read by rebuildStationList to size the play buttons, so it is set before any rows are
        // drawn.
        screenWidth = metrics.widthPixels;


           generateSessionId();
        sessionStart = System.currentTimeMillis();

            Log.i("TRANSAPP", "AD TIME DIFF" + (System.currentTimeMillis() - lastAdTime));
            // lastAdTime moves only when more than five minutes have passed since its last stamp.
            if (System.currentTimeMillis() - lastAdTime > 1000 * 60 * 5) {
                lastAdTime = System.currentTimeMillis();
            }



        try {
            // If this throws, ratedFlag and startCount keep their defaults of 0.
            loadPreferences();
        } catch (Exception e3) {

        }

        // logPlayStart and logPlayError use this field, so it has to be set before the first play
        // click.
        analytics = FirebaseAnalytics.getInstance(this);


        // The catalogue gives the rows their names and URLs; loadFavorites then supplies the ids
        // that decide each star icon.
        populateStations();
        loadFavorites();

        showInitialView();

        // Until this runs, the static player from an earlier instance, if any, is still in place.
        initServices();
    }

    /**
     * Every cleanup step is wrapped in its own try, so a failure cannot keep super.onDestroy from
     * running.
     */
    @Override
    protected void onDestroy() {
        try {
            playerHelper.release();
        } catch (Exception e2) {

        }

        try {
            // Same q(this) call as in onStop, repeated here inside its own try.
            b3.c_2.c().q(this);
        } catch (Exception e2) {

        }

        super.onDestroy();

    }

    @Override
    protected void onResume() {

        super.onResume();
        try {
            // An exception from resume is swallowed, so the list is still redrawn.
            playerHelper.resume();
        } catch (Exception e2) {
        }

        // After onCreate this runs too, so a fresh start builds the full list twice. Every resume
        // returns to the full list, even when favorites were showing.
        Log.i("RADIOLOG", "RESUME");

        // back to first view and add
        // all stations
        // take list of all stations
        // fill list of current

        showAllStations();

    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            Log.i("RADIOLOG", "Event Register");
            // o(this) here is paired with q(this) in onStop, so the activity is registered only
            // while it is started.
            b3.c_2.c().o(this);
        }catch(Exception e) {
            Log.i("RADIOLOG", "Event Register Error");
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            b3.c_2.c().q(this);
        }catch(Exception e1) {

        }
    }

    @Override
    public void p(y_2 trackGroups, g_2 trackSelections) {

    }

    /**
     * The int id is autoboxed, so contains compares Integer values with equals. An unknown name
     * gives id 0, which matches only if 0 was loaded from the file.
     */
    public boolean isFavorite(String stationName) {
        boolean result = false;
        if(this.favoriteIds.contains(getStationId(stationName))) {
            result = true;
        }
        return result;
    }

    /**
     * Reads the first line of the app-private favorites file. If opening or reading fails, it
     * writes a file holding the empty string, so later starts find the file. An empty file makes
     * readLine return null, which adds nothing. Example: "7,38,65" becomes the ids [7, 38, 65].
     * favoriteIds is cleared only when there is content to parse.
     */
    public void loadFavorites() {
        Log.i("FAVORITE LOAD ","START");
        String filename = "favorites_radio80";
        String string = "";
        try {
            FileInputStream fis = openFileInput(filename);

            BufferedReader rd = new BufferedReader(new InputStreamReader(fis));
            string = rd.readLine();
            rd.close();
        } catch (Exception e1) {



            //create file with empty favorites
            FileOutputStream fos = null;
            try {
                fos = openFileOutput(filename,MODE_PRIVATE);
                OutputStreamWriter out =new OutputStreamWriter(fos);
                out.write(string);
                out.flush();
                out.close();
            } catch (Exception e) {
                e1.printStackTrace();

            }

        }

        Log.i("FAVORITE LOAD ","START 2");
        if(string != null) {
            if(string.length() > 0) {
                Log.i("FAVORITE LOAD ", string + " " + string.length());
                String[] favoritesArray = string.split(",");
                favoriteIds.clear();
                for (int i = 0; i < favoritesArray.length; i++) {
                    this.favoriteIds.add(Integer.parseInt(favoritesArray[i]));
                }
            }
        }

    }


    /**
     * Logs a SELECT_CONTENT event whose item id is "error_" followed by the station id, for
     * example "error_38".
     */
    public void logPlayError(String stationId,String stationName) {
        Bundle itemParams = new Bundle();
        itemParams.putString(FirebaseAnalytics.Param.ITEM_ID, "error_"+stationId);
        itemParams.putString(FirebaseAnalytics.Param.ITEM_NAME, stationName);
        itemParams.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "radio station error");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemParams);
    }

    /**
     * Same event shape as logPlayError, with the prefix "play_", for example "play_38".
     */
    public void logPlayStart(String stationId,String stationName) {
        Bundle itemParams = new Bundle();
        itemParams.putString(FirebaseAnalytics.Param.ITEM_ID, "play_"+stationId);
        itemParams.putString(FirebaseAnalytics.Param.ITEM_NAME, stationName);
        itemParams.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "radio station play");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemParams);
    }


    @Override
    public void v(g0_2 timeline, Object manifest, int reason) {
        // Passes this activity and the three arguments on to w_2.c.
        w_2.c(this, timeline, manifest, reason);
    }

    /**
     * Joins the ids with commas, with no comma before the first: [7, 38, 65] becomes "7,38,65".
     * MODE_PRIVATE replaces the old contents, and an empty list writes "", which loadFavorites
     * reads back as no favorites.
     */
    public void saveFavorites() {
        String string = "";
        // iterate favorites and create comma separated string
        for(int i=0;i<favoriteIds.size();i++) {
            if(string.length() > 0) {
                string = string + ",";
            }
            string = string + String.valueOf(favoriteIds.get(i));
        }

        Log.i("FAVORITE SAVE", string);
        // write string to file /data/data/your_project_package_name/files/filename.
        String filename = "favorites_radio80";
        FileOutputStream fos = null;
        try {
            fos = openFileOutput(filename,MODE_PRIVATE);
            OutputStreamWriter out =new OutputStreamWriter(fos);
            out.write(string);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();

        }


    }


    /**
     * apply writes the preference asynchronously. The stored value is read into ratedFlag by
     * loadPreferences, which onCreate calls.
     */
    public void markRated() {
        SharedPreferences.Editor sharedPref = getPreferences(Activity.MODE_PRIVATE).edit();
        sharedPref.putInt("rated", 1);
        sharedPref.apply();

    }

    /**
     * Counts from the stored value, not the field. Example: stored 19 becomes 20, so the next long
     * session ends with the prompt if the other conditions hold.
     */
    public void incrementStartCount() {
        SharedPreferences prefCount = getPreferences(Activity.MODE_PRIVATE);
        int start = prefCount.getInt("starts", 0);
        start = start+1;
        startCount = start;
        SharedPreferences.Editor sharedPref = prefCount.edit();
        sharedPref.putInt("starts", start);
        sharedPref.apply();

    }


    /**
     * YES marks the app rated and opens its store page. NO counts a start and finishes the
     * activity. Dismissing the dialog any other way runs neither handler, and rateDialogShown
     * still keeps it from showing again in this instance.
     */
    public void showRateDialog() {
        rateDialogShown = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(StartRadio.this);
        builder.setTitle("Please rate this App!");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                markRated();
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The market: scheme is handled by an installed store app. If no activity can
                    // handle it, startActivity throws and the catch ignores it.
                    i.setData(Uri.parse("market://details?id=com.brasavan.radio.eighties.pro"));
                    startActivity(i);
                }catch(Exception e1) {

                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                incrementStartCount();
                finish();
            }
        });
        builder.setIcon(R.drawable.ic_launcher_radio80_512);
        builder.show();

    }

}
