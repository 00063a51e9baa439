/*
 * Gives the chooser dialog each item's display name and matching code.
 */
package com.ixrirex.firstgrid.ui;

public interface OperationTemplateChooseName {
    String getName();
    String getCode();
}
