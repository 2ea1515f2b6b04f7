// Stand-in for ViewAnimator (com.github.florent37): chained property animations on views.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ViewAnimator {
    private final Set<View> views = new LinkedHashSet<>();
    private final Map<String, float[]> values = new LinkedHashMap<>();
    private int repeatCount;

    /** Starts a builder for an animation of this view. */
    public static AnimationBuilder animate(View view) {
        ViewAnimator animator = new ViewAnimator();
        animator.views.add(view);
        return animator.new AnimationBuilder();
    }

    /** Runs the animation of every view together, each repeated repeatCount times. */
    public ViewAnimator start() {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            List<PropertyValuesHolder> holders = new ArrayList<>();
            for (Map.Entry<String, float[]> value : values.entrySet()) {
                holders.add(PropertyValuesHolder.ofFloat(value.getKey(), value.getValue()));
            }
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, holders.toArray(new PropertyValuesHolder[0]));
            animator.setRepeatCount(repeatCount);
            animators.add(animator);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(1000);
        set.start();
        return this;
    }

    public class AnimationBuilder {
        /** Scale X and Y through these values. */
        public AnimationBuilder scale(float... scale) {
            values.put("scaleX", scale);
            values.put("scaleY", scale);
            return this;
        }

        /** Translation Y (px) through these values. */
        public AnimationBuilder translationY(float... translation) {
            values.put("translationY", translation);
            return this;
        }

        /** Alpha through these values. */
        public AnimationBuilder alpha(float... alpha) {
            values.put("alpha", alpha);
            return this;
        }

        /** The same animation also runs on these views. */
        public AnimationBuilder andAnimate(View... more) {
            views.addAll(Arrays.asList(more));
            return this;
        }

        public AnimationBuilder repeatCount(int count) {
            repeatCount = count;
            return this;
        }

        public ViewAnimator start() {
            return ViewAnimator.this.start();
        }
    }
}
