/*
 * Posted by the controller 20 seconds after entering state 5, to return it to state 2.
 */
package app;

class TimeoutTask implements Runnable {
    final MagicBoardController owner;

    TimeoutTask(MagicBoardController magicBoardController) {
        this.owner = magicBoardController;
    }

    @Override
    public void run() {
        this.owner.setState(2);
    }
}
