package log;

import android.util.Log;

import sdk.LoggingBehavior;

/** Formats a message with its arguments and writes it to the Android log under the given tag. */
public class InternalLogger {
    public static void log(LoggingBehavior behavior, String tag, String format, Object[] args) {
        String message = args == null || args.length == 0 ? format : String.format(format, args);
        Log.d(tag, "[" + behavior + "] " + message);
    }
}
