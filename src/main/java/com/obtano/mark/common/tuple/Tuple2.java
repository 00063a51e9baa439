package com.obtano.mark.common.tuple;

/**
 * A pair of values, read as {@code _1} and {@code _2}.
 */
public class Tuple2<A, B> {
    public final A _1;
    public final B _2;

    public Tuple2(A _1, B _2) {
        this._1 = _1;
        this._2 = _2;
    }
}
