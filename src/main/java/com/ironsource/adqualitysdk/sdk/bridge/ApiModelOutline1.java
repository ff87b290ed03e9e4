/*
 * Empty abstract class with no members, usable as a common supertype.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public abstract class ApiModelOutline1 {
}
