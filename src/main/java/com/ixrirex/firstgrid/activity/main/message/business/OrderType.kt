/*
 * Maps order kinds to string type codes; the codes skip 3 and 4.
 */
package com.ixrirex.firstgrid.activity.main.message.business

enum class OrderType(val type: String) {
    STOCK_UP("1"),//备货
    OPERATION("2"),//运营订单
    CONSTIGNMENT("5"),//代销订单

}
