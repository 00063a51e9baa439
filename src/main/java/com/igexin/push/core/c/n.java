/*
 * a() passes f.P, turned to text by String.valueOf, with 16 to h.access$29500.
 */
package com.igexin.push.core.c;

class n extends com.igexin.push.b.d {
    final h a;

    n(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 16, String.valueOf(com.igexin.push.core.f.P));
    }
}
