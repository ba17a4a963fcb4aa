/*
 * Draws the tile-grid cells that fall inside the viewport, row by row from the top-left visible
 * cell, with one textured region per non-empty cell.
 */
package com.garrilio.lib.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.animation.TexturedAnimation;
import com.garrilio.lib.util.ResourceReader;

public final class TileLayer {
    public short columns;
    public short rows;
    public byte tileHeight;
    public byte tileWidth;
    public byte[][] tiles;
    private TileMap tileMap;
    private Viewport viewport;

    public final void draw(t spriteBatch) {
        short column;
        short drawX;
        // Example with 16-pixel tiles, viewport y 40 and height 100: rows 2 to 8 are drawn,
        // because endRow is ceil(140/16) = 9. drawY starts at -8, so the first row sits partly
        // above the top edge.
        short row = (short) ((int) (this.viewport.y / ((float) this.tileHeight)));
        short firstColumn = (short) ((int) (this.viewport.x / ((float) this.tileWidth)));
        short endRow = (short) ((int) Math.ceil(((double) (this.viewport.y + this.viewport.height)) / this.tileHeight));
        short endColumn = (short) ((int) Math.ceil(((double) (this.viewport.x + this.viewport.width)) / this.tileWidth));
        short startX = (short) ((int) (-this.viewport.x % this.tileWidth));
        short drawY = (short) ((int) (-this.viewport.y % this.tileHeight));
        while (row < endRow) {
            drawX = startX;
            // row and column index tiles directly with no clamping, so the viewport must stay
            // inside the layer's rows and columns.
            for (column = firstColumn; column < endColumn; column += 1) {
                // Negative cell values mark empty cells and draw nothing, but drawX still advances
                // so the later cells keep their places.
                if (this.tiles[row][column] >= 0) {
                    TileInfo tileInfo = this.tileMap.infos[this.tileMap.getTileValue(this.tiles[row][column], (byte) 0)];
                    TexturedAnimation.drawRegion(spriteBatch, (Texture) FeatureFlags.pendingActions.a(this.tileMap.textures[tileInfo.textureIndex]), drawX, ResourceReader.offsetToScreen(drawY, tileInfo.srcHeight), 0.0f, 0.0f, tileInfo.srcX, tileInfo.srcY, tileInfo.srcWidth, tileInfo.srcHeight, (byte) this.tileMap.getTileValue(this.tiles[row][column], (byte) 1), 1.0f, 1.0f, 0.0f);
                }
                drawX += this.tileWidth;
            }
            drawY += this.tileHeight;
            row++;
        }
    }
}
