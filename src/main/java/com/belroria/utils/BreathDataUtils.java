/*
 * Collects decoded breath records: it reads BreathModel.getBreathModel(), walks it from last to
 * first, parses each non-null decoder string into a BreathOSA, and keeps one record per time
 * value. timeString and breathOSAs grow together, so the same index in both refers to the same
 * record.
 */
package com.belroria.utils;

import com.belroria.entity.BreathModel;
import com.belroria.entity.decode.BreathOSA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BreathDataUtils {

    public List<String> timeString;
    public List<BreathOSA> breathOSAs;

    public BreathDataUtils(){
    }

    public static BreathDataUtils getShujv(){
        BreathDataUtils breath = new BreathDataUtils();
        breath.timeString = new ArrayList<>();
        breath.breathOSAs = new ArrayList<>();
        List<BreathModel> list = BreathModel.getBreathModel();
            // canKao-i runs from the last index down to 0; an empty list gives -1, the loop never
            // runs and both lists stay empty.
            int canKao = list.size()-1;
        System.out.println("--->"+canKao);
            for(int i = 0 ; i < list.size(); i++){
                String decoder = list.get(canKao-i).decoder;
                JSONObject jsonObject = null;
                try {
                    if(decoder != null){
                        jsonObject = new JSONObject(list.get(canKao-i).decoder);
                        BreathOSA breathOSA = BreathOSA.getDataBreath(jsonObject);
                        if(breath.timeString.size() == 0){
                            breath.timeString.add(breathOSA.time);
                            breath.breathOSAs.add(breathOSA);
                        }else{
                            // The first record seen for a time wins, and because the walk is
                            // reversed that is the one nearest the list's end; e.g. with times
                            // [t1, t2, t1] only index 2's t1 and index 1's t2 are kept.
                            boolean isCunzai = true;
                            for(int j = 0 ; j < breath.timeString.size(); j++){
                                if(breath.timeString.get(j).equals(breathOSA.time)){
                                    isCunzai = false;
                                }
                            }
                            if(isCunzai){
                                breath.timeString.add(breathOSA.time);
                                breath.breathOSAs.add(breathOSA);
                            }
                        }
                        System.out.println("breathOSA time--->"+breathOSA.time);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        return breath;
    }

}
