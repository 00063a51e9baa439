/*
 * Wraps three server calls: a paged list query, a detail query for one id, and a POST that submits
 * an approval. Each call goes through HttpsManager and parses the raw response string with Gson
 * into a JsonResult of the expected model. It then reports to the caller's ABSHttpCallback. A code
 * of 0 calls onSuccess with the parsed result, or with null for the POST. Any other code calls
 * onFailure with the server's code and message. Transport errors become onFailure with code 999
 * and a localized message. Failures reported by HttpsManager are forwarded unchanged.
 */
package com.ixrirex.firstgrid.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrirex.firstgrid.R
import com.ixrirex.firstgrid.commontools.Constants
import com.ixrirex.firstgrid.commontools.OkHttp3Helper
import com.ixrirex.firstgrid.model.FinanceCheckModel
import com.ixrirex.firstgrid.model.FinanceDetailModel
import com.ixrirex.firstgrid.model.JsonResult
import com.ixrirex.firstgrid.model.NULLModel
import com.ixrirex.firstgrid.network.ABSHttpCallback
import com.ixrirex.firstgrid.system.HttpsManager

class CWDDSHNet {

    /**
     * The functions live in the companion, so callers invoke them on the class name without an
     * instance.
     */
    companion object {
        fun getCWDDBList(params : Map<*, *>,
                                   urlParam: Map<String, String>,
                                   pagingParam: Map<String, String>,
                                   needPaging: Boolean,
                                   httpCallback: ABSHttpCallback) {
            //查询列表
            var path = Constants.SAAS_DOMAIN + "/" + String.format("/CWDDB")
            // pagingParam and needPaging are handed to HttpsManager, which decides how paging is
            // applied to the GET.
            HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, path, params, pagingParam, needPaging, object : ABSHttpCallback(){
                override fun onSuccess(data: Any) {
                    super.onSuccess(data)
                    // The data must be the raw response string, or the cast throws. The TypeToken
                    // keeps the generic argument, so result is built as a FinanceCheckModel
                    // instead of a plain map.
                    val repo = Gson().fromJson<JsonResult<FinanceCheckModel>>(
                        data as String, object : TypeToken<JsonResult<FinanceCheckModel>>() {}.type
                    )
                    // repo.code is a Long, so it is compared against 0 converted to Long.
                    if(repo.code == 0.toLong()){
                        // With a success code but no result, this non-null cast throws instead of
                        // passing null to the caller.
                        val result = repo.result as FinanceCheckModel
                        httpCallback.onSuccess(result)
                    }else{
                        httpCallback.onFailure(repo.code, repo.message)
                    }
                }

                // The raw error text goes only to the debug log. The caller always sees code 999
                // and the string resource, which needs Constants.mContext to be set.
                override fun onError(msg: String) {
                    super.onError(msg)
                    OkHttp3Helper.debug(msg)
                    httpCallback.onFailure(999.toLong(), Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator))
                }
                override fun onFailure(code: Long, msg: String) {
                    super.onFailure(code, msg)
                    httpCallback.onFailure(code, msg)
                }
            })
        }

        fun getCWDDBDetail(id: String, params : Map<String, String>,
                         urlParam: Map<String, String>,
                         pagingParam: Map<String, String>,
                         needPaging: Boolean,
                         httpCallback: ABSHttpCallback){
            // With id "42", the formatted part is "/CWDDSHB/42/SPMX". The id is inserted as-is,
            // without encoding.
            var path = Constants.SAAS_DOMAIN + "/" + String.format("/CWDDSHB/%s/SPMX", id)
            HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET, path, params, pagingParam, needPaging, object : ABSHttpCallback(){
                override fun onSuccess(data: Any) {
                    super.onSuccess(data)
                    val repo = Gson().fromJson<JsonResult<FinanceDetailModel>>(
                        data as String, object : TypeToken<JsonResult<FinanceDetailModel>>() {}.type
                    )
                    if(repo.code == 0.toLong()){
                        val result = repo.result as FinanceDetailModel

                        // The callback receives the FinanceDetailModel itself, not the JsonResult
                        // wrapper.
                        httpCallback.onSuccess(result)
                    }else{
                        httpCallback.onFailure(repo.code, repo.message)
                    }
                }
                override fun onError(msg: String) {
                    super.onError(msg)
                    OkHttp3Helper.debug(msg)
                    httpCallback.onFailure(999.toLong(), Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator))
                }
                override fun onFailure(code: Long, msg: String) {
                    super.onFailure(code, msg)
                    httpCallback.onFailure(code, msg)
                }
            })
        }



        /**
         * Sends the order id and distribution order id with three fixed values for SHLX, SHZT and
         * SHYJ. It takes no paging and uses the plain request method.
         */
        fun finaceCheckPass(orderId:String, distributionOrderId:String, httpCallback:ABSHttpCallback){
            val params = hashMapOf<String, String>().apply {
                this["DDID"]=orderId
                this["FPDID"]=distributionOrderId
                this["SHLX"]="0"
                this["SHZT"]="1"
                this["SHYJ"]=""
            }
            var path = Constants.SAAS_DOMAIN + "/CWDDSHB"
            HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, path, params, object : ABSHttpCallback(){
                override fun onSuccess(data: Any) {
                    super.onSuccess(data)
                        // NULLModel is parsed only to read code and message, so a successful call
                        // passes null to onSuccess and callers get no data.
                        val repo = Gson().fromJson<JsonResult<NULLModel>>(
                            data as String, object : TypeToken<JsonResult<NULLModel>>() {}.type
                        )
                        if(repo.code == 0.toLong()){
                            httpCallback.onSuccess(null)
                        }else{
                            httpCallback.onFailure(repo.code, repo.message)
                        }
                }
                override fun onError(msg: String) {
                    super.onError(msg)
                    OkHttp3Helper.debug(msg)
                    httpCallback.onFailure(999.toLong(), Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator))
                }
                override fun onFailure(code: Long, msg: String) {
                    super.onFailure(code, msg)
                    httpCallback.onFailure(code, msg)
                }
            })
        }
    }
}
