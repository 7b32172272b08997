/*
 * Holds game objects in an ArrayList that can drop disabled entries, pass the per-frame action and
 * render calls to each element in index order, and sort itself.
 */
package com.jalreto.xuzhudetian.engine;

import java.util.ArrayList;
import java.util.Collections;

public class GameList<T extends GameObject> extends ArrayList<T> implements IGameEvents {
	
	public void clean() {
		GameObject obj;
		
		// Walks from the end so that remove(i) only shifts elements that have already been
		// checked.
		for (int i = size() - 1; i >= 0; i--) {
			obj = get(i);
			if (!obj.enabled) {
				remove(i);
			}
		}
	}
	
	public void onAction() {
		// Size is read once, so elements appended during the pass are not visited until the next
		// one.
		int s = size();
		for (int i = 0; i< s; i++)
			get(i).onAction();
	}
	
	public void onRender() {
		int s = size();
		for (int i = 0; i< s; i++)
			get(i).onRender();
	}	

	public void onSort() {
		Collections.sort(this);
	}
	
}
