/*
 * a() passes f.aE, turned to text by String.valueOf, with 47 to h.access$29500.
 */
package com.igexin.push.core.c;

class x extends com.igexin.push.b.d {
    final h a;

    x(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 47, String.valueOf(com.igexin.push.core.f.aE));
    }
}
