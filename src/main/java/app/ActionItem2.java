/*
 * Holds one launchable action: a numeric action code, a string type, a param string and a public
 * extra. SkinActionLauncher reads these fields directly, and toString prints all of them except
 * extra.
 */
package app;

public class ActionItem2 {
	int action;
	String type;
	String param;
	public String extra;

	public ActionItem2() {
	}

	public ActionItem2(int action, String type, String param) {
		this.action = action;
		this.type = type;
		this.param = param;
	}

	public String getType() {
		return type;
	}

	public String getParam() {
		return param;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ActionItem [action : ").append(action).append(" , type : ")
				.append(String.valueOf(type)).append(" , param : ").append(param)
				.append("]");
		return sb.toString();
	}
}
