// Stand-in for the measurement SDK client: tag a, (listener, wrapper) pairs e, service i, f runs work on executor c.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import java.util.ArrayList;
import java.util.concurrent.Executor;

public class k0_2 {
    public final String a;
    public final ArrayList e = new ArrayList();
    public Service i;
    public final Executor c;

    public k0_2(String a, Executor c) {
        this.a = a;
        this.c = c;
    }

    public void f(Runnable r) {
        c.execute(r);
    }

    public interface Service {
        void registerOnMeasurementEventListener(j0_2 listener) throws RemoteException;
    }
}
