// Stand-in for Google Mobile Ads' ad request (minified name) and its builder; it carries nothing, as nothing calls out.
package com.google.android.gms.ads;

public class d_2 {
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
