/*
 * Snapshots the board from StageGame.blocs as flat (t, c, r) triples and keeps the snapshots on a
 * static stack as undo history. push captures the current board, and pop restores the latest
 * snapshot by clearing the tables and reloading each bloc.
 */
package com.jalreto.xuzhudetian.Elements;

import java.util.ArrayList;
import java.util.Stack;

public final class GameState {
	private int[] data; 

	private static Stack<GameState> states;

	public GameState() {
		saveState();
	}
	
	public void saveState() {
		int offset;
		ArrayList<StageGame.Bloc> blocs = StageGame.blocs;
		// Three ints per bloc; an empty board gives an empty array.
		data = new int[blocs.size() * 3];
		offset = 0;
		for (int i = 0; i < blocs.size(); i++) {
			StageGame.Bloc bloc = blocs.get(i);
			data[offset + 0] = bloc.t;
			data[offset + 1] = bloc.c;
			data[offset + 2] = bloc.r;
			offset += 3;
		}
	}
	
	public void loadState() {
		// The board is cleared first so only the saved blocs remain.
		StageGame.clearTables(3);
		for (int i = 0; i < data.length; i+=3)
			StageGame.loadBloc(data[i + 0], data[i + 1], data[i + 2]);
	}

	
	public static void push() {
		if (states == null) states = new Stack<GameState>();
		states.push(new GameState());
	}
	
	public static void pop() {
		// Does nothing when there is no history.
		if (states != null && states.size() > 0) states.pop().loadState();
	}
	
	public static void clear() {
		if (states != null) states.clear();
	}
	
	public static boolean hasData() {
		return  states != null && states.size() > 0;
	}
}
