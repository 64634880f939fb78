/*
 * Holds one package-visible EmailPanel reference that ContainerView's touch handler reads.
 */
package com.iflytek.inputmethod.process.email;

public final class EmailContainer {
	EmailPanel panel ;
}
