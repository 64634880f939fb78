/*
 * Runnable that, when run, empties the given manager's cached cursor text.
 */
package app;

class ClearDataTask implements Runnable {
	
	final CursorDataManager manager;
	
	ClearDataTask(CursorDataManager cursorDataManager) {
		manager = cursorDataManager;
	}

	@Override
	public void run() {
		manager.clearData();
	}

}
