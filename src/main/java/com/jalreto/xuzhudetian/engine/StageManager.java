package com.jalreto.xuzhudetian.engine;

import java.util.HashMap;
import java.util.HashSet;

public final class StageManager {

	public static IGameStage _currentStage;
	private static int current;
	private static final HashMap<Integer, IGameStage> stages = new HashMap<Integer, IGameStage>();
	private static final HashSet<IGameStage> initialized = new HashSet<IGameStage>();

	public static void add(int id, IGameStage stage) {
		stages.put(id, stage);
	}

	/**
	 * Id of the current stage, 0 before the first one is set.
	 */
	public static int getStage() {
		return current;
	}

	public static IGameStage getStage(int id) {
		return stages.get(id);
	}

	static void setStage(int id) {
		IGameStage stage = stages.get(id);
		current = id;
		_currentStage = stage;
		if (initialized.add(stage))
			stage.onInitialize();
		stage.onEnter();
	}

	static void onResume() {
		if (_currentStage != null && _currentStage.enterOnResume())
			_currentStage.onEnter();
	}
}
