package com.xiaomi.kenai.jbosh;

/** Stand-in for the BOSH library's exception (obfuscated name aa). */
class aa extends Exception {
  aa(String message) {
    super(message);
  }
}
