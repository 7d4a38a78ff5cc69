/*
 * Screen where the user collects coins by watching a rewarded video or viewing an interstitial,
 * and which also offers sharing the app, opening store pages and loading an AppBrain interstitial.
 * The balance lives in SettingsManager, and every reward follows the same steps: read getCoins,
 * write the sum with setCoins, then redisplay the stored value in coinsBalance. onCreate sets up
 * the views, seeds the balance, creates and preloads the rewarded video and attaches all click
 * handlers. loadInterstitialAd builds a new Appnext interstitial on each click. onDestroy releases
 * both Appnext ads, and onActivityResult grants a further reward for request code 1.
 */
package pelvador.noequipments.homeworkouts.azmanone.activities;

import pelvador.noequipments.homeworkouts.azmanone.R;
import pelvador.noequipments.homeworkouts.azmanone.database.SettingsManager;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.AdId;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;
import com.onesignal.OneSignal;

public class EarnCoinsActivity extends AppCompatActivity {

    LinearLayout refer_a_friend_layout;
    SettingsManager settingsManager;
    CoordinatorLayout coordinatorLayout;
    private TextView coinsBalance;
    LinearLayout rewarded_video_ad;
    /**
     * Created once in onCreate and reused for every click, and reloaded each time it opens so a
     * fresh video is loading for the next click.
     */
    RewardedVideo rewarded_ad;
    /**
     * Replaced on every interstitial click, with the previous instance destroyed first.
     */
    private Interstitial interstitial_Ad;
    LinearLayout goPro, install_earn, interstitialAdLayout, rateUs;
    ImageView video_icon, refer_friend_icon, gift_icon, refer_friend_icon_two, go_pro_icon, install_icon, show_ad_icon, show_ad_icon_two, rate_icon;
    /**
     * Kept as a field so the AppBrain listener can reach the builder that preload returned once
     * its ad finishes loading.
     */
    private InterstitialBuilder builder;


    @SuppressLint({"PrivateResource", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_coins);


        // Initialize the Appnext SDK
        Appnext.init(getApplicationContext());
        refer_a_friend_layout = findViewById(R.id.referAndEarn);
        rewarded_video_ad = findViewById(R.id.rewardedVideo);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        settingsManager = SettingsManager.getInstance(EarnCoinsActivity.this);
        coinsBalance = findViewById(R.id.coins);
        goPro = findViewById(R.id.goPro);
        install_earn = findViewById(R.id.install);
        install_icon = findViewById(R.id.install_icon);
        video_icon = findViewById(R.id.video_icon);
        gift_icon = findViewById(R.id.gift_icon);
        refer_friend_icon = findViewById(R.id.refer_friend_icon);
        refer_friend_icon_two = findViewById(R.id.refer_friend_icon_two);
        go_pro_icon = findViewById(R.id.go_pro_icon);
        show_ad_icon = findViewById(R.id.show_ad_icon);
        show_ad_icon_two = findViewById(R.id.show_ad_icon_two);
        rate_icon = findViewById(R.id.rate_us_icon);
        interstitialAdLayout = findViewById(R.id.rewardAd);
        rateUs = findViewById(R.id.rateUs);
        video_icon.setImageResource(R.drawable.video_ad);
        gift_icon.setImageResource(R.drawable.gift_box);
        refer_friend_icon.setImageResource(R.drawable.refer);
        refer_friend_icon_two.setImageResource(R.drawable.refer_friend);
        go_pro_icon.setImageResource(R.drawable.go_pro);
        install_icon.setImageResource(R.drawable.install);
        show_ad_icon.setImageResource(R.drawable.ad_color);
        show_ad_icon_two.setImageResource(R.drawable.favourite);
        rate_icon.setImageResource(R.drawable.rate_us);

        // Any stored balance of exactly zero, however it was reached, is set to 100 when this
        // screen opens. Otherwise the stored value is shown unchanged.
        if (settingsManager.getCoins() == 0) {
            settingsManager.setCoins(100);
            coinsBalance.setText("" + settingsManager.getCoins());
        } else {
            coinsBalance.setText("" + settingsManager.getCoins());
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.black_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // This is only a notice, because the rewarded video below is created and loaded whether or
        // not a network is present.
        if (isNetworkConnected()) {
            Snackbar.make(coordinatorLayout, R.string.loading_ad, Snackbar.LENGTH_SHORT).show();
        } else {

            Snackbar.make(coordinatorLayout, R.string.check_connection, Snackbar.LENGTH_SHORT).show();
        }
        rewarded_ad = new RewardedVideo(EarnCoinsActivity.this, "YOUR_REWARDED_VIDEO_PLACEMENT_ID");
        rewarded_ad.loadAd();

        rewarded_ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerID) {
                Snackbar.make(coordinatorLayout, "loaded", Snackbar.LENGTH_SHORT).show();
            }
        });
        rewarded_ad.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                // Reloading when the ad opens starts fetching the next video while this one plays.
                rewarded_ad.loadAd();
            }
        });
        rewarded_ad.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                OneSignal.sendTag("video ad clicked", "earn");
            }
        });
        rewarded_ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

            }
        });
        rewarded_ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                Snackbar.make(coordinatorLayout, "error", Snackbar.LENGTH_SHORT).show();
            }
        });
        // The 10-coin reward is tied to the video ending, so a video closed before its end pays
        // nothing.
        rewarded_ad.setOnVideoEndedCallback(new OnVideoEnded() {
            @Override
            public void videoEnded() {
                //Video ended
                Snackbar.make(coordinatorLayout, R.string.you_got_10, Snackbar.LENGTH_SHORT).show();
                int coins = settingsManager.getCoins();
                settingsManager.setCoins(coins + 10);
                coinsBalance.setText("" + settingsManager.getCoins());
                OneSignal.sendTag("video ad seen", "earn");
            }
        });

        rewarded_video_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkConnected()) {
                    // Show the Rewarded Video Ad
                    if (rewarded_ad.isAdLoaded()) {
                        rewarded_ad.showAd();
                    } else {
                        Snackbar.make(coordinatorLayout, R.string.no_ad_in_inventory, Snackbar.LENGTH_SHORT).show();
                    }

                } else {
                    Snackbar.make(coordinatorLayout, R.string.check_connection, Snackbar.LENGTH_SHORT).show();
                }

            }
        });
        refer_a_friend_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends a plain-text share with the store link through a chooser, and any
                // exception from starting it is ignored.
                if (isNetworkConnected()) {
                    //share url here
                    try {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        String shareText = "\nLet me recommend you this fitness app,\n It is time to get fit,\n On installing you will 100 COINS to purchase items inside the app,\nAwesome app to stay fit";
                        shareText = shareText + " https://play.google.com/store/apps/details?id=" + "pelvador.noequipments.homeworkouts.azmanone" + "\n\n";
                        i.putExtra(Intent.EXTRA_TEXT, shareText);
                        startActivity(Intent.createChooser(i, "choose one"));
                    } catch (Exception e) {
                    }
                } else {
                    Snackbar.make(coordinatorLayout, R.string.check_connection, Snackbar.LENGTH_SHORT).show();
                }


            }
        });
        goPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries the store app's market URI first. ActivityNotFoundException means
                    // nothing handles it, so the same listing opens as a web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + "allworkouts.noequipments.allexercises.azmanone")));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + "allworkouts.noequipments.allexercises.azmanone")));
                }
            }
        });
        install_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkConnected()) {
                    // AppBrain is initialized on every click, before the interstitial is built.
                    AppBrain.init(EarnCoinsActivity.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, 2500);
                    // onAdLoaded shows the ad as soon as the preload finishes, while the other
                    // callbacks do nothing, so no coins are given on this path.
                    InterstitialListener listener = new InterstitialListener() {
                        @Override
                        public void onAdLoaded() {
                            // Reads the builder field at callback time rather than capturing it,
                            // so it relies on the assignment below from preload having happened by
                            // then.
                            builder.show(EarnCoinsActivity.this);
                        }

                        @Override
                        public void onAdFailedToLoad(InterstitialError error) {

                        }

                        @Override
                        public void onPresented() {
                        }

                        @Override
                        public void onClick() {

                        }

                        @Override
                        public void onDismissed(boolean clickOccured) {
                        }
                    };
                    // Each click builds and preloads a new interstitial and overwrites the
                    // previous builder in the field.
                    builder = InterstitialBuilder.create()
                            .setListener(listener).setAdId(AdId.HOME_SCREEN)
                            .preload(EarnCoinsActivity.this);
                } else {
                    Snackbar.make(coordinatorLayout, R.string.check_connection, Snackbar.LENGTH_SHORT).show();
                }

            }
        });
        interstitialAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkConnected()) {
                    loadInterstitialAd();
                } else {
                    Snackbar.make(coordinatorLayout, R.string.check_connection, Snackbar.LENGTH_SHORT).show();
                }


            }
        });
        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses this app's own package name for both the market URI and the web fallback.
                String packageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

    }

    /**
     * True whenever the system reports any active network, without testing that it actually
     * reaches the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Creates a muted Appnext interstitial and shows it as soon as it loads. 8 coins are added
     * when it is closed, so a load error or an ad that never appears pays nothing.
     */
    private void loadInterstitialAd() {
        if (interstitial_Ad != null) {
            interstitial_Ad.destroy();
        }
        interstitial_Ad = new Interstitial(EarnCoinsActivity.this, "YOUR_EARN_COINS_INTERSTITIAL_PLACEMENT_ID");
        interstitial_Ad.loadAd();
        interstitial_Ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerID) {
                Snackbar.make(coordinatorLayout, "loaded", Snackbar.LENGTH_SHORT).show();
                interstitial_Ad.showAd();
            }
        });
        interstitial_Ad.setMute(true);
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                Snackbar.make(coordinatorLayout, R.string.you_got_8, Snackbar.LENGTH_SHORT).show();
                int coins = settingsManager.getCoins();
                settingsManager.setCoins(coins + 8);
                coinsBalance.setText("" + settingsManager.getCoins());
            }
        });

        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // Only the exact string "Connection Error" produces a message, and that message is
                // the no-inventory text. All other errors are silent.
                switch (error) {
                    case "Connection Error":
                        Snackbar.make(coordinatorLayout, R.string.no_ad_in_inventory, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (interstitial_Ad != null) {
            interstitial_Ad.destroy();
        }
        // Called without a null check because onCreate always creates rewarded_ad before this can
        // run.
        rewarded_ad.destroy();
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 pays 20 coins, and any other result is
        // passed to super and otherwise ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Snackbar.make(coordinatorLayout, R.string.you_got_20, Snackbar.LENGTH_SHORT).show();
            int coins = settingsManager.getCoins();
            settingsManager.setCoins(coins + 20);
            coinsBalance.setText("" + settingsManager.getCoins());
        }
    }
}
