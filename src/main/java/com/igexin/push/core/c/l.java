/*
 * a() passes the string f.N as is, with 13, to h.access$29500 on h.a().
 */
package com.igexin.push.core.c;

class l extends com.igexin.push.b.d {
    final h a;

    l(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 13, com.igexin.push.core.f.N);
    }
}
