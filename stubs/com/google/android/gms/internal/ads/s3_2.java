// Stand-in for an ads reward item.
package com.google.android.gms.internal.ads;

public class s3_2 {
}
