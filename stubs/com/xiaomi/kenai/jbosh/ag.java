package com.xiaomi.kenai.jbosh;

/** Stand-in for the BOSH library's attribute name (obfuscated name ag). */
final class ag {
  private final String name;

  ag(String name) {
    this.name = name;
  }

  /** The attribute's local name. */
  String b() {
    return name;
  }
}
