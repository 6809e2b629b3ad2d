package com.velravik.player.controller;

/**
 * Grids of channels as the device commands take them.
 */
class MatrixUtil {

    private MatrixUtil() {
    }

    /**
     * Row by row: {{1, 2, 3}, {4, 5, 6}} gives {1, 2, 3, 4, 5, 6}.
     */
    static int[] flatten(int[][] matrix, int rows, int columns) {
        int[] flat = new int[rows * columns];
        for (int i = 0; i < rows; i++) {
            System.arraycopy(matrix[i], 0, flat, i * columns, columns);
        }
        return flat;
    }
}
