package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Creates a Toast with the given text and duration and shows it at once.
 */
public final class Toasts {
    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
