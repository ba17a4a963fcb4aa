package com.xiaomi.kenai.jbosh;

/**
 * 
 * 新建会话的时候，需要一起初始化的信息
 *
 */
final class ah {
  /**
   * Immutable session parameters that are read together from the session-creation request and
   * response.
   */
  private final o
    a;
  private final q
    b;
  private final p
    c;
  private final m
    d;
  private final j
    e;
  private final n
    f_3;
  private final i 
    g_3;
  private final f
    h_3;
  private final k
    i_3;
  private final g
    j_2;
  private final h
    k_2;
  private final boolean
    l;

  private ah(o serverInf, q contentInf,
                          p pollingInf, m pauseInf,
                          j encodingInf, n proxyInf,
                          i featureInf, f authF,
                          k extensionInf, g auth,
                          h protocolInf,
                          boolean authenticate) {
    
    this.a = serverInf;
    this.b = contentInf;
    this.c = pollingInf;
    this.d = pauseInf;
    this.e = encodingInf;
    this.f_3 = proxyInf;
    this.g_3 = featureInf;
    this.h_3 = authF;
    this.i_3 = extensionInf;
    this.j_2 = auth;
    this.k_2 = protocolInf;
    this.l = authenticate;
  }

  /**
   * Create session info based on a request for the creation of an HTTP
   * Binding session and the Connection Manager's response thereto.
   *
   * @param req request sent to the Connection Manager
   * @param resp Connection Manager's response to the request
   * @return new session information object representing the request and 
   *  response
   * @throws aa if a required attribute is missing from the response
   */
  static ah a(b req, b resp)
    throws aa {
    // A session counts as authenticated only if the response's auth value equals the request's
    // rid; a missing auth leaves it false.
    g auth = g.a(resp.a(r.c));
    String rid = req.a(r.q);
    boolean authenticated = false;
    if (auth != null) {
      authenticated = auth.a().equals(rid);
    }
    // Only the r.t and r.z attributes are required and throw aa when absent; every other attribute
    // is passed through as read, even if null.
    return new ah(
        o.a(a(resp, r.t)),
        q.a(a(resp, r.z)),
        p.a(resp.a(r.y)),
        m.a(resp.a(r.n)),
        j.a(resp.a(r.i)),
        n.a(resp.a(r.p)),
        i.a(resp.a(r.h)),
        f.a(resp.a(r.a)),
        k.a(resp.a(r.k)),
        auth,
        h.a(resp.a(r.d)),
        authenticated);
  }

  /**
   * Reads a required response attribute and throws aa, naming the attribute, when it is missing.
   */
  private static String a(b resp, ag attr) throws aa {
    String val = resp.a(attr);
    if (val == null) {
       throw new aa("Connection Manager session creation response " +
                                             "did not include required '" +
                                             attr.b() + "' attribute"); 
    }
    return val;
  }

  o a() {
    return this.a;
  }

  q b() {
    return this.b;
  }

  p c() {
    return this.c;
  }

  m d() {
    return this.d;
  }

  /**
   * This returns i_3, the extension info, not the fifth field e.
   */
  k e() {
    return this.i_3;
  }

  /**
   * Indicates whether the value read from the response at session creation
   * matched the corresponding attribute of the request.
   *
   * @return <code>true</code> if the values matched,
   *  <code>false</code> otherwise.
   */
  boolean f() {
    return this.l;
  }
}
