package com.xiaomi.kenai.jbosh;

/** Stand-in for one of the BOSH library's session attribute values (obfuscated name o): the attribute's text. */
final class o {
  private final String value;

  private o(String value) {
    this.value = value;
  }

  /** The attribute read from its text; null when absent. */
  static o a(String value) {
    return value == null ? null : new o(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
