package com.xiaomi.kenai.jbosh;

/** Stand-in for one of the BOSH library's session attribute values (obfuscated name i): the attribute's text. */
final class i {
  private final String value;

  private i(String value) {
    this.value = value;
  }

  /** The attribute read from its text; null when absent. */
  static i a(String value) {
    return value == null ? null : new i(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
