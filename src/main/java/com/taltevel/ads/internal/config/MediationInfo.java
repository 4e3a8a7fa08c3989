/*
 * Holds two lists of integers and turns them into a JSON object under the keys virgoMediation and
 * adMobMediation. Each list is copied in order into a fresh JSONArray, so later edits to the
 * stored lists don't change an object already built.
 */
package com.taltevel.ads.internal.config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 当前模块额外定义一些参数
public final class MediationInfo {

    private List<Integer> virgoMediation;

    private List<Integer> adMobMediation;

    public final void setVirgoMediation(List<Integer> virgoMediation) {
        this.virgoMediation = virgoMediation;
    }

    public final void setAdMobMediation(List<Integer> adMobMediation) {
        this.adMobMediation = adMobMediation;
    }

    public final JSONObject toJson() {
        JSONObject result = null;
        try {
            result = new JSONObject();
            // putOpt does nothing when the value is null, so the result never contains a
            // psThemeInfo key.
            result.putOpt("psThemeInfo", null);
            JSONArray virgoArray = buildVirgoArray();
            result.putOpt("virgoMediation", virgoArray);
            JSONArray adMobArray = buildAdMobArray();
            result.putOpt("adMobMediation", adMobArray);
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    private JSONArray buildAdMobArray() {
        List<Integer> newInteger = new ArrayList<Integer>();
        JSONArray jsonArray = new JSONArray();
        // Both lists must be set before toJson runs: addAll on a null list throws
        // NullPointerException, which the JSONException handler does not catch.
        newInteger.addAll(this.adMobMediation);
        if (newInteger.size() > 0) {
            for (Integer r : newInteger) {
                jsonArray.put(r);
            }
        }
        return jsonArray;
    }

    private JSONArray buildVirgoArray() {
        List<Integer> newInteger = new ArrayList<Integer>();
        JSONArray jsonArray = new JSONArray();
        newInteger.addAll(this.virgoMediation);
        if (newInteger.size() > 0) {
            for (Integer r : newInteger) {
                jsonArray.put(r);
            }
        }
        return jsonArray;
    }
}
