/*
 * Shows three workout plans as an expandable list of day rows, each with a stored completion
 * percentage, and handles taps on those rows. onCreate loads a banner ad and shows the coin
 * balance. It then calls prepareDataList to build the list data, which CustomExpandableListAdapter
 * receives: labels, JSON file names and percentages from SettingsManager, all aligned by child
 * position. Group 0 is always open, while groups 1 and 2 stay locked while their SettingsManager
 * flags are true, and expanding a locked group offers an unlock for 2000 coins. A tap on a day
 * stores its JSON name, then shows a rest dialog, opens a store page, offers to reset a finished
 * day, or starts DaysPlan.
 */
package pelvador.noequipments.homeworkouts.azmanone.activities.exercisePlans;

import pelvador.noequipments.homeworkouts.azmanone.R;
import pelvador.noequipments.homeworkouts.azmanone.activities.DaysPlan;
import pelvador.noequipments.homeworkouts.azmanone.activities.EarnCoinsActivity;
import pelvador.noequipments.homeworkouts.azmanone.database.SettingsManager;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.appnext.core.ECPM;
import com.appnext.core.callbacks.OnECPMLoaded;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the state its listeners share: the list data built once by prepareDataList, and the
 * SettingsManager instance that the list callbacks and the unlock dialogs both read and write.
 */
public class AllExerciseMainActivity extends AppCompatActivity {

    /**
     * Completion percentages keyed by group index 0 to 2. Each list is indexed by child position
     * and must be as long as that group's label list, because onChildClick reads both at the same
     * position.
     */
    HashMap<Integer, List<Integer>> expandableListDetailPer;
    /**
     * JSON file names keyed by group title, not by index. onChildClick reads the entry at the
     * tapped child position and passes it to setDayName before any other check.
     */
    HashMap<String, List<String>> expandableListJson;
    /**
     * Anchor view for the Snackbar shown after a successful unlock.
     */
    CoordinatorLayout coordinatorLayout;
    ExpandableListView expandableListView;
    ExpandableListAdapter expandableListAdapter;
    /**
     * Group titles in display order. Their positions 0, 1 and 2 are the group indices that the
     * click and expand listeners switch on, and the strings are the keys of the two title-keyed
     * maps.
     */
    List<String> expandableListTitle;
    /**
     * Row labels keyed by title. onChildClick matches the strings "Rest Day" and "Download
     * remaining" literally to choose special handling, so renaming either one changes behavior.
     */
    HashMap<String, List<String>> expandableListDetail;
    /**
     * Assigned in onCreate before prepareDataList runs, which needs it to read the stored
     * percentages.
     */
    private SettingsManager settingsManager;
    /**
     * Balance label. Its text is set only in onCreate, from the stored coin count.
     */
    TextView coins;


    /**
     * Order matters here. settingsManager must be assigned before the coin check and before
     * prepareDataList. prepareDataList must fill all four structures before the adapter is built
     * from them. The listeners are attached last, and they read the lock flags when events happen,
     * not at setup.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_exercise_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        coins = findViewById(R.id.coins);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        settingsManager = SettingsManager.getInstance(this);
        // The banner's eCPM is requested first. Both branches of the callback send an identical
        // fresh request, so a banner loads whenever that query succeeds. When error is called, no
        // ad request is made and the banner stays unloaded.
        final BannerView bannerView = findViewById(R.id.banner2);
        BannerAdRequest br = new BannerAdRequest();
        bannerView.getECPM(br, new OnECPMLoaded() {
            @Override
            public void ecpm(ECPM ecpm) {
                if (ecpm.getEcpm() >= 0.01) {
                    bannerView.loadAd(new BannerAdRequest());
                } else {
                    bannerView.loadAd(new BannerAdRequest());
                }
            }

            @Override
            public void error(String string) {

            }
        });
        // A stored balance of exactly 0 is replaced with 100 each time this activity is created,
        // and the label then shows 100. Any other balance is shown unchanged. Example: spending
        // 2000 from a balance of exactly 2000 leaves 0, and reopening this screen sets it to 100.
        if (settingsManager.getCoins() == 0) {
            settingsManager.setCoins(100);
            coins.setText("" + settingsManager.getCoins());
        } else {
            coins.setText("" + settingsManager.getCoins());
        }

        // The toolbar arrow behaves like the system back key.
        toolbar.setNavigationIcon(R.drawable.arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Opens the coin-earning screen. FLAG_ACTIVITY_CLEAR_TOP makes an existing
        // EarnCoinsActivity in the task come forward, clearing the activities above it, rather
        // than stacking a second copy.
        FloatingActionButton fabAd = findViewById(R.id.fabAd);
        fabAd.setImageResource(R.drawable.earn_money);
        fabAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AllExerciseMainActivity.this, EarnCoinsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // prepareDataList must run before the adapter is constructed, because it creates the four
        // structures passed to the adapter on the next line.
        expandableListView = findViewById(R.id.expandableListView);
        prepareDataList();
        expandableListAdapter = new CustomExpandableListAdapter(AllExerciseMainActivity.this, expandableListTitle, expandableListDetail, expandableListDetailPer, expandableListJson);
        expandableListView.setAdapter(expandableListAdapter);

        // Expanding group 1 or 2 while its lock flag is true opens the matching unlock dialog, and
        // the group still expands. Group 0 never triggers a dialog. The dialog comes back on every
        // expansion until the flag is cleared.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                switch (groupPosition) {
                    case 1:
                        if (settingsManager.getExerciseTwoAction()) {
                            showUnlockTwoDialog();
                        }
                        break;
                    case 2:
                        if (settingsManager.getExerciseThreeAction()) {
                            showUnlockThreeDialog();
                        }
                        break;
                }
            }
        });

        // Handles a tap on a day row. The JSON name is stored first for every group and label,
        // including rest rows, the download row and locked groups. Only then does the group index
        // choose how the tap is handled.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, final View v, final int groupPosition, final int childPosition, long id) {
                // Two-step lookup: the title by group index, then the file name at the same child
                // position. Example: group 0, child 4 gives "Abs Workouts", then
                // "abs_json_five.json".
                settingsManager.setDayName(expandableListJson.get(expandableListTitle.get(groupPosition)).get(childPosition));
                // Group 0 has no lock check. Rest rows show the rest dialog, a day at exactly 100
                // percent offers a reset, and any other value starts DaysPlan.
                if (groupPosition == 0) {
                    if (expandableListDetail.get(
                            expandableListTitle.get(groupPosition)).get(
                            childPosition).equals("Rest Day"))
                        showRestDayDialog();
                    else if (expandableListDetailPer.get(groupPosition).get(childPosition) == 100) {
                        // Reached only when the stored Integer unboxes to exactly 100. A value
                        // above 100 would fall through to starting DaysPlan instead.
                        AlertDialog.Builder adb = new AlertDialog.Builder(AllExerciseMainActivity.this);
                        adb.setTitle("Do you want to reset progress?");
                        adb.setMessage("Do you want to reset progress and start again?");
                        adb.setCancelable(true);
                        // Yes clears both stored values of the tapped day and then restarts this
                        // activity.
                        adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Child position p is the day numbered p + 1, and the setters
                                // follow that number: position 4 is "Day 5" and resets
                                // PercentageFive and Five. Rest positions 3, 7, 11 and so on up to
                                // 27 have no case. They never get here, because their label is
                                // caught earlier and their percentage is always 0.
                                switch (childPosition) {
                                    case 0:
                                        settingsManager.setPercentageOne(0);
                                        settingsManager.setOne(0);
                                        break;
                                    case 1:
                                        settingsManager.setPercentageTwo(0);
                                        settingsManager.setTwo(0);
                                        break;
                                    case 2:
                                        settingsManager.setPercentageThree(0);
                                        settingsManager.setThree(0);
                                        break;
                                    case 4:
                                        settingsManager.setPercentageFive(0);
                                        settingsManager.setFive(0);
                                        break;
                                    case 5:
                                        settingsManager.setPercentageSix(0);
                                        settingsManager.setSix(0);
                                        break;
                                    case 6:
                                        settingsManager.setPercentageSeven(0);
                                        settingsManager.setSeven(0);
                                        break;
                                    case 8:
                                        settingsManager.setPercentageNine(0);
                                        settingsManager.setNine(0);
                                        break;
                                    case 9:
                                        settingsManager.setPercentageTen(0);
                                        settingsManager.setTen(0);
                                        break;
                                    case 10:
                                        settingsManager.setPercentageEleven(0);
                                        settingsManager.setEleven(0);
                                        break;
                                    case 12:
                                        settingsManager.setPercentageThirteen(0);
                                        settingsManager.setThirteen(0);
                                        break;
                                    case 13:
                                        settingsManager.setPercentageFourteen(0);
                                        settingsManager.setFourteen(0);
                                        break;
                                    case 14:
                                        settingsManager.setPercentageFifteen(0);
                                        settingsManager.setFifteen(0);
                                        break;
                                    case 16:
                                        settingsManager.setPercentageSeventeen(0);
                                        settingsManager.setSeventeen(0);
                                        break;
                                    case 17:
                                        settingsManager.setPercentageEighteen(0);
                                        settingsManager.setEighteen(0);
                                        break;
                                    case 18:
                                        settingsManager.setPercentageNineteen(0);
                                        settingsManager.setNineteen(0);
                                        break;
                                    case 20:
                                        settingsManager.setPercentageTwentyOne(0);
                                        settingsManager.setTwentyOne(0);
                                        break;
                                    case 21:
                                        settingsManager.setPercentageTwentyTwo(0);
                                        settingsManager.setTwentyTwo(0);
                                        break;
                                    case 22:
                                        settingsManager.setPercentageTwentyThree(0);
                                        settingsManager.setTwentyThree(0);
                                        break;
                                    case 24:
                                        settingsManager.setPercentageTwentyFive(0);
                                        settingsManager.setTwentyFive(0);
                                        break;
                                    case 25:
                                        settingsManager.setPercentageTwentySix(0);
                                        settingsManager.setTwentySix(0);
                                        break;
                                    case 26:
                                        settingsManager.setPercentageTwentySeven(0);
                                        settingsManager.setTwentySeven(0);
                                        break;
                                    case 28:
                                        settingsManager.setPercentageTwentyNine(0);
                                        settingsManager.setTwentyNine(0);
                                        break;
                                    case 29:
                                        settingsManager.setPercentageThirty(0);
                                        settingsManager.setThirty(0);
                                        break;
                                }
                                // prepareDataList reads the stored percentages only once, from
                                // onCreate. A fresh instance of this activity replaces this one so
                                // the list shows the zeroed progress.
                                Intent intent = new Intent(AllExerciseMainActivity.this, AllExerciseMainActivity.class);
                                startActivity(intent);
                                finish();
                                dialog.cancel();

                            }
                        });
                        // No, or cancelling the dialog, leaves the stored progress unchanged.
                        adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alertDialog = adb.create();
                        alertDialog.show();
                    } else {
                        // Any day below 100 percent opens the workout screen. Its JSON name was
                        // already saved by setDayName at the top of this listener.
                        Intent intent = new Intent(AllExerciseMainActivity.this, DaysPlan.class);
                        startActivity(intent);
                    }
                } else if (groupPosition == 1) {
                    // A true flag means the group is still locked. Once it is unlocked, the label
                    // decides the action. The flag is read on every click, so an unlock takes
                    // effect without rebuilding the list.
                    if (!settingsManager.getExerciseTwoAction()) {
                        switch (expandableListDetail.get(
                                expandableListTitle.get(groupPosition)).get(
                                childPosition)) {
                            case "Rest Day":
                                showRestDayDialog();
                                break;
                            // The download row opens the store listing through the market: scheme.
                            // If no activity can handle that, it opens the same listing over https
                            // instead.
                            case "Download remaining":
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=armsworkouts.noequipments.homeworkouts.azmanone")));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=armsworkouts.noequipments.homeworkouts.azmanone")));
                                }
                                break;
                            default:
                                // Same reset-or-open rule as group 0. Rest and download rows never
                                // reach here, because the label switch catches them first.
                                if (expandableListDetailPer.get(groupPosition).get(childPosition) == 100) {
                                    AlertDialog.Builder adb = new AlertDialog.Builder(AllExerciseMainActivity.this);
                                    adb.setTitle("Do you want to reset progress?");
                                    adb.setMessage("Do you want to reset progress and start again?");
                                    adb.setCancelable(true);
                                    adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // These setters are offset by 30: position p resets
                                            // the values for day 31 + p. So position 5 ("Day 6")
                                            // resets PercentageThirtySix and ThirtySix, and rest
                                            // positions 3 and 7 have no case.
                                            switch (childPosition) {

                                                case 0:
                                                    settingsManager.setPercentageThirtyOne(0);
                                                    settingsManager.setThirtyOne(0);
                                                    break;
                                                case 1:
                                                    settingsManager.setPercentageThirtyTwo(0);
                                                    settingsManager.setThirtyTwo(0);
                                                    break;
                                                case 2:
                                                    settingsManager.setPercentageThirtyThree(0);
                                                    settingsManager.setThirtyThree(0);
                                                    break;
                                                case 4:
                                                    settingsManager.setPercentageThirtyFive(0);
                                                    settingsManager.setThirtyFive(0);
                                                    break;
                                                case 5:
                                                    settingsManager.setPercentageThirtySix(0);
                                                    settingsManager.setThirtySix(0);
                                                    break;
                                                case 6:
                                                    settingsManager.setPercentageThirtySeven(0);
                                                    settingsManager.setThirtySeven(0);
                                                    break;
                                                case 8:
                                                    settingsManager.setPercentageThirtyNine(0);
                                                    settingsManager.setThirtyNine(0);
                                                    break;
                                                case 9:
                                                    settingsManager.setPercentageForty(0);
                                                    settingsManager.setForty(0);
                                                    break;
                                            }
                                            Intent intent = new Intent(AllExerciseMainActivity.this, AllExerciseMainActivity.class);
                                            startActivity(intent);
                                            finish();
                                            dialog.cancel();

                                        }
                                    });
                                    adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                                    AlertDialog alertDialog = adb.create();
                                    alertDialog.show();
                                } else {
                                    Intent intent = new Intent(AllExerciseMainActivity.this, DaysPlan.class);
                                    startActivity(intent);
                                }
                                break;
                        }


                    } else {
                        // A tap in a locked group only disables that row's view and shows no
                        // dialog. The unlock dialog comes from expanding the group.
                        v.setEnabled(false);
                    }
                } else if (groupPosition == 2) {
                    // The chest group mirrors the arms group, with its own lock flag, its own
                    // store listing and its own block of stored keys.
                    if (!settingsManager.getExerciseThreeAction()) {
                        switch (expandableListDetail.get(
                                expandableListTitle.get(groupPosition)).get(
                                childPosition)) {
                            case "Rest Day":
                                showRestDayDialog();
                                break;
                            case "Download remaining":
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=chestworkouts.noequipments.homeworkouts.azmanone")));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=chestworkouts.noequipments.homeworkouts.azmanone")));
                                }
                                break;
                            default:
                                if (expandableListDetailPer.get(groupPosition).get(childPosition) == 100) {
                                    AlertDialog.Builder adb = new AlertDialog.Builder(AllExerciseMainActivity.this);
                                    adb.setTitle("Do you want to reset progress?");
                                    adb.setMessage("Do you want to reset progress and start again?");
                                    adb.setCancelable(true);
                                    adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // These setters are offset by 40: position p resets
                                            // day 41 + p. So position 9 ("Day 10") resets
                                            // PercentageFifty and Fifty.
                                            switch (childPosition) {

                                                case 0:
                                                    settingsManager.setPercentageFortyOne(0);
                                                    settingsManager.setFortyOne(0);
                                                    break;
                                                case 1:
                                                    settingsManager.setPercentageFortyTwo(0);
                                                    settingsManager.setFortyTwo(0);
                                                    break;
                                                case 2:
                                                    settingsManager.setPercentageFortyThree(0);
                                                    settingsManager.setFortyThree(0);
                                                    break;
                                                case 4:
                                                    settingsManager.setPercentageFortyFive(0);
                                                    settingsManager.setFortyFive(0);
                                                    break;
                                                case 5:
                                                    settingsManager.setPercentageFortySix(0);
                                                    settingsManager.setFortySix(0);
                                                    break;
                                                case 6:
                                                    settingsManager.setPercentageFortySeven(0);
                                                    settingsManager.setFortySeven(0);
                                                    break;
                                                case 8:
                                                    settingsManager.setPercentageFortyNine(0);
                                                    settingsManager.setFortyNine(0);
                                                    break;
                                                case 9:
                                                    settingsManager.setPercentageFifty(0);
                                                    settingsManager.setFifty(0);
                                                    break;
                                            }
                                            Intent intent = new Intent(AllExerciseMainActivity.this, AllExerciseMainActivity.class);
                                            startActivity(intent);
                                            finish();
                                            dialog.cancel();

                                        }
                                    });
                                    adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                                    AlertDialog alertDialog = adb.create();
                                    alertDialog.show();
                                } else {
                                    Intent intent = new Intent(AllExerciseMainActivity.this, DaysPlan.class);
                                    startActivity(intent);
                                }
                                break;
                        }


                    } else {
                        v.setEnabled(false);
                    }
                }

                // Returning false reports the click to the list view as not handled. Any dialog or
                // activity start above has already happened either way.
                return false;
            }

        });

    }

    /**
     * Builds the list model from scratch: three titles, then for each group the row labels, JSON
     * file names and percentages. Each of these lists holds one entry per row, in the same order.
     * Only the percentages come from storage. Everything else is fixed here, so adding a row means
     * extending all three lists of that group at the same position.
     */
    private void prepareDataList() {
        expandableListTitle = new ArrayList<>();
        expandableListDetail = new HashMap<>();
        expandableListJson = new HashMap<>();
        expandableListDetailPer = new HashMap<>();
        expandableListTitle.add("Abs Workouts");
        expandableListTitle.add("Arms Workouts");
        expandableListTitle.add("Chest Workouts");
        // The abs plan has 30 rows, and every fourth row (positions 3, 7, up to 27) is a rest day.
        // So a day's number is always its position + 1.
        List<String> abs = new ArrayList<String>();
        abs.add("Day 1");
        abs.add("Day 2");
        abs.add("Day 3");
        abs.add("Rest Day");
        abs.add("Day 5");
        abs.add("Day 6");
        abs.add("Day 7");
        abs.add("Rest Day");
        abs.add("Day 9");
        abs.add("Day 10");
        abs.add("Day 11");
        abs.add("Rest Day");
        abs.add("Day 13");
        abs.add("Day 14");
        abs.add("Day 15");
        abs.add("Rest Day");
        abs.add("Day 17");
        abs.add("Day 18");
        abs.add("Day 19");
        abs.add("Rest Day");
        abs.add("Day 21");
        abs.add("Day 22");
        abs.add("Day 23");
        abs.add("Rest Day");
        abs.add("Day 25");
        abs.add("Day 26");
        abs.add("Day 27");
        abs.add("Rest Day");
        abs.add("Day 29");
        abs.add("Day 30");
        // The arms and chest plans each list ten rows (eight days, two rest days) plus a download
        // row at position 10, eleven entries in all.
        List<String> arms = new ArrayList<String>();
        arms.add("Day 1");
        arms.add("Day 2");
        arms.add("Day 3");
        arms.add("Rest Day");
        arms.add("Day 5");
        arms.add("Day 6");
        arms.add("Day 7");
        arms.add("Rest Day");
        arms.add("Day 9");
        arms.add("Day 10");
        arms.add("Download remaining");
        List<String> chest = new ArrayList<String>();
        chest.add("Day 1");
        chest.add("Day 2");
        chest.add("Day 3");
        chest.add("Rest Day");
        chest.add("Day 5");
        chest.add("Day 6");
        chest.add("Day 7");
        chest.add("Rest Day");
        chest.add("Day 9");
        chest.add("Day 10");
        chest.add("Download remaining");
        expandableListDetail.put(expandableListTitle.get(0), abs);
        expandableListDetail.put(expandableListTitle.get(1), arms);
        expandableListDetail.put(expandableListTitle.get(2), chest);


        // One file name per abs row, aligned with the labels above. Rest positions still get an
        // entry, so the day rows keep their indices and onChildClick's lookup by position stays
        // within the list.
        List<String> absList = new ArrayList<String>();
        absList.add("abs_json_one.json");
        absList.add("abs_json_two.json");
        absList.add("abs_json_three.json");
        absList.add("abs_json_.json");
        absList.add("abs_json_five.json");
        absList.add("abs_json_six.json");
        absList.add("abs_json_seven.json");
        absList.add("abs_json_.json");
        absList.add("abs_json_nine.json");
        absList.add("abs_json_ten.json");
        absList.add("abs_json_eleven.json");
        absList.add("abs_json_.json");
        absList.add("abs_json_thirteen.json");
        absList.add("abs_json_fourteen.json");
        absList.add("abs_json_fifteen.json");
        absList.add("abs_json_.json");
        absList.add("abs_json_seventeen.json");
        absList.add("abs_json_eighteen.json");
        absList.add("abs_json_nineteen.json");
        absList.add("abs_json_.json");
        absList.add("abs_json_twenty_one.json");
        absList.add("abs_json_twenty_two.json");
        absList.add("abs_json_twenty_three.json");
        absList.add("abs_json_twenty_.json");
        absList.add("abs_json_twenty_five.json");
        absList.add("abs_json_twenty_six.json");
        absList.add("abs_json_twenty_seven.json");
        absList.add("abs_json_twenty_.json");
        absList.add("abs_json_twenty_nine.json");
        absList.add("abs_json_thirty.json");

        List<String> armsList = new ArrayList<String>();
        armsList.add("arms_json_one.json");
        armsList.add("arms_json_two.json");
        armsList.add("arms_json_three.json");
        armsList.add("arms_json_four.json");
        armsList.add("arms_json_five.json");
        armsList.add("arms_json_six.json");
        armsList.add("arms_json_seven.json");
        armsList.add("arms_json_eight.json");
        armsList.add("arms_json_nine.json");
        armsList.add("arms_json_ten.json");
        // The eleventh entry pairs with the "Download remaining" row. It has to exist because
        // onChildClick reads this list at the tapped position before checking the label, and a
        // shorter list would throw IndexOutOfBoundsException for that row.
        armsList.add("arms_json_ten.json");

        List<String> chestList = new ArrayList<String>();
        chestList.add("chest_json_one.json");
        chestList.add("chest_json_two.json");
        chestList.add("chest_json_three.json");
        chestList.add("chest_json_four.json");
        chestList.add("chest_json_five.json");
        chestList.add("chest_json_six.json");
        chestList.add("chest_json_seven.json");
        chestList.add("chest_json_eight.json");
        chestList.add("chest_json_nine.json");
        chestList.add("chest_json_ten.json");
        // As with arms, the eleventh entry exists so the download row has a value at position 10.
        chestList.add("chest_json_ten.json");
        expandableListJson.put(expandableListTitle.get(0), absList);
        expandableListJson.put(expandableListTitle.get(1), armsList);
        expandableListJson.put(expandableListTitle.get(2), chestList);

        // Only the 23 day rows of the abs plan have stored percentages. Each getter is named after
        // its day number, so per13 reads PercentageThirteen.
        int per1 = settingsManager.getPercentageOne();
        int per2 = settingsManager.getPercentageTwo();
        int per3 = settingsManager.getPercentageThree();
        int per5 = settingsManager.getPercentageFive();
        int per6 = settingsManager.getPercentageSix();
        int per7 = settingsManager.getPercentageSeven();
        int per9 = settingsManager.getPercentageNine();
        int per10 = settingsManager.getPercentageTen();
        int per11 = settingsManager.getPercentageEleven();
        int per13 = settingsManager.getPercentageThirteen();
        int per14 = settingsManager.getPercentageFourteen();
        int per15 = settingsManager.getPercentageFifteen();
        int per17 = settingsManager.getPercentageSeventeen();
        int per18 = settingsManager.getPercentageEighteen();
        int per19 = settingsManager.getPercentageNineteen();
        int per21 = settingsManager.getPercentageTwentyOne();
        int per22 = settingsManager.getPercentageTwentyTwo();
        int per23 = settingsManager.getPercentageTwentyThree();
        int per25 = settingsManager.getPercentageTwentyFive();
        int per26 = settingsManager.getPercentageTwentySix();
        int per27 = settingsManager.getPercentageTwentySeven();
        int per29 = settingsManager.getPercentageTwentyNine();
        int per30 = settingsManager.getPercentageThirty();

        // Rest days and the download entry carry no progress
        int rest = 0;


        // Interleaves the stored values with rest at the same positions as the labels, giving 30
        // entries. At position 3 the value is 0, so a rest row can never pass the 100 check.
        List<Integer> absIntList = new ArrayList<Integer>();
        absIntList.add(per1);
        absIntList.add(per2);
        absIntList.add(per3);
        absIntList.add(rest);
        absIntList.add(per5);
        absIntList.add(per6);
        absIntList.add(per7);
        absIntList.add(rest);
        absIntList.add(per9);
        absIntList.add(per10);
        absIntList.add(per11);
        absIntList.add(rest);
        absIntList.add(per13);
        absIntList.add(per14);
        absIntList.add(per15);
        absIntList.add(rest);
        absIntList.add(per17);
        absIntList.add(per18);
        absIntList.add(per19);
        absIntList.add(rest);
        absIntList.add(per21);
        absIntList.add(per22);
        absIntList.add(per23);
        absIntList.add(rest);
        absIntList.add(per25);
        absIntList.add(per26);
        absIntList.add(per27);
        absIntList.add(rest);
        absIntList.add(per29);
        absIntList.add(per30);

        // The arms percentages use the stored keys for days 31 to 40, skipping 34 and 38, which
        // fall on rest rows.
        int perArms1 = settingsManager.getPercentageThirtyOne();
        int perArms2 = settingsManager.getPercentageThirtyTwo();
        int perArms3 = settingsManager.getPercentageThirtyThree();
        int perArms5 = settingsManager.getPercentageThirtyFive();
        int perArms6 = settingsManager.getPercentageThirtySix();
        int perArms7 = settingsManager.getPercentageThirtySeven();
        int perArms9 = settingsManager.getPercentageThirtyNine();
        int perArms10 = settingsManager.getPercentageForty();


        List<Integer> armsIntList = new ArrayList<Integer>();
        armsIntList.add(perArms1);
        armsIntList.add(perArms2);
        armsIntList.add(perArms3);
        armsIntList.add(rest);
        armsIntList.add(perArms5);
        armsIntList.add(perArms6);
        armsIntList.add(perArms7);
        armsIntList.add(rest);
        armsIntList.add(perArms9);
        armsIntList.add(perArms10);
        // The trailing 0 fills position 10, the download row, so the list length matches the 11
        // labels.
        armsIntList.add(rest);

        // The chest percentages use the keys for days 41 to 50, skipping 44 and 48 for the rest
        // rows.
        int perChest1 = settingsManager.getPercentageFortyOne();
        int perChest2 = settingsManager.getPercentageFortyTwo();
        int perChest3 = settingsManager.getPercentageFortyThree();
        int perChest5 = settingsManager.getPercentageFortyFive();
        int perChest6 = settingsManager.getPercentageFortySix();
        int perChest7 = settingsManager.getPercentageFortySeven();
        int perChest9 = settingsManager.getPercentageFortyNine();
        int perChest10 = settingsManager.getPercentageFifty();

        List<Integer> chestIntList = new ArrayList<Integer>();
        chestIntList.add(perChest1);
        chestIntList.add(perChest2);
        chestIntList.add(perChest3);
        chestIntList.add(rest);
        chestIntList.add(perChest5);
        chestIntList.add(perChest6);
        chestIntList.add(perChest7);
        chestIntList.add(rest);
        chestIntList.add(perChest9);
        chestIntList.add(perChest10);
        chestIntList.add(rest);

        // Keyed by Integer group index, unlike the two title-keyed maps. The autoboxed
        // groupPosition in the listeners matches these keys.
        expandableListDetailPer.put(0, absIntList);
        expandableListDetailPer.put(1, armsIntList);
        expandableListDetailPer.put(2, chestIntList);

    }

    /**
     * Unlock dialog for the arms group, built on the unlock_meals_dialog layout and showing the
     * current balance. Unlock spends 2000 coins and clears the group's lock flag. With fewer
     * coins, an alert offers the coin-earning screen instead. Example: a balance of 2350 drops to
     * 350, and the group's rows respond to taps from then on.
     */
    private void showUnlockTwoDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.show();

        // The layout is set after show(), and the views below are looked up only once it is set,
        // so they come from unlock_meals_dialog.
        dialog.setContentView(R.layout.unlock_meals_dialog);
        TextView freeCoins = dialog.findViewById(R.id.freeCoins);
        TextView yesUnlock = dialog.findViewById(R.id.yesUnlock);
        TextView coinsBalance = dialog.findViewById(R.id.coinsBalance);
        coinsBalance.setText("" + settingsManager.getCoins());
        freeCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AllExerciseMainActivity.this, EarnCoinsActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        yesUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly 2000 coins is enough and leaves a balance of 0, which the next onCreate
                // raises to 100.
                if (settingsManager.getCoins() >= 2000) {
                    settingsManager.setExerciseTwoAction(false);
                    // Tags the current OneSignal user with this purchase.
                    OneSignal.sendTag("purchase", "exercise two");
                    settingsManager.setCoins(settingsManager.getCoins() - 2000);
                    dialog.dismiss();
                    // The Snackbar is anchored on the activity's coordinator layout, because the
                    // dialog has already been dismissed.
                    Snackbar.make(coordinatorLayout, R.string.successfully_unlocked, Snackbar.LENGTH_LONG).show();
                } else {
                    // With too few coins, the alert's positive OK button just closes it, and the
                    // neutral Free button opens the coin-earning screen.
                    AlertDialog alertDialog = new AlertDialog.Builder(AllExerciseMainActivity.this).create();
                    alertDialog.setTitle(getString(R.string.alert));
                    alertDialog.setMessage(getString(R.string.you_dont_have_sufficient));

                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.free), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(AllExerciseMainActivity.this, EarnCoinsActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * The same unlock flow for the chest group: it spends 2000 coins and clears the third lock
     * flag. This version also sets the dialog image to the unlock drawable. Its shortfall alert
     * puts OK on the neutral button and Free on the positive one.
     */
    private void showUnlockThreeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.show();

        dialog.setContentView(R.layout.unlock_meals_dialog);
        ImageView imageView = dialog.findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.unlock);
        TextView freeCoins = dialog.findViewById(R.id.freeCoins);
        TextView yesUnlock = dialog.findViewById(R.id.yesUnlock);
        TextView coinsBalance = dialog.findViewById(R.id.coinsBalance);
        coinsBalance.setText("" + settingsManager.getCoins());
        freeCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AllExerciseMainActivity.this, EarnCoinsActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        yesUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the tag and the deduction come before the flag is cleared, and all three
                // run before the dialog closes.
                if (settingsManager.getCoins() >= 2000) {
                    OneSignal.sendTag("purchase", "exercise three");
                    settingsManager.setCoins(settingsManager.getCoins() - 2000);
                    settingsManager.setExerciseThreeAction(false);
                    dialog.dismiss();
                    Snackbar.make(coordinatorLayout, R.string.successfully_unlocked, Snackbar.LENGTH_LONG).show();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(AllExerciseMainActivity.this).create();
                    alertDialog.setTitle(getString(R.string.alert));
                    alertDialog.setMessage(getString(R.string.you_dont_have_sufficient));

                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.free), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(AllExerciseMainActivity.this, EarnCoinsActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Information dialog for rest rows: the rest_day_dialog layout with its image set to the
     * rest_day drawable. It closes through the OK text or a normal dialog cancel.
     */
    private void showRestDayDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.show();

        dialog.setContentView(R.layout.rest_day_dialog);
        ImageView imageView = dialog.findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.rest_day);
        TextView ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
