package com.iflytek.aitalk;

import java.io.IOException;

/**
 * 资源文件版本与期望版本不符.
 */
class ResourceVersionException extends IOException {
	private static final long serialVersionUID = 1L;

	/**
	 * Extends IOException, so a catch of IOException also catches it.
	 */
	ResourceVersionException(AitalkResource resource) {
		super("aitalk resource version mismatch");
	}
}
