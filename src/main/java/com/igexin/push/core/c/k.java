/*
 * a() passes f.K, turned to text by String.valueOf, with 11 to h.access$29500.
 */
package com.igexin.push.core.c;

class k extends com.igexin.push.b.d {

    final h a;

    k(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 11, String.valueOf(com.igexin.push.core.f.K));
    }
}
