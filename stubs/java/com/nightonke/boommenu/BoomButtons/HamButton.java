// Replaces the BoomMenu library (served by no registry here), written from this app's callers.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A wide button with its image and its text in one row. */
public class HamButton {
    public static class Builder extends BoomButtonBuilder<Builder> {
        private int normalTextRes;

        public Builder normalTextRes(int normalTextRes) {
            this.normalTextRes = normalTextRes;
            return this;
        }

        @Override
        View makeView(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(dp(context, 12), dp(context, 8), dp(context, 12), dp(context, 8));
            ImageView image = new ImageView(context);
            image.setImageResource(normalImageRes);
            row.addView(image, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
            TextView text = new TextView(context);
            text.setText(normalTextRes);
            text.setTextColor(Color.BLACK);
            text.setTextSize(18);
            text.setTypeface(Typeface.DEFAULT_BOLD);
            text.setPadding(dp(context, 16), 0, 0, 0);
            row.addView(text);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(context, 260), dp(context, 56));
            params.setMargins(0, dp(context, 6), 0, dp(context, 6));
            row.setLayoutParams(params);
            return row;
        }
    }
}
