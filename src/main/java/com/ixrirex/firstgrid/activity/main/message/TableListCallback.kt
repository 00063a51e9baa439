package com.ixrirex.firstgrid.activity.main.message

import android.app.Activity
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.network.ApiResponse
import com.ixrirex.firstgrid.network.TableDataListResponse

/**
 * Callback for the list queries of BusinessOrderDeal that read only how many rows matched. The
 * typed model the api layer delivers becomes a TableDataListResponse whose RecordCount is the
 * number of rows in the reply; a failure reaches onFailure(errorMsg, response) after the usual
 * ABSHttpCallback handling.
 */
abstract class TableListCallback<T>(val activity: Activity?) : ABSHttpCallback() {

    abstract fun onSuccess(data: TableDataListResponse<T>)

    abstract fun onFailure(errorMsg: String, response: ApiResponse<TableDataListResponse<T>>)

    override fun onSuccess(response: Any?) {
        super.onSuccess(response)
        val data = TableDataListResponse<T>()
        data.RecordCount = listRows(response).size
        onSuccess(data)
    }

    override fun onFailure(errCode: Long, errMsg: String?) {
        super.onFailure(errCode, errMsg)
        onFailure(errMsg ?: "", ApiResponse(errCode, errMsg))
    }
}
