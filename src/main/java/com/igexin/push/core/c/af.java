/*
 * a() passes f.A with 48 to h.access$29500 on the h.a() instance.
 */
package com.igexin.push.core.c;

class af extends com.igexin.push.b.d {

    final h a;

    af(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 48, com.igexin.push.core.f.A);
    }
}
