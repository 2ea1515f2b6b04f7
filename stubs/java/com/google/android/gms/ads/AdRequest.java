// Stand-in for Google Mobile Ads' AdRequest: the request d_2 under its plain name, with its Builder.
package com.google.android.gms.ads;

public class AdRequest extends d_2 {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
