// Stand-in for the measurement SDK's queued call: when run, registers the wrapper on the service.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public class q0_2 implements Runnable {
    public final k0_2 a;
    public final j0_2 b;
    public final int c;

    public q0_2(k0_2 a, j0_2 b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        try {
            a.i.registerOnMeasurementEventListener(b);
        } catch (RemoteException e) {
            Log.w(a.a, "Failed to register event listener.", e);
        }
    }
}
