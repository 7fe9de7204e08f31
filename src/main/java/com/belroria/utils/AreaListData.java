/*
 * Turns one JSON object shaped as key plus a dict array of {key, array:{string}} into a city name,
 * a list of the dict entries' keys, and one flat list of all their string values, so qvCity no
 * longer records which ziCity entry each value came from.
 */
package com.belroria.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaListData {

    public String city;
    public List<String> ziCity;
    public List<String> qvCity;

    public AreaListData(){}

    public static AreaListData getCityUilts(JSONObject jsonObject){
        AreaListData uilts = new AreaListData();
        List<String> ziCity = new ArrayList<>();
        List<String> qvCity = new ArrayList<>();

        uilts.city = jsonObject.optString("key");


        // dict must be present: optJSONArray gives null when it is missing, and the length call
        // then throws.
        JSONArray jsonArray = jsonObject.optJSONArray("dict");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject itemObject = jsonArray.optJSONObject(i);
            ziCity.add( itemObject.optString("key"));
            JSONObject obj = itemObject.optJSONObject("array");
            try {
                // Renders the value as text and strips quotes and brackets before splitting on
                // commas, e.g. ["A","B"] becomes A and B; a missing string key throws
                // JSONException, which skips only this entry's values.
                String value = obj.get("string").toString().replace("\"","");
                String aa = value.replace("[", "");
                String bb = aa.replace("]", "");
                String[] as = bb.split("\\,");
                for (int k = 0; k < as.length; k++) {
                    qvCity.add(as[k]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        uilts.ziCity = ziCity;
        uilts.qvCity = qvCity;

        return uilts;
    }

}
