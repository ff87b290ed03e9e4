package com.ironsource.adqualitysdk.sdk.bridge;

// A script's binding that ViewEventBridge creates and the script adds to, or removes from,
// the BindingRegistry.
public interface ScriptTag {
}
