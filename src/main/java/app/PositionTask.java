/*
 * Posted 500 ms after the particle popup appears, to move its anchor onto the speech ball. The
 * returned result is ignored.
 */
package app;

class PositionTask implements Runnable {
    final MagicBoardController owner;

    PositionTask(MagicBoardController magicBoardController) {
        this.owner = magicBoardController;
    }

    @Override
    public void run() {
        this.owner.updatePosition();
    }
}
