/*
 * Fluent builder for one Bundle that carries a key under "k", a channel under "chan" and a value
 * under "v", plus any extra entries from a map.
 */
package app;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BundleBuilder {
	private Bundle bundle = new Bundle();
	public BundleBuilder setKey(String key) {
	    bundle.putString("k", key);
	    return this;
	  }
	public BundleBuilder setChannel(String chan) {
	    bundle.putString("chan", chan);
	    return this;
	  }
	/**
	 * Returns the builder's own Bundle, so later setter calls still change what the caller holds.
	 */
	public Bundle getBundle() {
		return bundle;
	}

	public BundleBuilder setBooleanValue(boolean value) {
		return putValue("v", value);
	}

	public BundleBuilder setIntValue(int value) {
		return putValue("v", value);
	}

	public BundleBuilder setLongValue(long value) {
		return putValue("v", value);
	}

	public BundleBuilder setStringValue(String value) {
		// Goes straight to putString, unlike the other setters, so a null string is stored under
		// "v" instead of being skipped.
		bundle.putString("v", value);
		return this;
	}

	public BundleBuilder setFloatValue(float value) {
		return putValue("v", value);
	}

	/**
	 * Only Boolean, Integer, Long, Float and String are stored; null or any other type leaves "v"
	 * unchanged.
	 */
	public BundleBuilder setValue(Object value) {
		return putValue("v", value);
	}
	  private BundleBuilder putValue(String key, Object value) {
		    BundleUtils.putObject(bundle,key,value);
		    return this;
		  }
	/**
	 * Each entry goes through putObject, so null values and unsupported value types are silently
	 * left out.
	 */
	public BundleBuilder putAll(Map<String, ?> map) {
		Set<?> set = map.entrySet();
		for (Iterator<?> ie = set.iterator(); ie.hasNext();) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, ?> e = (Map.Entry<String, ?>) ie.next();
			putValue((String) e.getKey(), e.getValue());
		}
		return this;
	}

}
