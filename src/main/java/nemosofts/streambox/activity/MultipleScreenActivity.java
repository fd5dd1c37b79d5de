/*
 * Makes each child of ll_screens clickable and hands the child's index to
 * CallbackAdapter.selectScreen. openScreen keeps at most one child in the selected state and names
 * the opened screen in the title.
 */
package nemosofts.streambox.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.snowflakes.CallbackAdapter;
import nemosofts.streambox.R;

public final class MultipleScreenActivity extends Activity {
    public LinearLayout screens;
    /**
     * -1 means no screen has been opened yet, so the first openScreen call has nothing to
     * deselect.
     */
    public int openedScreen = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_screen);
        screens = findViewById(R.id.ll_screens);
        CallbackAdapter callback = new CallbackAdapter(this, 0);
        for (int i = 0; i < screens.getChildCount(); i++) {
            int index = i;
            screens.getChildAt(i).setOnClickListener(v -> callback.selectScreen(index));
        }
    }

    // Opens one screen: it is marked selected and named in the title.
    public void openScreen(int index) {
        if (openedScreen >= 0) {
            screens.getChildAt(openedScreen).setSelected(false);
        }
        openedScreen = index;
        screens.getChildAt(index).setSelected(true);
        // The title number is one-based: index 0 shows as screen 1.
        setTitle(getString(R.string.screen, index + 1));
    }
}
