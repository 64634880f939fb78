/*
 * Background step that reads animation styles (type 2) from the store, puts a default entry first
 * and posts the list back through the repository handler.
 */
package app;

import java.util.List;

class AnimListTask implements Runnable {
    final AnimListObserver observer;

    AnimListTask(AnimListObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        List animItemList = this.observer.owner.getAnimItems();
        // A null list is posted as it is, so the callback must handle null.
        if (animItemList != null) {
            animItemList.add(0, this.observer.owner.createDefaultItem(2));
        }
        this.observer.owner.handler.post(new AnimListResultTask(this, animItemList));
    }
}
