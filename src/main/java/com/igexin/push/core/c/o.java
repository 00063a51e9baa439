/*
 * a() passes f.R, turned to text by String.valueOf, with 17 to h.access$29500.
 */
package com.igexin.push.core.c;

class o extends com.igexin.push.b.d {
    final h a;

    o(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 17, String.valueOf(com.igexin.push.core.f.R));
    }
}
