// Replaces the BoomMenu library (served by no registry here), written from this app's callers.
package com.nightonke.boommenu.Piece;

/** How many pieces a menu button shows, one for each button it opens. */
public enum PiecePlaceEnum {
    DOT_9_1(9),
    HAM_6(6);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
