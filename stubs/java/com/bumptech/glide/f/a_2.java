// Stand-in for Glide's base request options (minified name): placeholder, size and transformation.
package com.bumptech.glide.f;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.d.a.g;
import com.bumptech.glide.load.d.a.j;

public class a_2 {
    /** Set when the options are locked and must be copied before a change; this stand-in never locks. */
    public boolean w;
    /** Flags: 0x80 means {@link #i_2} is the placeholder, 0x40 means {@link #h_3} is. */
    public int b;
    /** Placeholder drawable resource id. */
    public int i_2;
    /** Placeholder drawable. */
    public Drawable h_3;
    /** Size the picture is scaled to; 0 keeps its own size. */
    public int width, height;
    /** Transformation run on the loaded picture, or null. */
    public g transformation;

    /** The copy to change when {@link #w} is set; never set here, so these options are that copy. */
    public a_2 a() {
        return this;
    }

    /** Sets how big pictures are sampled down; pictures are decoded whole, so every strategy decodes alike. */
    public a_2 a(j strategy) {
        return this;
    }

    /** Sets the transformation run on the loaded picture. */
    public a_2 a(g transformation, boolean required) {
        this.transformation = transformation;
        return this;
    }

    /** Ends the option chain. */
    public a_2 e() {
        return this;
    }
}
