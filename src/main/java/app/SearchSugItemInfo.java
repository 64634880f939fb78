/*
 * Holds one suggestion entry as a mutable bean: text, source, title, link address, label, a level
 * and a timestamp are each set and read through plain accessors, and nothing checks or converts
 * the values. Until a setter runs, the strings are null and the numbers are zero, as for any Java
 * field without an initializer.
 */
package app;

public class SearchSugItemInfo {

	private String text;
	private int type;
	private String source;
	private String title;
	private int level;
	private String url;
	private String label;
	private long timestamp;

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getSource() {
		return source;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getLevel() {
		return level;
	}

	public String getUrl() {
		return url;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
