package com.jalreto.xuzhudetian.engine.ex;

public class Vector2D {

    public float x;
    public float y;
}
