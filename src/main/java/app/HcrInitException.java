/*
 * Unchecked exception carrying the LocalHcrInput whose init failed. Printing it to a PrintWriter
 * writes only a fixed message and no stack trace.
 */
package app;

import java.io.PrintWriter;

class HcrInitException extends RuntimeException {

	private static final long serialVersionUID = 8153674343448857062L;
	final LocalHcrInput engine;

	HcrInitException(LocalHcrInput inputengine) {
		super();
		this.engine = inputengine;
	}

	/**
	 * 只输出固定的失败说明
	 */
	@Override
	public void printStackTrace(PrintWriter pw) {
		if (pw != null) {
			pw.append("LocalEnginemock crash with onCreate fail");
		}
	}

}
