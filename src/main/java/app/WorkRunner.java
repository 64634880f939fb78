/*
 * Runnable that calls f on the owner it was given.
 */
package app;

class WorkRunner implements Runnable {
    final q owner;

    WorkRunner(q owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.f();
    }
}
