/*
 * Keeps a long given at construction, and a() passes it as text with 21 to h.access$29500.
 */
package com.igexin.push.core.c;

class j extends com.igexin.push.b.d {
    final long a;
    final h b;

    j(h outer, long value) {
        this.b = outer;
        this.a = value;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 21, String.valueOf(a));
    }
}
