package com.xiaomi.kenai.jbosh;

/** Stand-in for one of the BOSH library's session attribute values (obfuscated name h): the attribute's text. */
final class h {
  private final String value;

  private h(String value) {
    this.value = value;
  }

  /** The attribute read from its text; null when absent. */
  static h a(String value) {
    return value == null ? null : new h(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
