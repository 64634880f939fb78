/*
 * Holds what a key does on one gesture, as filled by KeyActionParser from HANDLE_TYPE, CODE, INPUT
 * and MULTI_INPUT.
 */
package app;

public class KeyAction {

	/**
	 * Boxed, so it stays null when no HANDLE_TYPE key was parsed, whereas code defaults to 0.
	 */
	private Integer handleType;
	private int code;
	private String input;
	private String[] inputs;
	
	public int getCode() {
		return code;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public String[] getInputs() {
		return inputs;
	}
	
	public void setInputs(String[] inputs) {
		this.inputs = inputs;
	}
	
	public String getInput() {
		return input;
	}
	
	public void setInput(String input) {
		this.input = input;
	}

	public Integer getHandleType() {
		return handleType;
	}

	public void setHandleType(Integer handleType) {
		this.handleType = handleType;
	}
}
