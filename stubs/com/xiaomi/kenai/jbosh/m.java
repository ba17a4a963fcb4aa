package com.xiaomi.kenai.jbosh;

/** Stand-in for one of the BOSH library's session attribute values (obfuscated name m): the attribute's text. */
final class m {
  private final String value;

  private m(String value) {
    this.value = value;
  }

  /** The attribute read from its text; null when absent. */
  static m a(String value) {
    return value == null ? null : new m(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
