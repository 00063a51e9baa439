/*
 * a() passes f.M, turned to text by String.valueOf, with 32 to h.access$29500.
 */
package com.igexin.push.core.c;

class v extends com.igexin.push.b.d {

    final h a;

    v(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 32, String.valueOf(com.igexin.push.core.f.M));
    }
}
