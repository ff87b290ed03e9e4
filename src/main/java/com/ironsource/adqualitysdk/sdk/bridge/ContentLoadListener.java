/*
 * Holds a deferred load until the loader signals it is ready, then retries it through dispatch
 * with the original callback and provider.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ContentLoadListener implements LoadListener {
    private AdContentLoader.ResultProvider provider;
    private LoadCallback callback;
    private LoadTask outer;

    ContentLoadListener(LoadTask outer, LoadCallback callback, AdContentLoader.ResultProvider provider) {
        this.outer = outer;
        this.callback = callback;
        this.provider = provider;
    }

    @Override
    public final void onReady() {
        // Removes itself before re-dispatching, so this registration retries its load only once.
        outer.owner.loader.removeListener(this);
        outer.owner.dispatch(callback, provider);
    }
}
