package com.ixrirex.firstgrid.activity.main.message

/**
 * The purchase re-check lookup that CkfhCompleteNestedCallback answers; it reaches the screen
 * through the order-center search it came from.
 */
class CkfhCompleteLookupCallback internal constructor(internal val outer: CkfhCompleteSearchCallback)
