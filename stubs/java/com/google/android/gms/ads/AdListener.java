// Stand-in for Google Mobile Ads' AdListener: the listener b_2 under its plain name.
package com.google.android.gms.ads;

public abstract class AdListener extends b_2 {
    public abstract void onAdFailedToLoad(int errorCode);

    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }
}
