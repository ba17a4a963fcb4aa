package aurelienribon.tweenengine.a;

import aurelienribon.tweenengine.l;

/** Stand-in for the Universal Tween Engine's Linear equation (obfuscated name a.i): a = INOUT, progress equals time. */
public abstract class i extends l {
	public static final i a = new i() {
		@Override
		public float compute(float t) {
			return t;
		}
	};
}
