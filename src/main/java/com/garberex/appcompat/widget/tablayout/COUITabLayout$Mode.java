/*
 * Annotation for tab layout mode values, kept only in source and never in class files.
 */
package com.garberex.appcompat.widget.tablayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface COUITabLayout$Mode {
}
