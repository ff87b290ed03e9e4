package com.ironsource.adqualitysdk.sdk.bridge;

// A script object that scripts create through SdkFunctions.createScriptHelper; the tree gives it no members.
public final class ScriptHelper {
}
