package com.ironsource.adqualitysdk.sdk.bridge;

// A step for TaskRunner, a Handler or an executor: run() calls execute() and reports what it throws.
public abstract class BaseRunnable extends ErrorReportingRunnable {
}
