/*
 * Loads classes by name through the framework runtime's class loader.
 */
package com.iflytek.figi.services;

import app.Framework;

/**
 * 使用{@link #forName(String)}代替{@link Class#forName(String)}，通过框架的类加载器加载类。
 */
public class ClassForName {
	public static Class<?> forName(String name)throws ClassNotFoundException{
		ClassLoader cl = Framework.getRuntime().getClassLoader();
		// Passing true runs static initializers on load.
		return Class.forName(name, true, cl);
	}
}
