package com.xiaomi.kenai.jbosh;

/** Stand-in for one of the BOSH library's session attribute values (obfuscated name p): the attribute's text. */
final class p {
  private final String value;

  private p(String value) {
    this.value = value;
  }

  /** The attribute read from its text; null when absent. */
  static p a(String value) {
    return value == null ? null : new p(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
