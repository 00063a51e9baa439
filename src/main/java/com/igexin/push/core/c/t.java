/*
 * a() passes f.H, turned to text by String.valueOf, with 8 to h.access$29500.
 */
package com.igexin.push.core.c;

class t extends com.igexin.push.b.d {

    final h a;

    t(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 8, String.valueOf(com.igexin.push.core.f.H));
    }
}
