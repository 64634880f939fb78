/*
 * Background job scheduled by startDeleteSelfDict that deletes user words and then associations
 * through the owner.
 */
package app;

/*package*/ class DeleteUserWordsTask implements Runnable {
    final UserDictManager owner;

    /*package*/ DeleteUserWordsTask(UserDictManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.finishDeleteUserWords();
    }
}
