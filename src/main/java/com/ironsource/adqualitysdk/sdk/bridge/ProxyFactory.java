/*
 * Builds java.lang.reflect proxies for one interface. Each proxy is backed by a private Handler
 * that holds the target and passes every call, together with that target, to a ProxyCallback.
 * isProxy recognises only proxies whose handler is this Handler.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

// Makes an object of a script's chosen interface that hands each call to a ProxyCallback.
public final class ProxyFactory {

    private ProxyFactory() {
    }

    public static Object newProxy(Class iface, final Object target, final ProxyCallback callback) {
        // The proxy is defined in the interface's own class loader and implements only that one
        // interface.
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class[]{iface}, new Handler(target, callback));
    }

    public static boolean isProxy(Object object) {
        // The null check comes first so getClass cannot fail, and the handler check rejects
        // proxies built elsewhere.
        return object != null && Proxy.isProxyClass(object.getClass()) && Proxy.getInvocationHandler(object) instanceof Handler;
    }

    private static final class Handler implements InvocationHandler {
        private final Object target;
        private final ProxyCallback callback;

        Handler(Object target, ProxyCallback callback) {
            this.target = target;
            this.callback = callback;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The proxy argument is ignored; every call, including toString, equals and hashCode,
            // which Proxy also routes here, goes to the stored target through the callback.
            return callback.onCall(target, method, args);
        }
    }
}
