/** Stand-in for Xiaomi push: a pushed message (none arrives here). */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
