// Replaces the BubbleShowCase library (served by no registry here), written from this app's caller.
package com.elconfidencial.bubbleshowcase;

import java.util.ArrayList;
import java.util.List;

/** A tour: its bubbles show one at a time, in the order added, each after the last is tapped away. */
public class BubbleShowCaseSequence {
    private final List<BubbleShowCaseBuilder> showCases = new ArrayList<>();

    public BubbleShowCaseSequence addShowCase(BubbleShowCaseBuilder showCase) {
        showCases.add(showCase);
        return this;
    }

    public void show() {
        show(0);
    }

    private void show(final int index) {
        if (index < showCases.size()) {
            showCases.get(index).show(new Runnable() {
                @Override
                public void run() {
                    show(index + 1);
                }
            });
        }
    }
}
