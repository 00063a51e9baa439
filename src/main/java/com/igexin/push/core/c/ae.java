/*
 * a() passes f.z with 46 to h.access$29500 on the h.a() instance.
 */
package com.igexin.push.core.c;

class ae extends com.igexin.push.b.d {

    final h a;

    ae(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 46, com.igexin.push.core.f.z);
    }
}
