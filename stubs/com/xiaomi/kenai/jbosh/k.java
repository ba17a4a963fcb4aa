package com.xiaomi.kenai.jbosh;

/** Stand-in for one of the BOSH library's session attribute values (obfuscated name k): the attribute's text. */
final class k {
  private final String value;

  private k(String value) {
    this.value = value;
  }

  /** The attribute read from its text; null when absent. */
  static k a(String value) {
    return value == null ? null : new k(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
