/*
 * Generic contract that returns a T for a given URL string.
 */
package com.ixrirex.firstgrid.network;

public interface IFBaseModel<T> {
    T get(String url);
}
