/*
 * Unpacks one solution move from a three-int row as x, y, d.
 */
package com.jalreto.xuzhudetian.Elements;

public final class DataMove {
    public int x, y, d;
    public DataMove(int[] t) {
        x = t[0];
        y = t[1];
        d = t[2];
    }
}
