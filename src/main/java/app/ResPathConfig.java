/*
 * Holds a resource path and the device names it is listed for; only setters are provided.
 */
package app;

public class ResPathConfig {

	private String resPath;
	private String[] devices;

	public void setResPath(String resPath) {
		this.resPath = resPath;
	}

	public void setDevices(String[] devices) {
		this.devices = devices;
	}
}
