/*
 * a() passes f.L, turned to text by String.valueOf, with 12 to h.access$29500.
 */
package com.igexin.push.core.c;

class ag extends com.igexin.push.b.d {

    final h a;

    ag(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 12, String.valueOf(com.igexin.push.core.f.L));
    }
}
