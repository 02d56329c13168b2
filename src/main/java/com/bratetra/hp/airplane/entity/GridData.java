package com.bratetra.hp.airplane.entity;

/**
 * A bullet pattern.
 */
public final class GridData {

    /**
     * cells[row][0] = ticks to wait before the row fires
     * cells[row][1..] = firing angles of the row
     */
    public int[][] cells;
}
