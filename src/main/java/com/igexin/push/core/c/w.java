/*
 * a() passes f.G, turned to text by String.valueOf, with 6 to h.access$29500.
 */
package com.igexin.push.core.c;

class w extends com.igexin.push.b.d {
    final h a;

    w(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 6, String.valueOf(com.igexin.push.core.f.G));
    }
}
