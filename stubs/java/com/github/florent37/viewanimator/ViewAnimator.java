// Stand-in for ViewAnimator (com.github.florent37): chained property animations on views.
package com.github.florent37.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A built animation: field {@code a} is the repeat count, {@code a()} starts it.
 * Builder names: {@code c} = scale (X and Y), {@code a(float...)} = translation Y, {@code b} = alpha,
 * {@code a(View...)} = more views the same animation runs on, {@code a()} = build.
 */
public class b_2 {
    public int a;
    private final List<Animator> animators;

    b_2(List<Animator> animators) {
        this.animators = animators;
    }

    /** Starts a builder for an animation of this view. */
    public static Builder a(View view) {
        return new Builder(view);
    }

    /** Runs all animations together, each repeated {@code a} times. */
    public void a() {
        for (Animator animator : animators) {
            ((ValueAnimator) animator).setRepeatCount(a);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(1000);
        set.start();
    }

    public static class Builder {
        private final Set<View> views = new LinkedHashSet<>();
        private final Map<String, float[]> values = new LinkedHashMap<>();

        Builder(View view) {
            views.add(view);
        }

        /** Scale X and Y through these values. */
        public Builder c(float... scale) {
            values.put("scaleX", scale);
            values.put("scaleY", scale);
            return this;
        }

        /** Translation Y (px) through these values. */
        public Builder a(float... translation) {
            values.put("translationY", translation);
            return this;
        }

        /** Alpha through these values. */
        public Builder b(float... alpha) {
            values.put("alpha", alpha);
            return this;
        }

        /** The same animation also runs on these views. */
        public Builder a(View... more) {
            views.addAll(Arrays.asList(more));
            return this;
        }

        public b_2 a() {
            List<Animator> animators = new ArrayList<>();
            for (View view : views) {
                List<PropertyValuesHolder> holders = new ArrayList<>();
                for (Map.Entry<String, float[]> value : values.entrySet()) {
                    holders.add(PropertyValuesHolder.ofFloat(value.getKey(), value.getValue()));
                }
                animators.add(ObjectAnimator.ofPropertyValuesHolder(view, holders.toArray(new PropertyValuesHolder[0])));
            }
            return new b_2(animators);
        }
    }
}
