/*
 * Holds the string constants used as JSON field names, so that every writer and reader shares one
 * spelling.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// The keys of the JSON objects that the SDK writes.
public final class JsonKeys {

    /**
     * The private constructor makes this a constants-only holder that cannot be instantiated.
     */
    private JsonKeys() {
    }

    /**
     * These are compile-time constants, so their values are inlined into the classes that use
     * them. Changing one needs those classes to be rebuilt.
     */
    public static final String IDENTIFIER = "identifier";
    public static final String CLIENT_INFO = "clientInfo";
    public static final String DESCRIPTION = "description";
    public static final String URL = "url";
    public static final String EXTRA = "extra";
    public static final String SOURCE = "source";
    public static final String RESULT = "result";
    public static final String JSON = "json";
    /**
     * Session, user and device fields. Their values are ordinary strings that carry no type
     * checking, so a key must match exactly where it is read.
     */
    public static final String SESSION_ID = "sessionId";
    public static final String APP_KEY = "appKey";
    public static final String USER_ID = "userId";
    public static final String DEVICE_ID = "deviceId";
    public static final String REGION = "region";
    public static final String NETWORK_TYPE = "networkType";
    public static final String PLATFORM = "platform";
    public static final String OS_VERSION = "osVersion";
    public static final String COUNTRY_CODE = "countryCode";
    public static final String EXTRA_JSON = "extraJson";
    /**
     * The plural keys from here down are separate from the singular url key above, so choose the
     * exact form a reader expects.
     */
    public static final String URLS = "urls";
    public static final String PORTS = "ports";
    public static final String DOMAINS = "domains";
    public static final String HOSTS = "hosts";
    public static final String IPS = "ips";
    public static final String EXTRA_VALUE = "extraValue";
    public static final String PRIMARY_INFO = "primaryInfo";
    public static final String SECONDARY_INFO = "secondaryInfo";
    public static final String STATE = "state";
}
