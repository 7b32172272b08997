/*
 * Holds 24 worlds, each created on first get. The constructor also sets App.Maxpack to 24, the
 * value DataLevel.getNext compares against.
 */
package com.jalreto.xuzhudetian.Elements;

import com.jalreto.xuzhudetian.engine.MathUtils;

public final class DataPack {
    private DataWorld worlds[];
    
    public DataPack() {
        App.Maxpack = 24;
        worlds = new DataWorld[24];
    }
    
    public DataWorld[] getAll() {
        return worlds;
    }

    public int getSize() {
        return worlds.length;
    }
    
    public DataWorld getRandom() {
        return get(MathUtils.randomi(worlds.length));
    }
        
    public DataWorld get(int idx) {
        if (worlds[idx] == null) {
            worlds[idx] = new DataWorld(this, idx);
        }
        return worlds[idx];
    }
}
