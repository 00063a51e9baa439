package com.ixrirex.firstgrid.im.activity

// 图片数据类
data class PhotoBean(
    val imageUrl: String,//缩略图
    val sender: String,
    val originImageUrl: String?//原图
)
