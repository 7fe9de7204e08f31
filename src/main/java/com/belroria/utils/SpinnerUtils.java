/*
 * Builds ArrayAdapter<String> instances for survey spinners, all using the spinner_item layout
 * with their text in spinner_tv. Each public setter fills a string list, creates the adapter,
 * stores it in the shared nationAdapter field (overwriting the previous one) and returns it. The
 * measurement setters generate fixed numeric ranges and also append the same labels to the
 * caller's list, while the region setters copy names out of data objects.
 */
package com.belroria.utils;

import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;

import com.bigkoo.pickerview.TimePickerView;
import com.belroria.bmc_patient_android.R;
import com.belroria.common.activity.mine.MineUserSurveyActivity;
import com.belroria.common.activity.mine.MineUserSurveyNextActivity;
import com.belroria.net.bmc.data.City;
import com.belroria.net.bmc.data.ProvinceAll;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SpinnerUtils {

    private ArrayAdapter<String> nationAdapter;

    /**
     * Wraps the given list as is; an empty list gives a spinner with no entries.
     */
    public ArrayAdapter<String> setNation(final MineUserSurveyActivity mineUserSurveyActivity,List<String> nationlist){
        nationAdapter = new ArrayAdapter<>(mineUserSurveyActivity, R.layout.spinner_item, R.id.spinner_tv, nationlist);
        return nationAdapter;
    }
    /**
     * Makes 51 labels, "150 cm" through "200 cm" inclusive. The same labels are appended to
     * provinc, so provinc lines up with adapter positions only if it was empty; any existing
     * entries stay ahead of them.
     */
    public ArrayAdapter<String> setHight(final MineUserSurveyNextActivity mineUserSurveyActivity, ArrayList<String> provinc){
        ArrayList<String> ms = new ArrayList<>();
        for (int i = 150; i <= 200; i++) {
            ms.add(i + " cm");
            provinc.add(i + " cm");
        }
        nationAdapter = new ArrayAdapter<>(mineUserSurveyActivity, R.layout.spinner_item, R.id.spinner_tv, ms);
        return nationAdapter;
    }

    /**
     * Unlike the other setters, this one passes the caller's list straight to the adapter and adds
     * nothing to it.
     */
    public ArrayAdapter<String> setBloodOxygen(final FragmentActivity mineUserSurveyActivity, ArrayList<String> provinc){
        nationAdapter = new ArrayAdapter<>(mineUserSurveyActivity, R.layout.spinner_item, R.id.spinner_tv, provinc);
        return nationAdapter;
    }

    /**
     * Makes 66 labels, "35 kg" through "100 kg", and also appends them to provinc.
     */
    public ArrayAdapter<String> setWeight(final FragmentActivity mineUserSurveyActivity, ArrayList<String> provinc){
        ArrayList<String> weights = new ArrayList<>();
        for (int i = 35; i <= 100; i++) {
            weights.add(i + " kg");
            provinc.add(i + " kg");
        }
        nationAdapter = new ArrayAdapter<>(mineUserSurveyActivity, R.layout.spinner_item, R.id.spinner_tv, weights);
        return nationAdapter;
    }
    /**
     * Makes 7 labels, "4 cm" through "10 cm", and also appends them to provinc.
     */
    public ArrayAdapter<String> setChunKuan(final FragmentActivity mineUserSurveyActivity, ArrayList<String> provinc){
        ArrayList<String> chunKuans = new ArrayList<>();
        for (int i = 4; i <= 10; i++) {
            chunKuans.add(i + " cm");
            provinc.add(i + " cm");
        }
        nationAdapter = new ArrayAdapter<>(mineUserSurveyActivity, R.layout.spinner_item, R.id.spinner_tv, chunKuans);
        return nationAdapter;
    }
    /**
     * Makes 17 labels, "4 cm" through "20 cm", and also appends them to provinc.
     */
    public ArrayAdapter<String> setKeGenChang(final FragmentActivity mineUserSurveyActivity, ArrayList<String> provinc){
        ArrayList<String> kegenchang = new ArrayList<>();
        for (int i = 4; i <= 20; i++) {
            kegenchang.add(i + " cm");
            provinc.add(i + " cm");
        }
        nationAdapter = new ArrayAdapter<>(mineUserSurveyActivity, R.layout.spinner_item, R.id.spinner_tv, kegenchang);
        return nationAdapter;
    }

    private TimePickerView pvTime;

    /**
     * Configures the year-month-day picker in pvTime, starting at today and bounded to the last 40
     * years: in a current year Y, the range runs from Y-40 to Y.
     */
    private void setInformation_date_et(FragmentActivity mineUserSurveyActivity) {
        pvTime = new TimePickerView(mineUserSurveyActivity, TimePickerView.Type.YEAR_MONTH_DAY);

        pvTime.setTitle("选择日期");
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR) - 40, calendar.get(Calendar.YEAR));

        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Common.getTimeDateTwo(date);
            }
        });
    }
    /**
     * Makes one label per entry, in list order; entries with the same city give repeated labels.
     */
    public ArrayAdapter<String> setCity(final FragmentActivity mineUserSurveyActivity, List<AreaListData> uiltsList){
        List<String> citys = new ArrayList<>();
        for (AreaListData adta: uiltsList){
            citys.add(adta.city);
        }
        nationAdapter = new ArrayAdapter<>(mineUserSurveyActivity, R.layout.spinner_item, R.id.spinner_tv, citys);
        return nationAdapter;
    }
    /**
     * Works like setCity but takes each ProvinceAll name.
     */
    public ArrayAdapter<String> setProvince(final FragmentActivity mineUserSurveyActivity, List<ProvinceAll> uiltsList){
        List<String> citys = new ArrayList<>();
        for (ProvinceAll adta: uiltsList){
            citys.add(adta.name);
        }
        nationAdapter = new ArrayAdapter<>(mineUserSurveyActivity, R.layout.spinner_item, R.id.spinner_tv, citys);
        return nationAdapter;
    }
    /**
     * Lists each City name in list order.
     */
    public ArrayAdapter<String> setZiCityOne(final FragmentActivity mineUserSurveyActivity, List<City> uiltsList,String profectName){
        List<String> ziCitys = new ArrayList<>();
        for (City adta: uiltsList){
            ziCitys.add(adta.name);
        }
        nationAdapter = new ArrayAdapter<>(mineUserSurveyActivity, R.layout.spinner_item, R.id.spinner_tv, ziCitys);
        return nationAdapter;
    }
    /**
     * Collects the sub-areas of every entry whose city equals name. If several entries match,
     * their lists are appended in order; no match gives an empty adapter.
     */
    public ArrayAdapter<String> setZiCity(final FragmentActivity mineUserSurveyActivity, List<AreaListData> uiltsList,String name){
        List<String> ziCitys = new ArrayList<>();
        for (AreaListData adta: uiltsList){
            if (name.equals(adta.city)){
                // The four names 北京, 天津, 上海 and 重庆 take their entries from qvCity, and any other
                // name reads ziCity instead. For example, name "上海" lists that entry's qvCity
                // strings.
                switch (name){
                    case "北京":
                        for(String s : adta.qvCity){
                            ziCitys.add(s);
                        }
                        break;
                    case "天津":
                        for(String s : adta.qvCity){
                            ziCitys.add(s);
                        }
                        break;
                    case "上海":
                        for(String s : adta.qvCity){
                            ziCitys.add(s);
                        }
                        break;
                    case "重庆":
                        for(String s : adta.qvCity){
                            ziCitys.add(s);
                        }
                        break;
                    default:
                        for(String s : adta.ziCity){
                            ziCitys.add(s);
                        }
                        break;
                }
            }
        }
        nationAdapter = new ArrayAdapter<>(mineUserSurveyActivity, R.layout.spinner_item, R.id.spinner_tv, ziCitys);
        return nationAdapter;
    }
}
