/*
 * Plain static strings with no defaults, so each stays null until some code assigns it.
 */
package com.cyratix.utils.net.config;

/**
 * Device facts sent with requests, filled by SystemTools.initDeviceInfo.
 */
public final class RpcConfig {
	public static String appVersion;
	public static String osVersion;
	public static String screenResolution;
	public static String deviceModel;
}
