/*
 * Generic Kotlin extensions for null fallbacks, Gson round-trips between objects and string maps,
 * order-keeping de-duplicated mapping and separator joining. Both map conversions write JSON with
 * JsonUtils' Gson and parse it back as the target type.
 */
package com.obtano.mark.common.kotlinExtend

import com.google.gson.reflect.TypeToken
import com.obtano.mark.common.utils.JsonUtils

/**
 * Lazy fallback: the block runs only when the receiver is null, e.g. null.then { 5 } gives 5 and
 * 3.then { 5 } gives 3.
 */
fun <T> T?.then(block: () -> T): T {
    return if (this == null) {
        block()
    } else {
        this
    }
}

fun <T> T.toMap(): HashMap<String, String>? {
    // Any serialization, parse or cast failure is printed and becomes a null result instead of an
    // exception.
    try {
        return JsonUtils.getGson().fromJson<Any>(
            JsonUtils.getGson().toJson(this),
            object : TypeToken<HashMap<String, String>>() {}.type
        ) as HashMap<String, String>
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

inline fun <reified T : Any> Map<String, String>.toObject(): T {
    val json = JsonUtils.getGson().toJson(this)
    return JsonUtils.getGson().fromJson(json, T::class.java)
}

inline fun <T, C> Collection<C>.setOf(block: (C) -> T): MutableList<T> {
    val list = mutableListOf<T>()
    this.forEach {
        val toTag = block(it)
        // Keeps first occurrences in input order, and contains makes this quadratic; e.g. [1,2,1]
        // mapped by identity gives [1,2].
        if (!list.contains(toTag)) {
            list.add(toTag)
        }
    }
    return list
}

fun <E> Collection<E>.toStringByFieldWithSeparator(
    separator: String = "",
    block: (E) -> String
): String {
    var str = StringBuilder()
    this.forEachIndexed { index, it ->
        str.append(block(it))
        // The separator goes only between items: [a,b] with "," gives "a,b", and an empty
        // collection gives "".
        if (index != this.size - 1) {
            str.append(separator)
        }
    }

    return str.toString()
}

inline fun <T1 : Any, T2 : Any> ifNotNull(value1: T1?, value2: T2?, bothNotNull: (T1, T2) -> Unit) {

    if (value1 != null && value2 != null) {
        bothNotNull(value1, value2)
    }

}

/**
 * Eager variant: the fallback value is computed before the call, even when the receiver is
 * non-null.
 */
fun <T> T?.then(block: T): T {
    return if (this == null) {
        block
    } else {
        this
    }
}
