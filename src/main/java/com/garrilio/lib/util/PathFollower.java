/*
 * Moves a point along straight segments by one fixed step per update call. Each path row is
 * {startX, startY, endX, endY, steps}, and start copies the rows because update counts element 4
 * down in place.
 */
package com.garrilio.lib.util;

public final class PathFollower {
    private float[] position = new float[2];
    private float[][] path;
    private boolean moving;
    private int pointIndex;

    public float[] velocity = new float[2];

    public final void update() {
        if (this.moving) {
            float[] point = this.path[this.pointIndex]; //path 路径由多个点组成

            this.position[0] += this.velocity[0];
            this.position[1] += this.velocity[1];
            float[] targetPos;

            targetPos = point;

            boolean isNext = false;

            // Element 4 counts the remaining steps of the current segment.
            targetPos[4] -= 1.0f;

            // Example: from (0,0) to (10,0) in 5 steps, the velocity is 2. Five updates reach x 10
            // with the count at 0; the sixth moves to 12, drops the count to -1 and snaps back to
            // 10. A segment therefore takes steps + 1 updates.
            if (targetPos[4] < 0) {
                this.position[0] = targetPos[2];
                this.position[1] = targetPos[3];
                isNext = true;
            }

            if (isNext) {
                this.pointIndex++;
                if (this.pointIndex >= this.path.length) {   // reached end of the path
                    this.moving = false;
                } else {
                    this.velocity[0] = (this.path[this.pointIndex][2] - this.path[this.pointIndex][0]) / this.path[this.pointIndex][4];
                    this.velocity[1] = (this.path[this.pointIndex][3] - this.path[this.pointIndex][1]) / this.path[this.pointIndex][4];
                }
            }
        }
    }

    public final void start(float[][] path) {
        this.path = new float[path.length][];
        for (int i = 0; i < path.length; i++) {
            this.path[i] = path[i].clone();
        }
        this.pointIndex = 0;
        this.moving = true; // 和pointIndex相关 pointIndex = path.lenght 表示停止更新
        // path needs at least one row of five values. A steps value of 0 gives an infinite or NaN
        // velocity, but the first update then snaps straight to the end point.
        this.position[0] = path[0][0];
        this.position[1] = path[0][1];
        this.velocity[0] = (path[0][2] - path[0][0]) / path[0][4];
        this.velocity[1] = (path[0][3] - path[0][1]) / path[0][4];
    }

    /**
     * Returns the live array, which later updates overwrite.
     */
    public final float[] getPosition() {
        return this.position;
    }

    public final boolean isMoving() {
        return this.moving;
    }
}
