// Stand-in for a FragmentActivity: E is its fragment manager, whose M() runs the pending transactions.
package androidx.fragment.app;

import java.util.ArrayList;

public class r_2 {
    public final Manager E = new Manager();

    public static final class Manager {
        public final ArrayList<Runnable> pending = new ArrayList<>();

        public void M() {
            for (Runnable r : pending) r.run();
            pending.clear();
        }
    }
}
