/*
 * a() runs the bytes of f.w through EncryptUtils.getBytesEncrypted and passes them with 19 to
 * h.access$29600.
 */
package com.igexin.push.core.c;

import com.igexin.push.util.EncryptUtils;

class ab extends com.igexin.push.b.d {

    final h a;

    ab(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29600(h.a(), d, 19, EncryptUtils.getBytesEncrypted(com.igexin.push.core.f.w.getBytes()));
    }
}
