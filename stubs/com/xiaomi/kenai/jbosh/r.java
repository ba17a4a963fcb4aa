package com.xiaomi.kenai.jbosh;

/** Stand-in for the BOSH library's attribute names of a session creation body (obfuscated name r). */
final class r {
  static final ag a = new ag("authid");
  static final ag c = new ag("ack");
  static final ag d = new ag("ver");
  static final ag h = new ag("charsets");
  static final ag i = new ag("accept");
  static final ag k = new ag("requests");
  static final ag n = new ag("maxpause");
  static final ag p = new ag("hold");
  static final ag q = new ag("rid");
  static final ag t = new ag("sid");
  static final ag y = new ag("polling");
  static final ag z = new ag("wait");

  private r() {
  }
}
