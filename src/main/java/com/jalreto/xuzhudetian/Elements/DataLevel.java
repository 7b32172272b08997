/*
 * Holds one level's saved progress in its own file, named from the level and world indices. The
 * constructor reads the record and save writes it back in the same field order: unlocked, done,
 * time, moves, score. When no record exists, only the first level of the first world starts
 * unlocked. getNext moves to the next level in the world, or else to the first level of the next
 * world.
 */
package com.jalreto.xuzhudetian.Elements;

import com.jalreto.xuzhudetian.engine.InputStreamEx;
import com.jalreto.xuzhudetian.engine.OutputStreamEx;
import com.jalreto.xuzhudetian.engine.xuzhudetian;

import java.io.IOException;

public class DataLevel {
    private DataWorld world;
    private int index;
    public int hardness;
    public String title;
    public boolean won;
    public int time;
    public int moves;
    public float score;
    public boolean unlocked;
    public boolean done;
    
    public DataLevel(DataWorld w, int idx) {
        index = idx;
        world = w;
        // Both numbers are 1-based, so index 0 in world 0 reads "Level 1-1".
        title = "Level " + (w.getIndex()+1) + "-" + (getIndex()+1);
        try {
            InputStreamEx s = xuzhudetian.readFile(getRecFile());
            if (s!=null) {
                this.unlocked = s.readBoolean();
                this.done = s.readBoolean();
                this.time = s.readInt();
                this.moves = s.readInt();
                this.score = s.readFloat();
                s.close();
            } 
            else {
                this.unlocked = (idx == 0 && w.getIndex()==0);
                this.done = false;
                this.time = 0;
                this.moves = 0;
                this.score = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A cut-short record keeps what was read; the first level is never locked by it.
            this.unlocked = this.unlocked || (idx == 0 && w.getIndex() == 0);
        }
    }
    
    /**
     * Nothing is written when writeFile returns null. The write order must match the read order in
     * the constructor, or the fields are read back shuffled.
     */
    public void save() {
        OutputStreamEx s = xuzhudetian.writeFile(getRecFile());
        try {
            if (s!=null) {
                s.writeBoolean(this.unlocked);
                s.writeBoolean(this.done);
                s.writeInt(this.time);
                s.writeInt(this.moves);
                s.writeFloat(this.score);
                s.close();
            }
        } catch (IOException e) { e.printStackTrace(); }
    }
    
    /**
     * The level index comes first, so level 5 of world 2 uses "rc.lv.5_2".
     */
    private String getRecFile() {
        return "rc.lv." + index + "_" + world.getIndex();
    }
    
    /**
     * The null case depends on the global Util.currentPack and Util.currentLevel, not on this
     * level's own indices. Only if they mark the last pack and level 99 is null returned;
     * otherwise the last level in a world leads to index 0 of the next world.
     */
    public DataLevel getNext() {
        if (index+1 < world.getSize()) {
            return world.get(index+1);
        } 
        else if (Util.currentPack+1 == App.Maxpack && Util.currentLevel==99) {
            return null;
        }
        return world.getNext().get(0);
    }
    
    public DataPack getPack() {
        return world.getPack();
    }
    
    public DataWorld getWorld() {
        return world;
    }
    
    public int getIndex() {
        return index;
    }
    
    /**
     * Level 7 of world 3 gives 3007, and keys stay distinct while a world has fewer than 1000
     * levels.
     */
    public int getKey() {
        return index+world.getIndex()*1000;
    }
}
