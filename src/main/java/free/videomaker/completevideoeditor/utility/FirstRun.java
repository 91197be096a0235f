/*
 * Reads and writes flags and one counter in the app's default SharedPreferences, each under a
 * fixed key. Every getter supplies its own default. A flag that was never written reads false for
 * "home" and true for "home_showCase", "firstRun", "free_attempt" and the rate-us key, and the
 * counter reads 0. Every setter calls apply and then commit on the same editor.
 */
package free.videomaker.completevideoeditor.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class FirstRun {

    public static boolean isHomeLaunched(Context context) {
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return getPrefs.getBoolean("home", false);
    }

    public static void setHomeLaunched(Context context, boolean b) {
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = getPrefs.edit();
        e.putBoolean("home", b);
        e.apply();
        // apply has already updated the in-memory values. commit then writes to disk on the
        // calling thread and returns a success flag, which is ignored here.
        e.commit();
    }

    public static boolean isHomeShowcaseRun(Context context) {
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return getPrefs.getBoolean("home_showCase", true);
    }

    public static void setHomeShowcaseRun(Context context, boolean b) {
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = getPrefs.edit();
        e.putBoolean("home_showCase", b);
        e.apply();
        e.commit();
    }

    public static boolean isFirstRun(Context context) {
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return getPrefs.getBoolean("firstRun", true);
    }

    public static void setFirstRun(Context context, boolean b) {
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = getPrefs.edit();
        e.putBoolean("firstRun", b);
        e.apply();
        e.commit();
    }

    /**
     * Returns 0 until something stores "bgGalleryCount"; this class has no method that writes it.
     */
    public static int getBgGalleryCount(Context context) {
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return getPrefs.getInt("bgGalleryCount", 0);
    }


    /**
     * A true result, which is also the default before any write, means the free-attempt dialog
     * flag is still set.
     */
    public static boolean isFreeAttemptDialog(Context context) {
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isFirstAttemts = getPrefs.getBoolean("free_attempt", true);

        return isFirstAttemts;
    }

    public static void setFreeAttemptDialog(Context context, boolean b) {
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = getPrefs.edit();
        e.putBoolean("free_attempt", b);
        e.apply();
        e.commit();
    }

    /**
     * Reads the key Constants.RATE_US ("rate_us") and defaults to true when it was never written.
     */
    public static boolean getRateValue(Context context) {
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return getPrefs.getBoolean(Constants.RATE_US, true);
    }

    public static void setRateValue(Context context, boolean b) {
        SharedPreferences getPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = getPrefs.edit();
        e.putBoolean(Constants.RATE_US, b);
        e.apply();
        e.commit();
    }
}
