/*
 * Static holder of the current solution's moves. Each initialize call replaces it with rows shaped
 * like LevelInfo.sol. Calling get or getSize before the first initialize throws
 * NullPointerException.
 */
package com.jalreto.xuzhudetian.Elements;

public final class DataSolution {
    private static DataMove[] data;

    public final static void initialize(int[][] l) {
        int c = l.length;
        data = new DataMove[c];
        for (int i=0; i<c; i++) {
            data[i] = new DataMove(l[i]);
        }
    }

    public final static DataMove get(int idx) {
        return data[idx];
    }
    
    public final static int getSize() {
        return data.length;
    }
}
