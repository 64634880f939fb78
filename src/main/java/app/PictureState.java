/*
 * Collect status of a network picture, keyed by id in DoutuNetAdapter.
 */
package app;

/**
 * 表情当前状态
 */
public enum PictureState {
    NET,

    LOCAL,

    COLLECTING,

    COLLECT_FAILED,

    REMOVING,

    REMOVING_FAILED
}
