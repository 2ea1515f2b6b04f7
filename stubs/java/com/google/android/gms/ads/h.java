// Stand-in for Google Mobile Ads' interstitial (minified name): never calls out; loading makes it loaded, showing closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
    /** The ad itself: {@code a()} says whether it is loaded, {@code c()} shows it. */
    public final Ad a = new Ad();
    b_2 listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad: it is loaded at once. */
    public void a(d_2 request) {
        a.loaded = true;
    }

    public class Ad {
        boolean loaded;

        public boolean a() {
            return loaded;
        }

        /** Shows the ad, which closes at once: the listener hears it closed, and it needs loading again. */
        public void c() {
            loaded = false;
            listener.c();
        }
    }
}
