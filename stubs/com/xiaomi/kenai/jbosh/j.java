package com.xiaomi.kenai.jbosh;

/** Stand-in for one of the BOSH library's session attribute values (obfuscated name j): the attribute's text. */
final class j {
  private final String value;

  private j(String value) {
    this.value = value;
  }

  /** The attribute read from its text; null when absent. */
  static j a(String value) {
    return value == null ? null : new j(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
