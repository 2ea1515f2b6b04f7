// Stand-in for the photo filter library's FilterPack: the list of ready-made filters.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.Arrays;
import java.util.List;

public final class FilterPack {
    public static List<Filter> getFilterPack(Context context) {
        // Five made-up filters with names of their own; the library's pack holds more filters,
        // under other names.
        return Arrays.asList(
                new Filter("Bright", 40, 1.1f, 1, 0),
                new Filter("Vivid", 0, 1.3f, 1.6f, 0),
                new Filter("Mono", 0, 1.2f, 0, 0),
                new Filter("Sepia", 10, 1, 0, 0x80704214),
                new Filter("Cool", 0, 1, 0.9f, 0x400060FF));
    }
}
