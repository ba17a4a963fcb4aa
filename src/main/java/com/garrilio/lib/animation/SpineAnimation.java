/*
 * Plays a skeletal animation named by a string. Files under "spine/" are loaded once per name and
 * shared across instances through the static entryCache, while useCounts tracks the live instances
 * per name. The constructor reuses or builds the cached entry, then gives the instance its own
 * renderer, skeleton and animationState. setActionById and setActionByName rebuild the skeleton
 * and restart the state with another animation. render advances elapsed, may play a pending sound,
 * applies the animation and draws through the batch. dispose lowers the count; at zero the entry
 * moves to disposedCache, whose resources are released only by disposeAll.
 */
package com.garrilio.lib.animation;

import android.graphics.RectF;
import android.util.Log;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.aa;
import com.badlogic.gdx.graphics.g2d.ab;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.utils.u;
import com.esotericsoftware.spine.k;
import com.esotericsoftware.spine.l;
import com.esotericsoftware.spine.n;
import com.esotericsoftware.spine.v;
import com.esotericsoftware.spine.w;
import com.esotericsoftware.spine.x;
import com.esotericsoftware.spine.y;
import com.esotericsoftware.spine.z;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.PixmapLoader;
import com.garrilio.lib.actor.PixmapReader;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;

import java.util.HashMap;
import java.util.Iterator;

public final class SpineAnimation {
    private static HashMap entryCache = new HashMap();
    /**
     * Holds entries whose last instance was disposed; dispose adds entries and disposeAll walks
     * them, both under a lock on this object.
     */
    private static u disposedCache = new u();
    public static boolean debugEnabled = false;
    public static u useCounts = new u();
    
    SkeletonCacheEntry cacheEntry = null;
    w skeletonData;
    com.esotericsoftware.spine.a currentAnimation;
    y renderer;
    v skeleton;
    k animationState;
    float elapsed;
    boolean loop,drawBounds,enabled ;
    com.badlogic.gdx.utils.a eventQueue = new com.badlogic.gdx.utils.a();
    public int actionIndex = -1;
    String name;
    
    /**
     * Holds the sound set by setPendingSound. pendingState 0 plays it unconditionally, 1 plays it
     * only once animationState.b() is true, and -1 means none; pendingTime is the elapsed
     * threshold.
     */
    private String pendingSound = "";
    private int pendingState = -1;
    float pendingTime = 0f;
    final String basePath = "spine/";

    public SpineAnimation(String name) {
    	enabled = true;
    	loop = true;
    	drawBounds = false;
        this.name = name;

        try {
        	String path = this.basePath + name;
        	// Null on first use of a name, or after dispose has removed the entry, which forces a
        	// fresh load.
        	SkeletonCacheEntry entry = (SkeletonCacheEntry)entryCache.get(name);
        	/**统计使用个数**/
        	if(useCounts.c(name)) {
           		// The count rises before any loading, so it also grows when loading fails and the
           		// constructor returns early.
           		int count = ((Integer)useCounts.a(name)).intValue() + 1;
           		useCounts.a(name, Integer.valueOf(count));
           	}else {
           		useCounts.a(name, Integer.valueOf(1));
           	}
        	if(debugEnabled){
        		Log.e("Spine动画", "Spine动画加载        name ===  " +  name + "，  个数 == " + useCounts.a(name));
        	}
            // Only a name without a cached entry reads files; later instances share its atlas and
            // skeleton data.
            if(entry == null) {
            	com.badlogic.gdx.graphics.g2d.w atlas;
                try{
                	atlas = new com.badlogic.gdx.graphics.g2d.w(c_2.e.b(path + ".atlas"));
                }catch(Exception be){
                	/**用本地Pixmap重建图集**/
                	Pixmap pixmap = PixmapReader.read(this.basePath, name);
                    // Without a pixmap nothing is cached and the constructor returns, leaving the
                    // skeleton, renderer and animationState fields null.
                    if (pixmap == null){
                    	ResourceReader.error("spine资源加载错误！");
                        return;
                    }
                    com.badlogic.gdx.c.a internalHandler = new com.badlogic.gdx.c.a(new StringBuilder(String.valueOf(PixmapLoader.getStoragePath())).append(this.basePath).toString());
                    // The atlas description still comes from name.atlas; only the object at index
                    // 0 gets a Texture built from the pixmap.
                    aa atlasLoader = new aa(c_2.e.b(path + ".atlas"),internalHandler,false);
                    ((ab)atlasLoader.a().a(0)).b = new Texture(pixmap);
                    atlas = new com.badlogic.gdx.graphics.g2d.w(atlasLoader); 
                }
                x jsonReader = new x(atlas);
                // Skeleton data already registered under the name in com.esotericsoftware.a.b is
                // reused, and name.json is parsed only otherwise. disposeAll checks the same
                // registry.
                w data = (w) com.esotericsoftware.a.b.get(name);
                if (data == null)
                	data = jsonReader.a(c_2.e.b(path + ".json"), name);
                n stateData = new n(data);
                entry = new SkeletonCacheEntry();
                entry.name = this.name;
                entry.atlas = atlas;
                entry.skeletonData = data;
                entry.animationData = stateData;
                entryCache.put(name,entry);
            }
            
            cacheEntry = entry;
            skeletonData = entry.skeletonData;
            currentAnimation = (com.esotericsoftware.spine.a)this.skeletonData.c().c();
            renderer = new y();
            skeleton = new v(skeletonData);
            skeleton.a((z)skeletonData.b().c());
            skeleton.b();
            skeleton = new v(skeleton);
            skeleton.a();
            // The state is built from a new n for each instance, not from the cached
            // entry.animationData.
            animationState = new k(new n(skeletonData));
        } catch (Exception e) {
        	// Any exception is only reported, so the instance can be left partly built.
        	ResourceReader.error("创建Spine" + name + "失败!");
        }
    }

    private static float minValue(float... num) {
        if (num.length == 0)
            throw new IllegalArgumentException("num cannot equal 0");
        float mindFloat = num[0];
        for (int i = 1; i < num.length; i ++)
            mindFloat = Math.min(mindFloat, num[i]);
        return mindFloat;
    }

    private static float maxValue(float ... num) {
        if (num.length == 0) {
            throw new IllegalArgumentException("num cannot equal 0");
        }

        float maxFloat = num[0];

        for (int i = 1; i < num.length; i ++) {
            maxFloat = Math.max(maxFloat, num[i]);
        }
        return maxFloat;
    }


    /**
     * Releases every entry queued by dispose. Each atlas is disposed, and a() is called on the
     * skeleton data only when its name is not registered in com.esotericsoftware.a.b.
     */
    public static void disposeAll() {
        synchronized (disposedCache) {
        	Iterator iterator = disposedCache.d().iterator();
        	while(iterator.hasNext()) {
        		String key = (String)iterator.next();
        		SkeletonCacheEntry entry = (SkeletonCacheEntry)disposedCache.a(key);
        		entry.atlas.dispose();
        		if(!com.esotericsoftware.a.b.containsKey(key)) entry.skeletonData.a();
        		entry.animationData = null;
        	}
        	disposedCache.a();
        }
    }

    public final void clearTracks() {
        animationState.a();
    }

    public final void setScale(float scale) {
        skeleton.d(scale);
    }

    /**
     * Reads color as 0xAARRGGBB and scales each byte to 0..1, passed in red, green, blue, alpha
     * order. For example, 0x80FF0000 gives 1, 0, 0 and 128/255 ≈ 0.502. The unsigned shift keeps
     * alpha positive when the top bit is set.
     */
    public final void setColor(int color) {
        skeleton.a(new com.badlogic.gdx.graphics.b(((0xff0000 & color) >> 16) / 255.0f,
                ((0xff00 & color) >> 8) / 255.0f,
                (color & 0xff) / 255.0f,
                ((~0xffffff & color) >>> 24) / 255.0f));
    }

    public final void setActionById(int id, boolean loop) {
        // actionIndex is not read inside this class. The animation is looked up by position id,
        // and the skeleton is rebuilt as in the constructor before the state restarts.
        this.actionIndex = id;
        currentAnimation = (com.esotericsoftware.spine.a) skeletonData.c().a(id);
        skeleton = new v(skeletonData);
        skeleton.a((z)skeletonData.b().c());
        skeleton.b();
        skeleton = new v(skeleton);

        skeleton.a();
        animationState.a(currentAnimation, loop);
        this.loop = loop;
    }

    public final void render(t batch, float x, float y) {
        // pre keeps the previous elapsed value, so the animation is applied over the span
        // pre..elapsed.
        float pre = elapsed;
        elapsed += c_2.b.e();
        synchronized (entryCache) {
        	//添加播放SPINE动画时的音效代码
        	if(pendingTime != -1.0f && elapsed >= pendingTime && pendingState != -1 && pendingSound != null && !pendingSound.equals("")){
	        	// After the sound plays, state and time are reset to -1 so it fires once. elapsed
	        	// is never reset here, so setPendingSound's 0.5 is measured from the first render,
	        	// not from the call.
	        	if (0 == pendingState || (1 == pendingState && animationState.b())){
	        		SoundPlayer.play(pendingSound);
	        		pendingState = -1;
	            	pendingTime = -1.0f;
	        	}
        	}
	        // The sound check runs first, so a sound can still play after the entry is gone.
	        // Nothing is drawn once dispose has removed the name from entryCache.
	        if(!entryCache.containsKey(name) || skeletonData.h) return; //is disposed
	
	        skeleton.a(x);
	        // y is measured from the top: with AppConfig.CONF_SCREEN_HEIGHT at 720, y = 100 places
	        // the skeleton at 620.
	        skeleton.b(AppConfig.CONF_SCREEN_HEIGHT - y);
	
	        eventQueue.d();
	
	        // currentAnimation is applied directly for pre..elapsed with eventQueue, and then
	        // animationState applies to the same skeleton.
	        currentAnimation.a(skeleton, pre, elapsed, loop, eventQueue);
	        animationState.a(skeleton);
	
	        if(eventQueue.b > 0) System.out.println(eventQueue);
	
	        skeleton.a();
	        skeleton.c(c_2.b.e());
	        animationState.a(c_2.b.e());
	        renderer.a(batch, skeleton);
	
	
	        // Builds one rectangle around all qualifying attachments. Vertex arrays hold five
	        // floats per corner, with x at 0, 5, 10, 15 and y at 1, 6, 11, 16; corner x values 10,
	        // 40, 40, 10 give left 10 and right 40.
	        if (drawBounds) {
	            RectF rectf = null;
	            for (int i = 0; i < skeleton.d().b; i++) {
	                com.esotericsoftware.spine.attachments.b slotAttachment = ((com.esotericsoftware.spine.ab) skeleton.d().a(i)).d();
	
	                if (slotAttachment != null && slotAttachment instanceof com.esotericsoftware.spine.attachments.e) {
	                    com.esotericsoftware.spine.attachments.e attachment = (com.esotericsoftware.spine.attachments.e)slotAttachment;
	                    float[] vertex = attachment.c();
	                    float minX = minValue(vertex[0], vertex[5], vertex[10], vertex[15]);
	                    float maxX = maxValue(vertex[0], vertex[5], vertex[10], vertex[15]);
	
	                    float minY = minValue(vertex[1], vertex[6], vertex[11], vertex[16]);
	                    float maxY = maxValue(vertex[1], vertex[6], vertex[11], vertex[16]);
	
	                    if (rectf == null) {
	                        rectf = new RectF(minX, minY, maxX, maxY);
	                    } else {
	                        if (minX < rectf.left)
	                            rectf.left = minX;
	
	                        if (minY < rectf.top)
	                            rectf.top = minY;
	
	                        if (maxX > rectf.right)
	                            rectf.right = maxX;
	
	                        if (maxY > rectf.bottom)
	                            rectf.bottom = maxY;
	                    }
	                }
	            }
	            ResourceReader.drawRect(batch, com.badlogic.gdx.graphics.b.c, new com.badlogic.gdx.math.i(rectf.left,rectf.top,rectf.width(),rectf.height()));
	        }
        }
    }

    public final void setListener(l listener) {
        // The current animation is restarted with the current loop flag before the listener is
        // set.
        animationState.a(this.currentAnimation, this.loop);
        animationState.a(listener);
    }

    public final void setPendingSound(String assetPath) {
    	this.pendingSound = assetPath;
    	// Fires at elapsed 0.5 without waiting for the animation. Only a non-empty path is
    	// preloaded, and render ignores null or empty ones.
    	this.pendingState = 0;
        this.pendingTime = 0.5f;
    	if(assetPath != null && !assetPath.equals("")){
    		SoundPlayer.preloadSounds(new String[]{assetPath});
    	}
    }

    public final void setActionByName(String name, boolean loop) {
        // Null or empty names throw. actionIndex is left unchanged, unlike in setActionById.
        if (null == name || name.equals("")) {
            throw new IllegalArgumentException("action name cannot be null");
        }

        currentAnimation = skeletonData.d(name);
        skeleton = new v(skeletonData);
        skeleton.a((z)skeletonData.b().c());
        skeleton.b();
        skeleton = new v(skeleton);
        skeleton.a();

        animationState.a(currentAnimation, loop);
        this.loop = loop;
    }

    public final void setFlip(boolean flip) {
        skeleton.a(flip);
        skeleton.f();
    }

    public final void dispose() {
    	try {
    		// Two instances of a name give a count of 2. The first dispose leaves 1 and keeps the
    		// entry; the second reaches 0 and moves the entry to disposedCache.
    		int count = ((Integer)useCounts.a(name)).intValue() - 1;
    		useCounts.a(name, Integer.valueOf(count));
    		if(debugEnabled) {Log.e("Spine动画", "Spine动画释放       name ===  " +  name + "，  个数 == " + useCounts.a(name));}
        	if(entryCache.containsKey(name) && count == 0){
	        	SkeletonCacheEntry entry = (SkeletonCacheEntry)entryCache.get(name);
	        	entryCache.remove(name);
	        	synchronized (disposedCache) {
	                disposedCache.a(name, entry);
	            }
        	}
        	// Instance fields are cleared whatever the count, so later calls on this instance
        	// other than dispose reach null fields.
        	cacheEntry = null;
            renderer = null;
            skeletonData =null;
            skeleton = null;
            currentAnimation = null;
            animationState = null;
        	if(eventQueue != null){
        	    eventQueue.d();
        	    eventQueue = null;
        	}
    	}catch (Exception e) {
    		Log.e("释放Spine动画出错:", "com.garrilio.lib.animation._dispose()," + name + "," + elapsed);
    	}
    }

    public final void moveX(float increment) {
    	if(increment != 0) skeleton.c().a(increment);
    }

    public final void moveY(float increment) {
    	if(increment != 0) skeleton.c().b(increment);
    }

    public final boolean isFinished() {
        // This is the same check render uses for pendingState 1.
        return animationState.b();
    }

    public final void setAlpha(float alpha) {
        skeleton.e(alpha);
    }
}
