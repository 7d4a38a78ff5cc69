/*
 * Robolectric tests that drive the earn-coins screen and the calories calculator through real
 * clicks, then check the stored coin balance, the snackbars, the dialogs and the intents that were
 * started. setUp resets SettingsManager before each test, so every balance starts unset. open()
 * builds the activity and records each snackbar text as it is added. tap() clicks a view and then
 * drains the main looper. The AppBrain and Appnext classes on the test classpath report load, open
 * and close through main-looper posts, so where a test idles decides which callbacks have run when
 * it asserts.
 */
package pelvador.noequipments.homeworkouts.azmanone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pelvador.noequipments.homeworkouts.azmanone.activities.CaloriesCalculator;
import pelvador.noequipments.homeworkouts.azmanone.activities.EarnCoinsActivity;
import pelvador.noequipments.homeworkouts.azmanone.database.SettingsManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EarnCoinsAndCaloriesTest {
    /**
     * Package id of this app; the share text and the rate button must point to its store page.
     */
    private static final String APP = "pelvador.noequipments.homeworkouts.azmanone";
    private static final String PRO = "allworkouts.noequipments.allexercises.azmanone";
    /**
     * Rebuilt for every test by FreshSettings, so coin balances never carry over from one test to
     * the next.
     */
    private SettingsManager settings;
    /** Every snackbar text that reached the screen, in order (a later one can replace it before the test looks). */
    private final List<String> snackbars = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        settings = FreshSettings.get();
    }

    /**
     * Builds the earn-coins screen through its whole start-up lifecycle, then watches its
     * coordinator layout, where each snackbar is added as a child view; a child without the
     * snackbar text view is ignored.
     */
    private EarnCoinsActivity open() {
        EarnCoinsActivity a = Robolectric.buildActivity(EarnCoinsActivity.class).setup().get();
        ((ViewGroup) a.findViewById(R.id.coordinatorLayout)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                TextView text = child.findViewById(android.support.design.R.id.snackbar_text);
                if (text != null) snackbars.add(text.getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return a;
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Drains the main looper so that ad callbacks posted by the click (opened, ended, closed,
        // a reload) run before the caller asserts; performClick alone leaves them queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyBalanceBecomes100AndStoredBalanceShowsAsIs() {
        // An unset balance is shown and also stored as 100.
        assertEquals("100", text(open(), R.id.coins));
        assertEquals(100, settings.getCoins());
        // A balance that is already stored is shown as it is, not raised back to 100.
        settings.setCoins(37);
        assertEquals("37", text(open(), R.id.coins));
    }

    @Test
    public void rewardedVideoPaysTenEachTimeAndSaysNoAdUntilTheNextHasLoaded() {
        EarnCoinsActivity a = open(); // setup() already idles: the first video has loaded
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // let the "loaded" snackbar go
        // Clicked without idling: showAd has cleared loaded and queued its opened, ended and
        // closed posts. The second tap therefore finds no ad ready and shows no_ad_in_inventory.
        // That tap's idle then runs the queued posts, which pay 10 once: 100 to 110.
        a.findViewById(R.id.rewardedVideo).performClick();
        tap(a, R.id.rewardedVideo); // second tap while the shown video's successor is not loaded yet
        assertEquals("110", text(a, R.id.coins));
        assertEquals(110, settings.getCoins());
        // Checked with contains rather than as the last entry, because the reward and reload
        // snackbars follow it; the whole list serves as the failure message.
        assertTrue(snackbars.toString(), snackbars.contains(a.getString(R.string.no_ad_in_inventory)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // let the snackbars go
        // Marks where the snackbars of the next tap begin.
        int shown = snackbars.size();
        tap(a, R.id.rewardedVideo); // the next video has loaded by now and pays as the first did
        assertEquals("120", text(a, R.id.coins));
        assertEquals(120, settings.getCoins());
        // Exactly two new snackbars, in order: the reward, then "loaded" from the reload; 110 + 10
        // = 120.
        assertEquals(Arrays.asList(a.getString(R.string.you_got_10), "loaded"), snackbars.subList(shown, snackbars.size()));
    }

    @Test
    public void offlineEveryAdAndShareRowOnlyAsksToCheckConnection() {
        EarnCoinsActivity a = open();
        // The ads loaded during open() stay loaded after the network goes, so each row must check
        // connectivity itself before showing an ad, a dialog or a share chooser.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The latest dialog so far; if it is still the same at the end, the AppBrain interstitial
        // never opened.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.rewardedVideo, R.id.rewardAd, R.id.install, R.id.referAndEarn}) {
            tap(a, id);
        }
        // One check_connection per tap, in tap order, and nothing else recorded.
        assertEquals(Collections.nCopies(4, a.getString(R.string.check_connection)), snackbars);
        assertEquals("100", text(a, R.id.coins));
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void interstitialPaysEightWhenClosed() {
        EarnCoinsActivity a = open();
        // The interstitial's opened and closed posts run during tap's idle, and 8 is paid on
        // close: 100 + 8 = 108.
        tap(a, R.id.rewardAd);
        assertEquals("108", text(a, R.id.coins));
        assertEquals(108, settings.getCoins());
        assertTrue(snackbars.contains(a.getString(R.string.you_got_8)));
    }

    @Test
    public void installAndEarnShowsTheAppBrainInterstitial() {
        EarnCoinsActivity a = open();
        Dialog before = ShadowDialog.getLatestDialog();
        // The dialog opened by InterstitialBuilder.show is already dismissed after tap's idle, so
        // the test compares identity rather than isShowing.
        tap(a, R.id.install);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNotSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void referGoProAndRateOpenShareChooserAndStorePages() {
        EarnCoinsActivity a = open();
        tap(a, R.id.referAndEarn);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + APP));
        tap(a, R.id.goPro);
        // Intent has no value equality, so both intents are compared through toUri(0), which
        // covers action and data.
        assertEquals(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PRO)).toUri(0), shadowOf(a).getNextStartedActivity().toUri(0));
        tap(a, R.id.rateUs);
        assertEquals(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP)).toUri(0), shadowOf(a).getNextStartedActivity().toUri(0));
    }

    @Test
    public void withoutStoreAppGoProAndRateFallBackToWebPages() {
        EarnCoinsActivity a = open();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        for (String id : new String[]{PRO, APP}) {
            shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)), browser);
        }
        tap(a, R.id.goPro);
        assertEquals("https://play.google.com/store/apps/details?id=" + PRO, shadowOf(a).getNextStartedActivity().getDataString());
        tap(a, R.id.rateUs);
        assertEquals("https://play.google.com/store/apps/details?id=" + APP, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void onlyAnOkResultForRequestOnePaysTwenty() {
        EarnCoinsActivity a = open();
        // Pairs of request code and result code: a cancel for 1, an OK for 2, and an OK for 1;
        // only the last pair pays.
        int[][] results = {{1, Activity.RESULT_CANCELED}, {2, Activity.RESULT_OK}, {1, Activity.RESULT_OK}};
        for (int[] r : results) {
            // A distinct action for each pair lets receiveResult find the request code this intent
            // was started with.
            Intent started = new Intent("request" + r[0] + "result" + r[1]);
            a.startActivityForResult(started, r[0]);
            shadowOf(a).receiveResult(started, r[1], null);
            // Until the OK for request 1 arrives, the balance must stay at 100.
            if (r[1] != Activity.RESULT_OK || r[0] != 1) assertEquals(100, settings.getCoins());
        }
        // 100 + 20 = 120, both shown and stored.
        assertEquals("120", text(a, R.id.coins));
        assertEquals(120, settings.getCoins());
    }

    @Test
    public void toolbarBackFinishes() {
        EarnCoinsActivity a = open();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The navigation button has no id of its own, so it is found as an ImageButton child of
        // the toolbar.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(a.isFinishing());
    }

    /**
     * Builds a fresh calculator, types into both fields and taps calculate, returning the activity
     * for the result and toast checks.
     */
    private static CaloriesCalculator calculate(String weight, String minutes) {
        CaloriesCalculator c = Robolectric.buildActivity(CaloriesCalculator.class).setup().get();
        ((EditText) c.findViewById(R.id.weight)).setText(weight);
        ((EditText) c.findViewById(R.id.workout_time)).setText(minutes);
        tap(c, R.id.calculate);
        return c;
    }

    @Test
    public void caloriesAreWeightTimesMinutesTimes0125() {
        // 70 × 30 = 2100 and 2100 × 0.125 = 262.5; valid input shows no toast.
        assertEquals("262.5", text(calculate("70", "30"), R.id.calories));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrNonNumericFieldAsksToFillAllFields() {
        // An empty weight and a non-numeric time each leave the result blank and show the same
        // toast.
        for (String[] input : new String[][]{{"", "30"}, {"70", "abc"}}) {
            assertEquals("", text(calculate(input[0], input[1]), R.id.calories));
            assertEquals("Fill all fields", ShadowToast.getTextOfLatestToast());
        }
        // Two toasts, one per bad pair; Robolectric's record of toasts starts empty in every test.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
