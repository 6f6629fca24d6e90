// Replaces the BoomMenu library (served by no registry here), written from this app's callers.
package com.nightonke.boommenu;

/** The kind of buttons a menu shows: Ham (image and text rows) or SimpleCircle (image only). */
public enum ButtonEnum {
    SimpleCircle,
    Ham
}
