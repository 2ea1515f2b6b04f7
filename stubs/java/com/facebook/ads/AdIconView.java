// Stand-in for Facebook Audience Network's AdIconView: the native ad's icon area (the placeholder ad has no icon).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
