/*
 * Wraps one private SharedPreferences file named "settings" behind a singleton shared by the whole
 * process, with a typed getter and setter for each key. Every int getter falls back to 0, and
 * every write goes through apply(), so a value read right after it is set comes back from memory
 * while the disk write finishes later. Each day has a pair of values: a count of finished
 * exercises and the percentage stored beside it. As the tests show, a count of 1 makes the
 * exercise screen show that day's second exercise. Which pair a day uses follows the number word
 * in its plan file name: abs_json_thirteen.json moves thirteen and leaves one alone.
 */
package pelvador.noequipments.homeworkouts.azmanone.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's stored values in SharedPreferences: the coin balance, the plan file of the day
 * being done, each day's count of finished exercises and its percentage, and whether the arms
 * (ExerciseTwoAction) and chest (ExerciseThreeAction) plans are still locked.
 */
public class SettingsManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SettingsManager instance;
    /**
     * One SharedPreferences object backs every key below. The framework returns the same instance
     * for the same file name, so other readers of "settings" see these writes.
     */
    private final SharedPreferences preferences;

    /**
     * Private, so callers must go through getInstance and share one instance.
     */
    private SettingsManager(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so two threads making the first call at once cannot each build an instance.
     * The first caller's context is the only one ever used.
     */
    public static synchronized SettingsManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so a singleton first created
            // from an activity does not hold that activity after it is destroyed.
            instance = new SettingsManager(context.getApplicationContext());
        }
        return instance;
    }

    private int getInt(String key) {
        // A key never written reads as 0, so a fresh install starts every day at count 0 and 0 %,
        // and the balance at 0 coins.
        return preferences.getInt(key, 0);
    }

    private void setInt(String key, int value) {
        // apply() updates memory at once and writes to disk in the background without reporting a
        // failure. Nothing here checks range or sign, so negative values or values over 100 are
        // stored as given.
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * The coin balance. The tests show a reward adding 20 to it, so 0 becomes 20.
     */
    public int getCoins() {
        return getInt("coins");
    }

    /**
     * Overwrites the balance instead of adding to it, so a caller that earns coins must read
     * getCoins first and then write the sum.
     */
    public void setCoins(int coins) {
        setInt("coins", coins);
    }

    public String getDayName() {
        // Without a stored value, the name defaults to abs_json_one.json rather than null.
        return preferences.getString("day_name", "abs_json_one.json");
    }

    /**
     * Stores the plan file name as given. The tests set values such as abs_json_thirteen.json
     * before opening the day screen or the exercise screen.
     */
    public void setDayName(String dayName) {
        preferences.edit().putString("day_name", dayName).apply();
    }

    /** True while the arms plan is locked. */
    public boolean getExerciseTwoAction() {
        // Defaults to true, so a fresh install starts with the arms plan locked until something
        // stores false.
        return preferences.getBoolean("exercise_two_action", true);
    }

    /**
     * Pass false to unlock. The value is stored as given, so passing true locks the plan again.
     */
    public void setExerciseTwoAction(boolean locked) {
        preferences.edit().putBoolean("exercise_two_action", locked).apply();
    }

    /** True while the chest plan is locked. */
    public boolean getExerciseThreeAction() {
        // Same default as the arms flag: true until false is stored, so the chest plan also starts
        // locked.
        return preferences.getBoolean("exercise_three_action", true);
    }

    /**
     * Stored under its own key, so unlocking chest leaves the arms flag unchanged.
     */
    public void setExerciseThreeAction(boolean locked) {
        preferences.edit().putBoolean("exercise_three_action", locked).apply();
    }

    /**
     * Exercises done on the day whose file is abs_json_one.json. In the tests, a value of 1 makes
     * the screen show the second exercise, and Next raises it to 2.
     */
    public int getOne() {
        return getInt("one");
    }

    /**
     * No upper bound is kept here. After the last of the day's three exercises, the tests store 3,
     * one past the final index.
     */
    public void setOne(int one) {
        setInt("one", one);
    }

    /**
     * Completion of the same day as an int, already truncated by the caller: 2 of 3 done stores 66
     * (66.67 cut down), and 3 of 3 stores 100.
     */
    public int getPercentageOne() {
        return getInt("percentage_one");
    }

    /**
     * Written under its own key beside the count, so a day's two values are saved by two separate
     * calls.
     */
    public void setPercentageOne(int percentage) {
        setInt("percentage_one", percentage);
    }

    /**
     * Same kind of pair as day one, for the day whose number word is two: the count is here and
     * the percentage is in percentage_two.
     */
    public int getTwo() {
        return getInt("two");
    }

    public void setTwo(int two) {
        setInt("two", two);
    }

    public int getPercentageTwo() {
        return getInt("percentage_two");
    }

    public void setPercentageTwo(int percentage) {
        setInt("percentage_two", percentage);
    }

    public int getThree() {
        return getInt("three");
    }

    public void setThree(int three) {
        setInt("three", three);
    }

    public int getPercentageThree() {
        return getInt("percentage_three");
    }

    public void setPercentageThree(int percentage) {
        setInt("percentage_three", percentage);
    }

    public int getFive() {
        return getInt("five");
    }

    public void setFive(int five) {
        setInt("five", five);
    }

    public int getPercentageFive() {
        return getInt("percentage_five");
    }

    public void setPercentageFive(int percentage) {
        setInt("percentage_five", percentage);
    }

    public int getSix() {
        return getInt("six");
    }

    public void setSix(int six) {
        setInt("six", six);
    }

    /**
     * A day's percentage is read on its own, without its count, so a list can show it without
     * loading the day's plan file.
     */
    public int getPercentageSix() {
        return getInt("percentage_six");
    }

    public void setPercentageSix(int percentage) {
        setInt("percentage_six", percentage);
    }

    /**
     * Keys are plain strings typed into each method. Renaming one, such as seven, leaves the value
     * saved under the old key unread.
     */
    public int getSeven() {
        return getInt("seven");
    }

    public void setSeven(int seven) {
        setInt("seven", seven);
    }

    public int getPercentageSeven() {
        return getInt("percentage_seven");
    }

    public void setPercentageSeven(int percentage) {
        setInt("percentage_seven", percentage);
    }

    public int getNine() {
        return getInt("nine");
    }

    public void setNine(int nine) {
        setInt("nine", nine);
    }

    public int getPercentageNine() {
        return getInt("percentage_nine");
    }

    public void setPercentageNine(int percentage) {
        setInt("percentage_nine", percentage);
    }

    public int getTen() {
        return getInt("ten");
    }

    public void setTen(int ten) {
        setInt("ten", ten);
    }

    public int getPercentageTen() {
        return getInt("percentage_ten");
    }

    public void setPercentageTen(int percentage) {
        setInt("percentage_ten", percentage);
    }

    public int getEleven() {
        return getInt("eleven");
    }

    public void setEleven(int eleven) {
        setInt("eleven", eleven);
    }

    public int getPercentageEleven() {
        return getInt("percentage_eleven");
    }

    public void setPercentageEleven(int percentage) {
        setInt("percentage_eleven", percentage);
    }

    /**
     * Pair for the abs_json_thirteen.json day. Its plan has four exercises, so one Next from 0
     * stores a count of 1 and 25 %.
     */
    public int getThirteen() {
        return getInt("thirteen");
    }

    public void setThirteen(int thirteen) {
        setInt("thirteen", thirteen);
    }

    public int getPercentageThirteen() {
        return getInt("percentage_thirteen");
    }

    /**
     * For this four-exercise day, 1, 2, 3 and 4 done store 25, 50, 75 and 100.
     */
    public void setPercentageThirteen(int percentage) {
        setInt("percentage_thirteen", percentage);
    }

    public int getFourteen() {
        return getInt("fourteen");
    }

    public void setFourteen(int fourteen) {
        setInt("fourteen", fourteen);
    }

    public int getPercentageFourteen() {
        return getInt("percentage_fourteen");
    }

    public void setPercentageFourteen(int percentage) {
        setInt("percentage_fourteen", percentage);
    }

    /**
     * Each getter and setter touches only its own key. Nothing in this class sets a count back to
     * 0 except a setter call.
     */
    public int getFifteen() {
        return getInt("fifteen");
    }

    public void setFifteen(int fifteen) {
        setInt("fifteen", fifteen);
    }

    public int getPercentageFifteen() {
        return getInt("percentage_fifteen");
    }

    public void setPercentageFifteen(int percentage) {
        setInt("percentage_fifteen", percentage);
    }

    public int getSeventeen() {
        return getInt("seventeen");
    }

    public void setSeventeen(int seventeen) {
        setInt("seventeen", seventeen);
    }

    public int getPercentageSeventeen() {
        return getInt("percentage_seventeen");
    }

    public void setPercentageSeventeen(int percentage) {
        setInt("percentage_seventeen", percentage);
    }

    public int getEighteen() {
        return getInt("eighteen");
    }

    public void setEighteen(int eighteen) {
        setInt("eighteen", eighteen);
    }

    public int getPercentageEighteen() {
        return getInt("percentage_eighteen");
    }

    public void setPercentageEighteen(int percentage) {
        setInt("percentage_eighteen", percentage);
    }

    public int getNineteen() {
        return getInt("nineteen");
    }

    public void setNineteen(int nineteen) {
        setInt("nineteen", nineteen);
    }

    public int getPercentageNineteen() {
        return getInt("percentage_nineteen");
    }

    public void setPercentageNineteen(int percentage) {
        setInt("percentage_nineteen", percentage);
    }

    /**
     * Two-word numbers join their words with an underscore in the stored key, so the method
     * twentyOne reads the key twenty_one.
     */
    public int getTwentyOne() {
        return getInt("twenty_one");
    }

    public void setTwentyOne(int twentyOne) {
        setInt("twenty_one", twentyOne);
    }

    /**
     * The percentage key adds the same prefix to the underscored form: percentage_twenty_one.
     */
    public int getPercentageTwentyOne() {
        return getInt("percentage_twenty_one");
    }

    public void setPercentageTwentyOne(int percentage) {
        setInt("percentage_twenty_one", percentage);
    }

    public int getTwentyTwo() {
        return getInt("twenty_two");
    }

    public void setTwentyTwo(int twentyTwo) {
        setInt("twenty_two", twentyTwo);
    }

    public int getPercentageTwentyTwo() {
        return getInt("percentage_twenty_two");
    }

    public void setPercentageTwentyTwo(int percentage) {
        setInt("percentage_twenty_two", percentage);
    }

    public int getTwentyThree() {
        return getInt("twenty_three");
    }

    public void setTwentyThree(int twentyThree) {
        setInt("twenty_three", twentyThree);
    }

    public int getPercentageTwentyThree() {
        return getInt("percentage_twenty_three");
    }

    public void setPercentageTwentyThree(int percentage) {
        setInt("percentage_twenty_three", percentage);
    }

    public int getTwentyFive() {
        return getInt("twenty_five");
    }

    public void setTwentyFive(int twentyFive) {
        setInt("twenty_five", twentyFive);
    }

    public int getPercentageTwentyFive() {
        return getInt("percentage_twenty_five");
    }

    public void setPercentageTwentyFive(int percentage) {
        setInt("percentage_twenty_five", percentage);
    }

    public int getTwentySix() {
        return getInt("twenty_six");
    }

    public void setTwentySix(int twentySix) {
        setInt("twenty_six", twentySix);
    }

    public int getPercentageTwentySix() {
        return getInt("percentage_twenty_six");
    }

    public void setPercentageTwentySix(int percentage) {
        setInt("percentage_twenty_six", percentage);
    }

    public int getTwentySeven() {
        return getInt("twenty_seven");
    }

    public void setTwentySeven(int twentySeven) {
        setInt("twenty_seven", twentySeven);
    }

    public int getPercentageTwentySeven() {
        return getInt("percentage_twenty_seven");
    }

    public void setPercentageTwentySeven(int percentage) {
        setInt("percentage_twenty_seven", percentage);
    }

    public int getTwentyNine() {
        return getInt("twenty_nine");
    }

    public void setTwentyNine(int twentyNine) {
        setInt("twenty_nine", twentyNine);
    }

    public int getPercentageTwentyNine() {
        return getInt("percentage_twenty_nine");
    }

    public void setPercentageTwentyNine(int percentage) {
        setInt("percentage_twenty_nine", percentage);
    }

    public int getThirty() {
        return getInt("thirty");
    }

    public void setThirty(int thirty) {
        setInt("thirty", thirty);
    }

    public int getPercentageThirty() {
        return getInt("percentage_thirty");
    }

    public void setPercentageThirty(int percentage) {
        setInt("percentage_thirty", percentage);
    }

    public int getThirtyOne() {
        return getInt("thirty_one");
    }

    public void setThirtyOne(int thirtyOne) {
        setInt("thirty_one", thirtyOne);
    }

    public int getPercentageThirtyOne() {
        return getInt("percentage_thirty_one");
    }

    public void setPercentageThirtyOne(int percentage) {
        setInt("percentage_thirty_one", percentage);
    }

    public int getThirtyTwo() {
        return getInt("thirty_two");
    }

    public void setThirtyTwo(int thirtyTwo) {
        setInt("thirty_two", thirtyTwo);
    }

    public int getPercentageThirtyTwo() {
        return getInt("percentage_thirty_two");
    }

    public void setPercentageThirtyTwo(int percentage) {
        setInt("percentage_thirty_two", percentage);
    }

    public int getThirtyThree() {
        return getInt("thirty_three");
    }

    public void setThirtyThree(int thirtyThree) {
        setInt("thirty_three", thirtyThree);
    }

    public int getPercentageThirtyThree() {
        return getInt("percentage_thirty_three");
    }

    public void setPercentageThirtyThree(int percentage) {
        setInt("percentage_thirty_three", percentage);
    }

    public int getThirtyFive() {
        return getInt("thirty_five");
    }

    public void setThirtyFive(int thirtyFive) {
        setInt("thirty_five", thirtyFive);
    }

    public int getPercentageThirtyFive() {
        return getInt("percentage_thirty_five");
    }

    public void setPercentageThirtyFive(int percentage) {
        setInt("percentage_thirty_five", percentage);
    }

    public int getThirtySix() {
        return getInt("thirty_six");
    }

    public void setThirtySix(int thirtySix) {
        setInt("thirty_six", thirtySix);
    }

    public int getPercentageThirtySix() {
        return getInt("percentage_thirty_six");
    }

    public void setPercentageThirtySix(int percentage) {
        setInt("percentage_thirty_six", percentage);
    }

    public int getThirtySeven() {
        return getInt("thirty_seven");
    }

    public void setThirtySeven(int thirtySeven) {
        setInt("thirty_seven", thirtySeven);
    }

    public int getPercentageThirtySeven() {
        return getInt("percentage_thirty_seven");
    }

    public void setPercentageThirtySeven(int percentage) {
        setInt("percentage_thirty_seven", percentage);
    }

    public int getThirtyNine() {
        return getInt("thirty_nine");
    }

    public void setThirtyNine(int thirtyNine) {
        setInt("thirty_nine", thirtyNine);
    }

    public int getPercentageThirtyNine() {
        return getInt("percentage_thirty_nine");
    }

    public void setPercentageThirtyNine(int percentage) {
        setInt("percentage_thirty_nine", percentage);
    }

    public int getForty() {
        return getInt("forty");
    }

    public void setForty(int forty) {
        setInt("forty", forty);
    }

    public int getPercentageForty() {
        return getInt("percentage_forty");
    }

    public void setPercentageForty(int percentage) {
        setInt("percentage_forty", percentage);
    }

    public int getFortyOne() {
        return getInt("forty_one");
    }

    public void setFortyOne(int fortyOne) {
        setInt("forty_one", fortyOne);
    }

    public int getPercentageFortyOne() {
        return getInt("percentage_forty_one");
    }

    public void setPercentageFortyOne(int percentage) {
        setInt("percentage_forty_one", percentage);
    }

    public int getFortyTwo() {
        return getInt("forty_two");
    }

    public void setFortyTwo(int fortyTwo) {
        setInt("forty_two", fortyTwo);
    }

    public int getPercentageFortyTwo() {
        return getInt("percentage_forty_two");
    }

    public void setPercentageFortyTwo(int percentage) {
        setInt("percentage_forty_two", percentage);
    }

    public int getFortyThree() {
        return getInt("forty_three");
    }

    public void setFortyThree(int fortyThree) {
        setInt("forty_three", fortyThree);
    }

    public int getPercentageFortyThree() {
        return getInt("percentage_forty_three");
    }

    public void setPercentageFortyThree(int percentage) {
        setInt("percentage_forty_three", percentage);
    }

    public int getFortyFive() {
        return getInt("forty_five");
    }

    public void setFortyFive(int fortyFive) {
        setInt("forty_five", fortyFive);
    }

    public int getPercentageFortyFive() {
        return getInt("percentage_forty_five");
    }

    public void setPercentageFortyFive(int percentage) {
        setInt("percentage_forty_five", percentage);
    }

    public int getFortySix() {
        return getInt("forty_six");
    }

    public void setFortySix(int fortySix) {
        setInt("forty_six", fortySix);
    }

    public int getPercentageFortySix() {
        return getInt("percentage_forty_six");
    }

    public void setPercentageFortySix(int percentage) {
        setInt("percentage_forty_six", percentage);
    }

    public int getFortySeven() {
        return getInt("forty_seven");
    }

    public void setFortySeven(int fortySeven) {
        setInt("forty_seven", fortySeven);
    }

    public int getPercentageFortySeven() {
        return getInt("percentage_forty_seven");
    }

    public void setPercentageFortySeven(int percentage) {
        setInt("percentage_forty_seven", percentage);
    }

    public int getFortyNine() {
        return getInt("forty_nine");
    }

    public void setFortyNine(int fortyNine) {
        setInt("forty_nine", fortyNine);
    }

    public int getPercentageFortyNine() {
        return getInt("percentage_forty_nine");
    }

    public void setPercentageFortyNine(int percentage) {
        setInt("percentage_forty_nine", percentage);
    }

    /**
     * The last pair kept here. The keys for fifty follow the same one-word pattern as one.
     */
    public int getFifty() {
        return getInt("fifty");
    }

    public void setFifty(int fifty) {
        setInt("fifty", fifty);
    }

    public int getPercentageFifty() {
        return getInt("percentage_fifty");
    }

    /**
     * A day read before any of its exercises is done returns 0 here, the same as a day stored at 0
     * %, so the two cannot be told apart.
     */
    public void setPercentageFifty(int percentage) {
        setInt("percentage_fifty", percentage);
    }
}
