package aurelienribon.tweenengine.a;

import aurelienribon.tweenengine.l;

/** Stand-in for the Universal Tween Engine's Cubic equations (obfuscated name a.o): b = OUT, fast start and a soft stop. */
public abstract class o extends l {
	public static final o b = new o() {
		@Override
		public float compute(float t) {
			t -= 1;
			return t * t * t + 1;
		}
	};
}
