/*
 * Static entry points that take positional arguments from a List through getArg and pass them to
 * Android helpers. ContextHelper wraps contexts and registers or unregisters broadcast receivers,
 * and the Pair accessors return the first or second element. Other calls return the uptime from
 * ClientInfo or the player behind a VideoView. No state is kept between calls, and both receiver
 * methods wrap the Context the same way before reaching ContextHelper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Pair;
import android.widget.VideoView;

import java.util.List;

public final class AndroidFunctions extends BaseFunction {
    public static Object getAppContext(List<Object> args) {
        return ContextHelper.wrap((Context) getArg(args, 0, Context.class));
    }

    public static Object registerReceiver(List<Object> args) {
        Context context = (Context) getArg(args, 0, Context.class);
        BroadcastReceiver receiver = (BroadcastReceiver) getArg(args, 1, BroadcastReceiver.class);
        IntentFilter filter = (IntentFilter) getArg(args, 2, IntentFilter.class);
        ContextHelper.register(ContextHelper.wrap(context), receiver, filter);
        return null;
    }

    public static Object unregisterReceiver(List<Object> args) {
        Context context = (Context) getArg(args, 0, Context.class);
        BroadcastReceiver receiver = (BroadcastReceiver) getArg(args, 1, BroadcastReceiver.class);
        ContextHelper.unregister(ContextHelper.wrap(context), receiver);
        return null;
    }

    public static Object getPairFirst(List<Object> args) {
        return ((Pair) getArg(args, 0, Pair.class)).first;
    }

    public static Object getPairSecond(List<Object> args) {
        return ((Pair) getArg(args, 0, Pair.class)).second;
    }

    /**
     * Unlike the other entry points, this takes no argument list and returns a primitive long.
     */
    public static long getUptime() {
        return ClientInfo.getUptimeMillis();
    }

    public static Object getVideoPlayer(List<Object> args) {
        return ViewListenerUtils.getVideoViewPlayer((VideoView) getArg(args, 0, VideoView.class));
    }
}
