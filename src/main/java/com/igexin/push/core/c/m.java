/*
 * a() passes f.O, turned to text by String.valueOf, with 15 to h.access$29500.
 */
package com.igexin.push.core.c;

class m extends com.igexin.push.b.d {

    final h a;

    m(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 15, String.valueOf(com.igexin.push.core.f.O));
    }
}
