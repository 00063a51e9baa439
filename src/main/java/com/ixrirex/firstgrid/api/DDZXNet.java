/*
 * Static wrappers for order-center endpoints. Each builds a URL from Constants.SAAS_DOMAIN, taking
 * the order id from urlParam's "DDID" entry where one is needed, sends it via HttpsManager, and
 * turns the Gson-parsed JsonResult into onSuccess or onFailure on the caller's ABSHttpCallback.
 * The status lookup also reparses the raw JSON with org.json. For certain order types, a timestamp
 * field that the reply contains but that Gson left null is set to -1. Callers can then tell a key
 * sent with an empty value apart from a key that was absent. Transport errors become code 999 with
 * a localized text from Constants.mContext. A private helper flattens nested JSONObjects into one
 * key map.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.model.BHCGorderMode001;
import com.ixrirex.firstgrid.model.DDZX002Model;
import com.ixrirex.firstgrid.model.DDZXModel001;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单中心_network
 */
public class DDZXNet {

    /*****
     *获取订单概要
     **************************/

    public static void GetOrderCenterSummary(Map params, Map urlParam, Map pagingParam, Boolean needPaging, final ABSHttpCallback httpCallback) {
        // The path is fixed; pagingParam and needPaging are passed to HttpsManager to control
        // paging of the GET.
        String url = Constants.SAAS_DOMAIN + "/orderCenterOrders";

        HttpsManager.getInstance().requestWithMethodWithUrlWithParamsWithPagingParamsNeedPaging(HttpsManager.HTTPMethod.GET,
                url, params, pagingParam, needPaging, new ABSHttpCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // The TypeToken keeps the generic argument so Gson builds the Result as
                        // DDZXModel001.
                        JsonResult result = new Gson().fromJson((String) data, new TypeToken<JsonResult<DDZXModel001>>() {
                        }.getType());

                        if (result.getCode() == 0) {
                            DDZXModel001 model = (DDZXModel001) result.getResult();
                            httpCallback.onSuccess(model);

                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        OkHttp3Helper.debug(msg);
                        // 999 marks transport-level errors, separate from any code the server
                        // returns.
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);

                    }
                });

    }


    /*****
     *获取订单状态
     ********/
    public static void GetOrderStatusLink(final String DDLX, final boolean isUpper, Map params, Map urlParam, final ABSHttpCallback httpCallback) {
        // The order id comes from urlParam's "DDID" entry, for example "A7" gives
        // SAAS_DOMAIN/orderCenter/A7; if the entry is missing, String.format inserts the text
        // "null".
        String url = Constants.SAAS_DOMAIN + String.format("/orderCenter/%s", urlParam.get("DDID"));
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, params, new ABSHttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        JsonResult result = new Gson().fromJson((String) data, new TypeToken<JsonResult<DDZX002Model>>() {
                        }.getType());

                        if (result.getCode() == 0) {
                            DDZX002Model model = (DDZX002Model) result.getResult();

                            //处理 老订单没有相关数据: 返回中存在但为空的字段置为 -1
                            if (model != null) {

                                // DDLX must not be null, since equals is called on it. Types "0",
                                // "1", "5" and "9" check only wlfhsj, "B" checks the return
                                // fields, and every other type is returned as parsed.
                                if (DDLX.equals("0") || DDLX.equals("1") || DDLX.equals("5") || DDLX.equals("9")) {
                                    //判断是否是上层物流
                                    if (!isUpper) {
                                        // The raw JSON is reparsed only when Gson left the field
                                        // null, because a null can mean either a missing key or a
                                        // key sent with an empty value.
                                        if (model.getWlfhsj() == null) {
                                            //对返回的字符串信息进行处理
                                            String jsonResultString = (String) data;
                                            JSONObject jsonObjectRoot = null;
                                            try {
                                                jsonObjectRoot = new JSONObject(jsonResultString);//最外层
                                                // getJSONObject throws JSONException when "Result"
                                                // is missing or not an object; the catch below then
                                                // leaves the model as Gson built it.
                                                jsonObjectRoot = jsonObjectRoot.getJSONObject("Result");
                                                if (jsonObjectRoot != null) {
                                                    Iterator<String> rootKeys = jsonObjectRoot.keys();
                                                    while (rootKeys.hasNext()) {
                                                        //遍历最外层key
                                                        String rootKey = rootKeys.next();

                                                        // The key's presence is what counts. For example,
                                                        // {"Result":{"wlfhsj":null}} yields null from Gson
                                                        // and then -1 here, while a reply without the key
                                                        // keeps null.
                                                        if (rootKey.equals("wlfhsj")) {
                                                            model.setWlfhsj(new BigInteger("-1"));
                                                            break;
                                                        }
                                                    }
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }
                                } else if (DDLX.equals("B")) {

                                    if (isUpper) {
                                        // For an upper "B" order both syrksj and thyswlfhsj may
                                        // need the -1 marker, so the scan runs if either is null.
                                        if (model.getSyrksj() == null || model.getThyswlfhsj() == null) {
                                            // missingCount counts the null fields so the key scan
                                            // can stop early. For example, both null gives 2,
                                            // finding syrksj drops it to 1, and finding thyswlfhsj
                                            // drops it to 0 and breaks.
                                            int missingCount = 0;
                                            if (model.getSyrksj() == null) {
                                                missingCount++;
                                            }

                                            if (model.getThyswlfhsj() == null) {
                                                missingCount++;
                                            }

                                            //对返回的字符串信息进行处理
                                            String jsonResultString = (String) data;
                                            JSONObject jsonObjectRoot = null;
                                            try {
                                                jsonObjectRoot = new JSONObject(jsonResultString);//最外层
                                                jsonObjectRoot = jsonObjectRoot.getJSONObject("Result");
                                                if (jsonObjectRoot != null) {
                                                    Iterator<String> rootKeys = jsonObjectRoot.keys();
                                                    while (rootKeys.hasNext()) {
                                                        //遍历最外层key 获取 value
                                                        String rootKey = rootKeys.next();
                                                        jsonObjectRoot.get(rootKey);

                                                        if (rootKey.equals("syrksj")) {
                                                            // The null check inside the branch makes sure only a
                                                            // field Gson left empty is marked and counted, so a
                                                            // field that already has a value keeps it.
                                                            if (model.getSyrksj() == null) {
                                                                model.setSyrksj(new BigInteger("-1"));
                                                                missingCount--;
                                                                if (missingCount == 0) {
                                                                    break;
                                                                }

                                                            }
                                                        } else if (rootKey.equals("thyswlfhsj")) {
                                                            if (model.getThyswlfhsj() == null) {
                                                                model.setThyswlfhsj(new BigInteger("-1"));
                                                                missingCount--;
                                                                if (missingCount == 0) {
                                                                    break;
                                                                }
                                                            }
                                                        }

                                                    }
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }


                                        }

                                    } else {
                                        // A non-upper "B" order checks only thyswlfhsj, with the
                                        // same present-key rule as wlfhsj above.
                                        if (model.getThyswlfhsj() == null) {
                                            //对返回的字符串信息进行处理
                                            String jsonResultString = (String) data;
                                            JSONObject jsonObjectRoot = null;
                                            try {
                                                jsonObjectRoot = new JSONObject(jsonResultString);//最外层
                                                jsonObjectRoot = jsonObjectRoot.getJSONObject("Result");
                                                if (jsonObjectRoot != null) {
                                                    Iterator<String> rootKeys = jsonObjectRoot.keys();
                                                    while (rootKeys.hasNext()) {
                                                        //遍历最外层key
                                                        String rootKey = rootKeys.next();

                                                        if (rootKey.equals("thyswlfhsj")) {
                                                            if (model.getThyswlfhsj() == null) {
                                                                model.setThyswlfhsj(new BigInteger("-1"));
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }
                                }

                            }

                            // The model is passed even when the server returned no result; in that
                            // case it is null and none of the -1 adjustments ran.
                            httpCallback.onSuccess(model);

                        } else {
                            // Any non-zero code is forwarded with the server's message, and no
                            // adjustment is attempted.
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        OkHttp3Helper.debug(msg);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);

                    }


                }
        );

    }


    /*****
     *获取订单物品清单
     ********************/
    public static void GetOrderCenterDDSPGLB(Map params, Map urlParam, final ABSHttpCallback httpCallback) {

        // For example, DDID "A7" gives SAAS_DOMAIN/orderCenter/A7/commodity, answered with a
        // BHCGorderMode001 list model.
        String url = Constants.SAAS_DOMAIN + String.format("/orderCenter/%s/commodity", urlParam.get("DDID"));

        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.GET,
                url, params, new ABSHttpCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // Gson uses the captured JsonResult<BHCGorderMode001> type so the goods
                        // list is typed, not a map.
                        JsonResult result = new Gson().fromJson((String) data, new TypeToken<JsonResult<BHCGorderMode001>>() {
                        }.getType());

                        if (result.getCode() == 0) {
                            BHCGorderMode001 model = (BHCGorderMode001) result.getResult();
                            httpCallback.onSuccess(model);

                        } else {
                            httpCallback.onFailure(result.getCode(), result.getMessage());
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        OkHttp3Helper.debug(msg);
                        httpCallback.onFailure(999, Constants.mContext.getString(R.string.problemRemoteRequestContactAdministrator));
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        super.onFailure(code, msg);
                        httpCallback.onFailure(code, msg);

                    }
                });


    }


    /*
     * 处理json对象, 将key和value匹配上
     * stObj: JSONObject 的栈
     */
    private static void JsonToMap(Stack<JSONObject> stObj, Map<String, Object> resultMap) throws JSONException {
        // A null stack ends the call. A non-null stack must hold at least one object, because
        // Stack.pop on an empty stack throws EmptyStackException.
        if (stObj == null) {
            return;
        }

        // The caller pushes the root object; each call consumes exactly the object on top.
        JSONObject obj = stObj.pop();
        Iterator<String> it = obj.keys();
        while (it.hasNext()) {
            String s = (String) it.next();
            Object o = obj.get(s);
            // A nested object is pushed and the recursive call pops it straight away, so its keys
            // are flattened depth-first into the same map before the outer loop continues.
            if (o instanceof JSONObject) {
                stObj.push((JSONObject) o);
                JsonToMap(stObj, resultMap);
            } else {
                // Non-object values, including arrays and JSONObject.NULL, are stored as they are.
                // When nested levels share a key, the last put wins; for example,
                // {"a":1,"b":{"a":2}} can end with a=2 depending on key order.
                resultMap.put(s, o);
            }
        }
    }

}
