package com.xiaomi.kenai.jbosh;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the BOSH library's message body (obfuscated name b): its attributes by name. */
final class b {
  private final Map<String, String> attributes = new HashMap<String, String>();

  /** The attribute's value, or null when the body lacks it. */
  String a(ag attr) {
    return attributes.get(attr.b());
  }
}
