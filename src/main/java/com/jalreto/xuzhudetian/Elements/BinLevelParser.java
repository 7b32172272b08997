/*
 * Reads levels from a binary resource. The resource holds an int count, then one int offset per
 * level, then each level's row and column bytes, its grid bytes row by row, a move count byte, and
 * three bytes per move. getCount reads only the header. get opens a new stream on each call and
 * jumps straight to one level's record.
 */
package com.jalreto.xuzhudetian.Elements;

import com.jalreto.xuzhudetian.engine.GamePak;
import com.jalreto.xuzhudetian.engine.InputStreamEx;

public final class BinLevelParser {

    /**
     * Returns 0 when the stream can't be opened or read.
     */
    public final static int getCount(int resid) {
        try {
            InputStreamEx s = GamePak.getStreamEx(resid);
            int count = s.readInt();
            s.close();
            return count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
 
    /**
     * An index at or beyond the count returns a LevelInfo with default fields (row 0, bloc null),
     * while a read failure returns null.
     */
    public static LevelInfo get(int resid, int index) {
        LevelInfo levelinfo = new LevelInfo();
        try {
            InputStreamEx s = GamePak.getStreamEx(resid);
            int count = s.readInt();
            if (index < count) {
                // The offset is relative to the end of its own table entry. For index 2, bytes 0
                // to 3 hold the count, the skip reaches byte 12, the offset is read from bytes 12
                // to 15, and the level starts startpos bytes after byte 16.
                s.skip(index * 4);
                int startpos = s.readInt();
                s.skip(startpos);
                levelinfo.row = s.readByte();
                levelinfo.col = s.readByte();
                int row = levelinfo.row;
                levelinfo.bloc = new int[row][];
                for (int i = 0; i < row; i++) {
                    int col = levelinfo.col;
                    levelinfo.bloc[i] = new int[levelinfo.col];
                    for (int j = 0; j < col; j++) {
                        levelinfo.bloc[i][j] = s.readByte();
                    }
                }
                levelinfo.moves = s.readByte();
                int sol = levelinfo.moves;
                levelinfo.sol = new int[sol][];
                for (int i = 0; i < sol; i++) {
                    levelinfo.sol[i] = new int[3];
                    for (int j = 0; j < 3; j++) {
                        levelinfo.sol[i][j] = s.readByte();
                    }
                }
            }
            s.close();
        } catch (Exception e) {
            e.printStackTrace();
            levelinfo = null;
        }
        return levelinfo;
    }

    /**
     * Each sol row holds three values, in the x, y, d order that DataMove reads.
     */
    public static class LevelInfo {
        /**
         * 行数
         */
        int row;
        /**
         * 列数
         */
        int col;
        /**
         * 块地图
         */
        int[][] bloc;
        /**
         * 步数
         */
        int moves;
        /**
         * 解法
         */
        int[][] sol;
    }
}
