/*
 * Static helpers that move loosely typed values into and out of a Bundle. The as* methods check
 * the exact boxed type, and putObject writes only the five supported types.
 */
package app;

import android.os.Bundle;

public final class BundleUtils {

	/**
	 * Null passes through as null. Any other type throws, with a message that is the class name
	 * followed directly by the value: a String "yes" gives "java.lang.Stringyes".
	 */
	public static Boolean asBoolean(Object vule) throws TypeMismatchException {
		if (vule == null) {
			return null;
		}
		if (!(vule instanceof Boolean)) {
			throw new TypeMismatchException(vule.getClass().getName() + vule);
		}
		return (Boolean) vule;
	}

	public static Integer asInteger(Object value) throws TypeMismatchException {
		if (value == null) {
			return null;
		}
		if (!(value instanceof Integer)) {
			throw new TypeMismatchException(value.getClass().getName() + value);
		}
		return (Integer) value;
	}

	/**
	 * No widening takes place: an Integer 5 is rejected here with the message
	 * "java.lang.Integer5".
	 */
	public static Long asLong(Object value) throws TypeMismatchException {
		if (value == null) {
			return null;
		}
		if (!(value instanceof Long)) {
			throw new TypeMismatchException(value.getClass().getName() + value);
		}
		return (Long) value;
	}

	public static String asString(Object value) throws TypeMismatchException {
		if (value == null) {
			return null;
		}
		if (!(value instanceof String)) {
			throw new TypeMismatchException(value.getClass().getName() + value);
		}
		return (String) value;
	}

	public static Float asFloat(Object value) throws TypeMismatchException {
		if (value == null) {
			return null;
		}
		if (!(value instanceof Float)) {
			throw new TypeMismatchException(value.getClass().getName() + value);
		}
		return (Float) value;
	}



	/**
	 * A null Bundle is replaced by a new one, so callers must use the returned Bundle. A null
	 * value, or any type other than Boolean, Integer, Long, Float or String (a Double, for
	 * example), returns the Bundle unchanged.
	 */
	public static Bundle putObject(Bundle params,String key, Object v) {
		if (params == null) {
			params = new Bundle();
		}
		if (v == null) {
			return params;
		}
		if (v instanceof Boolean) {
			params.putBoolean(key,(Boolean) v);
		} else if (v instanceof Integer) {
			params.putInt(key,(Integer) v);
		} else if (v instanceof Long) {
			params.putLong(key,(Long) v);
		} else if (v instanceof Float) {
			params.putFloat(key,(Float) v);
		} else if (v instanceof String) {
			params.putString(key,(String) v);
		}
		return params;
	}
	

}
