package com.iflytek.aitalk;

import java.io.IOException;

/**
 * 资源文件大小与文件头不符.
 */
class ResourceSizeException extends IOException {
	private static final long serialVersionUID = 1L;

	/**
	 * Extends IOException, so a catch of IOException also catches it.
	 */
	ResourceSizeException(AitalkResource resource) {
		super("aitalk resource size mismatch");
	}
}
