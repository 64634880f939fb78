/*
 * Clears user correction data through the main process on a background thread. It then posts
 * MSG_CLEAR_USER_DATA with arg1 set to 1 on success and 0 otherwise.
 */
package app;

class ClearUserCorrectionTask implements Runnable {
	final PersonalizationSpeechView owner;

	ClearUserCorrectionTask(PersonalizationSpeechView view) {
		this.owner = view;
	}

	@Override
	public void run() {
		if (owner.mainProcess != null) {
			boolean result = owner.mainProcess.clearUserCorrection();
			if (owner.messageHandler != null) {
				owner.messageHandler.sendMessage(owner.messageHandler.obtainMessage(PersonalizationSpeechView.MSG_CLEAR_USER_DATA, result ? 1 : 0, 0));
			}
		}
	}
}
