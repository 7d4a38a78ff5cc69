/*
 * Shows the exercise list for the day chosen in settings and lets the user view an interstitial
 * for coins. onCreate reads the day's asset name from SettingsManager, loads that JSON through
 * parseJSONData, turns it into a DetailsPogo with Gson and gives its detail list to a
 * DetailsAdapter on the RecyclerView. The start button opens DoExerciseActivityTwo. The floating
 * button checks connectivity, shows a spinner and calls loadInterstitialAd, whose callbacks hide
 * the spinner and add coins when the ad opens. The current interstitial is kept in a field so it
 * can be destroyed before a reload and in onDestroy.
 */
package pelvador.noequipments.homeworkouts.azmanone.activities;

import pelvador.noequipments.homeworkouts.azmanone.R;
import pelvador.noequipments.homeworkouts.azmanone.activities.exercisePlans.AllExerciseMainActivity;
import pelvador.noequipments.homeworkouts.azmanone.adapters.DetailsAdapter;
import pelvador.noequipments.homeworkouts.azmanone.database.SettingsManager;
import pelvador.noequipments.homeworkouts.azmanone.detailsPogo.DetailsPogo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.google.gson.Gson;
import com.victor.loading.rotate.RotateLoading;

import java.io.IOException;
import java.io.InputStream;

public class DaysPlan extends AppCompatActivity {
    Button start;
    DetailsPogo details;
    private RecyclerView recyclerView;
    private SettingsManager settings;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    ImageView collapsingImageView;
    CoordinatorLayout coordinatorLayout;
    /**
     * Only one interstitial exists at a time, because loadInterstitialAd destroys the old one
     * before replacing it.
     */
    Interstitial interstitial_Ad;
    /**
     * Spinner shown from the floating button click until the ad either loads or reports an error.
     */
    RotateLoading progressBarHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_days_plan);

        settings = SettingsManager.getInstance(DaysPlan.this);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        coordinatorLayout.startAnimation(slideUp);
        collapsingImageView = findViewById(R.id.collapsingImageView);
        start = findViewById(R.id.start);
        collapsingImageView.setImageResource(R.drawable.exercise);

        progressBarHolder = findViewById(R.id.progressBarHolder);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setImageResource(R.drawable.plus_eight);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an active network no load starts and the spinner is never shown, so it
                // cannot be left spinning.
                if (isNetworkConnected()) {
                    progressBarHolder.setVisibility(View.VISIBLE);
                    progressBarHolder.start();
                    loadInterstitialAd();
                } else {
                    Snackbar.make(coordinatorLayout, R.string.check_connection, Snackbar.LENGTH_SHORT).show();
                }

            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(DaysPlan.this, DoExerciseActivityTwo.class);
                startActivity(i);
            }
        });
        recyclerView = findViewById(R.id.rsv);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());


        Gson gson = new Gson();

        // The day name from settings is used directly as the asset path, and its JSON must match
        // the shape of DetailsPogo for getDetailList to feed the adapter.
        String jsonFile = parseJSONData(settings.getDayName());
        details = gson.fromJson(jsonFile, DetailsPogo.class);


        adapter = new DetailsAdapter(details.getDetailList(), DaysPlan.this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * True whenever the system reports any active network, without checking that it actually
     * reaches the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Reads a whole asset file into a UTF-8 string, sizing the buffer from available() and filling
     * it with a single read call. Any IOException is printed and null is returned instead of text.
     */
    public String parseJSONData(String fileName) {

        String json = null;

        try {

            InputStream is = getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Creates a fresh muted Appnext interstitial, starts loading it, and registers the callbacks
     * that hide the spinner, show the ad and pay the reward.
     */
    private void loadInterstitialAd() {
        if (interstitial_Ad != null) {
            interstitial_Ad.destroy();
        }
        interstitial_Ad = new Interstitial(DaysPlan.this, "YOUR_DAYS_PLAN_INTERSTITIAL_PLACEMENT_ID");
        interstitial_Ad.loadAd();
        interstitial_Ad.setMute(true);

        interstitial_Ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerID) {
                progressBarHolder.stop();
                progressBarHolder.setVisibility(View.GONE);
                // If the loaded callback fires but isAdLoaded is false, a message is shown and the
                // whole load restarts, which again destroys and recreates interstitial_Ad. The
                // spinner is already hidden during that retry.
                if (interstitial_Ad.isAdLoaded()) {
                    interstitial_Ad.showAd();
                    Snackbar.make(coordinatorLayout, R.string.you_got_8, Snackbar.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(coordinatorLayout, R.string.no_ad_in_inventory, Snackbar.LENGTH_SHORT).show();
                    loadInterstitialAd();
                }
            }
        });
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                progressBarHolder.stop();
                progressBarHolder.setVisibility(View.GONE);
                // Only the exact string "Connection Error" produces a message, and every other
                // error just hides the spinner.
                switch (error) {
                    case "Connection Error":
                        Snackbar.make(coordinatorLayout, "connection error", Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        interstitial_Ad.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                // The 20-coin reward is granted as soon as the ad opens, as a read then write
                // through SettingsManager, so closing it early still pays.
                int coins = settings.getCoins();
                settings.setCoins(coins + 20);
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Releases the last interstitial together with the screen; the field stays null if the
        // floating button was never used.
        if (interstitial_Ad != null) {
            interstitial_Ad.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen. The intent then brings AllExerciseMainActivity forward, and
        // CLEAR_TOP removes any activities above an existing instance of it.
        super.onBackPressed();


        Intent i = new Intent(DaysPlan.this, AllExerciseMainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
