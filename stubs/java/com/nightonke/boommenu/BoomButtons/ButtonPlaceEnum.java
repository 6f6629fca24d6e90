// Replaces the BoomMenu library (served by no registry here), written from this app's callers.
package com.nightonke.boommenu.BoomButtons;

/** How the shown buttons are placed: SC_9_1 in three rows of three, HAM_6 in one column. */
public enum ButtonPlaceEnum {
    SC_9_1,
    HAM_6
}
