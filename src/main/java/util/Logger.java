package util;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log that log a message with the throwable at WARN or ERROR
 * level.
 */
public final class Logger {
   public static void warn(String tag, String message, Throwable error) {
      Log.w(tag, message, error);
   }

   public static void error(String tag, String message, Throwable error) {
      Log.e(tag, message, error);
   }
}
