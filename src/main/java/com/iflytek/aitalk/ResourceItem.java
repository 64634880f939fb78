package com.iflytek.aitalk;

/**
 * 资源包中一个资源文件的描述.
 */
class ResourceItem {
	/** 文件名称 */
	String name;
	/** 文件大小 */
	int size;
	/** 文件在包中偏移 */
	int offset;
}
