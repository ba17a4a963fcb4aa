package com.xiaomi.kenai.jbosh;

/** Stand-in for one of the BOSH library's session attribute values (obfuscated name f): the attribute's text. */
final class f {
  private final String value;

  private f(String value) {
    this.value = value;
  }

  /** The attribute read from its text; null when absent. */
  static f a(String value) {
    return value == null ? null : new f(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
