/*
 * Holds one adapter setting value and whether it applies WEAK or FORCE. A raw string can arrive
 * before its value type. In that case it is kept in pendingValue and parsed when setValueType is
 * called, so the two setters may be called in either order.
 */
package com.iflytek.inputmethod.adapter.entity.data;

/**
 * 应用适配器配置数据定义
 * 
 */
public final class SettingUnit {

	public enum EffectiveType {
		WEAK, FORCE
	};

	/**
	 * <code>effectiveType</code>:生效状态，WEAK 或 FORCE
	 */
	private EffectiveType effectiveType;

	/**
	 * <code>value</code>:对应的值
	 */
	private Object value;

	/**
	 * -1 means the type is not known yet, so setRawValue stores the text instead of parsing it.
	 */
	private int valueType = -1;

	private String pendingValue;

	/**
	 * <code>SettingUnit</code>:构造方法
	 */
	public SettingUnit() {
		// NOTHING
	}

	/**
	 * <code>SettingUnit</code>:构造方法
	 * 
	 * @param value
	 *            .
	 * @param effectiveType
	 *            .
	 */
	public SettingUnit(Object value, EffectiveType effectiveType) {
		this.value = value;
		setEffectiveType(effectiveType);
	}

	public final void setValue(Object value) {
		this.value = value;
	}

	/**
	 * pendingValue is never cleared. Every call here parses it again and overwrites any value set
	 * through setValue in between.
	 */
	public final void setValueType(int valueType) {
		this.valueType = valueType;
		if (null != pendingValue) {
			value = parseValue(pendingValue, this.valueType);
		}
	}

	public final Object getValue() {
		return value;
	}

	/**
	 * <code>setRawValue</code>:值类型未设置时暂存原始值，否则按值类型解析
	 * 
	 * @param raw
	 *            .
	 */
	public final void setRawValue(String raw) {
		if (-1 == this.valueType) {
			this.pendingValue = raw;
		} else {
			this.value = parseValue(raw, this.valueType);
		}
	}

	public final EffectiveType getEffectiveType() {
		return effectiveType;
	}

	public final boolean isForce() {
		return effectiveType == EffectiveType.FORCE;
	}

	public final void setEffectiveType(EffectiveType effectiveType) {
		this.effectiveType = effectiveType;
	}

	/**
	 * <code>setEffectiveTypeCode</code>:1为FORCE，其余为WEAK
	 * 
	 * @param effectiveType
	 *            .
	 */
	public final void setEffectiveTypeCode(int effectiveType) {
		switch (effectiveType) {
		case 0:
			this.effectiveType = EffectiveType.WEAK;
			break;
		case 1:
			this.effectiveType = EffectiveType.FORCE;
			break;
		default:
			this.effectiveType = EffectiveType.WEAK;
			break;
		}
	}

	/**
	 * <code>parseValue</code>:1为布尔，2为整数，3为字符串，4为浮点，其余按整数解析
	 * 
	 * @param raw
	 * @param type
	 * @return .
	 */
	private static Object parseValue(String raw, int type) {
		// Type 3 keeps the raw string unchanged.
		Object direct = raw;
		switch (type) {
		case 1:
			direct = parseBoolean(raw);
			break;
		case 2:
			direct = parseInt(raw);
			break;
		case 3:
			break;
		case 4:
			direct = parseFloat(raw);
			break;
		default:
			direct = parseInt(raw);
			break;
		}
		return direct;
	}

	/**
	 * Unparsable text gives 0; for example, "12" gives 12 and "abc" gives 0.
	 */
	private static int parseInt(String raw) {
		int direct = 0;
		try {
			direct = Integer.valueOf(raw);
		} catch (NumberFormatException e) {
		}
		return direct;
	}

	/**
	 * The text must be an integer: "0" gives false and "2" gives true. "true" is not an integer,
	 * so it gives false.
	 */
	private static boolean parseBoolean(String raw) {
		boolean direct = false;
		try {
			direct = Integer.valueOf(raw) == 0 ? false : true;
		} catch (NumberFormatException e) {
		}
		return direct;
	}

	/**
	 * Unparsable text gives 0.0f.
	 */
	private static float parseFloat(String raw) {
		float direct = 0.0f;
		try {
			direct = Float.valueOf(raw);
		} catch (NumberFormatException e) {
		}
		return direct;
	}
}
