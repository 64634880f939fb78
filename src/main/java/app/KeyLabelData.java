/*
 * Plain holder for one key entry read by KeyLabelParser: image path, code, text in three variants,
 * ID, language and linear motor value. Each value is stored as given, with no validation.
 */
package app;

public class KeyLabelData {

	/** 图片路径 */
	private String image;
	/** 按键编码 */
	private int code;
	/** 按键显示内容 */
	private String text;
	/** 按键的英文字符串 */
	private String textEn;
	/** 按键的繁体字符串 */
	private String textTw;

	/**
	 * Filled from the ID key, and kept separate from code.
	 */
	private int id;

	/**
	 * Filled from the LANGUAGE key.
	 */
	private int language;

	public int getLinearMotor() {
		return linearMotor;
	}

	public void setLinearMotor(int linearMotor) {
		this.linearMotor = linearMotor;
	}

	/**
	 * Filled from the LINEAR_MOTOR key.
	 */
	private int linearMotor;

	public void setLanguage(int language) {
		this.language = language;
	}

	public int getLanguage() {
		return language;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextEn(String textEn) {
		this.textEn = textEn;
	}

	public String getTextEn() {
		return textEn;
	}

	public void setTextTw(String textTw) {
		this.textTw = textTw;
	}

	public String getTextTw() {
		return textTw;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
