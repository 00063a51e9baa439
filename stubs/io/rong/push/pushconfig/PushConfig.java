// Stand-in for RongCloud IMLib push (not served): which vendor push channels are switched on.
package io.rong.push.pushconfig;

public class PushConfig {
    private String miAppId;
    private String miAppKey;
    private boolean hwPushEnabled;

    public String getMiAppId() {
        return miAppId;
    }

    public String getMiAppKey() {
        return miAppKey;
    }

    public boolean isHwPushEnabled() {
        return hwPushEnabled;
    }

    /**
     * This builder has only the Xiaomi and Huawei switches; RongIMLib's PushConfig.Builder also
     * switches on other vendors' push channels.
     */
    public static class Builder {
        private final PushConfig config = new PushConfig();

        public Builder enableMiPush(String appId, String appKey) {
            config.miAppId = appId;
            config.miAppKey = appKey;
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            config.hwPushEnabled = enable;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
