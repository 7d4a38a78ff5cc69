/*
 * Runs one step of a workout driven by an asset file: it picks the JSON asset named by
 * settings.getDayName(), shows the exercise at the index stored for that asset, speaks it with
 * TextToSpeech and alternates two drawable images on a timer. Tapping next raises that index by
 * one and records it, along with a completion percentage, through the SettingsManager setter pair
 * for that asset. It then either opens a fresh instance of this same screen for the next entry or,
 * once the index equals the size of the Details array, shuts speech down and shows a reward
 * dialog. From that dialog an Appnext interstitial can be loaded; opening it adds 20 coins and
 * closing it returns to AllExerciseMainActivity, while a native Appnext ad fills a banner area
 * from the moment the screen is created. The day-name switch in onCreate and the one in the next
 * handler must name the same assets and the same getter and setter pair, since one reads the index
 * that the other writes.
 */
package pelvador.noequipments.homeworkouts.azmanone.activities;

import pelvador.noequipments.homeworkouts.azmanone.R;
import pelvador.noequipments.homeworkouts.azmanone.activities.exercisePlans.AllExerciseMainActivity;
import pelvador.noequipments.homeworkouts.azmanone.database.SettingsManager;
import pelvador.noequipments.homeworkouts.azmanone.detailsPogo.DetailsPogo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.google.gson.Gson;
import com.victor.loading.rotate.RotateLoading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance lives for a single exercise. It holds one counter field per supported asset, and
 * only the field matching the current day name is ever loaded or changed by that instance.
 */
public class DoExerciseActivityTwo extends AppCompatActivity {
    /**
     * Used by the click handlers, the image timer and the ad callbacks to start activities and
     * look up resources.
     */
    private Context mContext;
    /**
     * Created in onCreate before parseJSONData schedules its delayed prompt. It is shut down when
     * the last exercise of an asset is finished, and shut down again in onDestroy.
     */
    private TextToSpeech tts;
    private ImageView imageTwo;
    private TextView textTwo;
    private TextView textDescription;
    private TextView textCount;
    /**
     * Each field is an in-memory copy of one asset's index into its Details array. The field
     * matching the day name is loaded from settings in onCreate and incremented by next; every
     * other field stays at 0 for the life of the instance.
     */
    int countOne, countTwo, countThree, countFive, countSix, countSeven, countNine, countTen, countEleven, countThirteen,
            countFourteen, countFifteen, countSeventeen, countEighteen, countNineteen, countTwentyOne, countTwentyTwo,
            countTwentyThree, countTwentyFive, countTwentySix, countTwentySeven, countTwentyNine, countThirty, countThirtyOne,
            countThirtyTwo, countThirtyThree, countThirtyFive, countThirtySix, countThirtySeven, countThirtyNine,
            countForty, countFortyOne, countFortyTwo, countFortyThree, countFortyFive,
            countFortySix, countFortySeven, countFortyNine, countFifty;
    /**
     * next advances the workout, info reads the description aloud and play reads the exercise name
     * aloud.
     */
    Button next, info, play;
    DetailsPogo details;
    /**
     * Non-null only after a plus-twenty tap in the reward dialog made while a network was active.
     */
    Interstitial interstitial_Ad;
    /**
     * Source of the day name and the per-asset index, and destination of the new index, the
     * percentage and the coin total.
     */
    private SettingsManager settings;
    /**
     * Anchor view for the Snackbar messages shown by loadInterstitialAd.
     */
    RelativeLayout relativeLayout;
    /**
     * These banner fields are assigned by setViews and written by the native ad listener once an
     * ad arrives.
     */
    NativeAdView nativeAdView;
    ImageView adIcon;
    TextView adTitle;
    TextView rating;
    RatingBar ratingBar;
    Button installButton;
    TextView description;
    /**
     * A raw list that is handed to registerClickableViews. setViews puts only the install button
     * in it, so the install button is the view registered as clickable for the ad.
     */
    ArrayList viewArrayList;
    /**
     * Drives the repeating image swap started in parseJSONData. It is kept in a field so that
     * onDestroy can remove its pending posts.
     */
    private Handler handler;

    /**
     * The order of steps matters. The views are found before parseJSONData writes to them, and tts
     * is assigned before parseJSONData schedules speech 200 ms later. The day-name switch comes
     * last so that all of these are ready when it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold every id looked up here and in setViews, including the native-ad
        // ids.
        setContentView(R.layout.do_exercise_two);
        relativeLayout = findViewById(R.id.viewTwo);
        // Starts the native ad request. Its listener writes to fields that setViews assigns on the
        // next line.
        loadNativeBanner();
        setViews();
        // Must be assigned before the day-name switch further down reads getDayName.
        settings = SettingsManager.getInstance(this);
        textTwo = findViewById(R.id.textTwo);
        textDescription = findViewById(R.id.textDescription);
        textCount = findViewById(R.id.textCount);
        imageTwo = findViewById(R.id.imageTwo);
        next = findViewById(R.id.next);
        info = findViewById(R.id.info);
        play = findViewById(R.id.play);

        // Speaks the exercise name. Any exception thrown by speak is swallowed, so a failing tap
        // is simply silent.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // QUEUE_FLUSH drops anything still being spoken, such as the delayed Perform
                    // prompt, so only the name is heard.
                    tts.speak(textTwo.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);

                } catch (Exception e) {
                }
            }
        });

        // Reads aloud the Description text shown on screen. Unlike play, no try block surrounds
        // this call, and the speech rate set here stays on the engine for every later speak call,
        // including play and the prompt.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tts.setSpeechRate(0);
                tts.speak(textDescription.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        // Advances to the next exercise of the current asset. The asset is parsed again on every
        // tap only to learn the Details length; the index itself comes from the count field that
        // onCreate loaded.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any IOException, JSONException or ArithmeticException thrown in this block lands
                // in the empty catch at the end, leaving the screen unchanged.
                try {
                    //extract json
                    InputStream is = getAssets().open(settings.getDayName());
                    // Lines are joined without separators, which the JSON parser accepts because
                    // JSON needs no newlines between tokens.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder out = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        out.append(line);
                    }
                    // Closing the reader also closes the asset stream it wraps.
                    reader.close();
                    String jsonStr = out.toString();
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Details is the array of exercise objects. Its length is the number of steps
                    // in this workout and the divisor for the percentage.
                    JSONArray jsonMainArr = jsonObject.getJSONArray("Details");

                    // Each case is tied to one asset name and one getter and setter pair. A day
                    // name with no case leaves the tap with no effect, and the labels here must
                    // match those in the switch at the end of onCreate character for character.
                    switch (settings.getDayName()) {
                        // abs_json_one.json uses the One slot. The steps below are repeated in
                        // every case with only the slot changed.
                        case "abs_json_one.json":
                            // Both branches of this test run the same steps, so whether the stored
                            // One value is zero does not change the outcome. The same holds in
                            // every case below.
                            if (settings.getOne() != 0) {
                                // countOne was loaded from getOne in onCreate and is the index of
                                // the exercise now on screen. After the increment it counts the
                                // finished exercises.
                                countOne++;
                                // Storing the new value lets the fresh instance opened below read
                                // the next index back through getOne.
                                settings.setOne(countOne);
                                // Integer division truncates: with 7 exercises and countOne now 3,
                                // 300 / 7 gives 42. With an empty Details array the division
                                // throws ArithmeticException, and the outer catch ends the tap
                                // silently.
                                int percentage = (countOne * 100) / (jsonMainArr.length());
                                settings.setPercentageOne(percentage);
                                // The workout finishes when the value read back equals the array
                                // length. For example, the seventh tap on a 7-entry workout stores
                                // 7, which matches, and the percentage stored just before it is
                                // 100. The test reads through getOne rather than countOne, so it
                                // relies on setOne having stored the value.
                                if (jsonMainArr.length() == settings.getOne()) {
                                    // Speech is stopped and the engine shut down before the
                                    // dialog, since this instance will announce no further
                                    // exercise.
                                    tts.stop();
                                    tts.shutdown();
                                    // The dialog cannot be cancelled, so the user leaves through
                                    // its ok or plus-twenty action.
                                    showRewardDialog();
                                } else {
                                    // Opens a fresh copy of this activity, which reads the stored
                                    // index in its own onCreate and shows the next entry. This
                                    // copy is not finished and stays beneath the new one.
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countOne++;
                                settings.setOne(countOne);
                                int percentage = (countOne * 100) / (jsonMainArr.length());
                                settings.setPercentageOne(percentage);
                                if (jsonMainArr.length() == settings.getOne()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }

                            break;
                        // Two slot: if Details holds 12 entries and countTwo was 5, it becomes 6,
                        // 600 / 12 = 50 is stored as the percentage, and a new screen opens at
                        // index 6.
                        case "abs_json_two.json":
                            if (settings.getTwo() != 0) {
                                countTwo++;
                                settings.setTwo(countTwo);
                                int percentage = (countTwo * 100) / (jsonMainArr.length());
                                settings.setPercentageTwo(percentage);
                                if (jsonMainArr.length() == settings.getTwo()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countTwo++;
                                settings.setTwo(countTwo);
                                int percentage = (countTwo * 100) / (jsonMainArr.length());
                                settings.setPercentageTwo(percentage);
                                if (jsonMainArr.length() == settings.getTwo()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // Three slot: on a 10-entry array the tenth tap moves countThree from 9 to
                        // 10 and stores 100. Since 10 equals the length, the reward dialog is
                        // shown instead of a new screen.
                        case "abs_json_three.json":
                            if (settings.getThree() != 0) {
                                countThree++;
                                settings.setThree(countThree);
                                int percentage = (countThree * 100) / (jsonMainArr.length());
                                settings.setPercentageThree(percentage);
                                if (jsonMainArr.length() == settings.getThree()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countThree++;
                                settings.setThree(countThree);
                                int percentage = (countThree * 100) / (jsonMainArr.length());
                                settings.setPercentageThree(percentage);
                                if (jsonMainArr.length() == settings.getThree()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // Five slot, and no case here uses a Four slot. With 8 entries and
                        // countFive at 0, the first tap stores 1 and a percentage of 100 / 8 = 12.
                        case "abs_json_five.json":
                            if (settings.getFive() != 0) {
                                countFive++;
                                settings.setFive(countFive);
                                int percentage = (countFive * 100) / (jsonMainArr.length());
                                settings.setPercentageFive(percentage);
                                if (jsonMainArr.length() == settings.getFive()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countFive++;
                                settings.setFive(countFive);
                                int percentage = (countFive * 100) / (jsonMainArr.length());
                                settings.setPercentageFive(percentage);
                                if (jsonMainArr.length() == settings.getFive()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // Six slot: with 9 entries and countSix at 2, the tap stores 3 and a
                        // percentage of 300 / 9 = 33, the fraction being dropped by integer
                        // division.
                        case "abs_json_six.json":
                            if (settings.getSix() != 0) {
                                countSix++;
                                settings.setSix(countSix);
                                int percentage = (countSix * 100) / (jsonMainArr.length());
                                settings.setPercentageSix(percentage);
                                if (jsonMainArr.length() == settings.getSix()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countSix++;
                                settings.setSix(countSix);
                                int percentage = (countSix * 100) / (jsonMainArr.length());
                                settings.setPercentageSix(percentage);
                                if (jsonMainArr.length() == settings.getSix()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // Seven slot; the extra parentheses around getSeven in both tests change
                        // nothing. With 15 entries and countSeven at 14, the tap stores 15 and
                        // 1500 / 15 = 100, and the reward dialog follows.
                        case "abs_json_seven.json":
                            if (settings.getSeven() != 0) {
                                countSeven++;
                                settings.setSeven(countSeven);
                                int percentage = (countSeven * 100) / (jsonMainArr.length());
                                settings.setPercentageSeven(percentage);
                                if (jsonMainArr.length() == (settings.getSeven())) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countSeven++;
                                settings.setSeven(countSeven);
                                int percentage = (countSeven * 100) / (jsonMainArr.length());
                                settings.setPercentageSeven(percentage);
                                if (jsonMainArr.length() == (settings.getSeven())) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }

                            break;
                        // Nine slot: the count and the array length are the only inputs, so with
                        // 11 entries and countNine at 4 the stored percentage is 500 / 11 = 45.
                        case "abs_json_nine.json":
                            if (settings.getNine() != 0) {
                                countNine++;
                                settings.setNine(countNine);
                                int percentage = (countNine * 100) / (jsonMainArr.length());
                                settings.setPercentageNine(percentage);
                                if (jsonMainArr.length() == settings.getNine()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countNine++;
                                settings.setNine(countNine);
                                int percentage = (countNine * 100) / (jsonMainArr.length());
                                settings.setPercentageNine(percentage);
                                if (jsonMainArr.length() == settings.getNine()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // Ten slot: with 6 entries, countTen moving from 1 to 2 stores 200 / 6 =
                        // 33 and opens the screen for index 2.
                        case "abs_json_ten.json":
                            if (settings.getTen() != 0) {
                                countTen++;
                                settings.setTen(countTen);
                                int percentage = (countTen * 100) / (jsonMainArr.length());
                                settings.setPercentageTen(percentage);
                                if (jsonMainArr.length() == settings.getTen()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countTen++;
                                settings.setTen(countTen);
                                int percentage = (countTen * 100) / (jsonMainArr.length());
                                settings.setPercentageTen(percentage);
                                if (jsonMainArr.length() == settings.getTen()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // Eleven slot: with 20 entries and countEleven at 19, the tap stores 20
                        // and 2000 / 20 = 100. That matches the length, so speech is shut down and
                        // the dialog appears.
                        case "abs_json_eleven.json":
                            if (settings.getEleven() != 0) {
                                countEleven++;
                                settings.setEleven(countEleven);
                                int percentage = (countEleven * 100) / (jsonMainArr.length());
                                settings.setPercentageEleven(percentage);
                                if (jsonMainArr.length() == settings.getEleven()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countEleven++;
                                settings.setEleven(countEleven);
                                int percentage = (countEleven * 100) / (jsonMainArr.length());
                                settings.setPercentageEleven(percentage);
                                if (jsonMainArr.length() == settings.getEleven()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // Thirteen slot: with 13 entries, countThirteen goes from 6 to 7 and the
                        // percentage is 700 / 13 = 53.
                        case "abs_json_thirteen.json":
                            if (settings.getThirteen() != 0) {
                                countThirteen++;
                                settings.setThirteen(countThirteen);
                                int percentage = (countThirteen * 100) / (jsonMainArr.length());
                                settings.setPercentageThirteen(percentage);
                                if (jsonMainArr.length() == settings.getThirteen()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countThirteen++;
                                settings.setThirteen(countThirteen);
                                int percentage = (countThirteen * 100) / (jsonMainArr.length());
                                settings.setPercentageThirteen(percentage);
                                if (jsonMainArr.length() == settings.getThirteen()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // Fourteen slot: a 4-entry workout yields percentages of 25, 50, 75 and
                        // 100 across its four taps, and the last tap also ends the workout.
                        case "abs_json_fourteen.json":
                            if (settings.getFourteen() != 0) {
                                countFourteen++;
                                settings.setFourteen(countFourteen);
                                int percentage = (countFourteen * 100) / (jsonMainArr.length());
                                settings.setPercentageFourteen(percentage);
                                if (jsonMainArr.length() == settings.getFourteen()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countFourteen++;
                                settings.setFourteen(countFourteen);
                                int percentage = (countFourteen * 100) / (jsonMainArr.length());
                                settings.setPercentageFourteen(percentage);
                                if (jsonMainArr.length() == settings.getFourteen()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // Fifteen slot; from here the divisor is written without parentheses,
                        // which gives the same result. With 16 entries and countFifteen at 7, the
                        // tap stores 8 and 800 / 16 = 50.
                        case "abs_json_fifteen.json":
                            if (settings.getFifteen() != 0) {
                                countFifteen++;
                                settings.setFifteen(countFifteen);
                                int percentage = (countFifteen * 100) / jsonMainArr.length();
                                settings.setPercentageFifteen(percentage);
                                if (jsonMainArr.length() == settings.getFifteen()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countFifteen++;
                                settings.setFifteen(countFifteen);
                                int percentage = (countFifteen * 100) / jsonMainArr.length();
                                settings.setPercentageFifteen(percentage);
                                if (jsonMainArr.length() == settings.getFifteen()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // Seventeen slot: with 3 entries the three taps store 33, 66 and 100,
                        // because 100 / 3 and 200 / 3 are truncated.
                        case "abs_json_seventeen.json":
                            if (settings.getSeventeen() != 0) {
                                countSeventeen++;
                                settings.setSeventeen(countSeventeen);
                                int percentage = (countSeventeen * 100) / jsonMainArr.length();
                                settings.setPercentageSeventeen(percentage);
                                if (jsonMainArr.length() == settings.getSeventeen()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countSeventeen++;
                                settings.setSeventeen(countSeventeen);
                                int percentage = (countSeventeen * 100) / jsonMainArr.length();
                                settings.setPercentageSeventeen(percentage);
                                if (jsonMainArr.length() == settings.getSeventeen()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // Eighteen slot: the finish test is an exact equality, so only the tap
                        // that makes the stored value equal the Details length shows the reward
                        // dialog, for example 5 on a 5-entry array.
                        case "abs_json_eighteen.json":
                            if (settings.getEighteen() != 0) {
                                countEighteen++;
                                settings.setEighteen(countEighteen);
                                int percentage = (countEighteen * 100) / jsonMainArr.length();
                                settings.setPercentageEighteen(percentage);
                                if (jsonMainArr.length() == settings.getEighteen()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countEighteen++;
                                settings.setEighteen(countEighteen);
                                int percentage = (countEighteen * 100) / jsonMainArr.length();
                                settings.setPercentageEighteen(percentage);
                                if (jsonMainArr.length() == settings.getEighteen()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // Nineteen slot: with 14 entries and countNineteen at 10, the tap stores
                        // 11 and 1100 / 14 = 78.
                        case "abs_json_nineteen.json":
                            if (settings.getNineteen() != 0) {
                                countNineteen++;
                                settings.setNineteen(countNineteen);
                                int percentage = (countNineteen * 100) / jsonMainArr.length();
                                settings.setPercentageNineteen(percentage);
                                if (jsonMainArr.length() == settings.getNineteen()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countNineteen++;
                                settings.setNineteen(countNineteen);
                                int percentage = (countNineteen * 100) / jsonMainArr.length();
                                settings.setPercentageNineteen(percentage);
                                if (jsonMainArr.length() == settings.getNineteen()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // From here the asset names join words with an underscore; this one uses
                        // the TwentyOne slot. With 10 entries and countTwentyOne at 0, one tap
                        // stores 1 and a percentage of 10.
                        case "abs_json_twenty_one.json":
                            if (settings.getTwentyOne() != 0) {
                                countTwentyOne++;
                                settings.setTwentyOne(countTwentyOne);
                                int percentage = (countTwentyOne * 100) / jsonMainArr.length();
                                settings.setPercentageTwentyOne(percentage);
                                if (jsonMainArr.length() == settings.getTwentyOne()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countTwentyOne++;
                                settings.setTwentyOne(countTwentyOne);
                                int percentage = (countTwentyOne * 100) / jsonMainArr.length();
                                settings.setPercentageTwentyOne(percentage);
                                if (jsonMainArr.length() == settings.getTwentyOne()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // TwentyTwo slot: with 18 entries, countTwentyTwo goes from 8 to 9 and the
                        // percentage is 900 / 18 = 50.
                        case "abs_json_twenty_two.json":
                            if (settings.getTwentyTwo() != 0) {
                                countTwentyTwo++;
                                settings.setTwentyTwo(countTwentyTwo);
                                int percentage = (countTwentyTwo * 100) / jsonMainArr.length();
                                settings.setPercentageTwentyTwo(percentage);
                                if (jsonMainArr.length() == settings.getTwentyTwo()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countTwentyTwo++;
                                settings.setTwentyTwo(countTwentyTwo);
                                int percentage = (countTwentyTwo * 100) / jsonMainArr.length();
                                settings.setPercentageTwentyTwo(percentage);
                                if (jsonMainArr.length() == settings.getTwentyTwo()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // TwentyThree slot: with 7 entries and countTwentyThree at 5, the tap
                        // stores 6 and 600 / 7 = 85, then opens index 6, the last entry.
                        case "abs_json_twenty_three.json":
                            if (settings.getTwentyThree() != 0) {
                                countTwentyThree++;
                                settings.setTwentyThree(countTwentyThree);
                                int percentage = (countTwentyThree * 100) / jsonMainArr.length();
                                settings.setPercentageTwentyThree(percentage);
                                if (jsonMainArr.length() == settings.getTwentyThree()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countTwentyThree++;
                                settings.setTwentyThree(countTwentyThree);
                                int percentage = (countTwentyThree * 100) / jsonMainArr.length();
                                settings.setPercentageTwentyThree(percentage);
                                if (jsonMainArr.length() == settings.getTwentyThree()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // TwentyFive slot: with 12 entries the final tap stores 12 and 1200 / 12 =
                        // 100, so the percentage reaches 100 on the same tap that brings up the
                        // reward dialog.
                        case "abs_json_twenty_five.json":
                            if (settings.getTwentyFive() != 0) {
                                countTwentyFive++;
                                settings.setTwentyFive(countTwentyFive);
                                int percentage = (countTwentyFive * 100) / jsonMainArr.length();
                                settings.setPercentageTwentyFive(percentage);
                                if (jsonMainArr.length() == settings.getTwentyFive()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countTwentyFive++;
                                settings.setTwentyFive(countTwentyFive);
                                int percentage = (countTwentyFive * 100) / jsonMainArr.length();
                                settings.setPercentageTwentyFive(percentage);
                                if (jsonMainArr.length() == settings.getTwentyFive()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // TwentySix slot: with 9 entries and countTwentySix at 7, the tap stores 8
                        // and 800 / 9 = 88.
                        case "abs_json_twenty_six.json":
                            if (settings.getTwentySix() != 0) {
                                countTwentySix++;
                                settings.setTwentySix(countTwentySix);
                                int percentage = (countTwentySix * 100) / jsonMainArr.length();
                                settings.setPercentageTwentySix(percentage);
                                if (jsonMainArr.length() == settings.getTwentySix()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countTwentySix++;
                                settings.setTwentySix(countTwentySix);
                                int percentage = (countTwentySix * 100) / jsonMainArr.length();
                                settings.setPercentageTwentySix(percentage);
                                if (jsonMainArr.length() == settings.getTwentySix()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // TwentySeven slot: with 25 entries, countTwentySeven goes from 12 to 13
                        // and the percentage is 1300 / 25 = 52.
                        case "abs_json_twenty_seven.json":
                            if (settings.getTwentySeven() != 0) {
                                countTwentySeven++;
                                settings.setTwentySeven(countTwentySeven);
                                int percentage = (countTwentySeven * 100) / jsonMainArr.length();
                                settings.setPercentageTwentySeven(percentage);
                                if (jsonMainArr.length() == settings.getTwentySeven()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countTwentySeven++;
                                settings.setTwentySeven(countTwentySeven);
                                int percentage = (countTwentySeven * 100) / jsonMainArr.length();
                                settings.setPercentageTwentySeven(percentage);
                                if (jsonMainArr.length() == settings.getTwentySeven()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // TwentyNine slot; no case names twenty_eight. With 5 entries and
                        // countTwentyNine at 2, the tap stores 3 and a percentage of 60.
                        case "abs_json_twenty_nine.json":
                            if (settings.getTwentyNine() != 0) {
                                countTwentyNine++;
                                settings.setTwentyNine(countTwentyNine);
                                int percentage = (countTwentyNine * 100) / jsonMainArr.length();
                                settings.setPercentageTwentyNine(percentage);
                                if (jsonMainArr.length() == settings.getTwentyNine()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countTwentyNine++;
                                settings.setTwentyNine(countTwentyNine);
                                int percentage = (countTwentyNine * 100) / jsonMainArr.length();
                                settings.setPercentageTwentyNine(percentage);
                                if (jsonMainArr.length() == settings.getTwentyNine()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // Thirty slot, the last abs asset in this switch. With 30 entries and
                        // countThirty at 29, the tap stores 30 and 100, ending the workout.
                        case "abs_json_thirty.json":
                            if (settings.getThirty() != 0) {
                                countThirty++;
                                settings.setThirty(countThirty);
                                int percentage = (countThirty * 100) / jsonMainArr.length();
                                settings.setPercentageThirty(percentage);
                                if (jsonMainArr.length() == settings.getThirty()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countThirty++;
                                settings.setThirty(countThirty);
                                int percentage = (countThirty * 100) / jsonMainArr.length();
                                settings.setPercentageThirty(percentage);
                                if (jsonMainArr.length() == settings.getThirty()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // The arms assets reuse numbered slots from ThirtyOne upward, so
                        // arms_json_one.json reads and writes the ThirtyOne getter and setter.
                        // With 10 entries and countThirtyOne at 3, the tap stores 4 and 40.
                        case "arms_json_one.json":
                            if (settings.getThirtyOne() != 0) {
                                countThirtyOne++;
                                settings.setThirtyOne(countThirtyOne);
                                int percentage = (countThirtyOne * 100) / jsonMainArr.length();
                                settings.setPercentageThirtyOne(percentage);
                                if (jsonMainArr.length() == settings.getThirtyOne()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countThirtyOne++;
                                settings.setThirtyOne(countThirtyOne);
                                int percentage = (countThirtyOne * 100) / jsonMainArr.length();
                                settings.setPercentageThirtyOne(percentage);
                                if (jsonMainArr.length() == settings.getThirtyOne()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // arms_json_two.json uses the ThirtyTwo slot. With 8 entries and
                        // countThirtyTwo at 6, the tap stores 7 and 700 / 8 = 87.
                        case "arms_json_two.json":
                            if (settings.getThirtyTwo() != 0) {
                                countThirtyTwo++;
                                settings.setThirtyTwo(countThirtyTwo);
                                int percentage = (countThirtyTwo * 100) / jsonMainArr.length();
                                settings.setPercentageThirtyTwo(percentage);
                                if (jsonMainArr.length() == settings.getThirtyTwo()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countThirtyTwo++;
                                settings.setThirtyTwo(countThirtyTwo);
                                int percentage = (countThirtyTwo * 100) / jsonMainArr.length();
                                settings.setPercentageThirtyTwo(percentage);
                                if (jsonMainArr.length() == settings.getThirtyTwo()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // arms_json_three.json uses the ThirtyThree slot. With 12 entries,
                        // countThirtyThree goes from 0 to 1 and the percentage is 100 / 12 = 8.
                        case "arms_json_three.json":
                            if (settings.getThirtyThree() != 0) {
                                countThirtyThree++;
                                settings.setThirtyThree(countThirtyThree);
                                int percentage = (countThirtyThree * 100) / jsonMainArr.length();
                                settings.setPercentageThirtyThree(percentage);
                                if (jsonMainArr.length() == settings.getThirtyThree()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countThirtyThree++;
                                settings.setThirtyThree(countThirtyThree);
                                int percentage = (countThirtyThree * 100) / jsonMainArr.length();
                                settings.setPercentageThirtyThree(percentage);
                                if (jsonMainArr.length() == settings.getThirtyThree()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // arms_json_five.json uses the ThirtyFive slot, keeping the offset of
                        // thirty, so ThirtyFour is not used here. With 6 entries and
                        // countThirtyFive at 5, the tap stores 6 and 100 and shows the reward
                        // dialog.
                        case "arms_json_five.json":
                            if (settings.getThirtyFive() != 0) {
                                countThirtyFive++;
                                settings.setThirtyFive(countThirtyFive);
                                int percentage = (countThirtyFive * 100) / jsonMainArr.length();
                                settings.setPercentageThirtyFive(percentage);
                                if (jsonMainArr.length() == settings.getThirtyFive()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countThirtyFive++;
                                settings.setThirtyFive(countThirtyFive);
                                int percentage = (countThirtyFive * 100) / jsonMainArr.length();
                                settings.setPercentageThirtyFive(percentage);
                                if (jsonMainArr.length() == settings.getThirtyFive()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // arms_json_six.json uses the ThirtySix slot. With 11 entries and
                        // countThirtySix at 8, the tap stores 9 and 900 / 11 = 81.
                        case "arms_json_six.json":
                            if (settings.getThirtySix() != 0) {
                                countThirtySix++;
                                settings.setThirtySix(countThirtySix);
                                int percentage = (countThirtySix * 100) / jsonMainArr.length();
                                settings.setPercentageThirtySix(percentage);
                                if (jsonMainArr.length() == settings.getThirtySix()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countThirtySix++;
                                settings.setThirtySix(countThirtySix);
                                int percentage = (countThirtySix * 100) / jsonMainArr.length();
                                settings.setPercentageThirtySix(percentage);
                                if (jsonMainArr.length() == settings.getThirtySix()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // arms_json_seven.json uses the ThirtySeven slot. With 4 entries and
                        // countThirtySeven at 1, the tap stores 2 and 50.
                        case "arms_json_seven.json":
                            if (settings.getThirtySeven() != 0) {
                                countThirtySeven++;
                                settings.setThirtySeven(countThirtySeven);
                                int percentage = (countThirtySeven * 100) / jsonMainArr.length();
                                settings.setPercentageThirtySeven(percentage);
                                if (jsonMainArr.length() == settings.getThirtySeven()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countThirtySeven++;
                                settings.setThirtySeven(countThirtySeven);
                                int percentage = (countThirtySeven * 100) / jsonMainArr.length();
                                settings.setPercentageThirtySeven(percentage);
                                if (jsonMainArr.length() == settings.getThirtySeven()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // arms_json_nine.json uses the ThirtyNine slot. With 15 entries and
                        // countThirtyNine at 9, the tap stores 10 and 1000 / 15 = 66.
                        case "arms_json_nine.json":
                            if (settings.getThirtyNine() != 0) {
                                countThirtyNine++;
                                settings.setThirtyNine(countThirtyNine);
                                int percentage = (countThirtyNine * 100) / jsonMainArr.length();
                                settings.setPercentageThirtyNine(percentage);
                                if (jsonMainArr.length() == settings.getThirtyNine()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countThirtyNine++;
                                settings.setThirtyNine(countThirtyNine);
                                int percentage = (countThirtyNine * 100) / jsonMainArr.length();
                                settings.setPercentageThirtyNine(percentage);
                                if (jsonMainArr.length() == settings.getThirtyNine()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // arms_json_ten.json uses the Forty slot. With 20 entries and countForty
                        // at 4, the tap stores 5 and 25.
                        case "arms_json_ten.json":
                            if (settings.getForty() != 0) {
                                countForty++;
                                settings.setForty(countForty);
                                int percentage = (countForty * 100) / jsonMainArr.length();
                                settings.setPercentageForty(percentage);
                                if (jsonMainArr.length() == settings.getForty()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countForty++;
                                settings.setForty(countForty);
                                int percentage = (countForty * 100) / jsonMainArr.length();
                                settings.setPercentageForty(percentage);
                                if (jsonMainArr.length() == settings.getForty()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // The chest assets continue the slots from FortyOne. With 10 entries and
                        // countFortyOne at 9, the tap stores 10 and 100, ending the workout.
                        case "chest_json_one.json":
                            if (settings.getFortyOne() != 0) {
                                countFortyOne++;
                                settings.setFortyOne(countFortyOne);
                                int percentage = (countFortyOne * 100) / jsonMainArr.length();
                                settings.setPercentageFortyOne(percentage);
                                if (jsonMainArr.length() == settings.getFortyOne()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countFortyOne++;
                                settings.setFortyOne(countFortyOne);
                                int percentage = (countFortyOne * 100) / jsonMainArr.length();
                                settings.setPercentageFortyOne(percentage);
                                if (jsonMainArr.length() == settings.getFortyOne()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // chest_json_two.json uses the FortyTwo slot. With 16 entries and
                        // countFortyTwo at 3, the tap stores 4 and 25.
                        case "chest_json_two.json":
                            if (settings.getFortyTwo() != 0) {
                                countFortyTwo++;
                                settings.setFortyTwo(countFortyTwo);
                                int percentage = (countFortyTwo * 100) / jsonMainArr.length();
                                settings.setPercentageFortyTwo(percentage);
                                if (jsonMainArr.length() == settings.getFortyTwo()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countFortyTwo++;
                                settings.setFortyTwo(countFortyTwo);
                                int percentage = (countFortyTwo * 100) / jsonMainArr.length();
                                settings.setPercentageFortyTwo(percentage);
                                if (jsonMainArr.length() == settings.getFortyTwo()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // chest_json_three.json uses the FortyThree slot. With 7 entries and
                        // countFortyThree at 1, the tap stores 2 and 200 / 7 = 28.
                        case "chest_json_three.json":
                            if (settings.getFortyThree() != 0) {
                                countFortyThree++;
                                settings.setFortyThree(countFortyThree);
                                int percentage = (countFortyThree * 100) / jsonMainArr.length();
                                settings.setPercentageFortyThree(percentage);
                                if (jsonMainArr.length() == settings.getFortyThree()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countFortyThree++;
                                settings.setFortyThree(countFortyThree);
                                int percentage = (countFortyThree * 100) / jsonMainArr.length();
                                settings.setPercentageFortyThree(percentage);
                                if (jsonMainArr.length() == settings.getFortyThree()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // chest_json_five.json uses the FortyFive slot. With 9 entries and
                        // countFortyFive at 3, the tap stores 4 and 400 / 9 = 44.
                        case "chest_json_five.json":
                            if (settings.getFortyFive() != 0) {
                                countFortyFive++;
                                settings.setFortyFive(countFortyFive);
                                int percentage = (countFortyFive * 100) / jsonMainArr.length();
                                settings.setPercentageFortyFive(percentage);
                                if (jsonMainArr.length() == settings.getFortyFive()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countFortyFive++;
                                settings.setFortyFive(countFortyFive);
                                int percentage = (countFortyFive * 100) / jsonMainArr.length();
                                settings.setPercentageFortyFive(percentage);
                                if (jsonMainArr.length() == settings.getFortyFive()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // chest_json_six.json uses the FortySix slot. With 13 entries and
                        // countFortySix at 12, the tap stores 13 and 100 and shows the reward
                        // dialog.
                        case "chest_json_six.json":
                            if (settings.getFortySix() != 0) {
                                countFortySix++;
                                settings.setFortySix(countFortySix);
                                int percentage = (countFortySix * 100) / jsonMainArr.length();
                                settings.setPercentageFortySix(percentage);
                                if (jsonMainArr.length() == settings.getFortySix()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countFortySix++;
                                settings.setFortySix(countFortySix);
                                int percentage = (countFortySix * 100) / jsonMainArr.length();
                                settings.setPercentageFortySix(percentage);
                                if (jsonMainArr.length() == settings.getFortySix()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // chest_json_seven.json uses the FortySeven slot. With 24 entries and
                        // countFortySeven at 5, the tap stores 6 and 25.
                        case "chest_json_seven.json":
                            if (settings.getFortySeven() != 0) {
                                countFortySeven++;
                                settings.setFortySeven(countFortySeven);
                                int percentage = (countFortySeven * 100) / jsonMainArr.length();
                                settings.setPercentageFortySeven(percentage);
                                if (jsonMainArr.length() == settings.getFortySeven()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countFortySeven++;
                                settings.setFortySeven(countFortySeven);
                                int percentage = (countFortySeven * 100) / jsonMainArr.length();
                                settings.setPercentageFortySeven(percentage);
                                if (jsonMainArr.length() == settings.getFortySeven()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // chest_json_nine.json uses the FortyNine slot. With 5 entries and
                        // countFortyNine at 0, the tap stores 1 and 20.
                        case "chest_json_nine.json":
                            if (settings.getFortyNine() != 0) {
                                countFortyNine++;
                                settings.setFortyNine(countFortyNine);
                                int percentage = (countFortyNine * 100) / jsonMainArr.length();
                                settings.setPercentageFortyNine(percentage);
                                if (jsonMainArr.length() == settings.getFortyNine()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countFortyNine++;
                                settings.setFortyNine(countFortyNine);
                                int percentage = (countFortyNine * 100) / jsonMainArr.length();
                                settings.setPercentageFortyNine(percentage);
                                if (jsonMainArr.length() == settings.getFortyNine()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                        // chest_json_ten.json uses the Fifty slot, the last one. With 11 entries
                        // and countFifty at 10, the tap stores 11 and 100, ending the workout.
                        case "chest_json_ten.json":
                            if (settings.getFifty() != 0) {
                                countFifty++;
                                settings.setFifty(countFifty);
                                int percentage = (countFifty * 100) / jsonMainArr.length();
                                settings.setPercentageFifty(percentage);
                                if (jsonMainArr.length() == settings.getFifty()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            } else {
                                countFifty++;
                                settings.setFifty(countFifty);
                                int percentage = (countFifty * 100) / jsonMainArr.length();
                                settings.setPercentageFifty(percentage);
                                if (jsonMainArr.length() == settings.getFifty()) {
                                    tts.stop();
                                    tts.shutdown();
                                    showRewardDialog();
                                } else {
                                    startActivity(new Intent(mContext, DoExerciseActivityTwo.class));
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });

        // Created after the click listeners but before parseJSONData is called below. That order
        // matters because parseJSONData schedules a speak call on this field.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Any status other than ERROR, including SUCCESS, goes on to pick a language.
                if (status != TextToSpeech.ERROR) {
                    // getDisplayLanguage with no argument names the default language in that same
                    // language, which is why the cases below are native spellings rather than
                    // English names.
                    String language = Locale.getDefault().getDisplayLanguage();
                    // The match is on the exact string. A display name that is not listed, or is
                    // spelled differently on the device, falls through to English.
                    switch (language) {
                        case "fran\u00e7ais":
                            tts.setLanguage(Locale.FRANCE);
                            break;
                        case "Deutsch":
                            tts.setLanguage(Locale.GERMAN);
                            break;
                        case "\u65E5\u672C\u8A9E":
                            tts.setLanguage(Locale.JAPANESE);
                            break;
                        case "\u4E2d\u6587":
                            tts.setLanguage(Locale.CHINESE);
                            break;
                        // English is used for every other device language.
                        default:
                            tts.setLanguage(Locale.ENGLISH);
                            break;
                    }
                }
            }
        });

        // Loads the stored index for the current asset into its count field and shows that
        // exercise. parseJSONData fills the views, schedules the spoken prompt and starts the
        // image cycle as side effects, and its result is handed to Gson for details. A day name
        // with no case shows no exercise.
        switch (settings.getDayName()) {
            // With a stored One value of 0 the first entry of Details is shown. After three taps
            // on next, a fresh instance reads 3 and shows the fourth entry.
            case "abs_json_one.json":
                countOne = settings.getOne();
                String json = parseJSONData(settings.getDayName(), countOne);
                Gson gson = new Gson();
                details = gson.fromJson(json, DetailsPogo.class);
                break;
            // countTwo is filled here because the next handler increments this field rather than
            // reading getTwo again; without this line the count would restart at 0 on every
            // screen.
            case "abs_json_two.json":
                countTwo = settings.getTwo();
                String json1 = parseJSONData(settings.getDayName(), countTwo);
                Gson gson1 = new Gson();
                details = gson1.fromJson(json1, DetailsPogo.class);
                break;
            // getThree is read and passed to parseJSONData, so the value written by the previous
            // screen's setThree selects the entry shown now.
            case "abs_json_three.json":
                countThree = settings.getThree();
                String json2 = parseJSONData(settings.getDayName(), countThree);
                Gson gson2 = new Gson();
                details = gson2.fromJson(json2, DetailsPogo.class);
                break;
            // Five slot, paired with the abs_json_five.json case in the next handler. Renaming
            // either side without the other breaks the hand-off between screens.
            case "abs_json_five.json":
                countFive = settings.getFive();
                String json3 = parseJSONData(settings.getDayName(), countFive);
                Gson gson3 = new Gson();
                details = gson3.fromJson(json3, DetailsPogo.class);
                break;
            // A stored Six value at or past the array length points beyond the last entry.
            // getJSONObject then throws inside parseJSONData, which only logs the error, so the
            // views keep their layout content.
            case "abs_json_six.json":
                countSix = settings.getSix();
                String json4 = parseJSONData(settings.getDayName(), countSix);
                Gson gson4 = new Gson();
                details = gson4.fromJson(json4, DetailsPogo.class);
                break;
            case "abs_json_seven.json":
                countSeven = settings.getSeven();
                String json5 = parseJSONData(settings.getDayName(), countSeven);
                Gson gson5 = new Gson();
                details = gson5.fromJson(json5, DetailsPogo.class);
                break;
            case "abs_json_nine.json":
                countNine = settings.getNine();
                String json6 = parseJSONData(settings.getDayName(), countNine);
                Gson gson6 = new Gson();
                details = gson6.fromJson(json6, DetailsPogo.class);
                break;
            // countTen starts from the stored value, so the screen shows whatever index getTen
            // returns rather than always starting at the first entry.
            case "abs_json_ten.json":
                countTen = settings.getTen();
                String json7 = parseJSONData(settings.getDayName(), countTen);
                Gson gson7 = new Gson();
                details = gson7.fromJson(json7, DetailsPogo.class);
                break;
            case "abs_json_eleven.json":
                countEleven = settings.getEleven();
                String json8 = parseJSONData(settings.getDayName(), countEleven);
                Gson gson8 = new Gson();
                details = gson8.fromJson(json8, DetailsPogo.class);
                break;
            case "abs_json_thirteen.json":
                countThirteen = settings.getThirteen();
                String json9 = parseJSONData(settings.getDayName(), countThirteen);
                Gson gson9 = new Gson();
                details = gson9.fromJson(json9, DetailsPogo.class);
                break;
            case "abs_json_fourteen.json":
                countFourteen = settings.getFourteen();
                String json10 = parseJSONData(settings.getDayName(), countFourteen);
                Gson gson10 = new Gson();
                details = gson10.fromJson(json10, DetailsPogo.class);
                break;
            case "abs_json_fifteen.json":
                countFifteen = settings.getFifteen();
                String json11 = parseJSONData(settings.getDayName(), countFifteen);
                Gson gson11 = new Gson();
                details = gson11.fromJson(json11, DetailsPogo.class);
                break;
            case "abs_json_seventeen.json":
                countSeventeen = settings.getSeventeen();
                String json12 = parseJSONData(settings.getDayName(), countSeventeen);
                Gson gson12 = new Gson();
                details = gson12.fromJson(json12, DetailsPogo.class);
                break;
            case "abs_json_eighteen.json":
                countEighteen = settings.getEighteen();
                String json13 = parseJSONData(settings.getDayName(), countEighteen);
                Gson gson13 = new Gson();
                details = gson13.fromJson(json13, DetailsPogo.class);
                break;
            case "abs_json_nineteen.json":
                countNineteen = settings.getNineteen();
                String json14 = parseJSONData(settings.getDayName(), countNineteen);
                Gson gson14 = new Gson();
                details = gson14.fromJson(json14, DetailsPogo.class);
                break;
            // The underscore-worded names from here on must match the labels in the next handler
            // character for character, since both switches compare exact strings.
            case "abs_json_twenty_one.json":
                countTwentyOne = settings.getTwentyOne();
                String json15 = parseJSONData(settings.getDayName(), countTwentyOne);
                Gson gson15 = new Gson();
                details = gson15.fromJson(json15, DetailsPogo.class);
                break;
            case "abs_json_twenty_two.json":
                countTwentyTwo = settings.getTwentyTwo();
                String json16 = parseJSONData(settings.getDayName(), countTwentyTwo);
                Gson gson16 = new Gson();
                details = gson16.fromJson(json16, DetailsPogo.class);
                break;
            case "abs_json_twenty_three.json":
                countTwentyThree = settings.getTwentyThree();
                String json17 = parseJSONData(settings.getDayName(), countTwentyThree);
                Gson gson17 = new Gson();
                details = gson17.fromJson(json17, DetailsPogo.class);
                break;
            case "abs_json_twenty_five.json":
                countTwentyFive = settings.getTwentyFive();
                String json18 = parseJSONData(settings.getDayName(), countTwentyFive);
                Gson gson18 = new Gson();
                details = gson18.fromJson(json18, DetailsPogo.class);
                break;
            case "abs_json_twenty_six.json":
                countTwentySix = settings.getTwentySix();
                String json19 = parseJSONData(settings.getDayName(), countTwentySix);
                Gson gson19 = new Gson();
                details = gson19.fromJson(json19, DetailsPogo.class);
                break;
            case "abs_json_twenty_seven.json":
                countTwentySeven = settings.getTwentySeven();
                String json20 = parseJSONData(settings.getDayName(), countTwentySeven);
                Gson gson20 = new Gson();
                details = gson20.fromJson(json20, DetailsPogo.class);
                break;
            case "abs_json_twenty_nine.json":
                countTwentyNine = settings.getTwentyNine();
                String json21 = parseJSONData(settings.getDayName(), countTwentyNine);
                Gson gson21 = new Gson();
                details = gson21.fromJson(json21, DetailsPogo.class);
                break;
            // This is the last abs case; the arms and chest cases below take the same steps with
            // different slots.
            case "abs_json_thirty.json":
                countThirty = settings.getThirty();
                String json22 = parseJSONData(settings.getDayName(), countThirty);
                Gson gson22 = new Gson();
                details = gson22.fromJson(json22, DetailsPogo.class);
                break;
            // The arms assets start at the ThirtyOne slot here as well, matching the next handler.
            case "arms_json_one.json":
                countThirtyOne = settings.getThirtyOne();
                String json23 = parseJSONData(settings.getDayName(), countThirtyOne);
                Gson gson23 = new Gson();
                details = gson23.fromJson(json23, DetailsPogo.class);
                break;
            case "arms_json_two.json":
                countThirtyTwo = settings.getThirtyTwo();
                String json24 = parseJSONData(settings.getDayName(), countThirtyTwo);
                Gson gson24 = new Gson();
                details = gson24.fromJson(json24, DetailsPogo.class);
                break;
            case "arms_json_three.json":
                countThirtyThree = settings.getThirtyThree();
                String json25 = parseJSONData(settings.getDayName(), countThirtyThree);
                Gson gson25 = new Gson();
                details = gson25.fromJson(json25, DetailsPogo.class);
                break;
            case "arms_json_five.json":
                countThirtyFive = settings.getThirtyFive();
                String json26 = parseJSONData(settings.getDayName(), countThirtyFive);
                Gson gson26 = new Gson();
                details = gson26.fromJson(json26, DetailsPogo.class);
                break;
            case "arms_json_six.json":
                countThirtySix = settings.getThirtySix();
                String json27 = parseJSONData(settings.getDayName(), countThirtySix);
                Gson gson27 = new Gson();
                details = gson27.fromJson(json27, DetailsPogo.class);
                break;
            case "arms_json_seven.json":
                countThirtySeven = settings.getThirtySeven();
                String json28 = parseJSONData(settings.getDayName(), countThirtySeven);
                Gson gson28 = new Gson();
                details = gson28.fromJson(json28, DetailsPogo.class);
                break;
            case "arms_json_nine.json":
                countThirtyNine = settings.getThirtyNine();
                String json29 = parseJSONData(settings.getDayName(), countThirtyNine);
                Gson gson29 = new Gson();
                details = gson29.fromJson(json29, DetailsPogo.class);
                break;
            // arms_json_ten.json reads the Forty slot, the same one its case in the next handler
            // writes.
            case "arms_json_ten.json":
                countForty = settings.getForty();
                String json30 = parseJSONData(settings.getDayName(), countForty);
                Gson gson30 = new Gson();
                details = gson30.fromJson(json30, DetailsPogo.class);
                break;
            // The chest assets start at the FortyOne slot, matching the next handler.
            case "chest_json_one.json":
                countFortyOne = settings.getFortyOne();
                String json31 = parseJSONData(settings.getDayName(), countFortyOne);
                Gson gson31 = new Gson();
                details = gson31.fromJson(json31, DetailsPogo.class);
                break;
            case "chest_json_two.json":
                countFortyTwo = settings.getFortyTwo();
                String json32 = parseJSONData(settings.getDayName(), countFortyTwo);
                Gson gson32 = new Gson();
                details = gson32.fromJson(json32, DetailsPogo.class);
                break;
            case "chest_json_three.json":
                countFortyThree = settings.getFortyThree();
                String json33 = parseJSONData(settings.getDayName(), countFortyThree);
                Gson gson33 = new Gson();
                details = gson33.fromJson(json33, DetailsPogo.class);
                break;
            case "chest_json_five.json":
                countFortyFive = settings.getFortyFive();
                String json34 = parseJSONData(settings.getDayName(), countFortyFive);
                Gson gson34 = new Gson();
                details = gson34.fromJson(json34, DetailsPogo.class);
                break;
            case "chest_json_six.json":
                countFortySix = settings.getFortySix();
                String json35 = parseJSONData(settings.getDayName(), countFortySix);
                Gson gson35 = new Gson();
                details = gson35.fromJson(json35, DetailsPogo.class);
                break;
            case "chest_json_seven.json":
                countFortySeven = settings.getFortySeven();
                String json36 = parseJSONData(settings.getDayName(), countFortySeven);
                Gson gson36 = new Gson();
                details = gson36.fromJson(json36, DetailsPogo.class);
                break;
            case "chest_json_nine.json":
                countFortyNine = settings.getFortyNine();
                String json37 = parseJSONData(settings.getDayName(), countFortyNine);
                Gson gson37 = new Gson();
                details = gson37.fromJson(json37, DetailsPogo.class);
                break;
            // chest_json_ten.json reads the Fifty slot, the same one its case in the next handler
            // writes.
            case "chest_json_ten.json":
                countFifty = settings.getFifty();
                String json38 = parseJSONData(settings.getDayName(), countFifty);
                Gson gson38 = new Gson();
                details = gson38.fromJson(json38, DetailsPogo.class);
                break;
        }
        // Assigned last, yet before any use: the posted image runnable and the click and ad
        // listeners that read mContext run only after onCreate returns.
        mContext = this;
    }

    /**
     * Requests one native ad. When it arrives, the listener copies its icon, title, rating and
     * description into the banner views assigned in setViews.
     */
    private void loadNativeBanner() {
        final NativeAd nativeAd = new NativeAd(this, "YOUR_APPNEXT_NATIVE_PLACEMENT_ID");
        nativeAd.setPrivacyPolicyColor(0);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                // The install button and rating bar are made visible only here, so without an ad
                // they keep whatever visibility the layout gives them.
                installButton.setVisibility(View.VISIBLE);
                ratingBar.setVisibility(View.VISIBLE);
                nativeAd.downloadAndDisplayImage(adIcon, nativeAd.getIconURL());
                adTitle.setText(nativeAd.getAdTitle());
                rating.setText(nativeAd.getStoreRating());
                // The store rating arrives as a string. Float.parseFloat throws
                // NumberFormatException for text that is not a number, and nothing in this
                // listener catches it.
                ratingBar.setRating(Float.parseFloat(nativeAd.getStoreRating()));
                description.setText(nativeAd.getAdDescription());
                // Selecting the view is what lets a MARQUEE ellipsize actually scroll the
                // description in a single-line TextView.
                description.setSelected(true);
                description.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // Only the install button is in this list, so it is the view that registers clicks
                // for the ad.
                nativeAd.registerClickableViews(viewArrayList);
                nativeAd.setNativeAdView(nativeAdView);
                super.onAdLoaded(nativeAd);
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                super.onAdClicked(nativeAd);
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError appnextError) {
                super.onError(nativeAd, appnextError);
            }

            @Override
            public void adImpression(NativeAd nativeAd) {
                super.adImpression(nativeAd);
            }
        });
        nativeAd.loadAd(new NativeAdRequest());
    }

    /**
     * Binds the native-ad views by id and builds the clickable-view list. onAdLoaded writes to
     * every field assigned here.
     */
    private void setViews() {
        nativeAdView = findViewById(R.id.na_view);
        adIcon = findViewById(R.id.na_icon);
        adTitle = findViewById(R.id.na_title);
        installButton = findViewById(R.id.install1);
        rating = findViewById(R.id.rating);
        ratingBar = findViewById(R.id.ratingBar);
        description = findViewById(R.id.description);

        viewArrayList = new ArrayList();
        viewArrayList.add(installButton);
    }


    /**
     * Reads the named asset and takes the entry at index count from its Details array. It writes
     * that entry's Name, Description and Count into the three text views, schedules a spoken
     * prompt 200 ms later and starts the repeating image cycle.
     */
    public String parseJSONData(String fileName, Integer count) {
        try {
            // Opening the asset throws IOException if no asset has that name. The exception is
            // caught at the bottom and only printed.
            InputStream is = getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line);
            }
            reader.close();
            String jsonStr = out.toString();
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray jsonMainArr = jsonObject.getJSONArray("Details");

            // count is a 0-based index, so count 0 is the first exercise. A count at or past the
            // array length makes getJSONObject throw JSONException, and everything after this line
            // is skipped.
            final JSONObject exercise = jsonMainArr.getJSONObject(count);

            // Name, Description and Count must all be present. A missing key throws JSONException,
            // but any setText call that already ran keeps its effect.
            textTwo.setText(exercise.getString("Name"));
            textDescription.setText(exercise.getString("Description"));
            textCount.setText(exercise.getString("Count"));

            // Copied into final locals so the delayed runnable below can use them.
            final String name = exercise.getString("Name");
            final String countText = exercise.getString("Count");

            // Created on the main thread, so this Handler binds to the main looper and the prompt
            // runs on the UI thread 200 ms later.
            Handler delayed = new Handler();
            delayed.postDelayed(new Runnable() {
                public void run() {
                    // The prompt is Count's text followed directly by Name, with no separator
                    // added between them. QUEUE_FLUSH replaces anything the engine was still
                    // saying.
                    tts.speak("Perform  " + countText + name, TextToSpeech.QUEUE_FLUSH, null);

                }
            }, 200);

            // Kept in the field so onDestroy can remove the pending reposts of this cycle.
            handler = new Handler();
            // The interval between the starts of successive image cycles. Each cycle's timer lasts
            // 2000 ms, so the second image stays up for roughly the remaining 2000 ms.
            final int delay = 4000; //milliseconds

            // Alternates the two exercise images, repeating every few seconds
            handler.post(new Runnable() {
                // Each run starts a new 2000 ms countdown and then reposts itself 4000 ms later,
                // so the cycle repeats until the handler's callbacks are removed.
                public void run() {
                    // A 2000 ms timer with 1000 ms ticks. onTick fires right after start and about
                    // a second later, both times showing Image, and onFinish at about 2000 ms
                    // shows Image2. The result is Image from 0 to 2 s, Image2 from 2 to 4 s, and
                    // then the next run starts over.
                    new CountDownTimer(2000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            try {
                                // getIdentifier looks up a drawable in this app's package by the
                                // name stored in Image and returns 0 when no such drawable exists.
                                // The lookup is repeated on every tick.
                                int id = mContext.getResources().getIdentifier(exercise.getString("Image"), "drawable", mContext.getPackageName());
                                imageTwo.setImageResource(id);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onFinish() {
                            try {
                                // The same lookup, for Image2. A missing key throws JSONException,
                                // which is only printed, so the first image stays up.
                                int id = mContext.getResources().getIdentifier(exercise.getString("Image2"), "drawable", mContext.getPackageName());
                                imageTwo.setImageResource(id);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    // Reposting from inside run keeps the loop alive. The delay counts from when
                    // this run executes, not from when the timer finishes.
                    handler.postDelayed(this, delay);
                }
            });

        } catch (JSONException e) {
            // The error is logged under the tag exca and printed; no message is shown to the user.
            Log.d("exca", "exca" + e);
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Only defers to the superclass. Speech is stopped in onStop, not here, so it keeps going
     * while the screen is merely paused.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stopping silences speech before the superclass stop runs; the engine is released in
     * onDestroy, so it still speaks when the activity starts again.
     */
    @Override
    protected void onStop() {
        tts.stop();
        super.onStop();
    }


    /**
     * Back never closes this screen directly. super is not called, so leaving takes the YES choice
     * in the dialog.
     */
    @Override
    public void onBackPressed() {
        showBackPressAlert();
    }


    private void showBackPressAlert() {
        // The two buttons set below decide the outcome. Dismissing the dialog by pressing back or
        // tapping outside it keeps the workout running.
        AlertDialog alertDialog = new AlertDialog.Builder(DoExerciseActivityTwo.this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("Do yo want to stop workout?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // With CLEAR_TOP, every exercise screen stacked above an existing
                        // AllExerciseMainActivity instance is finished, so pressing back from the
                        // list does not return into the workout.
                        Intent intent = new Intent(DoExerciseActivityTwo.this, AllExerciseMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Continue",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only closes the dialog; the exercise on screen and its image cycle keep
                        // running.
                        dialog.dismiss();
                    }
                });

        alertDialog.show();
    }

    /**
     * This builds a new Interstitial on every call and releases the one the field held before.
     * onDestroy releases the last one.
     */
    private void loadInterstitialAd() {
        // Without an active network no ad object is built, the previous one is kept, and only a
        // snackbar is shown.
        if (isNetworkConnected()) {
            if (interstitial_Ad != null) {
                interstitial_Ad.destroy();
            }
            interstitial_Ad = new Interstitial(this, "YOUR_APPNEXT_INTERSTITIAL_PLACEMENT_ID");
            interstitial_Ad.loadAd();
            interstitial_Ad.setMute(true);

            // Shows the ad as soon as it has loaded, so there is no separate step to show it.
            interstitial_Ad.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerPlacementID) {
                    interstitial_Ad.showAd();
                }
            });

            interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    // Only the exact error text Connection Error produces a message; every other
                    // error is ignored here.
                    switch (error) {
                        case "Connection Error":
                            Snackbar.make(relativeLayout, R.string.no_ad_in_inventory, Snackbar.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                }
            });

            interstitial_Ad.setOnAdOpenedCallback(new OnAdOpened() {
                @Override
                public void adOpened() {
                    // Each call of adOpened adds 20 coins to the total read from settings.
                    int coins = settings.getCoins();
                    settings.setCoins(coins + 20);
                }
            });
            interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    // Closing the ad leaves the workout for the exercise list and clears the
                    // stacked exercise screens, as the back-press YES does.
                    Intent intent = new Intent(mContext, AllExerciseMainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });

        } else {
            Snackbar.make(relativeLayout, R.string.check_connection, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Releases the last interstitial, the pending image-cycle posts and the speech engine. tts may
     * already have been shut down by next on the final exercise, and shutdown is called again
     * regardless.
     */
    @Override
    protected void onDestroy() {
        if (interstitial_Ad != null) {
            interstitial_Ad.destroy();
        }
        // The image swap reposts itself; its passes end with the screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Only checks that an active network exists; it does not call isConnected on it.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * Shown once the last exercise of the asset is done. ok goes straight to the exercise list.
     * plus_twenty loads an interstitial, whose opening adds 20 coins and whose closing goes to the
     * list, and starts a spinner meanwhile.
     */
    private void showRewardDialog() {
        final Dialog dialog = new Dialog(this);
        // show is called before setContentView, so the content is set on a dialog that is already
        // visible.
        dialog.show();
        // Not cancellable, so back presses and outside taps are ignored and the two actions below
        // are how the user leaves it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.reward_dialog);
        final RotateLoading rotateLoading = dialog.findViewById(R.id.newtonLoading);
        ImageView giftBox = dialog.findViewById(R.id.imageView);
        giftBox.setImageResource(R.drawable.gift_box);
        TextView plusTwenty = dialog.findViewById(R.id.plus_twenty);
        TextView ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AllExerciseMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // Uses the same CLEAR_TOP and NEW_TASK pair as the back-press YES, so the finished
                // workout's screens are removed.
                startActivity(intent);
                dialog.dismiss();
            }
        });
        plusTwenty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner starts right after the load request, whichever branch
                // loadInterstitialAd took.
                loadInterstitialAd();
                rotateLoading.setVisibility(View.VISIBLE);
                rotateLoading.start();
            }
        });
    }
}
