// Replaces the BubbleShowCase library (served by no registry here), written from this app's caller.
package com.elconfidencial.bubbleshowcase;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One bubble of a tour: an image, a title and a description beside a target view. */
public class BubbleShowCaseBuilder {
    private final Activity activity;
    private String title;
    private String description;
    private int imageResourceId;
    private View targetView;

    public BubbleShowCaseBuilder(Activity activity) {
        this.activity = activity;
    }

    public BubbleShowCaseBuilder title(String title) {
        this.title = title;
        return this;
    }

    public BubbleShowCaseBuilder description(String description) {
        this.description = description;
        return this;
    }

    public BubbleShowCaseBuilder imageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
        return this;
    }

    public BubbleShowCaseBuilder targetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** Lays a translucent layer over the screen with the bubble on it; a tap removes both, then runs next. */
    void show(final Runnable next) {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout layer = new FrameLayout(activity);
        // The target is dimmed along with the rest of the screen here, while the library can leave
        // it highlighted through the dark layer.
        layer.setBackgroundColor(0xB3000000);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = Math.round(16 * density);

        final LinearLayout bubble = new LinearLayout(activity);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setBackgroundColor(Color.WHITE);
        bubble.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(activity);
        image.setImageResource(imageResourceId);
        bubble.addView(image, new LinearLayout.LayoutParams(Math.round(48 * density), Math.round(48 * density)));
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        bubble.addView(titleView);
        TextView descriptionView = new TextView(activity);
        descriptionView.setText(description);
        descriptionView.setTextColor(Color.DKGRAY);
        bubble.addView(descriptionView);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                Math.min(Math.round(280 * density), activity.getResources().getDisplayMetrics().widthPixels),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layer.addView(bubble, params);

        // onCreate shows the tour before layout: the bubble is placed below its target once the
        // target has been laid out, and again whenever the layout changes.
        final ViewTreeObserver.OnGlobalLayoutListener place = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!targetView.isLaidOut()) {
                    return;
                }
                int[] target = new int[2];
                int[] origin = new int[2];
                targetView.getLocationInWindow(target);
                layer.getLocationInWindow(origin);
                int left = target[0] - origin[0] + targetView.getWidth() / 2 - bubble.getWidth() / 2;
                left = Math.max(0, Math.min(left, layer.getWidth() - bubble.getWidth()));
                // The bubble always goes below the target and has no arrow; the library draws an
                // arrow toward the target and can put the bubble on another side.
                int top = target[1] - origin[1] + targetView.getHeight();
                if (params.leftMargin != left || params.topMargin != top) {
                    params.leftMargin = left;
                    params.topMargin = top;
                    bubble.setLayoutParams(params);
                }
            }
        };
        layer.getViewTreeObserver().addOnGlobalLayoutListener(place);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layer.getViewTreeObserver().removeOnGlobalLayoutListener(place);
                root.removeView(layer);
                next.run();
            }
        });
        root.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
