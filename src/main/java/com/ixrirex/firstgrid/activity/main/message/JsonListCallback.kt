package com.ixrirex.firstgrid.activity.main.message

import com.google.gson.Gson
import com.google.gson.JsonArray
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
        onSuc(JSONObject().put("list", JSONArray(listRows(response).toString())))
    }

    override fun onFailure(errCode: Long, errMsg: String?) {
        super.onFailure(errCode, errMsg)
        onErr(Throwable(errMsg))
    }
}

/**
 * The rows of a list reply: the first array field of the model (for example DDB of CRKModel004),
 * or an empty array when the reply has none.
 */
internal fun listRows(response: Any?): JsonArray {
    val tree = Gson().toJsonTree(response ?: return JsonArray())
    if (tree.isJsonObject) {
        for ((_, value) in tree.asJsonObject.entrySet()) {
            if (value.isJsonArray) return value.asJsonArray
        }
    }
    return JsonArray()
}
