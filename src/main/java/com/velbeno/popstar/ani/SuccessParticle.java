/*
 * An empty class: it has no fields and a constructor that does nothing.
 */
package com.velbeno.popstar.ani;

class SuccessParticle
{

	public SuccessParticle() {
	}
}
