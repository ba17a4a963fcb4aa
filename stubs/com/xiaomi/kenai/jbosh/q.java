package com.xiaomi.kenai.jbosh;

/** Stand-in for one of the BOSH library's session attribute values (obfuscated name q): the attribute's text. */
final class q {
  private final String value;

  private q(String value) {
    this.value = value;
  }

  /** The attribute read from its text; null when absent. */
  static q a(String value) {
    return value == null ? null : new q(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
