package com.jalreto.xuzhudetian.engine;

import java.io.DataOutputStream;
import java.io.OutputStream;

public class OutputStreamEx extends DataOutputStream {

	public OutputStreamEx(OutputStream out) {
		super(out);
	}
}
