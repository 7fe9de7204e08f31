/*
 * Shows a breath data report as a ViewPager of report pages paired with a CommonTabLayout of icon
 * tabs. initHeader sets up the title bar and creates the adapter and tab lists. initWidget depends
 * on those: it copies the launching intent's extras onto the adapter, may request a report from
 * the server, attaches the adapter and links the pager to the tabs. The pager wraps around:
 * landing before Common.ONE or after item 7 jumps to the far end, and each settled page selects
 * its matching tab.
 */
package com.belroria.common.activity.home.breath;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.bmc_patient_android.application.MyApplication;
import com.belroria.common.adapter.ViewPageAdapterTwo;
import com.belroria.entity.BreathModel;
import com.belroria.net.bmc.data.BreathTreatRec;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.AnalysisGson;
import com.belroria.utils.Common;
import com.belroria.utils.ComonJosn;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BreathIconDataReportActivity extends BaseActivity {

    @BindView(R.id.bteath_Data_Report_Tablayout)
    CommonTabLayout bteath_Data_Report_Tablayout;

    @BindView(R.id.bteath_Data_Report_ViewPager)
    ViewPager bteath_Data_Report_ViewPager;

    /**
     * Launching intent, read once in initWidget to configure viewPageAdapterTwo.
     */
    private Intent intent;

    private FragmentManager manager;
    /**
     * Seven text tabs built in initWidget; the tab layout is given customTabEntities instead.
     */
    private ArrayList<CustomTabEntity> mTabEntities;

    private ViewPageAdapterTwo viewPageAdapterTwo;
    private AnalysisGson analysisGson;
    /**
     * Icon tab entries handed to the tab layout; setmTabEntities appends one per extra uData
     * element.
     */
    private ArrayList<CustomTabEntity> customTabEntities;
    private boolean isCunZai = true;


    /**
     * Only back_title is handled; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.back_title})
    public void onclck(View view) {
        switch (view.getId()) {

            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.image_title)
    ImageView imageViewtitle;
    @BindView(R.id.tv_title)
    TextView textViewtitle;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_icon_data_report);

    }

    /**
     * Must run before initWidget, which fills mTabEntities, reads customTabEntities and configures
     * viewPageAdapterTwo, all created here.
     */
    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("数据报告");
        textViewtitle.setVisibility(View.VISIBLE);

        manager = getSupportFragmentManager();
        mTabEntities = new ArrayList<>();
        viewPageAdapterTwo = new ViewPageAdapterTwo(manager);
        customTabEntities = new ArrayList<>();
        analysisGson = new AnalysisGson();
        // Seeds the icon tabs with one entry for each i from Common.one up to 6, each given a null
        // first argument and the select_on/selete_off drawables.
        for (int i = Common.one; i < 7; i++) {
            customTabEntities.add(new TabEveryDay(null, R.drawable.select_on, R.drawable.selete_off));
        }
    }


    @Override
    protected void initWidget() {

        intent = getIntent();
        mTabEntities.add(new Tab("iC1"));
        mTabEntities.add(new Tab("iC7"));
        mTabEntities.add(new Tab("iC30"));
        mTabEntities.add(new Tab("iC60"));
        mTabEntities.add(new Tab("iC90"));
        mTabEntities.add(new Tab("iC182"));
        mTabEntities.add(new Tab("iC365"));
        bteath_Data_Report_Tablayout.setTabData(customTabEntities);
        // Tab clicks are ignored, so tapping a tab does not move the pager; tabs follow the pager
        // only through onPageScrollStateChanged below.
        bteath_Data_Report_Tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        if (intent != null) {
            // number defaults to -1, which setmTabEntities treats as reading from preferences
            // instead of a stored BreathModel; breathModelId falls back to 1001L and
            // daLianServer_id to null when absent.
            viewPageAdapterTwo.number = intent.getIntExtra("UpDataAndDataReport", -1);
            viewPageAdapterTwo.breathModelId = intent.getLongExtra("BreathModelId", 1001L);
            viewPageAdapterTwo.daLianSucceed = intent.getBooleanExtra("UpDataAndDataReportDaLian", false);
            viewPageAdapterTwo.daLianServer_id = intent.getStringExtra("DaLianServer_id");

            viewPageAdapterTwo.daLianSucceedReport = intent.getBooleanExtra("DaLianSucceedReport", false);
            // The server reply reaches the adapter only through the callback in getFromServer,
            // which may run after the adapter is attached below.
            if (viewPageAdapterTwo.daLianSucceedReport) {
                //取到服务器数据，更新页面
                getFromServer(viewPageAdapterTwo.daLianServer_id);
            }
        }
        //设置要在ViewPager中显示的内容的Adapter
        bteath_Data_Report_ViewPager.setAdapter(viewPageAdapterTwo);

        bteath_Data_Report_ViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Wrap-around: a page before Common.ONE is replaced by page 7 and a page past 7 by
                // Common.ONE, without animation, so swiping past either end continues from the
                // other end.
                if (position < Common.ONE) {
                    bteath_Data_Report_ViewPager.setCurrentItem(7, false);
                } else if (position > 7) {
                    bteath_Data_Report_ViewPager.setCurrentItem(Common.ONE, false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Items 0 and 7 both map to tab 6, and items 1 and 8 both map to tab Common.one,
                // so the two edge items mirror the opposite end; items 2 to 6 map to Common.ONE
                // through Common.FIVE.
                if (state == Common.TWO) {
                    switch (bteath_Data_Report_ViewPager.getCurrentItem()) {
                        case 0:
                            bteath_Data_Report_Tablayout.setCurrentTab(6);
                            break;
                        case 1:
                            bteath_Data_Report_Tablayout.setCurrentTab(Common.one);
                            break;
                        case 2:
                            bteath_Data_Report_Tablayout.setCurrentTab(Common.ONE);
                            break;
                        case 3:
                            bteath_Data_Report_Tablayout.setCurrentTab(Common.TWO);
                            break;
                        case 4:
                            bteath_Data_Report_Tablayout.setCurrentTab(Common.THREE);
                            break;
                        case 5:
                            bteath_Data_Report_Tablayout.setCurrentTab(Common.FOUR);
                            break;
                        case 6:
                            bteath_Data_Report_Tablayout.setCurrentTab(Common.FIVE);
                            break;
                        case 7:
                            bteath_Data_Report_Tablayout.setCurrentTab(6);
                            break;
                        case 8:
                            bteath_Data_Report_Tablayout.setCurrentTab(Common.one);
                            break;
                    }
                }
            }
        });

        // Starts on item Common.ONE, which the mapping above pairs with tab Common.one.
        bteath_Data_Report_ViewPager.setCurrentItem(Common.ONE, true);
    }

    /**
     * Sizes the tabs from a record's uData array. When number is -1, the record is the decoder
     * preference (default empty string) parsed by getICodeDataTwo, and only if QRCodeHead() is
     * non-null; otherwise it is a stored BreathModel. The array length becomes the adapter count,
     * and tabs are appended from index Common.one onward on top of the initHeader entries. A
     * JSONException is printed and leaves the tabs unchanged.
     */
    private void setmTabEntities() {
        if (viewPageAdapterTwo.number == -1) {
            if (ComonJosn.QRCodeHead() != null) {
                try {
                    String s = MyApplication.preferencesOne.getString("decoder", "");
                    JSONObject jsonObjectUdATA = ComonJosn.getICodeDataTwo(s);
                    JSONArray uArray = jsonObjectUdATA.getJSONArray("uData");
                    viewPageAdapterTwo.count = uArray.length();
                    for (int i = Common.one; i < uArray.length(); i++) {
                        customTabEntities.add(new TabEveryDay(null, R.drawable.select_on, R.drawable.selete_off));
                    }
                    bteath_Data_Report_Tablayout.setTabData(customTabEntities);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            int number = viewPageAdapterTwo.number;
            List<BreathModel> breathModels = BreathModel.getBreathModel();
            if (breathModels != null) {
                // Records are indexed from the end: number counts back from size minus Common.ONE,
                // so a larger number picks an earlier record. An out-of-range index throws
                // IndexOutOfBoundsException, which the handler below does not catch.
                int it = breathModels.size() - Common.ONE;
                BreathModel breathModel = breathModels.get(it - number);
                String decoder = breathModel.json;
                try {
                    JSONObject jsonObjectUdATA = ComonJosn.getICodeData(decoder);
                    JSONArray uArray = jsonObjectUdATA.getJSONArray("uData");
                    viewPageAdapterTwo.count = uArray.length();
                    for (int i = Common.one; i < uArray.length(); i++) {
                        customTabEntities.add(new TabEveryDay(null, R.drawable.select_on, R.drawable.selete_off));
                    }
                    bteath_Data_Report_Tablayout.setTabData(customTabEntities);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取服务器报告
     *
     * @param daLianServer_id
     */
    private void getFromServer(String daLianServer_id) {
        // The request body comes from analysisGson.setPingFen applied to the server id. Errors are
        // only printed; on success the payload is stored in the adapter's treatRec field.
        httpService.getDaLianDataReport(analysisGson.setPingFen(daLianServer_id), new HttpCallback<HttpResultBreathOther<BreathTreatRec>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("大连的从服务器onError--->" + e.getMsg());
            }

            @Override
            public void onSuccess(HttpResultBreathOther<BreathTreatRec> breathTreatRecHttpResultBreathOther) {
                System.out.println("大连的从服务器onSuccess--->" + breathTreatRecHttpResultBreathOther.getMsg());
                viewPageAdapterTwo.treatRec = breathTreatRecHttpResultBreathOther.getData();
            }
        });

    }
}
