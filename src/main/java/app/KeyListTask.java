/*
 * Background step that reads key styles (type 1) from the store, puts a default entry first and
 * posts the list back through the repository handler.
 */
package app;

import java.util.List;

class KeyListTask implements Runnable {
    final KeyListObserver observer;

    KeyListTask(KeyListObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        List itemList = this.observer.owner.getKeyItems();
        // A null list is posted unchanged, so the callback must accept null.
        if (itemList != null) {
            itemList.add(0, this.observer.owner.createDefaultItem(1));
        }
        this.observer.owner.handler.post(new KeyListResultTask(this, itemList));
    }
}
