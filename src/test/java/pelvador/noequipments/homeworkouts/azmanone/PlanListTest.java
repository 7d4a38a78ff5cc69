/*
 * Robolectric tests of the workout plan list. The first of its three groups of days is open, and
 * the other two stay locked until coins are spent. Each test seeds SettingsManager with coins,
 * per-day percentages and the lock flags before open() builds the activity. It then drives the
 * list through tapChild or expandGroup, idles the main looper, and checks the stored settings, the
 * dialogs and the next started intent. The lock flags read true while a group is locked:
 * ExerciseTwoAction for the second group, ExerciseThreeAction for the third.
 */
package pelvador.noequipments.homeworkouts.azmanone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pelvador.noequipments.homeworkouts.azmanone.activities.DaysPlan;
import pelvador.noequipments.homeworkouts.azmanone.activities.EarnCoinsActivity;
import pelvador.noequipments.homeworkouts.azmanone.activities.exercisePlans.AllExerciseMainActivity;
import pelvador.noequipments.homeworkouts.azmanone.database.SettingsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlanListTest {
    private SettingsManager settings;
    /**
     * Set by open(); a test that calls open() again replaces both, so later taps reach the new
     * activity.
     */
    private AllExerciseMainActivity activity;
    private ExpandableListView list;

    @Before
    public void setUp() throws Exception {
        settings = FreshSettings.get();
    }

    private void open() {
        activity = Robolectric.buildActivity(AllExerciseMainActivity.class).setup().get();
        list = activity.findViewById(R.id.expandableListView);
        // Runs whatever the activity posted while starting, before any assertion.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Expands the group, taps a child row as the list does and returns the row view it handed on. */
    private View tapChild(int group, int child) {
        // Expanding first gives the child a position in the flat list; in a locked group,
        // expanding is also what brings up the unlock dialog.
        list.expandGroup(group);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // The fresh row from the adapter is the view the click hands on, so the caller can inspect
        // that same view afterwards.
        View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        // For an expandable list, the flat position routes the click to the child click listener;
        // the child index is passed as the id.
        list.performItemClick(row, flat, child);
        idle();
        return row;
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void freshInstallShowsHundredCoinsThreeGroupsAndStoredProgress() {
        // Slots are numbered across groups: Day 2 of the first group reads slot Two, and the first
        // day of the second group reads ThirtyOne, because the first group has 30 days.
        settings.setPercentageTwo(50);
        settings.setPercentageThirtyOne(25);
        open();
        assertEquals("100", text(activity.getWindow().getDecorView(), R.id.coins));
        assertEquals(100, settings.getCoins());
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Abs Workouts", list.getExpandableListAdapter().getGroup(0));
        assertEquals(30, list.getExpandableListAdapter().getChildrenCount(0));
        // The second and third groups each hold 10 days plus a final "Download remaining" row,
        // hence 11.
        assertEquals(11, list.getExpandableListAdapter().getChildrenCount(1));
        assertEquals(11, list.getExpandableListAdapter().getChildrenCount(2));
        View dayTwo = list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
        assertEquals("Day 2", text(dayTwo, R.id.listItem));
        // Progress is shown with a space before the percent sign.
        assertEquals("50 %", text(dayTwo, R.id.percentage));
        View armsDayOne = list.getExpandableListAdapter().getChildView(1, 0, false, null, list);
        assertEquals("25 %", text(armsDayOne, R.id.percentage));
        assertEquals("Download remaining", list.getExpandableListAdapter().getChild(2, 10));
    }

    @Test
    public void storedBalanceIsShownAsItIs() {
        settings.setCoins(37);
        open();
        assertEquals("37", text(activity.getWindow().getDecorView(), R.id.coins));
    }

    @Test
    public void tappingAnOpenDayStoresItsFileAndOpensTheDayPlan() {
        open();
        tapChild(0, 0);
        // The tapped day's file name is stored before DaysPlan starts: child 0 gives
        // abs_json_one.json and child 4 gives abs_json_five.json.
        assertEquals("abs_json_one.json", settings.getDayName());
        assertEquals(DaysPlan.class.getName(), nextStarted().getComponent().getClassName());
        // A partly done day opens too.
        settings.setPercentageFive(40);
        // Reopened so that the list is built again with the new percentage.
        open();
        tapChild(0, 4);
        assertEquals("abs_json_five.json", settings.getDayName());
        assertEquals(DaysPlan.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void restDayOpensTheRestDialogAndOkClosesIt() {
        // Unlocks the second group so that its rest day can be tapped too.
        settings.setExerciseTwoAction(false);
        open();
        // Child 3 of the first group opens the rest dialog and starts nothing.
        tapChild(0, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
        // Child 7 of the second group opens a rest dialog as well.
        tapChild(1, 7);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void finishedDayAsksToResetYesZeroesItAndReopensTheList() {
        // Day 6 (child 5) is finished, with its other counter at 4; Day 7 (child 6) is also
        // finished and is used to check No.
        settings.setSix(4);
        settings.setPercentageSix(100);
        settings.setPercentageSeven(100);
        open();
        tapChild(0, 6);
        AlertDialog no = ShadowAlertDialog.getLatestAlertDialog();
        no.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // No must leave Day 7 at 100 %.
        assertEquals(100, settings.getPercentageSeven());
        tapChild(0, 5);
        // A finished day asks before starting anything.
        assertNull(nextStarted());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Yes zeroes both of Day 6's slots, leaves Day 7 alone and starts the list activity again.
        assertEquals(0, settings.getSix());
        assertEquals(0, settings.getPercentageSix());
        assertEquals(100, settings.getPercentageSeven());
        assertEquals(AllExerciseMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void finishedArmsAndChestDaysResetTheirOwnSlots() {
        // Both locked groups are opened so that their days can be tapped.
        settings.setExerciseTwoAction(false);
        settings.setExerciseThreeAction(false);
        // Slot Forty is child 9 of the second group (30 + 10), and slot FortySix is child 5 of the
        // third group (30 + 10 + 6).
        settings.setForty(5);
        settings.setPercentageForty(100);
        settings.setPercentageFortySix(100);
        open();
        tapChild(1, 9);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, settings.getForty());
        assertEquals(0, settings.getPercentageForty());
        tapChild(2, 5);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, settings.getPercentageFortySix());
    }

    @Test
    public void lockedArmsUnlockWithEnoughCoins() {
        // 2500 coins covers the 2000 that the second group costs, leaving 2500 - 2000 = 500.
        settings.setCoins(2500);
        open();
        // Expanding a locked group opens the unlock dialog, which shows the current balance.
        list.expandGroup(1);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content view serves as the root for the text lookup.
        assertEquals("2500", text(dialog.findViewById(android.R.id.content), R.id.coinsBalance));
        dialog.findViewById(R.id.yesUnlock).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(500, settings.getCoins());
        assertFalse(settings.getExerciseTwoAction());
        // Only the expanded group unlocks; the third group stays locked.
        assertTrue(settings.getExerciseThreeAction());
        // The snackbar is looked up in the activity's own view tree.
        assertEquals(activity.getString(R.string.successfully_unlocked),
                text(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
        // Unlocked, expanding asks nothing more and a day opens.
        list.collapseGroup(1);
        list.expandGroup(1);
        // Still the same dialog: an unlocked group expands without asking.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        tapChild(1, 0);
        assertEquals("arms_json_one.json", settings.getDayName());
        assertEquals(DaysPlan.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void lockedArmsWithTooFewCoinsShowTheAlertAndSpendNothing() {
        // 1999 is one coin short of 2000, so Yes brings up the alert instead and spends nothing.
        settings.setCoins(1999);
        open();
        list.expandGroup(1);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yesUnlock).performClick();
        idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.you_dont_have_sufficient), shadowOf(alert).getMessage());
        assertEquals(1999, settings.getCoins());
        assertTrue(settings.getExerciseTwoAction());
        // The alert's neutral button leads to the earn-coins screen.
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(EarnCoinsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The dialog's own free-coins link opens the earn screen too.
        dialog.findViewById(R.id.freeCoins).performClick();
        assertEquals(EarnCoinsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Following the free-coins link also closes the unlock dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lockedChestUnlocksAndItsAlertOffersFreeCoins() {
        settings.setCoins(1999);
        open();
        list.expandGroup(2);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yesUnlock).performClick();
        idle();
        // For the third group, the alert's positive button leads to earning coins.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(EarnCoinsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(settings.getExerciseThreeAction());
        // The balance is raised while the unlock dialog stays open, and Yes now succeeds. The
        // price is therefore checked against the stored balance at the moment of the tap: 2000 -
        // 2000 = 0.
        settings.setCoins(2000);
        dialog.findViewById(R.id.yesUnlock).performClick();
        idle();
        assertEquals(0, settings.getCoins());
        assertFalse(settings.getExerciseThreeAction());
        // Unlocking the third group leaves the second group locked.
        assertTrue(settings.getExerciseTwoAction());
    }

    @Test
    public void childTapInALockedGroupOnlyDisablesThatRow() {
        open();
        // Tapping a day in a locked group only disables that row: no activity starts and no coins
        // are spent.
        View row = tapChild(2, 0);
        assertFalse(row.isEnabled());
        assertNull(nextStarted());
        assertEquals(100, settings.getCoins());
    }

    @Test
    public void downloadRemainingOpensTheStorePage() {
        settings.setExerciseTwoAction(false);
        settings.setExerciseThreeAction(false);
        open();
        tapChild(1, 10);
        Intent arms = nextStarted();
        assertEquals(Intent.ACTION_VIEW, arms.getAction());
        assertEquals("market://details?id=armsworkouts.noequipments.homeworkouts.azmanone", arms.getDataString());
        tapChild(2, 10);
        assertEquals("market://details?id=chestworkouts.noequipments.homeworkouts.azmanone", nextStarted().getDataString());
    }

    @Test
    public void fabOpensEarnCoins() {
        open();
        // No idle is needed: the started intent is recorded during the click itself.
        activity.findViewById(R.id.fabAd).performClick();
        assertEquals(EarnCoinsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
