package com.ironsource.adqualitysdk.sdk.bridge;

// The base of the script function sets, under the name ViewEventBridge and SdkStateStore use:
// the argument helpers (getArg, getArgument, getListArg) are BaseFunction's.
public abstract class BaseHandler extends BaseFunction {
}
