/*
 * Keeps a string given at construction; a() converts it through access$29700 on the outer h and
 * passes it with 31 to h.access$29600.
 */
package com.igexin.push.core.c;

class q extends com.igexin.push.b.d {

    final String a;
    final h b;

    q(h outer, String value) {
        this.b = outer;
        this.a = value;
    }

    @Override
    public void a() {
        h.access$29600(h.a(), d, 31, h.access$29700(this.b, a));
    }
}
