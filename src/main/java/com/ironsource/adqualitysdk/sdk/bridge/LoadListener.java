/*
 * Single-method callback that LoaderCore's background task calls once the loader has been marked
 * ready.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Told once a LoaderCore is ready.
interface LoadListener {
    void onReady();
}
