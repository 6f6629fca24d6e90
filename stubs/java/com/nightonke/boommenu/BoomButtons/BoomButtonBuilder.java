// Replaces the BoomMenu library (served by no registry here), written from this app's callers.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.view.View;

/** What every button builder holds: the image, the listener, and how to make the button. */
public abstract class BoomButtonBuilder<T extends BoomButtonBuilder<T>> {
    int normalImageRes;
    private OnBMClickListener listener;

    @SuppressWarnings("unchecked")
    public T normalImageRes(int normalImageRes) {
        this.normalImageRes = normalImageRes;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T listener(OnBMClickListener listener) {
        this.listener = listener;
        return (T) this;
    }

    /** Makes the button; a tap runs hide, then calls the listener with index. */
    public View build(Context context, final int index, final Runnable hide) {
        View button = makeView(context);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide.run();
                if (listener != null) {
                    listener.onBoomButtonClick(index);
                }
            }
        });
        return button;
    }

    abstract View makeView(Context context);

    static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
