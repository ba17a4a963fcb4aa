package com.xiaomi.kenai.jbosh;

/** Stand-in for one of the BOSH library's session attribute values (obfuscated name n): the attribute's text. */
final class n {
  private final String value;

  private n(String value) {
    this.value = value;
  }

  /** The attribute read from its text; null when absent. */
  static n a(String value) {
    return value == null ? null : new n(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
