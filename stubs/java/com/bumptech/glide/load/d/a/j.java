// Stand-in for Glide's downsample strategies (minified names).
package com.bumptech.glide.load.d.a;

public enum j {
    b
}
