// Stand-in for a fragment's resume hook: a() runs the resume action it was given.
package androidx.fragment.app;

public class U_2 {
    public final Runnable b;

    public U_2(Runnable b) {
        this.b = b;
    }

    public void a() {
        b.run();
    }
}
