/*
 * Holds a numeric action code, its parameter string and a theme name, all read by
 * ThemeActionDispatcher.
 */
package app;

public class ActionItem3 {
	int action;
	String param;
	public String themeName;

	public ActionItem3() {
	}

	public ActionItem3(int action, String param) {
		this.action = action;
		this.param = param;
	}

	@Override
	public String toString() {
		return "ActionItem [action : " + this.action + " , type : "  + " , param : " + this.param + "]";
	}
}
