/*
 * Robolectric tests that drive the day-plan and exercise screens and check their effects through
 * SettingsManager and through the shadows of activities, dialogs, the main looper and
 * TextToSpeech. Each test stores a day file or a count first, because the screens read these
 * values when they are created, then opens the activity and clicks its views. Work posted to the
 * main looper runs only when a test idles it, so timed steps such as the 200 ms spoken cue are
 * stepped through with idleFor. Started activities are read one at a time from the shadow's queue
 * of intents.
 */
package pelvador.noequipments.homeworkouts.azmanone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

import pelvador.noequipments.homeworkouts.azmanone.activities.DaysPlan;
import pelvador.noequipments.homeworkouts.azmanone.activities.DoExerciseActivityTwo;
import pelvador.noequipments.homeworkouts.azmanone.activities.exercisePlans.AllExerciseMainActivity;
import pelvador.noequipments.homeworkouts.azmanone.database.SettingsManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DayPlanAndExerciseTest {
    /**
     * Read and written by the tests, both to set up a day and to check what the screens stored.
     * The assertions expect to start from zero coins and zero counts.
     */
    private SettingsManager settings;

    @Before
    public void setUp() throws Exception {
        settings = FreshSettings.get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup() runs create, start and resume, so the screen has already read the stored
        // settings when this returns.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock forward, which
        // delivers the work that clicks post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row see two
        // separate starts. A result of null means nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String spoken() {
        // Uses the most recently created TextToSpeech. The result is null until something has been
        // spoken.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    /** Opens the exercise screen on the stored day and lets the 200 ms cue pass. */
    private DoExerciseActivityTwo exercise(String day) {
        settings.setDayName(day);
        DoExerciseActivityTwo activity = open(DoExerciseActivityTwo.class);
        // 300 ms passes the 200 ms cue, so later checks of spoken() see the speech from clicks
        // rather than a cue still waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    @Test
    public void daysPlanListsStoredDayAndStartOpensExercise() {
        settings.setDayName("abs_json_thirteen.json");
        DaysPlan activity = open(DaysPlan.class);
        idle();
        RecyclerView list = activity.findViewById(R.id.rsv);
        // abs_json_thirteen.json holds four exercises, with Plank first.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Plank", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.name));

        activity.findViewById(R.id.start).performClick();
        assertEquals(DoExerciseActivityTwo.class.getName(), started(activity));
    }

    @Test
    public void daysPlanFabEarnsTwentyCoinsOnlyWithNetwork() {
        DaysPlan activity = open(DaysPlan.class);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.fab).performClick();
        idle();
        TextView bar = activity.findViewById(R.id.coordinatorLayout)
                .findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.check_connection), bar.getText().toString());
        assertEquals(0, settings.getCoins());

        // Putting back the saved NetworkInfo lets the next tap load an ad.
        shadowOf(cm).setActiveNetworkInfo(network);
        activity.findViewById(R.id.fab).performClick();
        idle();
        // One load opens one ad: 20, not 40.
        assertEquals(20, settings.getCoins());

        // The connection drops while the next ad loads: the load fails and the loader goes away.
        activity.findViewById(R.id.fab).performClick();
        View loader = activity.findViewById(R.id.progressBarHolder);
        // The loader shows as soon as loading starts, before the looper runs.
        assertEquals(View.VISIBLE, loader.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(null);
        idle();
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(20, settings.getCoins());
    }

    @Test
    public void daysPlanBackReturnsToPlanList() {
        DaysPlan activity = open(DaysPlan.class);
        // Back does not simply finish: it starts the plan list explicitly.
        activity.onBackPressed();
        assertEquals(AllExerciseMainActivity.class.getName(), started(activity));
    }

    @Test
    public void exerciseShowsStoredExerciseAndSpeaksCueAfterDelay() {
        settings.setDayName("abs_json_one.json");
        settings.setOne(1);
        DoExerciseActivityTwo activity = open(DoExerciseActivityTwo.class);
        assertEquals("Leg Raises", text(activity.getWindow().getDecorView(), R.id.textTwo));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.textDescription).startsWith("Lie flat on your back"));
        // The count text carries a trailing space and the cue has a doubled space, and the
        // assertions match both exactly.
        assertEquals("10 ", text(activity.getWindow().getDecorView(), R.id.textCount));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // At 100 ms the cue is still waiting; by 300 ms it has passed its 200 ms delay.
        assertNull(spoken());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Perform  10 Leg Raises", spoken());
    }

    @Test
    public void playSpeaksNameAndInfoSpeaksDescription() {
        DoExerciseActivityTwo activity = exercise("abs_json_one.json");
        activity.findViewById(R.id.play).performClick();
        assertEquals("Crunches", spoken());
        activity.findViewById(R.id.info).performClick();
        // Info speaks exactly the description text shown on screen.
        assertEquals(text(activity.getWindow().getDecorView(), R.id.textDescription), spoken());
    }

    @Test
    public void exerciseKeepsSpeechAcrossAStopAndReleasesEverythingAtDestroy() {
        settings.setDayName("abs_json_one.json");
        ActivityController<DoExerciseActivityTwo> controller = Robolectric.buildActivity(DoExerciseActivityTwo.class).setup();
        DoExerciseActivityTwo activity = controller.get();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // A full stop and restart must leave the TextToSpeech running.
        controller.pause().stop().restart().start().resume();
        assertFalse(tts.isShutdown());
        activity.findViewById(R.id.play).performClick();
        assertEquals("Crunches", spoken());

        // Past the first pass's timer, before the image swap's next pass at 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause().stop().destroy();
        // Destroy, unlike stop, shuts the TextToSpeech down.
        assertTrue(tts.isShutdown());
        ImageView image = activity.findViewById(R.id.imageTwo);
        // Clearing the image and then idling for 10 s checks that no pending swap sets it again
        // after destroy.
        image.setImageDrawable(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(image.getDrawable());
    }

    @Test
    public void nextStoresCountAndTruncatedPercentageAndOpensNextExercise() {
        settings.setOne(1);
        DoExerciseActivityTwo activity = exercise("abs_json_one.json");
        activity.findViewById(R.id.next).performClick();
        // From a count of 1, Next stores 2, and 2 of the day's 3 exercises is 66.67 %, stored as
        // 66.
        assertEquals(2, settings.getOne());
        assertEquals(66, settings.getPercentageOne());
        assertEquals(DoExerciseActivityTwo.class.getName(), started(activity));
    }

    @Test
    public void absDayThirteenAdvancesFromZeroOnNext() {
        DoExerciseActivityTwo activity = exercise("abs_json_thirteen.json");
        assertEquals("Plank", text(activity.getWindow().getDecorView(), R.id.textTwo));
        activity.findViewById(R.id.next).performClick();
        assertEquals(1, settings.getThirteen());
        assertEquals(25, settings.getPercentageThirteen());
        // Day thirteen uses its own pair, so day one's count stays 0.
        assertEquals(0, settings.getOne());
        assertEquals(DoExerciseActivityTwo.class.getName(), started(activity));
    }

    @Test
    public void lastNextStoresHundredAndRewardDialogPaysAndReturnsToList() {
        settings.setOne(2);
        DoExerciseActivityTwo activity = exercise("abs_json_one.json");
        activity.findViewById(R.id.next).performClick();
        assertEquals(3, settings.getOne());
        assertEquals(100, settings.getPercentageOne());
        // On the last exercise, Next starts nothing and shows the reward dialog instead.
        assertNull(started(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.plus_twenty).performClick();
        idle();
        assertEquals(20, settings.getCoins());
        // plus_twenty pays 20 coins and then starts the plan list.
        assertEquals(AllExerciseMainActivity.class.getName(), started(activity));

        dialog.findViewById(R.id.ok).performClick();
        // A second start is needed here, because the first intent was consumed above. ok also
        // closes the dialog.
        assertEquals(AllExerciseMainActivity.class.getName(), started(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exerciseBackAsksFirstContinueStaysYesLeaves() {
        DoExerciseActivityTwo activity = exercise("abs_json_one.json");
        activity.onBackPressed();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(alert.isShowing());
        // Negative closes the dialog and keeps the screen open without starting anything.
        assertFalse(activity.isFinishing());
        assertNull(started(activity));

        activity.onBackPressed();
        alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Positive leaves for the plan list.
        assertEquals(AllExerciseMainActivity.class.getName(), started(activity));
    }
}
