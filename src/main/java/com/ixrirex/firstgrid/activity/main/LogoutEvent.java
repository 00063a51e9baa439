package com.ixrirex.firstgrid.activity.main;

/**
 * Describe: 用户退出登录事件
 */

public class LogoutEvent {
}
