/*
 * Sends error and warning messages to Android's log, always under one shared tag.
 */
package dk.alnolin.cubb.logging;

import android.util.Log;

public class LDSDKLogger {
    private static final String TAG = "LDSDK";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }
}
