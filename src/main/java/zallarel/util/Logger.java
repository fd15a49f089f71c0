/*
 * Wraps android.util.Log so each level puts "(Logger) " before the tag and brackets around the
 * message, so d("Main", "ok") logs tag "(Logger) Main" with text "[ok]".
 */
package zallarel.util;

import android.util.Log;

public class Logger {
    /**
     * The shared prefix lets one logcat filter catch every call made through this class.
     */
    private static final String FILTER = "(Logger) ";

    public static void d(String className, String message) {
        // A null message still logs, because string concatenation turns it into "[null]".
        Log.d(FILTER+className, "["+message+"]");
    }

    public static void i(String className, String message) {
        Log.i(FILTER+className, "["+message+"]");
    }

    public static void v(String className, String message) {
        Log.v(FILTER+className, "["+message+"]");
    }

    public static void e(String className, String message) {
        Log.e(FILTER+className, "["+message+"]");
    }

    public static void w(String className, String message) {
        Log.w(FILTER+className, "["+message+"]");
    }

    public static void wtf(String className, String message) {
        Log.wtf(FILTER+className, "["+message+"]");
    }
}
