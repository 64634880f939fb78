package app;

/**
 * Imports a downloaded user dictionary (type 31) into the decoder's user words.
 */
class UserDictInstallTask implements Runnable {

    final ImeInstallManager owner;
    final String path;

    UserDictInstallTask(ImeInstallManager owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        // With no decoder the import is skipped, and nothing is reported back.
        if (owner.smartDecode != null) {
            owner.smartDecode.importUserWords(path, 0);
        }
    }
}
