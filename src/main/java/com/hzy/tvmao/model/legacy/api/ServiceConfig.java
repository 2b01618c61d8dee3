package com.hzy.tvmao.model.legacy.api;

/**
 * Constants of the service the app talks to (also known to callers as ApiConstants).
 * The server address itself is chosen in {@link LegacyApi#getBaseUrl()}.
 */
public class ServiceConfig {
    /** QQ number of the customer-service chat; set with the system property "service.qq". */
    public static String qqUin = System.getProperty("service.qq", "");
}
