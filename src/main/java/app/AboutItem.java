/*
 * Row data for the About list: a title, an optional summary and the type code that the click
 * handlers branch on.
 */
package app;

class AboutItem {
	final AboutSettingView owner;
	String title;
	String summary;
	int type;

	AboutItem(AboutSettingView owner) {
		this.owner = owner;
	}
}
