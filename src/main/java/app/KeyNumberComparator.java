/*
 * Orders ini section names by their integer value, so parseFrames lists frames as 1, 2, 10 rather
 * than 1, 10, 2.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;

import java.util.Comparator;

class KeyNumberComparator implements Comparator {
	final ExpressionResourceLoader loader;

	KeyNumberComparator(ExpressionResourceLoader loader) {
		this.loader = loader;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareNumeric((String) o1, (String) o2);
	}

	public int compareNumeric(String key1, String key2) {
		int num1 = ConvertUtils.getInt(key1);
		int num2 = ConvertUtils.getInt(key2);
		int result = num1 - num2;
		return result;
	}
}
