/*
 * Callbacks the order-dispatch adapter uses to start dispatch actions.
 */
package com.ixrirex.firstgrid.activity.ddfp;

public interface DDFP002ClickListener {
    void deleteDispatchedOrder();

    void editDispatchedOrder();

    void createDispatchOrder();
}
