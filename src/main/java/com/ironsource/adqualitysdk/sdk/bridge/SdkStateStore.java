/*
 * Keeps network-related state for a command bridge: five deduplicated string lists (URLs, domains,
 * IPs, hosts, ports), two optional InfoType values and a JSONObject of named string fields.
 * Outside callers reach this state through invoke. It matches a command name by its hash code,
 * confirms the match against a decoded name, and then calls one of the private adders, setters or
 * getters. toJson merges everything into one fresh JSONObject and writes only the parts that are
 * present. The two static decoders produce the command names, and each serializes its work on
 * shared static state under a class-level lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkStateStore extends BaseFunction implements CommandHandler {
    /**
     * XOR mask mixed into every char in decryptString; since the result is cast to char, only its
     * low 16 bits affect the output.
     */
    private static long stringKey = -2811609093604556883L;
    /**
     * Template key schedule for decryptLongString. Each call works on a clone, so transformKeys
     * never alters this array. It must hold at least 18 entries, because the rounds read
     * keys[0..15] and the final step reads keys[16] and keys[17].
     */
    private static int[] keySchedule = {};
    /**
     * Assigned only through setPrimaryInfo, which ignores null, so once set it stays non-null;
     * invoke and toJson expose its getValue() result.
     */
    private InfoType primaryInfo;
    private InfoType secondaryInfo;
    /**
     * Each of the five lists keeps insertion order and holds no duplicates or empty strings,
     * because every add goes through addIfAbsent.
     */
    private final List<String> urlList = new ArrayList<>();
    private final List<String> domainList = new ArrayList<>();
    private final List<String> ipList = new ArrayList<>();
    private final List<String> hostList = new ArrayList<>();
    private final List<String> portList = new ArrayList<>();
    /**
     * String fields kept under JsonKeys names; setJsonState replaces the whole object, while each
     * per-field setter overwrites one key.
     */
    private JSONObject jsonState = new JSONObject();

    /**
     * Returns the backing list, not a copy, so changes the caller makes through invoke's return
     * value are seen by hasData and toJson.
     */
    private List<String> getUrlList() {
        return urlList;
    }

    /**
     * Like getUrlList, hands out the live list rather than a snapshot.
     */
    private List<String> getDomainList() {
        return domainList;
    }

    private List<String> getIpList() {
        return ipList;
    }

    private List<String> getHostList() {
        return hostList;
    }

    private List<String> getPortList() {
        return portList;
    }

    private InfoType getSecondaryInfo() {
        return secondaryInfo;
    }

    private InfoType getPrimaryInfo() {
        return primaryInfo;
    }

    /**
     * Null, empty or already present values are dropped by addIfAbsent, so adding "a" twice leaves
     * a single entry.
     */
    private void addUrl(String url) {
        addIfAbsent(url, urlList);
    }

    /**
     * A null list is ignored entirely; inside a list, null or empty elements are skipped one by
     * one while the rest are appended in order.
     */
    private void addAllUrls(List<String> urls) {
        addAllIfAbsent(urls, urlList);
    }

    private void addDomain(String domain) {
        addIfAbsent(domain, domainList);
    }

    private void addAllDomains(List<String> domains) {
        addAllIfAbsent(domains, domainList);
    }

    private void addIp(String ip) {
        addIfAbsent(ip, ipList);
    }

    private void addAllIps(List<String> ips) {
        addAllIfAbsent(ips, ipList);
    }

    private void addHost(String host) {
        addIfAbsent(host, hostList);
    }

    private void addAllHosts(List<String> hosts) {
        addAllIfAbsent(hosts, hostList);
    }

    private void addPort(String port) {
        addIfAbsent(port, portList);
    }

    private void addAllPorts(List<String> ports) {
        addAllIfAbsent(ports, portList);
    }

    /**
     * A null info, such as when InfoType.fromValue yields null, leaves the previous value in place
     * rather than clearing it.
     */
    private void setSecondaryInfo(InfoType info) {
        if (info != null) {
            secondaryInfo = info;
        }
    }

    private void setPrimaryInfo(InfoType info) {
        if (info != null) {
            primaryInfo = info;
        }
    }

    /**
     * optString returns an empty string when the key is absent, so an unset field reads as ""
     * here.
     */
    private String getFirstValue() {
        return jsonState.optString(JsonKeys.URLS);
    }

    /**
     * A JSONException from put is swallowed; with org.json, putting a null value removes the key
     * instead of storing it.
     */
    private void setFirstValue(String value) {
        try {
            jsonState.put(JsonKeys.URLS, value);
        } catch (JSONException ignored) {
        }
    }

    private String getSecondValue() {
        return jsonState.optString(JsonKeys.PORTS);
    }

    private void setSecondValue(String value) {
        try {
            jsonState.put(JsonKeys.PORTS, value);
        } catch (JSONException ignored) {
        }
    }

    private String getThirdValue() {
        return jsonState.optString(JsonKeys.DOMAINS);
    }

    private void setThirdValue(String value) {
        try {
            jsonState.put(JsonKeys.DOMAINS, value);
        } catch (JSONException ignored) {
        }
    }

    private String getFourthValue() {
        return jsonState.optString(JsonKeys.HOSTS);
    }

    private void setFourthValue(String value) {
        try {
            jsonState.put(JsonKeys.HOSTS, value);
        } catch (JSONException ignored) {
        }
    }

    private String getFifthValue() {
        return jsonState.optString(JsonKeys.IPS);
    }

    private void setFifthValue(String value) {
        try {
            jsonState.put(JsonKeys.IPS, value);
        } catch (JSONException ignored) {
        }
    }

    private JSONObject getJsonState() {
        return jsonState;
    }

    /**
     * Replaces the whole state with the result of JsonUtils.copy, so every field written earlier
     * through the per-field setters is discarded.
     */
    private void setJsonState(JSONObject jsonState) {
        this.jsonState = JsonUtils.copy(jsonState);
    }

    private void setSixthValue(String value) {
        try {
            jsonState.put(JsonKeys.EXTRA_VALUE, value);
        } catch (JSONException ignored) {
        }
    }

    private String getSixthValue() {
        return jsonState.optString(JsonKeys.EXTRA_VALUE);
    }

    /**
     * Guards three cases in order: a null target list, a null or empty element (TextUtils.isEmpty
     * covers both), and an element already present. Because of contains, each add costs time
     * linear in the list size.
     */
    private static void addIfAbsent(String element, List<String> list) {
        if (list != null && !TextUtils.isEmpty(element) && !list.contains(element)) {
            list.add(element);
        }
    }

    private static void addAllIfAbsent(List<String> elements, List<String> list) {
        if (elements != null) {
            for (String e : elements) {
                addIfAbsent(e, list);
            }
        }
    }

    /**
     * Returns a boxed Boolean that is true as soon as any one of the five lists has an entry; the
     * InfoType fields and jsonState do not count.
     */
    private Object hasData() {
        return !(urlList.size() <= 0 && domainList.size() <= 0 && ipList.size() <= 0 && hostList.size() <= 0 && portList.size() <= 0);
    }

    /**
     * Builds a new object on each call and writes each part only when it is present, so an empty
     * store yields {}. A JSONException midway stops the remaining puts, and the method returns
     * what was written so far.
     */
    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (secondaryInfo != null) {
                json.put(JsonKeys.SECONDARY_INFO, secondaryInfo.getValue());
            }
            if (primaryInfo != null) {
                json.put(JsonKeys.PRIMARY_INFO, primaryInfo.getValue());
            }
            if (urlList.size() > 0) {
                json.put(JsonKeys.URLS, new JSONArray(urlList));
            }
            if (domainList.size() > 0) {
                json.put(JsonKeys.DOMAINS, new JSONArray(domainList));
            }
            if (ipList.size() > 0) {
                json.put(JsonKeys.IPS, new JSONArray(ipList));
            }
            if (hostList.size() > 0) {
                json.put(JsonKeys.HOSTS, new JSONArray(hostList));
            }
            if (portList.size() > 0) {
                json.put(JsonKeys.PORTS, new JSONArray(portList));
            }
            // The state object is nested as its string form under STATE, so its own URLS or PORTS
            // keys never clash with the list arrays written above.
            if (jsonState.length() > 0) {
                json.putOpt(JsonKeys.STATE, jsonState.toString());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public final Object invoke(String method, List<Object> params, CallContext callContext) {
        // Dispatch has two steps. The switch picks a case by the name's hash code, then equals
        // against the decoded name rejects any other string that shares that hash. A name with no
        // case, or one that fails the equals check, falls through to return null, and every adder
        // or setter case also returns null.
        switch (method.hashCode()) {
            case -1836320845:
                if (method.equals(decryptLongString(new int[]{}, Color.green(0) + 12).intern())) {
                    // getArgument reads the first parameter as a String; addUrl then drops it if
                    // it is null, empty or already stored.
                    addUrl(BaseFunction.getArgument(params, 0, String.class));
                }
                break;
            case -1833890347: {
                long threadTime = SystemClock.currentThreadTimeMillis();
                if (method.equals(decryptString("",
                        (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 43116).intern())) {
                    addDomain(BaseFunction.getArgument(params, 0, String.class));
                }
                break;
            }
            case -1803337567:
                if (method.equals(decryptString("", Drawable.resolveOpacity(0, 0) + 43867).intern())) {
                    setFifthValue(BaseFunction.getArgument(params, 0, String.class));
                }
                break;
            case -1712168770: {
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (method.equals(decryptString("",
                        11743 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).intern())) {
                    // The first parameter is read as a List; addAllHosts ignores a null list and
                    // filters its elements through addIfAbsent.
                    addAllHosts(BaseFunction.getArgument(params, 0, List.class));
                }
                break;
            }
            case -1409157227:
                if (method.equals(decryptString("", 35671 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    // Returns the backing list itself, so later adds made through invoke show up
                    // in a list the caller already holds.
                    return getUrlList();
                }
                break;
            case -1362450249:
                if (method.equals(decryptString("", (ViewConfiguration.getLongPressTimeout() >> 16) + 41507).intern())) {
                    // Yields Boolean true when any list is non-empty, regardless of the info
                    // values or jsonState.
                    return hasData();
                }
                break;
            case -1273813711: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (method.equals(decryptLongString(new int[]{},
                        18 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                    setSecondValue(BaseFunction.getArgument(params, 0, String.class));
                }
                break;
            }
            case -1249364341:
                if (method.equals(decryptString("", ImageFormat.getBitsPerPixel(0) + 224).intern())) {
                    return getSixthValue();
                }
                break;
            case -1245993915:
                if (method.equals(decryptString("", View.resolveSizeAndState(0, 0, 0) + 11131).intern())) {
                    return getThirdValue();
                }
                break;
            case -1190960472: {
                float complexValue = TypedValue.complexToFloat(0);
                if (method.equals(decryptString("",
                        28901 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)).intern())) {
                    // Hands out the live JSONObject, so edits by the caller change both the stored
                    // fields and what toJson nests under STATE.
                    return getJsonState();
                }
                break;
            }
            case -1099149698:
                if (method.equals(decryptLongString(new int[]{}, 22 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    // Yields the numeric value of the primary info, or null when it has never been
                    // set.
                    return getPrimaryInfo() != null ? getPrimaryInfo().getValue() : null;
                }
                break;
            case -1091371232:
                if (method.equals(decryptString("", 6066 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    addAllUrls(BaseFunction.getArgument(params, 0, List.class));
                }
                break;
            case -1016025794:
                if (method.equals(decryptString("", 14653 - View.MeasureSpec.getMode(0)).intern())) {
                    addAllDomains(BaseFunction.getArgument(params, 0, List.class));
                }
                break;
            case -924327250:
                if (method.equals(decryptString("", MotionEvent.axisFromString("") + 24750).intern())) {
                    addAllIps(BaseFunction.getArgument(params, 0, List.class));
                }
                break;
            case -905814529:
                if (method.equals(decryptString("", KeyEvent.keyCodeFromString("") + 63761).intern())) {
                    setSixthValue(BaseFunction.getArgument(params, 0, String.class));
                }
                break;
            case -890333697:
                if (method.equals(decryptString("", 41926 - TextUtils.indexOf("", '0', 0)).intern())) {
                    return getSecondaryInfo() != null ? getSecondaryInfo().getValue() : null;
                }
                break;
            case -887729623:
                if (method.equals(decryptLongString(new int[]{}, (byte) KeyEvent.getModifierMetaStateMask() + 13).intern())) {
                    return getDomainList();
                }
                break;
            case -869156349:
                if (method.equals(decryptLongString(new int[]{}, TextUtils.getOffsetAfter("", 0) + 6).intern())) {
                    // Returns a new snapshot object; later adds to the lists do not change an
                    // object already returned.
                    return toJson();
                }
                break;
            case -747967915:
                if (method.equals(decryptString("", 43391 - Color.red(0)).intern())) {
                    addHost(BaseFunction.getArgument(params, 0, String.class));
                }
                break;
            case -333660891:
                if (method.equals(decryptLongString(new int[]{}, TextUtils.lastIndexOf("", '0', 0, 0) + 18).intern())) {
                    return getSecondValue();
                }
                break;
            case -259609707:
                if (method.equals(decryptString("", 33457 - Drawable.resolveOpacity(0, 0)).intern())) {
                    return getFifthValue();
                }
                break;
            case -140869031:
                if (method.equals(decryptLongString(new int[]{}, View.MeasureSpec.getSize(0) + 18).intern())) {
                    return getFirstValue();
                }
                break;
            case 20418827:
                if (method.equals(decryptLongString(new int[]{}, android.os.Process.getGidForName("") + 16).intern())) {
                    // The argument is read as an Integer and mapped by InfoType.fromValue; a null
                    // mapping keeps the old value, because setSecondaryInfo ignores null.
                    setSecondaryInfo(InfoType.fromValue(BaseFunction.getArgument(params, 0, Integer.class).intValue()));
                }
                break;
            case 108267695:
                if (method.equals(decryptLongString(new int[]{}, 16 - KeyEvent.normalizeMetaState(0)).intern())) {
                    setFourthValue(BaseFunction.getArgument(params, 0, String.class));
                }
                break;
            case 177098421:
                if (method.equals(decryptLongString(new int[]{}, 10 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    addPort(BaseFunction.getArgument(params, 0, String.class));
                }
                break;
            case 213978610:
                if (method.equals(decryptLongString(new int[]{}, 21 - TextUtils.indexOf("", '0')).intern())) {
                    setPrimaryInfo(InfoType.fromValue(BaseFunction.getArgument(params, 0, Integer.class).intValue()));
                }
                break;
            case 779164621:
                if (method.equals(decryptString("", TextUtils.indexOf("", "") + 64513).intern())) {
                    setFirstValue(BaseFunction.getArgument(params, 0, String.class));
                }
                break;
            case 801466981:
                if (method.equals(decryptLongString(new int[]{}, 13 - View.getDefaultSize(0, 0)).intern())) {
                    addIp(BaseFunction.getArgument(params, 0, String.class));
                }
                break;
            case 1195083870:
                if (method.equals(decryptLongString(new int[]{}, (KeyEvent.getMaxKeyCode() >> 16) + 12).intern())) {
                    addAllPorts(BaseFunction.getArgument(params, 0, List.class));
                }
                break;
            case 1323380041: {
                long uptime = SystemClock.uptimeMillis();
                if (method.equals(decryptString("",
                        (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 13522).intern())) {
                    return getPortList();
                }
                break;
            }
            case 1340011123:
                if (method.equals(decryptString("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 57697).intern())) {
                    return getHostList();
                }
                break;
            case 1345250484:
                if (method.equals(decryptString("", 47869 - TextUtils.indexOf("", "", 0)).intern())) {
                    // Replaces jsonState as a whole, so fields written earlier by the single-field
                    // setters are lost unless the new object carries them.
                    setJsonState(BaseFunction.getArgument(params, 0, JSONObject.class));
                }
                break;
            case 1939710523:
                if (method.equals(decryptLongString(new int[]{}, 16 - TextUtils.getOffsetBefore("", 0)).intern())) {
                    return getFourthValue();
                }
                break;
            case 2108820561:
                if (method.equals(decryptString("", 24316 - MotionEvent.axisFromString("")).intern())) {
                    setThirdValue(BaseFunction.getArgument(params, 0, String.class));
                }
                break;
            case 2109208793:
                if (method.equals(decryptString("", 11483 - (android.os.Process.myTid() >> 22)).intern())) {
                    return getIpList();
                }
                break;
            default:
                break;
        }
        return null;
    }

    // XOR-decodes an obfuscated string using the shared decode state
    private static String decryptString(String str0, int intData) {
        // Each output char depends only on its input char, its position and the multiplier, so
        // decoding is a single pass with no carry between chars.
        char[] array = str0 != null ? str0.toCharArray() : null;
        synchronized (DecodeState3.lock) {
            // The multiplier and loop position live in shared static fields, so the lock keeps
            // concurrent callers from overwriting each other's loop state.
            DecodeState3.multiplier = intData;
            char[] chars = new char[array.length];
            for (DecodeState3.position = 0; DecodeState3.position < array.length; DecodeState3.position++) {
                // Worked case: with multiplier m, the char at position 3 becomes in[3] ^ (3*m) ^
                // stringKey, cast to char so only the low 16 bits remain. Applying the same XOR
                // twice restores the input.
                chars[DecodeState3.position] = (char) (array[DecodeState3.position]
                        ^ (DecodeState3.multiplier * DecodeState3.position) ^ stringKey);
            }
            return new String(chars);
        }
    }

    // Decodes 64-bit blocks with a 16-round Feistel network keyed by keySchedule
    private static String decryptLongString(int[] intData, int count) {
        // The index and the left and right halves are static, so the whole decode runs under one
        // lock.
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            // Two ints form one 64-bit block and each block yields four chars, so the output holds
            // twice as many chars as there are ints. The input length must be even, because pos +
            // 1 is read for every block.
            char[] result = new char[intData.length << 1];
            // Working copy of the schedule; transformKeys runs on it before and after each block,
            // so the keys change from one block to the next.
            int[] keys = keySchedule.clone();
            BlockCipherState.index = 0;
            while (BlockCipherState.index < intData.length) {
                int pos = BlockCipherState.index;
                int first = intData[pos];
                // Each int is split into its high and low 16-bit halves, and (c0 << 16) + c1
                // rebuilds the first int as the left half.
                char c0 = block[0] = (char) (first >> 16);
                char c1 = block[1] = (char) first;
                char c2 = block[2] = (char) (intData[pos + 1] >> 16);
                char c3 = block[3] = (char) intData[pos + 1];
                BlockCipherState.left = (c0 << 16) + c1;
                BlockCipherState.right = (c2 << 16) + c3;
                BlockCipherState.transformKeys(keys);
                // Each round XORs the left half with the round key, passes the result through
                // roundFunction, XORs that into the right half and then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= keys[round])
                            ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // Undoes the swap from the last round, then whitens the halves: right with
                // keys[16] and left with keys[17].
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                BlockCipherState.right = swap ^ keys[16];
                BlockCipherState.left ^= keys[17];
                int left = BlockCipherState.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockCipherState.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockCipherState.transformKeys(keys);
                int next = BlockCipherState.index;
                // The block whose first int sits at index i fills chars 2i through 2i+3; these
                // ranges are contiguous because index advances by two.
                result[next << 1] = block[0];
                result[(next << 1) + 1] = block[1];
                result[(next << 1) + 2] = block[2];
                result[(next << 1) + 3] = block[3];
                BlockCipherState.index = next + 2;
            }
            // Only the first count chars are returned, which trims padding from the last block;
            // count must not exceed the result length.
            return new String(result, 0, count);
        }
    }

}
