// Replaces the BoomMenu library (served by no registry here), written from this app's callers.
package com.nightonke.boommenu.BoomButtons;

/** Called with the index of the shown button that was tapped. */
public interface OnBMClickListener {
    void onBoomButtonClick(int index);
}
