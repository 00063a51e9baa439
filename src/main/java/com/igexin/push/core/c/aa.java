/*
 * When a() runs, it passes f.y with 2 to h.a(). It then passes f.q_2 as text with 1 and f.r with
 * 20, both converted through access$29700. Finally it calls the outer h's f().
 */
package com.igexin.push.core.c;

class aa extends com.igexin.push.b.d {

    final h a;

    aa(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h instance = h.a();
        h.access$29500(instance, d, 2, com.igexin.push.core.f.y);
        h.access$29600(instance, d, 1, h.access$29700(this.a, String.valueOf(com.igexin.push.core.f.q_2)));
        h.access$29600(instance, d, 20, h.access$29700(this.a, com.igexin.push.core.f.r));
        this.a.f();
    }
}
