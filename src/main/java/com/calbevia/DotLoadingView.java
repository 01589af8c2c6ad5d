/*
 * Draws a horizontal row of four white round dots that pulse without end. Each dot scales and
 * fades between half and full size and opacity, and each dot's animations start 200 ms after those
 * of the dot before it, so the pulse runs along the row. All animators start in the constructor,
 * and nothing in this class stops or pauses them.
 */
package com.calbevia;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class DotLoadingView extends LinearLayout {

    public final int dotCount = 4;
    public final ArrayList<View> dots = new ArrayList<>();

    public DotLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // Convert to px manually
        int dotSizePx = Math.round(6 * getResources().getDisplayMetrics().density);
        int gapSizePx = Math.round(4 * getResources().getDisplayMetrics().density);

        // A single LayoutParams object is passed to addView for every dot.
        LayoutParams params = new LayoutParams(dotSizePx, dotSizePx);
        params.setMargins(0, 0, gapSizePx, 0);

        for (int i = 0; i < dotCount; i++) {
            View dot = new View(getContext());
            ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
            drawable.getPaint().setColor(Color.WHITE);
            dot.setBackground(drawable);
            addView(dot, params);
            dots.add(dot);

            // Create scale X animator
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(dot, "scaleX", 0.5f, 1f);
            scaleXAnimator.setDuration(500);

            scaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The delays are 0, 200, 400 and 600 ms for the four dots. A start delay applies only
            // before the first pass, so the offset stays the same across the later repeats.
            scaleXAnimator.setStartDelay(i * 200);
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);

            // Create scale Y animator
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(dot, "scaleY", 0.5f, 1f);
            scaleYAnimator.setDuration(500);
            scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleYAnimator.setStartDelay(i * 200);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);

            // Create alpha animator
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(dot, "alpha", 0.5f, 1f);
            alphaAnimator.setDuration(500);
            alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimator.setStartDelay(i * 200); // Delay alpha the same time as scaleY
            alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);

            // All three animators for a dot start together, so the scale and alpha changes stay in
            // step.
            scaleXAnimator.start();
            scaleYAnimator.start();
            alphaAnimator.start();
        }
    }
}
