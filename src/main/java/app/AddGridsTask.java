/*
 * Runs on the main-thread handler after StyleInitTask: adds the side, style and reset grids to the
 * shared group, then lays them out once.
 */
package app;

class AddGridsTask implements Runnable {
    private final OneHandLayoutManager owner;

    AddGridsTask(OneHandLayoutManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.layout.addGrid(owner.sideGrid);
        owner.layout.addGrid(owner.styleGrid);
        owner.layout.addGrid(owner.resetGrid);
        owner.layout.layoutGrids();
    }
}
