// Stand-in for the ads overlay skip listener.
package com.google.android.gms.internal.ads;

public interface se {
   void j0();
}
