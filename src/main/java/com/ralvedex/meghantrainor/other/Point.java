/*
 * Mutable pair of float coordinates, x and y, held in public fields.
 */
package com.ralvedex.meghantrainor.other;

public class Point {
    public float x = 0;
    public float y = 0;

    public Point(float x, float y){
        this.x = x;
        this.y = y;
    }

}
