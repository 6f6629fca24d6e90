// Replaces the BoomMenu library (served by no registry here), written from this app's callers.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** A button that shows only its image: round, or square where isRound(false). */
public class SimpleCircleButton {
    public static class Builder extends BoomButtonBuilder<Builder> {
        private boolean rotateImage;
        private boolean round = true;

        public Builder rotateImage(boolean rotateImage) {
            this.rotateImage = rotateImage;
            return this;
        }

        public Builder isRound(boolean round) {
            this.round = round;
            return this;
        }

        @Override
        View makeView(Context context) {
            // The image alone is the button, clipped to an oval, with no coloured circle behind it
            // as the library's simple circle buttons have.
            ImageView image = new ImageView(context);
            image.setImageResource(normalImageRes);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (round) {
                image.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setOval(0, 0, view.getWidth(), view.getHeight());
                    }
                });
                image.setClipToOutline(true);
            }
            if (rotateImage) {
                // The image turns once as the button appears.
                image.setRotation(-360);
                image.animate().rotation(0).setDuration(600);
            }
            int size = dp(context, 80);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(dp(context, 8), dp(context, 8), dp(context, 8), dp(context, 8));
            image.setLayoutParams(params);
            return image;
        }
    }
}
