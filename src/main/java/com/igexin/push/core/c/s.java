/*
 * Keeps a string given at construction; a() converts it through access$29700 on the outer h and
 * passes it with 23 to h.access$29600.
 */
package com.igexin.push.core.c;

class s extends com.igexin.push.b.d {
    final String a;
    final h b;

    s(h outer, String value) {
        this.b = outer;
        this.a = value;
    }

    @Override
    public void a() {
        h.access$29600(h.a(), d, 23, h.access$29700(this.b, a));
    }
}
