/*
 * Single-method callback that receives the integer code of a pressed key.
 */
package com.ixrirex.firstgrid.network;

public interface IFKeyBoard {
    void keyPressed(int keyCode);
}
