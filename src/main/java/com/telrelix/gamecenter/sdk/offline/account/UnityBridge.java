/*
 * Calls methods by reflection on a class whose name comes from ReflectionConfig, loaded once when
 * the singleton is built. Each call looks the method up by name, creates a fresh target with
 * newInstance and invokes the method on it. Any reflection failure is printed and swallowed, so
 * callers get no result or error.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import com.telrelix.gamecenter.sdk.offline.util.ReflectionConfig;

import java.lang.reflect.Method;

public final class UnityBridge {
	private Class targetClass = null;

	private static UnityBridge instance = null;

	private UnityBridge() {
		try {
			final String className = ReflectionConfig.getInstance().getClassName();
			// If loading fails, targetClass stays null and every method below does nothing.
			targetClass = Class.forName(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			targetClass = null;
		}
	}

	public static UnityBridge getInstance() {
		if (instance == null) {
			instance = new UnityBridge();
		}
		return instance;
	}
	
	public final void sendMessage(final String param) {
		try {
			if (targetClass != null) {
				Method method = targetClass.getDeclaredMethod(ReflectionConfig
						.getInstance().getSendMessageMethod(), new Class[] { String.class });
				// getDeclaredMethod finds only methods declared directly on targetClass, not
				// inherited ones.
				method.invoke(targetClass.newInstance(), new Object[] { param });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A non-empty param looks up name(String), while a null or empty param looks up the
	 * no-argument name(). The argument array is then sized to the found method's parameter count.
	 */
	public final void invokeMethod(final String name, final String param) {
		try {
			if (targetClass != null) {
				Method method = null;
				if(param!=null && !"".equals(param)) {
					method = targetClass.getDeclaredMethod(name, new Class[] { String.class });
				} else {
					method = targetClass.getDeclaredMethod(name);
				}
				method.invoke(targetClass.newInstance(), method.getParameterTypes().length == 0 ? new Object[0] : new Object[] { param });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void callNoArgMethod() {
		try {
			if (targetClass != null) {
				Method method = targetClass.getDeclaredMethod(ReflectionConfig
						.getInstance().getCallNoArgMethod());
				method.invoke(targetClass.newInstance());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void notifyLogin(final String param) {
		try {
			if (targetClass != null) {
				Method method = targetClass.getDeclaredMethod(ReflectionConfig
						.getInstance().getLoginMethod(), new Class[] { String.class });
				method.invoke(targetClass.newInstance(), new Object[] { param });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void notifyLogout(final String param) {
		try {
			if (targetClass != null) {
				Method method = targetClass.getDeclaredMethod(ReflectionConfig.getInstance().getLogoutMethod(),
						new Class[] { String.class });
				method.invoke(targetClass.newInstance(), new Object[] { param });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void notifyError(final String param) {
		try {
			if (targetClass != null) {
				Method method = targetClass.getDeclaredMethod(ReflectionConfig
						.getInstance().getErrorMethod(), new Class[] { String.class });
				method.invoke(targetClass.newInstance(), new Object[] { param });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
