/*
 * Draws texture regions with a table-driven rotation and manages the reference-counted textures an
 * animation uses. load takes a reference on each name in FeatureFlags.pendingLoads, reads pixmaps
 * only for names seen for the first time, and passes them along with this object to the
 * FeatureFlags queues. bindTextures then fills textures from FeatureFlags.pendingActions in
 * textureNames order. free drops one reference per name and queues a TextureDisposer on
 * HlgeActivity.glv with the Textures whose count reached zero.
 */
package com.garrilio.lib.animation;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.math.d;
import com.badlogic.gdx.utils.u;
import com.badlogic.gdx.utils.w;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.PixmapReader;
import com.garrilio.lib.actor.TextureEntry;
import com.garrilio.lib.loader.AsyncLoadable;

/**
 * Texture set shared through FeatureFlags with reference counts. load reads the pixels, then
 * bindTextures picks up the uploaded Textures.
 */
public class TexturedAnimation implements AsyncLoadable{
    public String animationName;
    public String[] textureNames;
    public Texture[] textures;
    public boolean loaded = false;
   
    /**
     * Indices 0 and 4 mean no rotation, 1 and 6 mean 90, 2 and 5 mean 180, and 3 and 7 mean 270.
     * Indices 0 to 3 also get u and u2 swapped when drawn rotated.
     */
    private static final short[] rotationTable = new short[] {0, 90, 180, 270, 0, 180, 90, 270};
    /**
     * Shared static scratch arrays: quadScratch holds four x,y corners and meshScratch holds four
     * vertices of x, y, color, u, v, so drawRegion calls must not overlap.
     */
    static float[] quadScratch = new float[8];
    static float[] meshScratch = new float[20];

    //按旋转表绘制贴图区域
    public static void drawRegion(t batch, Texture tex,
                                  float dstLeft, float dstTop, float dstRight, float dstBottom,
                                  int srcLeft, int srcTop, int width, int height,
                                  byte rotationIndex,
                                  float scaleX, float scaleY, float rotation) {
        // A null texture draws nothing. Entries whose table value is 0 go to the plain batch call
        // at the end, which gets rotationIndex == 4 as the first of its two trailing booleans; all
        // others build the quad by hand.
        if (tex == null) return;

        float dstWidth = dstRight - dstLeft;
        float dstHeight = dstBottom - dstTop;

        //旋转
        if(rotationTable[rotationIndex] != 0) {

            //旋转度数
            float rotationDegrees = rotationTable[rotationIndex];

            float boundsWidth = width ;
            float boundsHeight = height ;
            //整数除法取中心
            float originalX = width / 2;
            float originalY = height / 2;

            // Integer division keeps the centre whole: width 21 gives originalX 10, so dstOriginX
            // = dstLeft + 10.
            float dstOriginX = dstLeft + originalX;
            float dstOriginY = dstTop + originalY;

            // Corners are relative to the centre, running from (-originalX, -originalY) to (width
            // - originalX, height - originalY).
            float localX = -originalX;
            float localY = -originalY;
            float localX2 = boundsWidth - originalX;
            float localY2 = boundsHeight - originalY;


            //当角度存在则进行旋转
            if (rotationDegrees != 0) {
                float cos = d.b(rotationDegrees);
                float sin = d.a(rotationDegrees);

                // Three corners are rotated and the fourth is completed as corner0 + corner2 -
                // corner1, which keeps the quad a parallelogram.
                quadScratch[0] = cos * localX - sin * localY;
                quadScratch[1] = sin * localX + cos * localY;
                quadScratch[2] = cos * localX - sin * localY2;
                quadScratch[3] = sin * localX + cos * localY2;
                quadScratch[4] = cos * localX2 - sin * localY2;
                quadScratch[5] = sin * localX2 + cos * localY2;
                quadScratch[6] = quadScratch[0] + (quadScratch[4] - quadScratch[2]);
                quadScratch[7] = quadScratch[5] - (quadScratch[3] - quadScratch[1]);

            } else {
                quadScratch[0] = localX;
                quadScratch[1] = localY;
                quadScratch[2] = localX;
                quadScratch[3] = localY2;
                quadScratch[4] = localX2;
                quadScratch[5] = localY2;
                quadScratch[6] = localX2;
                quadScratch[7] = localY;
            }

            //偏移
            if((rotationTable[rotationIndex] == 90) || (rotationTable[rotationIndex] == 270)) {
                // At 90° or 270° width and height swap. The origin shifts by (h-w)/2 horizontally and
                // (w-h)/2 vertically, for example +10 and -10 for a 20x40 region.
                dstOriginX += boundsHeight / 2 - boundsWidth / 2;
                dstOriginY += boundsWidth / 2 - boundsHeight / 2;
            }

            //平移到目标位置
            quadScratch[0] += dstOriginX;
            quadScratch[1] += dstOriginY;
            quadScratch[2] += dstOriginX;
            quadScratch[3] += dstOriginY;
            quadScratch[4] += dstOriginX;
            quadScratch[5] += dstOriginY;
            quadScratch[6] += dstOriginX;
            quadScratch[7] += dstOriginY;



            //缩放计算
            float originX = dstLeft + dstWidth;
            float originY = dstTop + dstHeight;

            float x0 = quadScratch[0] - originX;
            float y0 = quadScratch[1] - originY;
            float x1 = quadScratch[2] - originX;
            float y1 = quadScratch[3] - originY;
            float x2 = quadScratch[4] - originX;
            float y2 = quadScratch[5] - originY;
            float x3 = quadScratch[6] - originX;
            float y3 = quadScratch[7] - originY;

            if (scaleX != 1) {
                x0 *= scaleX;
                x1 *= scaleX;
                x2 *= scaleX;
                x3 *= scaleX;
            }
            if (scaleY != 1) {
                y0 *= scaleY;
                y1 *= scaleY;
                y2 *= scaleY;
                y3 *= scaleY;
            }
            // rotation goes through the same d.b and d.a calls as rotationDegrees, so it uses the
            // same unit.
            if (rotation != 0) {
                float cos = d.b(rotation);
                float sin = d.a(rotation);

                quadScratch[0] = cos * x0 - sin * y0;
                quadScratch[1] = sin * x0 + cos * y0;
                quadScratch[2] = cos * x1 - sin * y1;
                quadScratch[3] = sin * x1 + cos * y1;
                quadScratch[4] = cos * x2 - sin * y2;
                quadScratch[5] = sin * x2 + cos * y2;
                quadScratch[6] = cos * x3 - sin * y3;
                quadScratch[7] = sin * x3 + cos * y3;
            } else {
                quadScratch[0] = x0;
                quadScratch[1] = y0;
                quadScratch[2] = x1;
                quadScratch[3] = y1;
                quadScratch[4] = x2;
                quadScratch[5] = y2;
                quadScratch[6] = x3;
                quadScratch[7] = y3;
            }

            quadScratch[0] += originX;
            quadScratch[1] += originY;
            quadScratch[2] += originX;
            quadScratch[3] += originY;
            quadScratch[4] += originX;
            quadScratch[5] += originY;
            quadScratch[6] += originX;
            quadScratch[7] += originY;

            float u, v, u2, v2, tmp;

            // Converts the pixel rectangle to 0..1 coordinates using the texture's b() and c().
            // For example, srcLeft 32 and width 64 over a b() of 256 give u = 0.125 and u2 =
            // 0.375; v uses srcTop + height and v2 uses srcTop.
            float invTexWidth = 1.0f / tex.b();
            float invTexHeight = 1.0f / tex.c();
            u = srcLeft * invTexWidth;
            v = (srcTop + height) * invTexHeight;
            u2 = (srcLeft + width) * invTexWidth;
            v2 = srcTop * invTexHeight;

            // Swapping u and u2 mirrors the image horizontally, so indices 0 to 3 draw mirrored
            // relative to 4 to 7 at the same angle.
            if(rotationIndex <= 3){
                tmp = u;
                u = u2;
                u2 = tmp;
            }

            // One packed batch color is shared by all four vertices.
            float color = batch.c().a();
            // Corner 0 takes (u2, v), corner 1 (u2, v2), corner 2 (u, v2) and corner 3 (u, v).
            meshScratch[0] = quadScratch[0];
            meshScratch[1] = quadScratch[1];
            meshScratch[2] = color;
            meshScratch[3] = u2;
            meshScratch[4] = v;

            meshScratch[5] = quadScratch[2];
            meshScratch[6] = quadScratch[3];
            meshScratch[7] = color;
            meshScratch[8] = u2;
            meshScratch[9] = v2;

            meshScratch[10] = quadScratch[4];
            meshScratch[11] = quadScratch[5];
            meshScratch[12] = color;
            meshScratch[13] = u;
            meshScratch[14] = v2;

            meshScratch[15] = quadScratch[6];
            meshScratch[16] = quadScratch[7];
            meshScratch[17] = color;
            meshScratch[18] = u;
            meshScratch[19] = v;

            batch.a(tex, meshScratch, 20);
        } else {
            //无旋转，直接绘制
            batch.a(tex, dstLeft, dstTop, 
            	dstWidth, dstHeight, 
            	width, height, 
            	scaleX, scaleY, rotation, 
            	srcLeft, srcTop, width, height,
            	rotationIndex == 4, false);
        }
    }
    public void free() {
    	// loaded is cleared first; textures is nulled only after the counts are updated.
    	loaded = false;
    	
    	com.badlogic.gdx.utils.a removes = new com.badlogic.gdx.utils.a(textureNames.length);
    	synchronized (FeatureFlags.pendingLoads) {
    		int i = 0, l = textureNames.length;
        	for (; i < l; i++){
        		String name = textureNames[i];
        		// Each occurrence of a name drops one reference, matching load. When two
        		// animations share a name the count is 2, so only the second free removes it and
        		// passes its Texture to the disposer.
        		boolean canRemove = --((TextureEntry) FeatureFlags.pendingLoads.a(name)).refCount == 0;
        		if(canRemove){
        			removes.a((Texture)FeatureFlags.pendingActions.b(name));
               		FeatureFlags.pendingLoads.b(name);
        		}
        	}
        }
    	
    	textures = null;
    	// Disposal of the collected Textures is queued on HlgeActivity.glv instead of run here.
    	HlgeActivity.glv.queueEvent(new TextureDisposer(this,removes));
    }

    public final void load() {
        // Only names seen for the first time are collected here for reading.
        u neededTextures = new u(textureNames.length);
        for (String name : textureNames) {
        	synchronized (FeatureFlags.pendingLoads) {
                // A name that is already registered only gains a reference and is not read again.
                // A new name starts with its marker entry at count 1.
                if (FeatureFlags.pendingLoads.c(name)) {
                    TextureEntry info = (TextureEntry) FeatureFlags.pendingLoads.a(name);
                    info.refCount ++;
                    Object value = info.value;
                    continue;
                } else {
                    FeatureFlags.pendingLoads.a(name, new TextureEntry(Boolean.valueOf(true)));
                }
            }
            // Reading happens outside the lock, after the name is already registered.
            neededTextures.a(name, PixmapReader.read("texture/", name));
		}

        synchronized (FeatureFlags.pendingUpdates) {
			// This object and the new pixmaps are added under one lock on
			// FeatureFlags.pendingUpdates.
			FeatureFlags.tempBuffer.a(this);
            for (w pair : (Iterable<w>) neededTextures.b())
            	FeatureFlags.pendingUpdates.a(pair.a, pair.b);
        }
    }
    @Override
    public final void bindTextures() {
    	// Every name must already have its Texture in FeatureFlags.pendingActions. Slots follow
    	// textureNames order, and loaded turns true only after all slots are filled.
    	textures = new Texture[textureNames.length];
    	short i = 0;
    	for(String name : textureNames){
    		textures[i] = (Texture) FeatureFlags.pendingActions.a(name);
    		i++;
    	}
    	loaded = true;
    }
}
