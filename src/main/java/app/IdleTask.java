/*
 * Posted by the controller after the ball's initial duration to move the board from state 1 to
 * state 2.
 */
package app;

class IdleTask implements Runnable {
    final MagicBoardController owner;

    IdleTask(MagicBoardController magicBoardController) {
        this.owner = magicBoardController;
    }

    @Override
    public void run() {
        this.owner.setState(2);
    }
}
