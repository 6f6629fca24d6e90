// Replaces the BoomMenu library (served by no registry here), written from this app's callers.
package com.nightonke.boommenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButtonBuilder;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu button that shows its pieces. A tap shows one button for each added builder over the
 * screen; tapping one of them, or beside them, hides them again.
 */
public class BoomMenuButton extends View {
    private ButtonEnum buttonEnum = ButtonEnum.Ham;
    private PiecePlaceEnum piecePlaceEnum;
    private ButtonPlaceEnum buttonPlaceEnum = ButtonPlaceEnum.HAM_6;
    private final List<BoomButtonBuilder<?>> builders = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoomMenuButton);
        piecePlaceEnum = PiecePlaceEnum.values()[a.getInt(R.styleable.BoomMenuButton_bmb_piecePlaceEnum, 0)];
        a.recycle();
        setClickable(true);
    }

    public ButtonEnum getButtonEnum() {
        return buttonEnum;
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
        invalidate();
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
        invalidate();
    }

    public ButtonPlaceEnum getButtonPlaceEnum() {
        return buttonPlaceEnum;
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        this.buttonPlaceEnum = buttonPlaceEnum;
    }

    public void addBuilder(BoomButtonBuilder<?> builder) {
        builders.add(builder);
    }

    /** Ham pieces are bars in one column; others are dots in a square grid. */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setColor(Color.WHITE);
        canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2, paint);
        int n = piecePlaceEnum.pieceNumber();
        boolean bars = buttonEnum == ButtonEnum.Ham;
        int columns = bars ? 1 : (int) Math.ceil(Math.sqrt(n));
        int rows = (n + columns - 1) / columns;
        float side = Math.min(w, h) * 0.5f, cellW = side / columns, cellH = side / rows;
        float left = (w - side) / 2, top = (h - side) / 2;
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i < n; i++) {
            float x = left + (i % columns) * cellW, y = top + (i / columns) * cellH;
            if (bars) {
                canvas.drawRect(x, y + cellH * 0.2f, x + cellW, y + cellH * 0.8f, paint);
            } else {
                canvas.drawCircle(x + cellW / 2, y + cellH / 2, Math.min(cellW, cellH) * 0.35f, paint);
            }
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        boom();
        return true;
    }

    /**
     * The buttons appear at once, in rows on a dimmed layer at the centre, whereas the library
     * animates them out from the pieces on the menu button.
     */
    private void boom() {
        final ViewGroup root = (ViewGroup) getRootView();
        final FrameLayout layer = new FrameLayout(getContext());
        layer.setBackgroundColor(0x99000000);
        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                root.removeView(layer);
            }
        };
        layer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide.run();
            }
        });
        int columns = buttonPlaceEnum == ButtonPlaceEnum.SC_9_1 ? 3 : 1;
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < builders.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                column.addView(row);
            }
            row.addView(builders.get(i).build(getContext(), i, hide));
        }
        layer.addView(column, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
