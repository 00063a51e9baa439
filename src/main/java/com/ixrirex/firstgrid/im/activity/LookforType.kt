/*
 * Pages of the history search; their ordinals are the indices LookforViewModel holds.
 */
package com.ixrirex.firstgrid.im.activity

enum class LookforType {
    GUIDE, SEARCH_KEY, RESULT, NO_RESULT
}
