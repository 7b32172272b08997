package com.jalreto.xuzhudetian.Elements;

public final class parseLevel {
	private static int exdiff;
	private static int binIndex;
	public static BinLevelParser.LevelInfo level;
	public static int nb_moves;
	private static final int[] LVLS = {
			K.RAW_CHALLENGE_PACK0, K.RAW_CHALLENGE_PACK1, K.RAW_CHALLENGE_PACK2, K.RAW_CHALLENGE_PACK3,
			K.RAW_CHALLENGE_PACK4, K.RAW_CHALLENGE_PACK5, K.RAW_CHALLENGE_PACK6, K.RAW_CHALLENGE_PACK7,
			K.RAW_CHALLENGE_PACK8, K.RAW_CHALLENGE_PACK9, K.RAW_CHALLENGE_PACK10, K.RAW_CHALLENGE_PACK11,
			K.RAW_CHALLENGE_PACK12, K.RAW_CHALLENGE_PACK13, K.RAW_CHALLENGE_PACK14, K.RAW_CHALLENGE_PACK15,
			K.RAW_CHALLENGE_PACK16, K.RAW_CHALLENGE_PACK17, K.RAW_CHALLENGE_PACK18, K.RAW_CHALLENGE_PACK19,
			K.RAW_CHALLENGE_PACK20, K.RAW_CHALLENGE_PACK21, K.RAW_CHALLENGE_PACK22, K.RAW_CHALLENGE_PACK23 };

	private static int lastArcadeLevel = 0;

	/**
	 * Sets level and nb_moves. Challenge uses lvl as given; challenge, arcade and the first
	 * time-attack level set exdiff to -1, so the next time-attack level recomputes its bin.
	 */
	public static final void readFile(int lvl, GameMode.Mode mode, int hardness) {
		if (mode == GameMode.Mode.CHALLENGE) {
			exdiff = -1;
			binIndex = LVLS[App.level.getWorld().getIndex()];
		}
		if (mode == GameMode.Mode.ARCADE) {
			exdiff = -1;
			if (hardness == 1) {
				binIndex = K.RAW_EASY_GEN_ELEMENTS_ARCADE_3;
			} else {
				if (hardness == 2) {
					binIndex = K.RAW_MEDIUM_GEN_ELEMENTS_ARCADE_4;
				} else {
					binIndex = K.RAW_HARD_GEN_ELEMENTS_ARCADE_5;
				}
			}
			if (StageGame.noreset) {
				// Yields 1..count-1: a count of 10 gives 1..9. When noreset is false, lastArcadeLevel
				// replays the last pick.
				lvl = (int) ((Math.random() * (BinLevelParser
						.getCount(binIndex) - 1)) + 1);
				lastArcadeLevel = lvl;
			} else {
				lvl = lastArcadeLevel;
			}
		} else {
			if (mode == GameMode.Mode.TIMEATTACK) {

				// Always 3..6. For lvl 9: (3 + 2·sin 2.25 ≈ 4.56) / 2 ≈ 2.28, truncated to 2, plus
				// 2 gives 4.
				int difficulty = (int) Math.min(4, Math.max((Math.min(8.0f,
						lvl / 3.0f) + Math.sin(lvl / 4.0f) * 2) / 2.0f, 1.0f)) + 2;
				if (StageGame.lvl_ta == 1) {
					binIndex = K.RAW_TIMEATTACK_GEN_ELEMENTS_2;
					exdiff = -1;
				} else if (difficulty != exdiff) {
					// Only a new difficulty picks a bin; the same one as last time keeps it.
					exdiff = difficulty;
					// When both hold, the previous binIndex is kept.
					if (!StageGame.showHint || !GameMode.timeOver) {
						if (exdiff < 4) {
							binIndex = K.RAW_TIMEATTACK_GEN_ELEMENTS_3;
						} else {
							if (exdiff < 5) {
								binIndex = K.RAW_TIMEATTACK_GEN_ELEMENTS_4;
							} else {
								if (exdiff < 6) {
									binIndex = K.RAW_TIMEATTACK_GEN_ELEMENTS_5;
								} else {
									if (exdiff < 7) {
										binIndex = K.RAW_TIMEATTACK_GEN_ELEMENTS_6;
									}
								}
							}
						}
					}

				}
				if (StageGame.noreset) {
					lvl = (int) ((Math.random() * (BinLevelParser
							.getCount(binIndex) - 1)) + 1);
					lastArcadeLevel = lvl;

				} else {
					lvl = lastArcadeLevel;
				}

			}
		}
		level = BinLevelParser.get(binIndex, lvl);
		nb_moves = level.moves;
	}
}
