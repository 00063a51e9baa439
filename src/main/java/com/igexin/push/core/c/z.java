/*
 * a() converts the stored string through access$29700 on the outer h and passes it to
 * h.access$29600, with 50 when the flag is true and 49 when it is false.
 */
package com.igexin.push.core.c;

class z extends com.igexin.push.b.d {
    final boolean a;
    final String b;
    final h c;

    z(h outer, boolean flag, String value) {
        this.c = outer;
        this.a = flag;
        this.b = value;
    }

    @Override
    public void a() {
        h.access$29600(h.a(), d, a ? 50 : 49, h.access$29700(this.c, b));
    }

}
