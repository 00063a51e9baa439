/*
 * Empty type that a task stores, returns and prints in toString.
 */
package com.obtano.common.upload;

public class UploadNotificationConfig {

}
