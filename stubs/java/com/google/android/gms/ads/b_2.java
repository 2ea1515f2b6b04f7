// Stand-in for Google Mobile Ads' ad listener (minified name).
package com.google.android.gms.ads;

public abstract class b_2 {
    /** The ad loaded. */
    public abstract void a();

    /** The ad failed to load. */
    public abstract void a(int errorCode);

    /** The ad was closed. */
    public abstract void c();
}
