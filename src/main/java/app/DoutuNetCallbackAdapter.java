/*
 * Implements the empty DoutuNetCallback and only holds its owning page.
 */
package app;

class DoutuNetCallbackAdapter implements DoutuNetCallback {
    final BaseDoutuPage owner;

    DoutuNetCallbackAdapter(BaseDoutuPage owner) {
        this.owner = owner;
    }
}
