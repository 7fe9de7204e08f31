/*
 * Parses a bundled region JSON into three parallel lists for a province/city/district picker.
 * getData builds new lists locally and copies them into the public fields only after a full parse
 * that produced at least one province. A failed parse therefore leaves the earlier contents in
 * place, never half-filled lists. The host is both a Context, used to open the raw resource, and
 * an onCallOnclick, whose onSet tells it the lists are ready. Callers index options2Items and
 * options3Items with the picker's selected positions, which depends on the alignment kept here.
 */
package com.belroria.widget.custom.integral.area;

import android.content.Context;

import com.belroria.bmc_patient_android.R;
import com.belroria.utils.AreaDisposeData;
import com.bigkoo.pickerview.model.IPickerViewData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Region data for a three-level OptionsPickerView, read from res/raw/region.json:
 * [{"name": province, "city": [{"name": city, "area": [district, ...]}, ...]}, ...].
 * options2Items.get(p) are the cities of province p and options3Items.get(p).get(c) the districts
 * of city c, so the three lists stay index-aligned. A city without districts gets one empty
 * district, so every picker column has an item to select.
 */
public class ZhiXingLei {
    /**
     * The picker's first column; each successful getData replaces it rather than appending to it.
     */
    public ArrayList<Province> options1Items = new ArrayList<>();
    public ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /** A province; the picker shows its name. */
    public static class Province implements IPickerViewData {
        public String name;

        public Province(String name) {
            this.name = name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    /**
     * Fills the three lists and then calls host.onSet(). Blocking (reads a resource), so callers
     * run it off the UI thread; onSet() is called on that same thread. When the file cannot be read
     * or holds no province, the lists stay empty and onSet() is not called.
     */
    public <T extends Context & onCallOnclick> void getData(T host) {
        // The whole resource is read into one string; a malformed file then fails in the JSONArray
        // constructor below.
        String json = AreaDisposeData.getStringFromInputStream(
                host.getResources().openRawResource(R.raw.region));
        // Locals, not the fields, so a parse that fails partway never exposes partial lists to the
        // picker.
        ArrayList<Province> provinces = new ArrayList<>();
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();
        try {
            JSONArray provinceArray = new JSONArray(json);
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject province = provinceArray.getJSONObject(i);
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> cityDistricts = new ArrayList<>();
                // optJSONArray gives null for a missing or non-array "city"; that is treated as a
                // province with no cities.
                JSONArray cityArray = province.optJSONArray("city");
                if (cityArray != null) {
                    for (int j = 0; j < cityArray.length(); j++) {
                        // getJSONObject throws on an entry that is not an object, which aborts the
                        // whole parse; missing keys are tolerated instead.
                        JSONObject city = cityArray.getJSONObject(j);
                        // optString gives "" for a missing name, so the city still keeps its slot
                        // and the indices stay aligned.
                        cityNames.add(city.optString("name"));
                        ArrayList<String> areaNames = new ArrayList<>();
                        JSONArray areaArray = city.optJSONArray("area");
                        if (areaArray != null) {
                            for (int k = 0; k < areaArray.length(); k++) {
                                areaNames.add(areaArray.optString(k));
                            }
                        }
                        // Example: a city with "area": [] gets [""], so
                        // options3Items.get(p).get(c).get(0) exists.
                        if (areaNames.isEmpty()) {
                            areaNames.add("");
                        }
                        cityDistricts.add(areaNames);
                    }
                }
                // A province without cities is skipped: the picker needs a city to go with it.
                if (cityNames.isEmpty()) {
                    continue;
                }
                // The province is added in the same step as its city and district lists, so index
                // p names the same province in all three.
                provinces.add(new Province(province.optString("name")));
                cities.add(cityNames);
                districts.add(cityDistricts);
            }
        } catch (JSONException e) {
            // A malformed entry discards everything parsed so far; the fields keep their previous
            // contents.
            e.printStackTrace();
            return;
        }
        if (provinces.isEmpty()) {
            return;
        }
        // The only place the fields change, and only after a complete, non-empty parse.
        options1Items = provinces;
        options2Items = cities;
        options3Items = districts;
        host.onSet();
    }
}
