package com.ixrirex.firstgrid.activity.main.message

import com.google.gson.Gson
import com.ixrirex.firstgrid.network.ABSHttpCallback
import org.json.JSONArray
import org.json.JSONObject

/**
 * Callback for the list queries of BusinessOrderDeal that only ask whether any row matched. The
 * typed model the api layer delivers is handed to onSuc as a JSONObject whose "list" array holds
 * the rows of the reply; a failure reaches onErr after the usual ABSHttpCallback handling.
 */
abstract class JsonListCallback : ABSHttpCallback() {

    abstract fun onSuc(str: Any)

    abstract fun onErr(msg: Throwable)

    override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        val list = JSONArray()
        listRows(response).forEach { row -> list.put(JSONObject(Gson().toJson(row))) }
        onSuc(JSONObject().put("list", list))
    }

    override fun onFailure(errCode: Long, errMsg: String?) {
        super.onFailure(errCode, errMsg)
        onErr(Throwable(errMsg))
    }
}

/**
 * The rows of a list reply: the first list field of the model (for example DDB of CRKModel004 or
 * FinanceCheckModel), or an empty list when the reply has none.
 */
internal fun listRows(response: Any?): List<*> {
    var type: Class<*>? = response?.javaClass
    while (type != null) {
        for (field in type.declaredFields) {
            if (List::class.java.isAssignableFrom(field.type)) {
                field.isAccessible = true
                return field.get(response) as List<*>? ?: emptyList<Any>()
            }
        }
        type = type.superclass
    }
    return emptyList<Any>()
}
