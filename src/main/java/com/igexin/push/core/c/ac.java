/*
 * a() passes f.q_2 as text with 1, through EncryptUtils.getBytesEncrypted, and f.r with 20,
 * through access$29700, to h.access$29600, then calls util.f.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.util.EncryptUtils;

class ac extends com.igexin.push.b.d {

    final h a;

    ac(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29600(h.a(), d, 1, EncryptUtils.getBytesEncrypted(String.valueOf(com.igexin.push.core.f.q_2).getBytes()));
        h.access$29600(h.a(), d, 20, h.access$29700(this.a, com.igexin.push.core.f.r));
        com.igexin.push.util.f.a();
    }
}
