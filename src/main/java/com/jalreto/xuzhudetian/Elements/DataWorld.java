/*
 * A world of 100 level slots, each created on first get. Creating a level reads its saved record,
 * so getRandom may cause a file read. getNext asks the owning pack for the following world and
 * returns null after the last one. Titles are 1-based, so index 0 reads "World 1".
 */
package com.jalreto.xuzhudetian.Elements;

import com.jalreto.xuzhudetian.engine.MathUtils;

public final class DataWorld {
    private int index;
    private DataPack pack;
    public String title;
    private DataLevel levels[];
    
    public DataWorld(DataPack p, int woffset) {
        index = woffset;
        pack = p;
        title = "World " + (woffset+1);
        try {
            levels = new DataLevel[100];
        } catch (Exception e) { e.printStackTrace(); }
    }
    
    public DataWorld getNext() {
        if (index+1<pack.getSize()) { 
            return pack.get(index+1);
        }
        return null;
    }
    
    public DataPack getPack() {
        return pack;
    }
    
    public int getIndex() {
        return index;
    }

    public int getSize() {
        return levels.length;
    }
    
    public DataLevel getRandom() {
        return get(MathUtils.randomi(levels.length));
    }
    
    public DataLevel get(int idx) {
        if (levels[idx] == null) {
            levels[idx] = new DataLevel(this, idx);
        }
        return levels[idx];
    }
}
