package errors;

import android.util.Log;

/**
 * Logs a throwable at error level with its stack trace; a null message is logged as "null".
 */
public final class ErrorReporter {
   public static void report(Throwable error) {
      Log.e("ErrorReporter", String.valueOf(error.getMessage()), error);
   }
}
