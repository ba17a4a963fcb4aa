package com.xiaomi.kenai.jbosh;

/** Stand-in for the BOSH library's authentication attribute (obfuscated name g): the attribute's text. */
final class g {
  private final String value;

  private g(String value) {
    this.value = value;
  }

  /** The attribute read from its text; null when absent. */
  static g a(String value) {
    return value == null ? null : new g(value);
  }

  /** The attribute's text. */
  String a() {
    return value;
  }
}
