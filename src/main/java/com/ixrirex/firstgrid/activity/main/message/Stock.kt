/*
 * Abstract base whose only requirement on subclasses is a name string.
 */
package com.ixrirex.firstgrid.activity.main.message

abstract class Stock {
    abstract val name: String
}
