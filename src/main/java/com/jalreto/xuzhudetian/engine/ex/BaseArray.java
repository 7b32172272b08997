/*
 * Keeps a list of objects of one class, creates them by reflection and drives them each frame.
 * onAction runs every enabled element and then drops those that are no longer enabled, and
 * onRender draws every visible element. Changes to the list and loops over it lock on the list
 * itself, but get and getSize do not lock.
 */
package com.jalreto.xuzhudetian.engine.ex;

import java.util.ArrayList;

/**
 * BaseArray class
 * 
 * Provide helpers to manage collection of objects.
 * 
 */
public class BaseArray<T extends BaseObject> extends BaseObject {

    protected ArrayList<T> array = new ArrayList<T>();
    protected Class<T> type;

    public BaseArray(Class<T> oType) {
        super();
        this.visible = true;
        this.enabled = true;
        this.type = oType;
    }

    public T allocate() {
        try {
            // newInstance needs an accessible no-argument constructor, and any exception it raises
            // is rethrown wrapped in a RuntimeException.
            T obj = type.newInstance();

            synchronized (array) {
                array.add(obj);
            }
            return obj;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public T get(int index) {
        return array.get(index);
    }

    public int getSize() {
        return array.size();
    }

    @Override
    public void onAction() {
        if (this.enabled) {
            synchronized (array) {
                // The size is read once, so an element allocated during this loop (the lock is
                // reentrant for the same thread) is not acted on until the next call.
                int size = array.size();
                for (int i = 0; i < size; i++) {
                    BaseObject obj = array.get(i);
                    if (obj.enabled) {
                        obj.onAction();
                    }
                }
            }

            synchronized (array) {
                // Walking from the end means removing index i shifts no element that is still to
                // be checked; an element that disabled itself in the first pass is dropped here in
                // the same call.
                for (int i = array.size() - 1; i >= 0; i--) {
                    BaseObject obj = array.get(i);
                    if (!obj.enabled) {
                        array.remove(i);
                    }
                }
            }
        }
    }

    @Override
    public void onRender() {
        if (visible) {
            synchronized (array) {
                int size = array.size();
                for (int i = 0; i < size; i++) {
                    BaseObject obj = array.get(i);
                    if (obj.visible) {
                        obj.onRender();
                    }
                }
            }
        }
    }

    public void clear() {
        synchronized (array) {
            array.clear();
        }
    }

    public Class<T> getType() {
        return type;
    }

}
