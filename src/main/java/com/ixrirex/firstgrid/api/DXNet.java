/*
 * Sends one SMS request. It builds a DXB record from the caller's "FSR" and "JSSJH" entries with a
 * fixed YYCXID, converts it to a map with Util.modelToDictionaryWithModelName, and POSTs it to
 * Constants.SMS_DOMAIN + "/DXB". The caller's callback gets onSuccess(null) on code 0, the
 * server's code and message otherwise, and code 999 on transport errors.
 */
package com.ixrirex.firstgrid.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrirex.firstgrid.R;
import com.ixrirex.firstgrid.commontools.Constants;
import com.ixrirex.firstgrid.commontools.OkHttp3Helper;
import com.ixrirex.firstgrid.commontools.Util;
import com.ixrirex.firstgrid.model.JsonResult;
import com.ixrirex.firstgrid.model.NULLModel;
import com.ixrirex.firstgrid.model.tablemodel.DXB;
import com.ixrirex.firstgrid.network.ABSHttpCallback;
import com.ixrirex.firstgrid.system.HttpsManager;

import java.util.Map;

public class DXNet {
    /**
     * The private constructor means the class is used only through its static method.
     */
    private DXNet()
    {

    }
    public static void chunChuDuanxinWithParams(Map params, final ABSHttpCallback httpCallback)
    {
        String url = Constants.SMS_DOMAIN + "/" + String.format("DXB");

        DXB dxb = new DXB();
        // Each value is cast to String, so a non-String entry throws ClassCastException and a
        // missing key sets null.
        dxb.setFSR((String)params.get("FSR"));
        dxb.setJSSJH((String)params.get("JSSJH"));
        dxb.setYYCXID("10002");
        // The request body is the DXB record converted to a map, not the caller's params map.
        Map  params2 = Util.modelToDictionaryWithModelName(dxb, true);
        HttpsManager.getInstance().requestWithMethodWithUrlWithParams(HttpsManager.HTTPMethod.POST, url, params2, new ABSHttpCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                JsonResult result = new Gson().fromJson((String) data, new TypeToken<JsonResult<NULLModel>>(){}.getType());

                if (result.getCode() == 0) {
                    // null is passed because the caller needs only the success signal, not a
                    // result object.
                    httpCallback.onSuccess(null);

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


        });

    }
}
