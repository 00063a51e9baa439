/*
 * Keeps a boolean given at construction, and a() passes it as "true" or "false" with 40 to
 * h.access$29500.
 */
package com.igexin.push.core.c;

class y extends com.igexin.push.b.d {
    final boolean a;
    final h b;

    y(h outer, boolean flag) {
        this.b = outer;
        this.a = flag;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 40, String.valueOf(a));
    }
}
