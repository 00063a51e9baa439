/*
 * a() passes f.T, turned to text by String.valueOf, with 18 to h.access$29500.
 */
package com.igexin.push.core.c;

class p extends com.igexin.push.b.d {

    final h a;

    p(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 18, String.valueOf(com.igexin.push.core.f.T));
    }
}
