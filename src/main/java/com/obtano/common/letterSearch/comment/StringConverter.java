package com.obtano.common.letterSearch.comment;

/**
 * The parameter is Object, so implementations must cast to the item type themselves.
 */
public interface StringConverter {
    /**
     * 将某个对象转为 String
     * @param object
     * @return
     */
    String toString(Object object);
}
