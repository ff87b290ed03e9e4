/*
 * Creates one ScriptContext for each campaign in the data source that is not excluded, and keeps
 * them in a shared list. Each task gets a RequestChain that links its campaign to its parents.
 * init must run first. It records the current session, registers the policy in the registry,
 * builds the tasks and, when the policy is enabled, files each task in the registry under its
 * chain key. dispatchEvent then sends a message to a copy of the list, and destroy closes every
 * task and clears the list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final public class TaskManager {

    private Store store;
    private DataSource dataSource;
    private Context appContext;
    /**
     * Filled by init; readers take a copy under this object's lock through getSnapshotList.
     */
    private List<ScriptContext> tasks;
    private Session session;
    private Settings settings;
    private AdapterBase policy;

    public TaskManager(final Context appContext,
                       DataSource dataSource,
                       Settings settings,
                       Store store,
                       AdapterBase policy) {
        this.dataSource = dataSource;
        this.settings = settings;
        this.store = store;
        this.policy = policy;
        // Holds the application context instead of the caller's, so a shorter-lived context such
        // as an Activity is not kept alive.
        this.appContext = appContext.getApplicationContext();
        this.tasks = new ArrayList<>();
    }

    public void destroy() {
        final TaskManager manager = this;
        Iterator<ScriptContext> i = tasks.iterator();
        while (i.hasNext()) {
            ScriptContext task = i.next();
            task.close();
        }

        // The clear runs later on TaskRunner and holds the same monitor that getSnapshotList uses.
        TaskRunner.submit(new BaseRunnable() {
            @Override
            public void execute() {
                synchronized (manager) {
                    manager.tasks.clear();
                }
            }
        });
    }

    private synchronized void setCurrentSession(Session session) {
        // A null session is ignored, so any earlier session stays in place.
        if (session != null) {
            this.session = session;
        }
    }

    private synchronized List<ScriptContext> getSnapshotList() {
        // Returns a copy so callers can iterate without holding the lock, and an empty list if
        // tasks is null.
        if (tasks != null) return new ArrayList<>(tasks);
        else return new ArrayList<>();
    }

    public void init() {
        Session session = dataSource.getCurrentSession();
        if (session != null) {
            applySession(session);

            // The session is tracked only when the policy reports itself as reportable.
            if (policy.isReportable()) {
                SessionUtils.track(session);
            }
        }

        dataSource.getRegistry().register(decodeString("", 684 + TextUtils.lastIndexOf("", '0')).intern(), policy);
        for (String adId : dataSource.getCampaigns().keySet()) {
            Campaign campaign = dataSource.getCampaigns().get(adId);
            // Excluded campaigns get no task and so never receive dispatched events.
            if (campaign.isExcluded()) continue;

            RequestChain chain = buildChain(campaign);
            ScriptContext task = new ScriptContext(this, store, policy, chain, dataSource.getRegistry());
            addTask(task);
        }

        registerTasks(dataSource, policy);
    }


    // Builds the chain from the campaign up through its parents
    private RequestChain buildChain(Campaign ad) {
        // Recursion ends when the parent lookup returns null. For example, if C's parent is B and
        // B's parent is not in the map, the result is RequestChain(C, RequestChain(B, null)).
        if (ad != null) {
            Campaign parent = dataSource.getCampaigns().get(ad.getParentId());
            return new RequestChain(ad, buildChain(parent));
        } else return null;
    }

    public String getAppKey() {
        return dataSource.getAppKey();
    }

    public String getUserId() {
        return dataSource.getUserId();
    }

    public String getToken() {
        return dataSource.getToken();
    }

    public String getKey() {
        return policy.getName();
    }

    public String getSecret() {
        return policy.getSecret();
    }

    public String resolveHost() {
        String key = getKey();
        // A null or empty key returns null without a lookup.
        if (TextUtils.isEmpty(key)) return null;
        // Two specific keys also return null instead of a host lookup.
        if (decodeString("", 31958 + TextUtils.indexOf("", '0')).intern().equals(key) ||
                decodeString("", 41507 - (ViewConfiguration.getTouchSlop() >> 8)).intern().equals(key))
            return null;

        return dataSource.resolve(getKey());
    }

    public String getBundleId() {
        return dataSource.getBundleId();
    }

    public String getPackageName() {
        return dataSource.getPackageName();
    }

    public void dispatchEvent(String message, List<Object> extra) {
        // Iterates a copy, so the list can change during dispatch without disturbing this loop.
        Iterator<ScriptContext> i = getSnapshotList().iterator();
        while (i.hasNext()) {
            ScriptContext task = i.next();
            task.dispatch(message, extra);
        }
    }

    public Context getContext() {
        return appContext;
    }

    private void addTask(ScriptContext task) {
        this.tasks.add(task);
    }

    private void applySession(Session session) {
        setCurrentSession(session);
    }

    protected synchronized Session getSession() {
        return session;
    }

    public Settings getConfig() {
        return settings;
    }


    // Registers every task under its chain key when the policy is active
    private synchronized void registerTasks(DataSource dataSource, AdapterBase policy) {
        // When the policy is disabled, nothing is put into the registry.
        if (policy.isEnabled()) {
            Iterator<ScriptContext> i = getSnapshotList().iterator();
            while (i.hasNext()) {
                ScriptContext task = i.next();
                dataSource.getRegistry().getEntries().put(task.getChain().getKey(), task);
            }
        }
    }

    public synchronized boolean isEnabled() {
        return policy.isEnabled();
    }

    /**
     * Mixed into every character that decodeString produces.
     */
    private static long xorKey = 6227909698543552525L;

    // XOR-decodes an obfuscated string with the given key
    private static String decodeString(String s, int i) {
        char[] chars = s != null ? s.toCharArray() : null;
        // The loop uses static fields on DecodeState3 as scratch space, so the whole decode runs
        // under its lock.
        synchronized (DecodeState3.lock) {
            DecodeState3.key = i;
            char[] result = new char[chars.length];

            for (DecodeState3.index = 0; DecodeState3.index < chars.length; DecodeState3.index++) {
                // Because * binds tighter than ^, each character is XORed with key times its
                // position and then with xorKey. The char cast keeps only the low 16 bits.
                result[DecodeState3.index] = (char) (chars[DecodeState3.index] ^ DecodeState3.key * DecodeState3.index ^ xorKey);
            }

            return new String(result);
        }
    }
}
