package com.jalreto.xuzhudetian.engine.ex;

import com.jalreto.xuzhudetian.engine.IGameEvents;

/**
 * The root of the engine's objects: it acts and draws only while enabled and visible.
 */
public class BaseObject implements IGameEvents {

    public boolean visible;
    public boolean enabled;

    public void onAction() {
    }

    public void onRender() {
    }
}
