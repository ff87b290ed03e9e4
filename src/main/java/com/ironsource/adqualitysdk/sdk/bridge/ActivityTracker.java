/*
 * Tracks the app's activity lifecycle so the SDK can tell which activity is current and whether
 * the app is in the foreground, and relays each lifecycle event to registered listeners.
 * getInstance lazily builds a single ActivityWatcher, and init must run once to register it with
 * the Application. After that, the framework's callbacks keep a weak reference to the current
 * activity and a weak map of started activities. Foreground and background events are raised when
 * that map's size reaches one or zero. ProcessForegroundTracker answers isForeground instead by
 * querying the running process list, and it reports no current activity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class ActivityTracker {

    /**
     * Written in onActivityStopped from the stopping activity's isChangingConfigurations and read
     * on the next start or stop. For example, on a rotation the old activity stops with the flag
     * true, so the count drops to 0 without a background event, and the recreated activity starts
     * to a count of 1 without a foreground event.
     */
    boolean mChangingConfigurations = false;
    /**
     * Guarded by the instance monitor through the synchronized add, remove and getListeners; being
     * a HashSet, adding the same listener twice keeps one entry.
     */
    private Set<ActivityListener> listeners = new HashSet<ActivityListener>();
    private static ActivityTracker instance;

    /**
     * Synchronized on the class so two racing first calls cannot create two instances; the
     * instance built here is always an ActivityWatcher.
     */
    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityWatcher();
        }
        return instance;
    }

    public abstract void init(Application application, Activity activity);

    public abstract Activity getCurrentActivity();

    public abstract boolean isForeground();

    public final synchronized void addListener(ActivityListener activityListener) {
        listeners.add(activityListener);
    }

    public final synchronized void removeListener(ActivityListener activityListener) {
        listeners.remove(activityListener);
    }

    /**
     * Returns a copy, so callers iterate without holding the lock and a listener may add or remove
     * listeners during a callback without breaking the loop.
     */
    protected final synchronized List<ActivityListener> getListeners() {
        return new ArrayList<ActivityListener>(listeners);
    }

    @TargetApi(14)
    static final class ActivityWatcher extends ActivityTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Key chars mixed into every round of decode below.
         */
        private static char key0 = '\uefdf';
        private static char key1 = '\u8035';
        private static char key2 = '\ue773';
        private static char key3 = '\u2192';

        /**
         * Weak references and the WeakHashMap let the tracker hold activities without keeping them
         * alive; entries go away once the activity is collected.
         */
        private WeakReference<Application> mApplication;
        private WeakReference<Activity> mCurrentActivity;
        /**
         * Entries are added in onActivityStarted and removed in onActivityStopped, so the size
         * counts started activities rather than resumed ones.
         */
        private Map<Activity, Boolean> resumedActivities = new WeakHashMap<Activity, Boolean>();

        private ActivityWatcher() {
        }

        @Override
        public final void init(Application application, Activity context) {
            // Only the first call with mApplication still null does anything, so the callbacks are
            // registered once and later calls are no-ops. The application must be non-null here,
            // because it is dereferenced for registration.
            synchronized (this) {
                if (mApplication == null) {
                    this.mApplication = new WeakReference<Application>(application);
                    // An activity passed in is made current and counted as started at once, so
                    // isForeground is true straight after init even before any callback arrives.
                    // The nested synchronized block re-enters the same monitor.
                    if (context != null) {
                        trackActivity(context);
                        synchronized (this) {
                            resumedActivities.put(context, true);
                        }
                    }
                    application.registerActivityLifecycleCallbacks(this);
                }
            }
        }

        @Override
        public final Activity getCurrentActivity() {
            // Null before any activity has been tracked, or after the tracked one has been
            // garbage-collected.
            Activity currentActivity = null;
            if (mCurrentActivity != null) {
                currentActivity = mCurrentActivity.get();
            }
            return currentActivity;
        }

        /**
         * Updates the current reference on the calling thread, then runs
         * ActivityHelper.handleActivity later on TaskRunner; the runnable holds a strong reference
         * to the activity until it runs.
         */
        private void trackActivity(final Activity activity) {
            mCurrentActivity = new WeakReference<Activity>(activity);
            TaskRunner.submit(new BaseRunnable() {
                @Override
                public void execute() {
                    ActivityHelper.handleActivity(activity);
                }
            });
        }

        @Override
        public final synchronized boolean isForeground() {
            return resumedActivities.size() > 0;
        }


        @Override
        public final void onActivityResumed(Activity activity) {
            try {
                trackActivity(activity);
                for (ActivityListener activityListener : getListeners()) {
                    activityListener.onActivityResumed(activity);
                }
            } catch (Exception e) {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                String tag = decode("", (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 30).intern();
                long secondPackedPosition = ExpandableListView.getPackedPositionForGroup(0);
                ErrorLogger.logError(tag, decode("",
                        26 - (secondPackedPosition < 0L ? -1 : secondPackedPosition == 0L ? 0 : 1)).intern(), e, false);
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
            try {
                for (ActivityListener activityListener : getListeners()) {
                    activityListener.onActivityPaused(activity);
                }
            } catch (Exception e) {
                ErrorLogger.logError(decode("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 30).intern(), decode("",
                        24 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), e, false);
            }
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
            try {
                // Uses the ActivityTracker class monitor, not the instance lock, so notifyAll
                // wakes any thread waiting on that class monitor once the first activity is known.
                // It only acts while no activity has been tracked yet.
                synchronized (ActivityTracker.class) {
                    if (mCurrentActivity == null) {
                        trackActivity(activity);
                        ActivityTracker.class.notifyAll();
                    }
                }
                for (ActivityListener activityListener : getListeners()) {
                    activityListener.onActivityCreated(activity, bundle);
                }
            } catch (Exception e) {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                ErrorLogger.logError(decode("", (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 29).intern(), decode("",
                        TextUtils.indexOf("", "", 0) + 26).intern(), e, false);
            }
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            try {

                // Fills in the current activity only when none exists; otherwise onActivityResumed
                // sets it.
                if (mCurrentActivity == null) {
                    trackActivity(activity);
                }

                // Counts the activity before listeners run, so onActivityStarted callbacks already
                // see isForeground as true.
                synchronized (this) {
                    resumedActivities.put(activity, true);
                }

                for (ActivityListener activityListener : getListeners()) {
                    activityListener.onActivityStarted(activity);
                }

                String localClassName = activity.getLocalClassName();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // Activities whose local class name equals the decoded name are counted but never
                // trigger onForeground.
                if (!localClassName.equals(decode("", 44 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {

                    synchronized (this) {
                        // A size of exactly 1 means this start took the count from 0 to 1, for
                        // example when the first activity appears after the app was in the
                        // background.
                        if (resumedActivities.size() == 1 && !mChangingConfigurations) {
                            notifyForeground(activity);
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logError(decode("", 30 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), decode("",
                        View.MeasureSpec.getMode(0) + 26).intern(), e, false);
            }
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            try {
                for (ActivityListener activityListener : getListeners()) {
                    activityListener.onActivityStopped(activity);
                }

                // Set before the removal below, so the background check reads this activity's own
                // value.
                mChangingConfigurations = activity.isChangingConfigurations();

                // Minus one marks that nothing was removed, either because the activity was never
                // counted or because it has the excluded class name, and then no background event
                // follows. For example, stopping the only counted activity leaves 0 and fires
                // onBackground unless a configuration change is under way.
                int nActivities = -1;
                synchronized (this) {
                    if (resumedActivities.containsKey(activity) && (!activity.getLocalClassName().equals(decode("", View.MeasureSpec.getSize(0) + 43).intern()))) {
                        resumedActivities.remove(activity);
                        nActivities = resumedActivities.size();
                    }
                }

                if (nActivities >= 0 && nActivities == 0 && !mChangingConfigurations) {
                    notifyBackground(activity);
                }
            } catch (Exception e) {
                ErrorLogger.logError(decode("", 29 - ImageFormat.getBitsPerPixel(0)).intern(), decode("",
                        TextUtils.getCapsMode("", 0, 0) + 26).intern(), e, false);
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            try {
                for (ActivityListener activityListener : getListeners()) {
                    activityListener.onActivitySaveInstanceState(activity, bundle);
                }
            } catch (Exception e) {
                ErrorLogger.logError(decode("", android.os.Process.getGidForName("") + 31).intern(), decode("",
                        35 - TextUtils.lastIndexOf("", '0')).intern(), e, false);
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            try {
                for (ActivityListener activityListener : getListeners()) {
                    activityListener.onActivityDestroyed(activity);
                }
            } catch (Exception e) {
                ErrorLogger.logError(decode("", 29 - TextUtils.indexOf("", '0')).intern(), decode("",
                        28 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), e, false);
            }
        }

        /**
         * Runs inside onActivityStarted's synchronized block and has no catch of its own, so a
         * listener exception ends up in the caller's catch.
         */
        private void notifyForeground(Activity activity) {
            for (ActivityListener activityListener : getListeners()) {
                activityListener.onForeground(activity);
            }
        }

        /**
         * Called outside the lock; a listener exception is caught by onActivityStopped.
         */
        private void notifyBackground(Activity activity) {
            for (ActivityListener activityListener : getListeners()) {
                activityListener.onBackground(activity);
            }
        }

        // Decodes the string two chars at a time with 16 rounds of a TEA-like block cipher.
        private static String decode(String encoded, int length) {
            // Works on the input two chars at a time, so it expects an even length. The result
            // keeps only the first length chars of the output.
            char[] input = encoded != null ? encoded.toCharArray() : null;
            // DecodeState.index is static and shared, so the lock keeps concurrent calls from
            // overwriting each other's position.
            synchronized (DecodeState.lock) {
                char[] output = new char[input.length];
                DecodeState.index = 0;
                char[] block = new char[2];
                while (true) {
                    int position = DecodeState.index;
                    if (position >= input.length) {
                        return new String(output, 0, length);
                    }
                    block[0] = input[position];
                    position++;
                    block[1] = input[position];
                    // The running sum starts from a fixed value and drops by a fixed step each
                    // round, so each of the 16 rounds mixes in a different sum.
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        char second = block[1];
                        char first = block[0];
                        // The second char is updated first, from the first char, the sum and two
                        // key chars; the first char is then updated using the new second char.
                        char decodedSecond = (char) (second - (first + sum ^ (first << 4) + key0 ^ (first >>> 5) + key1));
                        block[1] = decodedSecond;
                        int mixed = decodedSecond + sum ^ (decodedSecond << 4) + key2;
                        block[0] = (char) (first - ((decodedSecond >>> 5) + key3 ^ mixed));
                        sum -= 40503;
                    }
                    int target = DecodeState.index;
                    output[target] = block[0];
                    output[target + 1] = block[1];
                    DecodeState.index = target + 2;
                }
            }
        }

    }

    static final class ProcessForegroundTracker extends ActivityTracker {

        /**
         * Used both to prepare the buffer and as a per-position multiplier in decode.
         */
        private static long xorKey = -493723473396239294L;

        /**
         * Set only by init, which must run before isForeground dereferences it.
         */
        private Context mAppContext;

        private ProcessForegroundTracker() {
        }

        @Override
        public final synchronized void init(Application application, Activity context) {
            // Prefers the application's context and falls back to the activity's; with both null,
            // any earlier context is kept.
            if (application != null) {
                mAppContext = application.getApplicationContext();
            } else if (context != null) {
                mAppContext = context.getApplicationContext();
            }
        }


        @Override
        public final Activity getCurrentActivity() {
            return null;
        }

        @Override
        public final boolean isForeground() {
            // getRunningAppProcesses can return null, and that case is treated as background.
            ActivityManager am = (ActivityManager) mAppContext.getSystemService(decode("", ViewConfiguration.getWindowTouchSlop() >> 8).intern());
            List<ActivityManager.RunningAppProcessInfo> runningAppsInfo = am.getRunningAppProcesses();
            if (runningAppsInfo == null) {
                return false;
            }
            String appName = mAppContext.getPackageName();
            // Only a process named exactly like the package counts, and only at
            // IMPORTANCE_FOREGROUND; other processes of the same app never make this true.
            for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppsInfo) {
                if (runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        runningAppProcess.processName.equals(appName)) {
                    return true;
                }
            }

            return false;
        }

        // XOR-decodes the string; the first four chars of the prepared buffer act as the key stream.
        private static String decode(String encoded, int length) {
            char[] input = encoded != null ? encoded.toCharArray() : null;
            // The static index and offset are shared, so the lock serializes calls.
            synchronized (XorDecodeState.lock) {
                // The prepared buffer holds four key chars followed by the payload, and the
                // payload is what gets returned.
                char[] chars = XorDecodeState.prepare(xorKey, input, length);
                XorDecodeState.index = 4;
                while (true) {
                    int position = XorDecodeState.index;
                    if (position >= chars.length) {
                        return new String(chars, 4, chars.length - 4);
                    }
                    position -= 4;
                    XorDecodeState.offset = position;
                    int current = XorDecodeState.index;
                    // Each payload char is XORed with one of the four leading chars, chosen by
                    // index % 4, and with its offset times xorKey truncated to a char. For
                    // example, index 5 gives offset 1 and uses chars[1].
                    chars[current] = (char) (int) (chars[current] ^ chars[current % 4] ^ XorDecodeState.offset * xorKey);
                    XorDecodeState.index++;
                }
            }
        }
    }
}
