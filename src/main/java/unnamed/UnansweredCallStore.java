/*
 * Persists a list of call records as one string in the default SharedPreferences. Each record ends
 * in "_;@", and its fields are split by "_,@". buildItemString writes six fields: number, carrier
 * name, timestamp in milliseconds, a count starting at 1, and two booleans. Methods re-split the
 * string on each access and change storedCalls in memory; removeFirst, sortList and getNextCall's
 * error path write it back through saveChanges. sortList orders records by count, then recency.
 * getNextCall drops stale or matching records from the front before returning the first usable
 * one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Comparator;

public class UnansweredCallStore {

    private static final String PREF_NAME = "unanswered_calls_linked_list";
    private static final String TAG = "A_p";
    public static UnansweredCallStore instance;
    public final Context context;
    /**
     * In-memory copy of the stored list; changes reach preferences only when saveChanges is
     * called.
     */
    public String storedCalls;

    public UnansweredCallStore(Context context) {
        this.context = context;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        storedCalls = preferences.getString(PREF_NAME, "");
        StringHandlingUtil.appendAndLog(new StringBuilder("StringLinkedList: "), storedCalls, TAG);
        // A lone separator holds no record, so it is reset to empty so that the isEmpty checks in
        // the other methods see an empty list.
        if (TextUtils.equals("_;@", storedCalls)) {
            storedCalls = "";
        }
    }

    /**
     * Each call builds a new instance from preferences, replacing the previous one. With a null
     * context it returns null, because instance is cleared first.
     */
    public static UnansweredCallStore getInstance(Context context) {
        if (instance != null) {
            instance = null;
        }

        if (context != null) {
            synchronized (UnansweredCallStore.class) {
                instance = new UnansweredCallStore(context);
            }
        }

        return instance;

    }

    public static String getFieldValue(UnansweredCallStore store, String oh, int position) {
        store.getClass();
        Logger2.d(TAG, "getFieldValue");
        // position indexes the fields of one record; a record with fewer fields throws
        // ArrayIndexOutOfBoundsException.
        String s = oh.split("_,@")[position];

        return s;
    }

    public static String buildItemString(String number, String carrierName, long timestamp, boolean spamScore, boolean isYellow) {
        Logger2.d(TAG, "getNewItemString");
        String newItemString = number + "_,@" + carrierName + "_,@" +
                String.valueOf(timestamp) + "_,@" + String.valueOf(1) + "_,@" + spamScore + "_,@" + isYellow + "_;@";

        return newItemString;

    }

    public String getField(int position, int ind) {
        String[] posi = storedCalls.split("_;@");
        String[] fields = posi[position].split("_,@");

        StringHandlingUtil.appendIntAndLog(new StringBuilder("getFieldForPosition ").append(posi.length).append(", "), fields.length, TAG);
        return fields[ind];
    }

    public void addToAmount(String number) {
        StringHandlingUtil.concatAndLog("addToAmount ", number, TAG);

        int position = -1;

        // Finds the first record whose number field equals number, with one getField call per
        // record.
        for (int i = 0; i < numberOfItems(); i++) {
            if (getField(i, 0).equals(number)) {
                position = i;
                break;
            }
        }

        if (position == -1) {
            Logger2.d(TAG, "addToAmount: could not find the item");
            return;
        }

        // Field 3 is the count; a non-numeric value throws NumberFormatException out of this
        // method.
        int amount = Integer.valueOf(getField(position, 3));
        // Timestamp and count are rewritten as one pair, in the found record alone. For example,
        // "1000_,@2" becomes "<now>_,@3".
        String oldChunk = getField(position, 2) + "_,@" + String.valueOf(amount);
        String newChunk = String.valueOf(System.currentTimeMillis()) + "_,@" + String.valueOf(amount + 1);


        String[] records = storedCalls.split("_;@");
        records[position] = records[position].replace(oldChunk, newChunk);
        // Appending the separator restores the trailing "_;@" that split removed. This method does
        // not call saveChanges.
        storedCalls = TextUtils.join("_;@", records) + "_;@";
    }

    private int numberOfItems() {
        int amount = 0;
        Logger2.d(TAG, "numberOfItems");

        // Checked first because "".split returns one empty string, which would count as 1.
        if (storedCalls.isEmpty()) {
            return amount;
        }

        try {
            String[] put = storedCalls.split("_;@");
            amount = put.length;
        } catch (Exception e) {
            StringHandlingUtil.appendErrorAndLog(e, new StringBuilder("numberOfItems: "), TAG);
        }


        return amount;
    }

    public void removeFirst() {
        try {
            Logger2.d(TAG, "clearFirst");
            if (storedCalls.isEmpty()) {
                return;
            }

            String[] posi = storedCalls.split("_;@");

            // String.replace removes every occurrence of the first record and its separator, so an
            // identical later record goes too.
            if (storedCalls.contains(posi[0] + "_;@")) {
                storedCalls = storedCalls.replace(posi[0] + "_;@", "");
            }

            saveChanges();
        } catch (Exception e) {
            storedCalls = "";
            saveChanges();
            StringHandlingUtil.appendErrorAndLog(e, new StringBuilder("clearFirst: "), TAG);
        }
    }

    public void sortList() {
        Logger2.d(TAG, "sortList");

        String[] posi = storedCalls.split("_;@");
        // Higher count comes first, then the newer timestamp. Counts 2 and 1 put the count-2
        // record first; two count-1 records at times 500 and 900 put 900 first.
        Arrays.sort(posi, new Comparator<String>() {
            @Override
            public int compare(String number1, String number2) {
                long time1, time2;

                int score1, score2;

                // Nothing is caught here, so a non-numeric field throws out of sortList and
                // storedCalls keeps its old order.
                time1 = Long.parseLong(getFieldValue(UnansweredCallStore.this, number1, 2));
                time2 = Long.parseLong(getFieldValue(UnansweredCallStore.this, number2, 2));

                score1 = Integer.parseInt(getFieldValue(UnansweredCallStore.this, number1, 3));
                score2 = Integer.parseInt(getFieldValue(UnansweredCallStore.this, number2, 3));


                if (score1 >= score2) {
                    if (score1 > score2) {
                        return -1; // number 1 before
                    } else {
                        if (time1 > time2) {
                            return -1; // number 1 before
                        } else if (time1 < time2) {
                            return 1; // number 2 before
                        } else { // time1 == time2
                            return 0;
                        }
                    }

                } else { // score1 < score2
                    return 1; // number 2 before
                }
            }
        });

        storedCalls = "";

        for (String hehe : posi) {
            storedCalls = StringHandlingUtil.appendThreeAndBuild(new StringBuilder(), storedCalls, hehe, "_;@");
        }

        saveChanges();

    }

    public String[] getNextCall(String currentNumber) {
        try {
            Logger2.d(TAG, "getNextCall: " + storedCalls);

            // Only the first record is inspected. Each stale or matching one is removed and saved,
            // and the loop looks at the new first record until one qualifies or the list is empty.
            while (!storedCalls.isEmpty()) {
                String number = getField(0, 0);
                String carrierName = getField(0, 1);
                String time = getField(0, 2);
                String spamScore = getField(0, 3);
                String isKnown = getField(0, 4);
                String isYellow = getField(0, 5);

                long callTime = Long.parseLong(time);
                long currentTime = System.currentTimeMillis();
                long timeInterval = currentTime - callTime;

                // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day. A record 25 hours old is dropped;
                // one 23 hours old is returned unless its number equals currentNumber.
                if (timeInterval < 24 * 60 * 60 * 1000) {
                    if (!TextUtils.equals(currentNumber, number)) {
                        // The record is returned without being removed, so the next call returns
                        // it again.
                        return new String[]{number, carrierName, time, spamScore, isKnown, isYellow};
                    } else {
                        removeFirst();
                    }
                } else {
                    removeFirst();
                }
            }
        } catch (Exception e) {
            // A malformed record clears the whole list and saves it, and null is returned.
            Logger2.d(TAG, "getNextCall: " + e);
            storedCalls = "";
            saveChanges();
        }

        return null;
    }

    public void saveChanges() {
        Logger2.d(TAG, "updateChanges");
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later getInstance reads the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_NAME, storedCalls).apply();
        StringHandlingUtil.appendAndLog(new StringBuilder("StringLinkedList: "), storedCalls, TAG);
    }
}
