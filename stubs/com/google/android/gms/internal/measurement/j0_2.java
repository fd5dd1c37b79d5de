// Stand-in for the measurement SDK's event-listener wrapper: holds the app's listener.
package com.google.android.gms.internal.measurement;

import events.EventCallback;

public class j0_2 {
    public final EventCallback a;

    public j0_2(EventCallback a) {
        this.a = a;
    }
}
