package com.igexin.push.core.c;

class r extends com.igexin.push.b.d {
    final String a;
    final h b;

    r(h outer, String value) {
        this.b = outer;
        this.a = value;
    }

    @Override
    public void a() {
        h.access$29600(h.a(), d, 30, h.access$29700(this.b, a));
    }
}
