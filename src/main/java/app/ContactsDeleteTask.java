/*
 * Runs the owner's contact deletion on the background executor; startDeleteContacts schedules it
 * after showing the progress dialog.
 */
package app;

class ContactsDeleteTask implements Runnable {
    final UserDictManager owner;

    ContactsDeleteTask(UserDictManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.finishDeleteContacts();
    }
}
