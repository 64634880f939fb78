/*
 * Background step that reads font styles (type 3) from the store, puts a default entry first and
 * posts the list back through the repository handler.
 */
package app;

import java.util.List;

class FontListTask implements Runnable {
    final FontListObserver observer;

    FontListTask(FontListObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        List itemList = this.observer.owner.getFontItems();
        // A null list is posted unchanged, so the callback must accept null.
        if (itemList != null) {
            itemList.add(0, this.observer.owner.createDefaultItem(3));
        }
        this.observer.owner.handler.post(new FontListResultTask(this, itemList));
    }
}
