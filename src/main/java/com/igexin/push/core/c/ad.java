/*
 * a() passes f.y with 2 to h.access$29500, then checks the result of util.f.c().
 */
package com.igexin.push.core.c;

class ad extends com.igexin.push.b.d {

    final h a;

    ad(h outer) {
        this.a = outer;
    }

    @Override
    public void a() {
        h.access$29500(h.a(), d, 2, com.igexin.push.core.f.y);
        String result = com.igexin.push.util.f.c();
        // A null or short result calls e(): "abcde" (length 5) triggers it, "abcdef" does not.
        if (result == null || result.length() <= 5) {
            com.igexin.push.util.f.e();
        }
    }
}
