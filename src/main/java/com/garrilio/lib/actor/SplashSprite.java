package com.garrilio.lib.actor;

import android.util.Xml;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.Texture;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.util.ResourceReader;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A node of the screen tree and a UI component: a box at x, y (in its parent's space, y down)
 * of width by height, with an optional image, a visual (texture) and child components (subs).
 * paint draws it at a given place, then its valid children offset by their x, y. Touches arrive
 * in the parent's space: onTouchDown answers the component that takes the touch (the topmost
 * valid child under it, else this one when clickable), and onTouchUp on a pressed, clickable
 * component clicks it: its click listener, or FeatureFlags.gameInstance with the component's
 * click code and arguments. Tweens move it through SpriteTweenAccessor.
 */
public class SplashSprite {
   private static final HashMap images = new HashMap();
   public int id;
   public String name;
   public float x;
   public float y;
   public int width;
   public int height;
   public float originx;
   public float originy;
   public float scalex = 1.0F;
   public float scaley = 1.0F;
   public float rotate;
   /** Tint as ARGB; its alpha is the one setAlpha sets. */
   public int color = -1;
   /** The event bits that have listeners (see addParticleEventListener). */
   public int events;
   public int layer;
   public boolean isDraw = true;
   public Actor texture;
   /** The image drawn under the texture, texture/&lt;name&gt;.png stretched over the box. */
   public Texture image;
   public SplashSprite parent;
   /** The top of the tree this component belongs to, the screen for a layout's components. */
   public SplashSprite root;
   public com.badlogic.gdx.utils.a<SplashSprite> subs;
   /** The component that took the touch going on. */
   public SplashSprite focus;
   public TweenCallback callback;
   public byte code;
   public String[] args = new String[0];
   public int maxLen;
   public boolean isLenLimit;
   public int strStyle;
   protected boolean valid = true;
   protected boolean clickable;
   protected boolean active;
   protected ClickHandler clickListener;
   protected OnFlingListener flingListener;
   private ArrayList eventListeners;
   private float[][] effStages;
   private int effStage;
   private int effFrame;
   private boolean effOut;
   private TweenCallback effCallback;

   public SplashSprite(SplashSprite parent) {
      this.parent = parent;
      this.root = parent != null && parent.root != null ? parent.root : this;
      this.subs = new com.badlogic.gdx.utils.a<SplashSprite>();
   }

   /**
    * Reads the layout layout/&lt;name&gt;.xml into a new screen; see parseXml(SplashSprite, String).
    */
   public static SplashSprite parseXml(String name) {
      return parseXml(null, name);
   }

   /**
    * Reads the layout named name (the asset layout/&lt;name&gt;.xml) into component, or, when
    * component is null, into the screen its root names by class (customComponent), else a plain
    * Scene. The screen takes the layout's name. A missing or broken layout throws.
    * <p>
    * The format: one root element (the screen) holding &lt;comp&gt; elements (its components),
    * which may hold more &lt;comp&gt; elements (their children, placed in their parent's space).
    * <pre>
    * &lt;form id="48" width="720" height="1280" image="splash_bg"&gt;
    *   &lt;comp name="logo" x="210" y="440" width="300" height="300" image="splash_logo"/&gt;
    *   &lt;comp name="btn_ok" x="260" y="900" width="200" height="80" image="btn_ok" click="2" args="a,b"/&gt;
    *   &lt;comp name="star" x="0" y="0" anim="jd_dz" action="3"/&gt;
    *   &lt;comp name="label" x="0" y="1000" width="720" height="60"&gt;
    *     &lt;text size="30" color="#ffffffff" align="center"&gt;Loading&lt;/text&gt;
    *   &lt;/comp&gt;
    *   &lt;comp name="list" class="ListView" x="20" y="100" width="680" height="800"/&gt;
    * &lt;/form&gt;
    * </pre>
    * Attributes, all optional: name (what findByName finds), id, class (built by customComponent),
    * x, y, width, height (a screen without a size fills the screen; one 60 or more smaller is a
    * message box; a component without a size takes its image's), image (texture/&lt;image&gt;.png),
    * anim and action (a ParticleAnimation of that frame animation and action), click (the click
    * code, which makes the component clickable, e.g. the CODE_ values of the game's
    * script/Constant), args (the click's arguments, separated by commas), valid="false" (starts
    * hidden). A &lt;text&gt; or &lt;num&gt; element gives its component a TextTexture of it (see
    * TextTexture). Each component is initialized once its children are read, the screen last,
    * then handed to FeatureFlags.gameInstance.initialize.
    */
   public static SplashSprite parseXml(SplashSprite component, String name) {
      InputStream input = null;
      try {
         input = c_2.e.b("layout/" + name + ".xml").read();
         XmlPullParser parser = Xml.newPullParser();
         parser.setInput(input, "UTF-8");
         while(parser.next() != XmlPullParser.START_TAG) {
         }

         if(component == null) {
            String className = parser.getAttributeValue(null, "class");
            if(className != null) {
               component = customComponent(null, className);
            }

            if(component == null) {
               component = new Scene(null);
            }
         }

         component.width = AppConfig.CONF_SCREEN_WIDTH;
         component.height = AppConfig.CONF_SCREEN_HEIGHT;
         readComponent(parser, component);
         component.name = name;
         if(FeatureFlags.gameInstance != null) {
            FeatureFlags.gameInstance.initialize(component);
         }

         return component;
      } catch (Exception e) {
         throw new RuntimeException("layout " + name + " could not be read", e);
      } finally {
         if(input != null) {
            try {
               input.close();
            } catch (Exception e) {
            }
         }
      }
   }

   /**
    * Reads the attributes and the children of the element the parser is on, up to its end.
    */
   private static void readComponent(XmlPullParser parser, SplashSprite comp) throws Exception {
      String value;
      if((value = parser.getAttributeValue(null, "name")) != null) {
         comp.name = value;
      }

      if((value = parser.getAttributeValue(null, "id")) != null) {
         comp.id = Integer.parseInt(value);
      }

      if((value = parser.getAttributeValue(null, "x")) != null) {
         comp.x = Float.parseFloat(value);
      }

      if((value = parser.getAttributeValue(null, "y")) != null) {
         comp.y = Float.parseFloat(value);
      }

      if((value = parser.getAttributeValue(null, "image")) != null) {
         comp.setImage(value);
      }

      if((value = parser.getAttributeValue(null, "width")) != null) {
         comp.width = Integer.parseInt(value);
      }

      if((value = parser.getAttributeValue(null, "height")) != null) {
         comp.height = Integer.parseInt(value);
      }

      if((value = parser.getAttributeValue(null, "anim")) != null) {
         String action = parser.getAttributeValue(null, "action");
         comp.setTexture(new ParticleAnimation(value, action != null ? Integer.parseInt(action) : 0));
      }

      if((value = parser.getAttributeValue(null, "click")) != null) {
         comp.code = Byte.parseByte(value);
         comp.clickable = true;
      }

      if((value = parser.getAttributeValue(null, "args")) != null) {
         comp.args = value.length() > 0 ? value.split(",") : new String[0];
      }

      if("false".equals(parser.getAttributeValue(null, "valid"))) {
         comp.valid = false;
      }

      int type;
      while((type = parser.next()) != XmlPullParser.END_TAG) {
         if(type == XmlPullParser.START_TAG) {
            if("text".equals(parser.getName()) || "num".equals(parser.getName())) {
               comp.setTexture(TextTexture.read(parser));
            } else {
               String className = parser.getAttributeValue(null, "class");
               SplashSprite child = className != null ? customComponent(comp, className) : null;
               if(child == null) {
                  child = new SplashSprite(comp);
               }

               readComponent(parser, child);
               comp.addDisplayable(child);
            }
         }
      }

      comp.initialize();
   }

   /**
    * Builds the component or screen named className: FeatureFlags.gameInstance is asked first,
    * then the engine's own classes of com.garrilio.lib.screen. Answers null for an unknown name.
    */
   public static SplashSprite customComponent(SplashSprite parent, String className) {
      SplashSprite comp = null;
      if(FeatureFlags.gameInstance != null) {
         comp = FeatureFlags.gameInstance.customComponent(parent, className);
      }

      if(comp == null) {
         try {
            Class type = Class.forName("com.garrilio.lib.screen." + className);
            Constructor[] ctors = type.getDeclaredConstructors();
            for(int i = 0; i < ctors.length && comp == null; ++i) {
               Class[] params = ctors[i].getParameterTypes();
               ctors[i].setAccessible(true);
               if(params.length == 0) {
                  comp = (SplashSprite)ctors[i].newInstance();
               } else if(params[0] == SplashSprite.class && params.length == 1) {
                  comp = (SplashSprite)ctors[i].newInstance(parent);
               } else if(params[0] == SplashSprite.class && params.length == 2 && params[1] == int.class) {
                  comp = (SplashSprite)ctors[i].newInstance(parent, 0);
               }
            }
         } catch (Exception e) {
            ResourceReader.logError("no component " + className + ": " + e);
         }
      }

      return comp;
   }

   /**
    * A copy of the component without its children, with a copy of its texture (a new actor of
    * the same class given the original's state by clone), which is null when the class can't
    * be made. The copy is shown even when its source is hidden: the game keeps row templates
    * hidden and builds each row from copies of them, adding the copied parts itself.
    */
   public static SplashSprite copyComp(SplashSprite src) {
      SplashSprite comp = new SplashSprite(src.parent);
      comp.id = src.id;
      comp.name = src.name;
      comp.x = src.x;
      comp.y = src.y;
      comp.width = src.width;
      comp.height = src.height;
      comp.originx = src.originx;
      comp.originy = src.originy;
      comp.scalex = src.scalex;
      comp.scaley = src.scaley;
      comp.rotate = src.rotate;
      comp.color = src.color;
      comp.layer = src.layer;
      comp.image = src.image;
      comp.code = src.code;
      comp.args = src.args;
      comp.clickable = src.clickable;
      comp.clickListener = src.clickListener;
      if(src.texture != null) {
         comp.setTexture(copyActor(src.texture));
      }

      return comp;
   }

   private static Actor copyActor(Actor src) {
      try {
         Constructor[] ctors = src.getClass().getConstructors();
         Constructor ctor = null;
         for(int i = 0; i < ctors.length; ++i) {
            if(!ctors[i].isVarArgs() && (ctor == null || ctors[i].getParameterTypes().length < ctor.getParameterTypes().length)) {
               ctor = ctors[i];
            }
         }

         Class[] params = ctor.getParameterTypes();
         Object[] values = new Object[params.length];
         for(int i = 0; i < params.length; ++i) {
            if(params[i] == boolean.class) {
               values[i] = Boolean.FALSE;
            } else if(params[i] == float.class) {
               values[i] = Float.valueOf(0.0F);
            } else if(params[i] == short.class) {
               values[i] = Short.valueOf((short)0);
            } else if(params[i] == byte.class) {
               values[i] = Byte.valueOf((byte)0);
            } else if(params[i].isPrimitive()) {
               values[i] = Integer.valueOf(0);
            }
         }

         Actor copy = (Actor)ctor.newInstance(values);
         copy.clone(src);
         copy.positionX = src.positionX;
         copy.y = src.y;
         copy.visible = src.visible;
         src.copyTweenInfoTo(copy);
         return copy;
      } catch (Exception e) {
         ResourceReader.logError("no copy of " + src.getClass().getName() + ": " + e);
         return null;
      }
   }

   /**
    * Called once the component's layout is read, children first. Subclasses find their parts
    * here.
    */
   protected void initialize() {
   }

   /**
    * A component without a size takes the image's.
    */
   public void setImage(String name) {
      synchronized(images) {
         this.image = (Texture)images.get(name);
         if(this.image == null) {
            this.image = new Texture(c_2.e.b("texture/" + name + ".png"));
            images.put(name, this.image);
         }
      }

      if(this.width == 0 && this.height == 0) {
         this.width = this.image.b();
         this.height = this.image.c();
      }

   }

   /**
    * The texture takes this component's alpha when that is not 1.
    */
   public void setTexture(Actor texture) {
      this.texture = texture;
      if(texture != null) {
         texture.parent = this;
         if(this.getAlpha() < 1.0F) {
            texture.setAlpha(this.getAlpha());
         }
      }

   }

   public void setPosition(float x, float y) {
      this.x = x;
      this.y = y;
   }

   /** The x a tween moves. */
   public float x() {
      return this.x;
   }

   /** The y a tween moves. */
   public float y() {
      return this.y;
   }

   public int height() {
      return this.height;
   }

   public void setWidth(int width) {
      this.width = width;
   }

   public void setHeight(int height) {
      this.height = height;
   }

   public void setWidthHeight(int width, int height) {
      this.width = width;
      this.height = height;
   }

   /** x on the screen: the sum of the parents' x and this one's. */
   public float globalx() {
      return this.parent != null && this.parent != this ? this.parent.globalx() + this.x : this.x;
   }

   public float globaly() {
      return this.parent != null && this.parent != this ? this.parent.globaly() + this.y : this.y;
   }

   /**
    * An invalid component is neither painted among its parent's children nor touched.
    */
   public void setValid(boolean valid) {
      this.valid = valid;
   }

   public boolean isValid() {
      return this.valid;
   }

   public void setClickable(boolean clickable) {
      this.clickable = clickable;
   }

   /**
    * Pressed or not; a press ends with a click only while it lasts.
    */
   public void setActive(boolean active) {
      this.active = active;
   }

   public void setOnClickListener(ClickHandler listener) {
      this.clickListener = listener;
   }

   public void setOnFlingListener(OnFlingListener listener) {
      this.flingListener = listener;
   }

   /**
    * Passes the key and values to the texture (Actor.setValue).
    */
   public void setUserData(byte key, Object... values) {
      if(this.texture != null) {
         this.texture.setValue(key, values);
      }

   }

   /**
    * Children are kept in layer order, a new child after those of its layer or lower.
    */
   public void addDisplayable(SplashSprite son) {
      int index = this.subs.b;
      while(index > 0 && ((SplashSprite)this.subs.a(index - 1)).layer > son.layer) {
         --index;
      }

      this.insert(index, son);
   }

   /** Adds the child under all the others. */
   public void addDisplayable_bottom(SplashSprite son) {
      this.insert(0, son);
   }

   private void insert(int index, SplashSprite son) {
      this.subs.a(son);
      System.arraycopy(this.subs.a, index, this.subs.a, index + 1, this.subs.b - 1 - index);
      this.subs.a[index] = son;
      son.parent = this;
      son.setRoot(this.root);
   }

   private void setRoot(SplashSprite root) {
      this.root = root;
      for(int i = 0; i < this.subs.b; ++i) {
         ((SplashSprite)this.subs.a(i)).setRoot(root);
      }

   }

   public void rmDisplayable(SplashSprite son) {
      for(int i = 0; i < this.subs.b; ++i) {
         if(this.subs.a[i] == son) {
            System.arraycopy(this.subs.a, i + 1, this.subs.a, i, this.subs.b - i - 1);
            this.subs.a[--this.subs.b] = null;
            break;
         }
      }

   }

   public void setLayer(int layer) {
      this.layer = layer;
      if(this.parent != null && this.parent != this) {
         SplashSprite owner = this.parent;
         owner.rmDisplayable(this);
         owner.addDisplayable(this);
      }

   }

   /**
    * The first component of that name among the children and their children, depth first.
    */
   public SplashSprite findByName(String name) {
      for(int i = 0; i < this.subs.b; ++i) {
         SplashSprite son = (SplashSprite)this.subs.a(i);
         if(name.equals(son.name)) {
            return son;
         }

         son = son.findByName(name);
         if(son != null) {
            return son;
         }
      }

      return null;
   }

   public void setScale(float scaleX, float scaleY) {
      this.scalex = scaleX;
      this.scaley = scaleY;
      if(this.texture != null) {
         this.texture.setScale(scaleX, scaleY);
      }

      for(int i = 0; i < this.subs.b; ++i) {
         ((SplashSprite)this.subs.a(i)).setScale(scaleX, scaleY);
      }

   }

   /** Scales about originX, originY. */
   public void setScale(float originX, float originY, float scaleX, float scaleY) {
      this.originx = originX;
      this.originy = originY;
      this.setScale(scaleX, scaleY);
   }

   public void setRotate(float rotate) {
      this.rotate = rotate;
      if(this.texture != null) {
         this.texture.setRotate(rotate);
      }

   }

   public void setAlpha(float alpha) {
      this.setAlpha(alpha, true);
   }

   /**
    * Sets this component's alpha, and its children's too when sons is true.
    */
   public void setAlpha(float alpha, boolean sons) {
      alpha = alpha < 0.0F ? 0.0F : (alpha > 1.0F ? 1.0F : alpha);
      this.color = this.color & 16777215 | Math.round(alpha * 255.0F) << 24;
      if(this.texture != null) {
         this.texture.setAlpha(alpha);
      }

      if(sons) {
         for(int i = 0; i < this.subs.b; ++i) {
            ((SplashSprite)this.subs.a(i)).setAlpha(alpha, true);
         }
      }

   }

   public float getAlpha() {
      return (float)(this.color >>> 24) / 255.0F;
   }

   public void setColor(int color) {
      this.color = color;
      if(this.texture != null) {
         this.texture.setColor(color);
      }

   }

   /** A short wobble of the rotation. */
   public void setShake() {
      Tween.a(this, 2, 0.05F).c(this.rotate + 10.0F).a(3).a(TweenHelper.tweenManager);
   }

   /**
    * Scales through the stages, one row each {fromX, fromY, toX, toY, frames}, a frame per
    * paint; a negative scale is 0. Then the callback gets COMPLETE; after the out effect (out
    * true) the component is hidden.
    */
   public void setScreenEff(boolean out, float[][] stages, TweenCallback callback) {
      this.effOut = out;
      this.effStages = stages;
      this.effStage = 0;
      this.effFrame = 0;
      this.effCallback = callback;
   }

   private void runScreenEff() {
      float[] stage = this.effStages[this.effStage];
      ++this.effFrame;
      float t = stage[4] > 0.0F ? Math.min(1.0F, (float)this.effFrame / stage[4]) : 1.0F;
      float fromX = Math.max(0.0F, stage[0]);
      float fromY = Math.max(0.0F, stage[1]);
      this.setScale(fromX + (Math.max(0.0F, stage[2]) - fromX) * t, fromY + (Math.max(0.0F, stage[3]) - fromY) * t);
      if(t >= 1.0F) {
         this.effFrame = 0;
         if(++this.effStage >= this.effStages.length) {
            this.effStages = null;
            if(this.effOut) {
               this.isDraw = false;
            }

            if(this.effCallback != null) {
               this.effCallback.onEvent(TweenCallback.COMPLETE, null);
            }
         }
      }

   }

   /**
    * Listens to the events of the texture (such as a frame animation's loop end, event 2) whose
    * bits are in event. A new action of the texture clears the listeners (clearParticle).
    */
   public void addParticleEventListener(int event, ActorEventListener listener) {
      if(this.eventListeners == null) {
         this.eventListeners = new ArrayList();
      }

      this.events |= event;
      this.eventListeners.add(new Object[]{Integer.valueOf(event), listener});
   }

   public void clearParticle() {
      this.events = 0;
      this.eventListeners = null;
   }

   /**
    * Hands the event to its listeners until one answers true.
    */
   boolean dispatchEvent(int event, Object[] params) {
      if(this.eventListeners != null) {
         Object[] entries = this.eventListeners.toArray();
         ActorEvent actorEvent = new ActorEvent(this, event);
         for(int i = 0; i < entries.length; ++i) {
            Object[] entry = (Object[])entries[i];
            if((((Integer)entry[0]).intValue() & event) != 0 && ((ActorEventListener)entry[1]).onRecvEvent(event, actorEvent, params)) {
               return true;
            }
         }
      }

      return false;
   }

   /** Draws the component at its place on the screen (globalx, globaly). */
   public void paint(com.badlogic.gdx.graphics.g2d.t batch) {
      this.paint(batch, this.globalx(), this.globaly());
   }

   public void paint(com.badlogic.gdx.graphics.g2d.t batch, float x, float y) {
      this.paint(batch, x, y, true);
   }

   /**
    * Draws the image and the texture with the top left at x, y; then, when sons is true, the
    * children.
    */
   public void paint(com.badlogic.gdx.graphics.g2d.t batch, float x, float y, boolean sons) {
      if(this.effStages != null) {
         this.runScreenEff();
      }

      if(this.isDraw) {
         if(this.image != null) {
            float shade = this.active && this.clickable ? 0.6F : 1.0F;
            batch.a(shade * (float)(this.color >> 16 & 255) / 255.0F, shade * (float)(this.color >> 8 & 255) / 255.0F, shade * (float)(this.color & 255) / 255.0F, this.getAlpha());
            float drawWidth = (float)this.width * this.scalex;
            float drawHeight = (float)this.height * this.scaley;
            batch.a(this.image, x + ((float)this.width - drawWidth) / 2.0F, ResourceReader.flipY(y + ((float)this.height - drawHeight) / 2.0F, drawHeight), drawWidth / 2.0F, drawHeight / 2.0F, drawWidth, drawHeight, 1.0F, 1.0F, -this.rotate, 0, 0, this.image.b(), this.image.c(), false, false);
            batch.a(1.0F, 1.0F, 1.0F, 1.0F);
         }

         if(this.texture != null) {
            this.texture.paint(batch, x, y);
         }

         if(sons) {
            this._paint_sons(batch, x, y);
         }
      }

   }

   /** Draws the valid children, each at x, y plus its own x, y. */
   public void _paint_sons(com.badlogic.gdx.graphics.g2d.t batch, float x, float y) {
      for(int i = 0; i < this.subs.b; ++i) {
         SplashSprite son = (SplashSprite)this.subs.a(i);
         if(son.valid) {
            son.paint(batch, x + son.x, y + son.y);
         }
      }

   }

   /** Whether the point, in the parent's space, lies in the box. */
   public boolean contains(float px, float py) {
      return px >= this.x && px < this.x + (float)this.width && py >= this.y && py < this.y + (float)this.height;
   }

   /**
    * The component that takes a touch at px, py (the parent's space): the topmost valid child
    * that takes it, else this one when it is clickable and under the touch (it is then
    * pressed), else null.
    */
   public SplashSprite onTouchDown(float px, float py) {
      if(!this.valid) {
         return null;
      }

      for(int i = this.subs.b - 1; i >= 0; --i) {
         SplashSprite hit = ((SplashSprite)this.subs.a(i)).onTouchDown(px - this.x, py - this.y);
         if(hit != null) {
            return hit;
         }
      }

      if(this.clickable && this.contains(px, py)) {
         this.setActive(true);
         return this;
      }

      return null;
   }

   /** Answers whether the component keeps the touch. */
   public boolean onTouchMove(float px, float py) {
      return true;
   }

   /**
    * Clicks when the press lasted and the touch ends on the component; answers true.
    */
   public boolean onTouchUp(float px, float py) {
      if(this.active && this.clickable && this.contains(px, py)) {
         this.onClick();
      }

      return true;
   }

   /**
    * A click goes to the click listener when there is one, otherwise a click code other than 0
    * goes to FeatureFlags.gameInstance.
    */
   public void onClick() {
      if(this.clickListener != null) {
         this.clickListener.onClick(this, this.code, this.args);
      } else if(this.code != 0 && FeatureFlags.gameInstance != null) {
         FeatureFlags.gameInstance.onClick(this, this.code, this.args);
      }

   }

   /**
    * Disposes the texture and the children, and lets go of them.
    */
   public void dispose() {
      if(this.texture != null) {
         this.texture.dispose();
         this.texture = null;
      }

      for(int i = 0; i < this.subs.b; ++i) {
         ((SplashSprite)this.subs.a(i)).dispose();
      }

      this.subs.d();
      this.focus = null;
   }
}
