// Stand-in for the Newland scanner SDK (not served): device stand-in. Without a scanner engine
// getScanSettings() is null, so callers use the camera. A test can mark a scanner present and feed
// scans, which arrive as the scanner's result broadcast.
package com.nlscan.android.scan;

import android.content.Context;
import android.content.Intent;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class ScanManager {
    public static final String ACTION_SEND_SCAN_RESULT = "com.android.action.SEND_SCAN_RESULT";
    public static final String EXTRA_SCAN_RESULT_ONE_BYTES = "scan_result_one_bytes";
    private static final ScanManager INSTANCE = new ScanManager();

    private boolean devicePresent;
    private int outpuMode;

    private ScanManager() {
    }

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    public void setDevicePresent(boolean devicePresent) {
        this.devicePresent = devicePresent;
    }

    /** Output mode: 3 sends each result as a broadcast. */
    public void setOutpuMode(int mode) {
        this.outpuMode = mode;
    }

    public int getOutpuMode() {
        return outpuMode;
    }

    public Map<String, String> getScanSettings() {
        if (!devicePresent) return null;
        Map<String, String> settings = new HashMap<>();
        settings.put("OUTPUT_MODE", String.valueOf(outpuMode));
        return settings;
    }

    /** No scan runs on its own, so there is nothing to stop. */
    public void stopScan() {
    }

    /** Delivers one scanned code the way the scanner does in broadcast mode. */
    public void deliverScan(Context context, String code) {
        if (!devicePresent || outpuMode != 3) return;
        Intent intent = new Intent(ACTION_SEND_SCAN_RESULT);
        intent.putExtra(EXTRA_SCAN_RESULT_ONE_BYTES, code.getBytes(Charset.forName("GBK")));
        context.sendBroadcast(intent);
    }
}
