/*
 * Reads binary data, such as whole byte arrays, int arrays and strings, with the big-endian
 * DataInputStream rules, optionally starting some bytes into the stream.
 */
package com.jalreto.xuzhudetian.engine;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class InputStreamEx extends DataInputStream {
	
	public InputStreamEx(File file) throws FileNotFoundException {
		this(new FileInputStream(file));
	}
	
	public InputStreamEx(InputStream in) {
		super(in);
	}

	public InputStreamEx(InputStream in, int offset) throws IOException {
		this(in);
		skip(offset);
	}

	public final byte[] readBytes(int count) throws IOException {
		byte[] output = new byte[count];
		// readFully throws EOFException if the stream ends before count bytes arrive.
		readFully(output, 0, count);
		return output;
	}

	public final int[] readInt(int count) throws IOException {
		int[] output = new int[count];
		for (int i = 0; i < count; i++)
			output[i] = readInt();
		return output;
	}

	public final String readLString() throws IOException {
		String output;
		// The length is a signed 16-bit big-endian prefix, so it can be at most 32767 bytes, and a
		// negative prefix makes the array allocation throw.
		short len = readShort();
		if (len == 0)
			output = "";
		else {
			byte[] buffer = new byte[len];
			readFully(buffer, 0, len);
			// Bytes are decoded with the platform default charset.
			output = new String(buffer);
		}
		return output;
	}

	/**
	 * Reads exactly len bytes with no length prefix, using the default charset.
	 */
	public final String readString(int len) throws IOException {
		byte[] buffer = new byte[len];
		readFully(buffer, 0, len);
		return new String(buffer);
	}
}
