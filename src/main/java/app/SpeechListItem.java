/*
 * Holds one settings row; itemType 0 to 3 selects click handling, summary source and action flags.
 */
package app;

class SpeechListItem {
	final PersonalizationSpeechView owner;
	String title;
	String summary;
	int itemType;

	SpeechListItem(PersonalizationSpeechView userCenterAdapter, String title, String summary, int itemType) {
		this.owner = userCenterAdapter;
		this.title = title;
		this.summary = summary;
		this.itemType = itemType;
	}
}
