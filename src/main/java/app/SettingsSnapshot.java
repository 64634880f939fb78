/*
 * Immutable holder of one boolean and two ints, read through static accessors that take the
 * instance. Passing null to any accessor throws NullPointerException.
 */
package app;

public class SettingsSnapshot {

	private boolean flag;
    private int first;
    private int second;

	public static boolean isFlag(SettingsSnapshot snapshot) {
		return snapshot.flag;
	}

	public static int getFirst(SettingsSnapshot snapshot) {
		return snapshot.first;
	}

	public static int getSecond(SettingsSnapshot snapshot) {
		return snapshot.second;
	}
	
	public SettingsSnapshot(boolean flag,int first, int second) {
		this.flag = flag;
        this.first = first;
        this.second = second;
	}
}
