/*
 * Activity that shows a column of input rows, each a ResultItemView with its own icon, and decodes
 * two of them when the next button is pressed. onCreate sets the layout and creates the parser.
 * initView then looks views up by id in that layout, so it only works once onCreate has run. A tap
 * on the background hides the soft keyboard. The info icon on the serial-number row shows an
 * overlay image, and a tap on the overlay hides it again.
 */
package com.belroria.common.activity.home.breath;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.icode.ICodeParser;
import com.belroria.entity.decode.VtltICode;

public class BreathScanResultActivity extends BaseActivity implements View.OnClickListener {
    ICodeParser iCodeParser;
    /**
     * Holds the latest decoded result. It starts as an empty instance and is replaced only when
     * decode returns without throwing.
     */
    VtltICode vtltICode = new VtltICode();


    ResultItemView rv_item1, rv_item2, rv_item3, rv_item5, rv_item6, rv_item7,rv_item8;
    Button bt_next;

    LinearLayout li_all;

    InputMethodManager inputMethodManager;
    ImageView image_desc_info;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        iCodeParser=new ICodeParser();
    }

    /**
     * Every row gets a drawable, so each one swaps its hint for an icon (see
     * ResultItemView.initView). Only rv_item8 shows its info button. Its info tap makes
     * image_desc_info visible, and that image hides itself on its own click.
     */
    public void initView() {
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));

        li_all = (LinearLayout) findViewById(R.id.li_all);
        image_desc_info= (ImageView) findViewById(R.id.image_desc_info);
        image_desc_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BreathScanResultActivity.this.image_desc_info.setVisibility(View.INVISIBLE);
            }
        });
        // Routing background taps to onClick lets a tap outside the edit fields dismiss the
        // keyboard.
        li_all.setOnClickListener(this);
        rv_item1 = (ResultItemView) findViewById(R.id.rv_item1);
        rv_item2 = (ResultItemView) findViewById(R.id.rv_item2);
        rv_item3 = (ResultItemView) findViewById(R.id.rv_item3);
        rv_item5 = (ResultItemView) findViewById(R.id.rv_item5);
        rv_item6 = (ResultItemView) findViewById(R.id.rv_item6);
        rv_item7 = (ResultItemView) findViewById(R.id.rv_item7);
        rv_item8 = (ResultItemView) findViewById(R.id.rv_item8);

        rv_item1.initView(R.drawable.icodereport_1);
        rv_item2.initView(R.drawable.icodereport_7);
        rv_item3.initView(R.drawable.icodereport_30);
        rv_item5.initView(R.drawable.icodereport_90);
        rv_item6.initView(R.drawable.icodereport_182);
        rv_item7.initView(R.drawable.icodereport_365);
        rv_item8.initView(R.drawable.devicesn_ico);


        bt_next = (Button) findViewById(R.id.bt_next);
        bt_next.setOnClickListener(this);
        rv_item8.showInfo(true);
        rv_item8.setListener(new ResultItemView.ResultItemViewListener() {
            @Override
            public void infoClick() {
                BreathScanResultActivity.this.image_desc_info.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_all:
                // The keyboard is hidden through the focused view's window token. With no view in
                // focus there is no token, so nothing is done.
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.bt_next:
                // rv_item2's text is passed as the source string and rv_item8's text as the second
                // argument.
                String snContent=rv_item8.getContent();
                String sourceString=rv_item2.getContent();


                try {
                    // If decode throws, the trace is printed and the previous vtltICode stays in
                    // place.
                    vtltICode =iCodeParser.decode(sourceString,snContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
