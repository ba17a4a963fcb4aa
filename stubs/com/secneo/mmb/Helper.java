/** Stand-in for SecNeo's app-protection helper for MM builds: nothing to install here. */
package com.secneo.mmb;

import android.app.Application;

public class Helper {
	public static void install(Application application) {
	}
}
