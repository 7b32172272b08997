/*
 * Gives a BaseObject a size and a position, each a Vector2D.
 */
package com.jalreto.xuzhudetian.engine.ex;

public class BaseEntity extends BaseObject {

    public Vector2D size = new Vector2D();
    public Vector2D pos = new Vector2D();

}
