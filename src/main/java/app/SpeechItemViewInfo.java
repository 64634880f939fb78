/*
 * Describes a row's action: type is always 4, and state is the flag set from
 * SpeechListProvider.getAction, including the 256 disabled bit.
 */
package app;

class SpeechItemViewInfo implements ActionInfo {
	final SpeechListProvider provider;
	final int flags;

	SpeechItemViewInfo(SpeechListProvider listProvider, int actionType) {
		this.provider = listProvider;
		this.flags = actionType;
	}

	@Override
	public int getType() {
		return 4;
	}

	@Override
	public int getState() {
		return flags;
	}
}
