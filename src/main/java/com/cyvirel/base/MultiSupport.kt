package com.cyvirel.base

/**
 * 多布局接口
 * 所有的多布局adapter请实现这个接口
 */
interface MultiSupport<T> {

    /**
     * 每个布局对应的type 仅需返回0-(viewTypeCount-1)
     *
     * @param position 当前adapter索引
     * @param item     当前索引也能够获取到的对象
     * @return type
     */
    fun getItemType(position: Int, item: T): Int

    /**
     * 返回每个Item的id
     * 匹配你的布局 也是在Adapter的getView方法中 添加对应的布局方法
     *
     * @param viewType 在getItemViewType中返回的位置
     * @return 对应布局id
     */
    fun getLayoutId(viewType: Int): Int

    /**
     * 返回多布局的总类型 必须和你的layout个数相同
     *
     * @return 几个就是几
     */
    fun getViewTypeCount(): Int

}
