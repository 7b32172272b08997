package com.jalreto.xuzhudetian.engine;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The packed data: entry i of a pack file lies at its offset with its size. Pack 0 holds
 * everything, pack 1 the HD graphics; an entry comes from pack 1 when hd is on and its size there
 * is above 0.
 */
public final class GamePak {

	public static boolean hd;

	private static final String[] files = new String[2];
	private static final int[][] offsets = new int[2][];
	private static final int[][] sizes = new int[2][];
	private static final byte[][] data = new byte[2][];

	public static void setup(int pack, String file, int[] packOffsets, int[] packSizes) {
		files[pack] = file;
		offsets[pack] = packOffsets;
		sizes[pack] = packSizes;
		data[pack] = null;
	}

	static boolean isHD(int id) {
		return hd && sizes[1] != null && sizes[1][id] > 0;
	}

	public static InputStreamEx getStreamEx(int id) throws IOException {
		int pack = isHD(id) ? 1 : 0;
		synchronized (data) {
			if (data[pack] == null) {
				InputStream in = xuzhudetian.getContext().getAssets().open(files[pack]);
				data[pack] = in.readAllBytes();
				in.close();
			}
		}
		return new InputStreamEx(new ByteArrayInputStream(data[pack], offsets[pack][id], sizes[pack][id]));
	}
}
