/*
 * Runs a sticky location service that drives a location SDK client. It broadcasts each fix within
 * the app package, stores fixes through Utils and uploads them when updates are enabled.
 * startLocation and getLocation both build the client lazily with the same options. startLocation
 * attaches the persistent MyLocationListener, while getLocation first attaches a one-shot listener
 * that either hands over to MyLocationListener or stops everything. stopLocation tears the client
 * down and clears isLocationUpdateEnable, so the next start or query builds a fresh client. Fix
 * results also feed a Wi-Fi auto-close delegate when that delegate reports itself usable.
 */
package com.ixrirex.firstgrid.commontools.location;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixrirex.firstgrid.api.WLPSNet;
import com.ixrirex.firstgrid.commontools.PreferenceController;
import com.ixrirex.firstgrid.network.ABSHttpCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AIDLLocationService extends NotificationService
{

    private LocationClient locationClient = null;
    private BDAbstractLocationListener locationListener = null;

    /**
     * Gates uploads in both listeners. It is set through setLocationUpdateEnable and reset to
     * false by every stopLocation, so updates must be re-enabled after a stop.
     */
    private AtomicBoolean isLocationUpdateEnable = new AtomicBoolean(false);

    private IWifiAutoCloseDelegate mWifiAutoCloseDelegate = new WifiAutoCloseDelegate();
    /**
     * True only when the delegate reported itself usable in onCreate. Otherwise both listeners
     * skip every delegate callback.
     */
    private boolean mIsWifiCloseable = false;

    @Override
    public int onStartCommand(Intent intent,
            int flags,
            int startId)
    {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service if its process is killed.
        return android.app.Service.START_STICKY;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        applyNotiKeepMech();
        if (mWifiAutoCloseDelegate.isUseful(getApplicationContext()))
        {
            mIsWifiCloseable = true;
            mWifiAutoCloseDelegate.initOnServiceStarted(getApplicationContext());
        }
    }

    @Override
    public void onDestroy()
    {
        // stopLocation handles a null client, so teardown works whether or not tracking was ever
        // started. It also drops the foreground notification.
        unApplyNotiKeepMech();
        stopLocation();
        mWifiAutoCloseDelegate.releaseOnServiceDestroyed();
        super.onDestroy();
    }

    @Override
    protected void startLocation()
    {
        super.startLocation();
        //定位初始化
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
        {
            // If any one of the three permissions is missing, the call ends here: no client is
            // built, no foreground mode starts and nothing reports the failure.
            return;
        }
        // An existing client is left as it is, so repeated calls neither restart tracking nor
        // register a second listener.
        if (locationClient == null)
        {
            locationClient = new LocationClient(getApplicationContext());

            LocationClientOption option = new LocationClientOption();

            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
            option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
            option.setScanSpan(15000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
            option.setOpenGps(true);//可选，默认false,设置是否使用gps
            option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
            option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
            option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
            option.setWifiCacheTimeOut(5 * 60 * 1000);//可选，默认5分钟
            option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
            locationClient.setLocOption(option);

            locationListener = new MyLocationListener();
            locationClient.registerLocationListener(locationListener);
            //注册监听函数
            locationClient.start();
            // Foreground mode starts only after the client has started, under the same NOTI_ID the
            // one-shot listener uses.
            startForeground(NOTI_ID,
                Utils.buildNotification(getBaseContext()));
        }
    }
    
    @Override
    protected LocationModel getLocation()
    {
        Log.e("AIDLLocationService",
            "getLocation()");
        // A missing permission gives null, the same result as having no fix yet, so callers cannot
        // tell the two apart.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
        {
            return null;
        }
        // With no client yet, this builds one, starts it and returns null. The first fix arrives
        // later through the listener below, so this first call never returns a location.
        if (locationClient == null)
        {
            locationClient = new LocationClient(getApplicationContext());

            LocationClientOption option = new LocationClientOption();

            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
            option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
            option.setScanSpan(15000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
            option.setOpenGps(true);//可选，默认false,设置是否使用gps
            option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
            option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
            option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
            option.setWifiCacheTimeOut(5 * 60 * 1000);//可选，默认5分钟
            option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
            locationClient.setLocOption(option);

            // One-shot listener. On its first fix it either switches to the persistent
            // MyLocationListener or stops tracking, depending on the preference and the update
            // flag.
            locationClient.registerLocationListener(new BDAbstractLocationListener()
            {
                @Override
                public void onReceiveLocation(BDLocation bdLocation)
                {
                    LocationModel locationModel = new LocationModel();
                    locationModel.setLongitude(bdLocation.getLongitude());
                    locationModel.setLatitude(bdLocation.getLatitude());
                    locationModel.setAltitude(bdLocation.getAltitude());
                    // Unlike MyLocationListener, this stores every fix in Utils, whatever its
                    // location type.
                    Utils.setLocation(AIDLLocationService.this,
                        locationModel);
                    if (bdLocation != null)
                    {
                        // setPackage restricts the broadcast to receivers in this app. The full
                        // BDLocation travels in the location_data extra.
                        Intent intent = new Intent(".location_in_background");
                        intent.setPackage(getPackageName());
                        intent.putExtra("location_data",
                            bdLocation);
                        sendBroadcast(intent);
                    }

                    // Continues only when the preference keyed by the user ID string is on and
                    // updates are enabled.
                    if (PreferenceController.getPreferenceHTDW(PreferenceController.getPreferenceYHID()
                        + "") && isLocationUpdateEnable.get()
                        && bdLocation != null)
                    {
                        updateLocation(locationModel);
                        // 首次定位后换成常驻监听
                        locationClient.unRegisterLocationListener(this);
                        // The new listener is kept in locationListener so that stopLocation can
                        // later unregister it.
                        locationListener = new MyLocationListener();
                        locationClient.registerLocationListener(locationListener);
                        startForeground(NOTI_ID,
                            Utils.buildNotification(getBaseContext()));
                        //------------------wifi自动断网处理-----------------------------
                        if (!mIsWifiCloseable)
                        {
                            return;
                        }

                        // GPS, network and type 66 fixes count as success for the delegate. Every
                        // other type goes to onLocateFail with its type code.
                        if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == 66
                                || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation)
                        {
                            mWifiAutoCloseDelegate.onLocateSuccess(getApplicationContext(),
                                PowerManagerUtil.getInstance()
                                        .isScreenOn(getApplicationContext()),
                                NetUtil.getInstance()
                                        .isMobileAva(getApplicationContext()));
                        }
                        else
                        {
                            mWifiAutoCloseDelegate.onLocateFail(getApplicationContext(),
                                bdLocation.getLocType(),
                                PowerManagerUtil.getInstance()
                                        .isScreenOn(getApplicationContext()),
                                NetUtil.getInstance()
                                        .isWifiCon(getApplicationContext()));
                        }
                    }
                    else
                    {
                        // Recording this listener lets stopLocation unregister it. stopLocation
                        // then nulls the client, so the next getLocation builds a new one and
                        // returns null again.
                        locationListener = this;
                        stopLocation();
                    }
                }
            });

            locationClient.start();
        }
        else
        {
            // Later calls read the client's last known location without waiting, and return null
            // if the SDK has none.
            BDLocation newest = locationClient.getLastKnownLocation();
            if (newest != null)
            {
                LocationModel locationModel = new LocationModel();
                locationModel.setLongitude(newest.getLongitude());
                locationModel.setLatitude(newest.getLatitude());
                locationModel.setAltitude(newest.getAltitude());
                return locationModel;
            }
        }
        return null;
    }

    @Override
    protected void stopLocation()
    {
        super.stopLocation();
        // Clearing the flag here keeps uploads off until setLocationUpdateEnable(true) is called
        // again.
        isLocationUpdateEnable.set(false);
        if (locationClient != null)
        {
            locationClient.stop();// 停止定位提供

            // Only the listener currently recorded in locationListener is unregistered.
            if (locationListener != null)
            {//注销监听函数
                locationClient.unRegisterLocationListener(locationListener);
                locationListener = null;
            }
            // Nulling the client makes the next startLocation or getLocation rebuild and
            // re-register from scratch.
            locationClient = null;
        }
        // This runs even when no client existed. The true argument also removes the notification.
        stopForeground(true);
    }

    @Override
    protected void setLocationUpdateEnable(boolean enable)
    {
        super.setLocationUpdateEnable(enable);
        // Both the superclass and this flag receive the value, but the listeners read only the
        // flag.
        isLocationUpdateEnable.set(enable);
    }

    private void updateLocation(LocationModel locationModel)
    {
        // The request body is a nested map: WXPostion holds latitude and longitude, and altitude
        // is not sent.
        Map<String, Object> postionContents = new HashMap<>();
        postionContents.put("latitude",
        locationModel.getLatitude());
        postionContents.put("longitude",
        locationModel.getLongitude());
        Map<String, Object> contents = new HashMap<>();
        contents.put("WXPostion",
        postionContents);
        // Both callbacks only defer to ABSHttpCallback, so a failed upload is neither retried nor
        // reported here.
        WLPSNet.updateLocation(contents,
        null,
        new ABSHttpCallback()
        {

            @Override
            public void onSuccess(Object data)
            {
                super.onSuccess(data);
            }

            @Override
            public void onFailure(long code,
                    String erros)
            {
                super.onFailure(code,
                    erros);
            }
        });
    }

    /**
     * Persistent listener, attached either by startLocation or by the one-shot listener after a
     * qualifying first fix. It stays registered until stopLocation.
     */
    class MyLocationListener extends BDAbstractLocationListener
    {
        @Override
        public void onLocDiagnosticMessage(int locType,
                int diagnosticType,
                String diagnosticMessage)
        {
            super.onLocDiagnosticMessage(locType,
                diagnosticType,
                diagnosticMessage);
        }

        @Override
        public void onReceiveLocation(BDLocation location)
        {
            String coorType = location.getCoorType();
            int locType = location.getLocType();
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            double altitude = location.getAltitude();
            double radius = location.getRadius();

            final LocationModel locationModel = new LocationModel();
            locationModel.setLongitude(location.getLongitude());
            locationModel.setLatitude(location.getLatitude());
            locationModel.setAltitude(location.getAltitude());
            if (location != null)
            {
                Intent intent = new Intent(".location_in_background");
                intent.setPackage(getPackageName());
                intent.putExtra("location_data",
                    location);
                sendBroadcast(intent);
            }

            // Every fix is broadcast, but a fix is uploaded only while the update flag is set.
            if (isLocationUpdateEnable.get() && location != null)
            {
                updateLocation(locationModel);
            }
            // Only GPS, network and type 66 fixes replace the stored location. Other types are
            // broadcast but not stored.
            if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == 66
                    || location.getLocType() == BDLocation.TypeNetWorkLocation)
            {
                Utils.setLocation(AIDLLocationService.this,
                    locationModel);
            }
            //------------------wifi自动断网处理-----------------------------
            if (!mIsWifiCloseable)
            {
                // When the delegate was not usable, handling ends here, after broadcasting and
                // storing.
                return;
            }

            if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == 66
                    || location.getLocType() == BDLocation.TypeNetWorkLocation)
            {
                // On success the delegate gets screen state and mobile data availability. On
                // failure it gets the type code, screen state and Wi-Fi connection instead.
                mWifiAutoCloseDelegate.onLocateSuccess(getApplicationContext(),
                    PowerManagerUtil.getInstance()
                            .isScreenOn(getApplicationContext()),
                    NetUtil.getInstance()
                            .isMobileAva(getApplicationContext()));
            }
            else
            {
                mWifiAutoCloseDelegate.onLocateFail(getApplicationContext(),
                    location.getLocType(),
                    PowerManagerUtil.getInstance()
                            .isScreenOn(getApplicationContext()),
                    NetUtil.getInstance()
                            .isWifiCon(getApplicationContext()));
            }
        }
    }

}
