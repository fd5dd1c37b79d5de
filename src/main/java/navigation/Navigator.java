/*
 * Opens the home screen and finishes the caller; CLEAR_TOP closes activities above an existing
 * home instance instead of stacking another one.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import nemosofts.streambox.activity.HomeActivity;

public final class Navigator {
    public static void openHome(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
