// Stand-in for Facebook Audience Network's NativeAdBase: the tags that name a native ad's parts.
package com.facebook.ads;

import android.view.View;

public class NativeAdBase {
    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        /** Marks the view as showing that part of the ad. */
        public static void tagView(View view, NativeComponentTag tag) {
            view.setTag(tag);
        }
    }
}
