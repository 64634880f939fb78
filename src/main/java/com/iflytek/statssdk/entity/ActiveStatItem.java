package com.iflytek.statssdk.entity;

/**
 * One item of the active log: its type (0 basic, 1 extended, asked from the app), name, the bit
 * mask of the days it happened on, and the time it was last updated.
 */
final class ActiveStatItem
{
    int type;

    String name;

    /**
     * Day bit mask: each set bit marks one day the item happened on.
     */
    int value;

    long time;
}
