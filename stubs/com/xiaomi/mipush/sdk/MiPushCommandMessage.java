/** Stand-in for Xiaomi push: a command result (none arrives here). */
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {
}
