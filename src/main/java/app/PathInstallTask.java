package app;

/**
 * Loads a class dictionary file given only by its path (type 45) into the decoder.
 */
class PathInstallTask implements Runnable {

    final ImeInstallManager owner;
    final String path;

    PathInstallTask(ImeInstallManager owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        // Without a decoder the file is skipped, and no one is told.
        if (owner.smartDecode != null) {
            owner.smartDecode.loadClassDict(path, false);
        }
    }
}
