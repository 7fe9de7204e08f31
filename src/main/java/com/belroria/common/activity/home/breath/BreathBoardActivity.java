/*
 * Shows one breathing-therapy score report. On creation it requests the report for the id passed
 * as "BreathModelId" and copies the response into a BreathOSA. It then fills the total score, four
 * sub-score labels and progress bars and the detail texts, and animates a gauge pointer by the
 * total. initHeader reads the id and builds two icon tabs, and initWidget binds them so that
 * either tab opens BreathBoardActivityOne on that page; onRestart moves the highlight back to the
 * first tab. Buttons open the trend, score-record and report screens, or switch between the
 * summary and detail scroll views.
 */
package com.belroria.common.activity.home.breath;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.entity.decode.BreathOSA;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.AnalysisGson;

import java.util.ArrayList;

public class BreathBoardActivity extends BaseActivity{
    private static int yeShu=7894;

    @BindView(R.id.breath_board_progress_TV_XueOroge)
    TextView breath_board_progress_TV_XueOroge;


    @BindView(R.id.bteath_statistcal_Tablayout_board_main)
    CommonTabLayout bteath_statistcal_Tablayout_board_main;//tab布局

    @BindView(R.id.breath_board_defen)
    TextView breath_board_defen;//总评分

    @BindView(R.id.breath_board_Tv_Two)
    TextView breath_board_Tv_Two;

    @BindView(R.id.breath_board_progressbar_Tv_Three)
    TextView breath_board_progressbar_Tv_Three;

    @BindView(R.id.breath_board_progressbar_Tv_Three_Three)
    TextView breath_board_progressbar_Tv_Three_Three;

    @BindView(R.id.breath_board_progressbar_Tv_TTT)
    TextView breath_board_progressbar_Tv_TTT;

    @BindView(R.id.breath_board_progressbar_Tv_four)
    TextView breath_board_progressbar_Tv_four;

    @BindView(R.id.breath_board_scrollview)
    ScrollView breath_board_scrollview;

    @BindView(R.id.breath_board_scrollview_one)
    ScrollView breath_board_scrollview_one;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;//左上角返回箭头btn
    @BindView(R.id.image_title)
    ImageView imageViewtitle;//中心标题logo
    @BindView(R.id.tv_title)
    TextView textViewtitle;//标题
    /**
     * Assigned only in btn_top, from the inflated popup layout, so it stays null until that method
     * runs.
     */
    private ImageView Breath_board_pushwindow_details_close;//弹出框关闭按钮

    @BindView(R.id.board_pushwindow_tv_use_time)
    TextView board_pushwindow_tv_use_time;//治疗时长
    @BindView(R.id.board_pushwindow_tv_use_time_fen)
    TextView board_pushwindow_tv_use_time_fen;//治疗时长   分数
    @BindView(R.id.board_pushwindow_tv_use_mask)
    TextView board_pushwindow_tv_use_mask;//漏气
    @BindView(R.id.board_pushwindow_tv_use_mask_fen)
    TextView board_pushwindow_tv_use_mask_fen;//漏气   分数
    @BindView(R.id.board_pushwindow_tv_use_AHI)
    TextView board_pushwindow_tv_use_AHI;//ahi
    @BindView(R.id.board_pushwindow_tv_use_AHI_fen)
    TextView board_pushwindow_tv_use_AHI_fen;//ahi   分数
    @BindView(R.id.board_pushwindow_tv_use_O)
    TextView board_pushwindow_tv_use_O;//血氧
    @BindView(R.id.board_pushwindow_tv_use_O_fen)
    TextView board_pushwindow_tv_use_O_fen;//血氧   分数

    @BindView(R.id.breath_board_round_probar_one)
    RoundCornerProgressBar breath_board_round_probar_one;
    @BindView(R.id.breath_board_round_probar_two)
    RoundCornerProgressBar breath_board_round_probar_two;
    @BindView(R.id.breath_board_round_probar_three)
    RoundCornerProgressBar breath_board_round_probar_three;
    @BindView(R.id.breath_board_round_probar_four)
    RoundCornerProgressBar breath_board_round_probar_four;


    @BindView(R.id.breath_board_image_pointer)
    ImageView breath_board_image_pointer;

    @BindView(R.id.breath_board_zuijinjilu_rl)
    RelativeLayout breath_board_zuijinjilu_rl;
    @BindView(R.id.breath_board_zuijinjilu_rl_one)
    RelativeLayout breath_board_zuijinjilu_rl_one;

    @BindView(R.id.tv_shiyongxioaguo)
    TextView tv_shiyongxioaguo;

    /**
     * Filled in initHeader and handed to the tab layout in initWidget, so initHeader must run
     * first.
     */
    private ArrayList<CustomTabEntity> mTabEntities;//本页底部tablayout
    private Intent intent;
    private AnalysisGson analysisGson;
    /**
     * Starts as "", but initHeader replaces it with the "BreathModelId" extra, which is null when
     * the launching Intent lacks that extra; it is the report request key and is also passed on by
     * the view-report button.
     */
    private String id="";

    /**
     * Read by setvAllView; the report callback builds its own local BreathOSA instead of assigning
     * this field.
     */
    private BreathOSA breathOSA;

    /**
     * Kept so that the close button's listener can dismiss the popup created in btn_top.
     */
    private PopupWindow popupWindow;

    /**
     * Total score shared between setView and the delayed animation runnable, which reads the field
     * when it runs 200 ms later, so a value written in the meantime is the one animated.
     */
    private  Integer integer;
    @OnClick({R.id.breath_board_bottom_btn_One,R.id.breath_board_bottom_btn_Two,R.id.breath_board_progressbar_details,R.id.Breath_board_pushwindow_details_close,
            R.id.btn_chakan,R.id.back_title})
    public void onclck(View view){
        // One ButterKnife click handler serves six ids and dispatches on the clicked view's id.
        switch (view.getId()){
            case R.id.breath_board_bottom_btn_One:
                // These bottom buttons open the trend and score-record screens directly, apart
                // from the tab layout, which opens BreathBoardActivityOne.
                startActivityWithAnimation(new Intent(this,BreathBoardTrendActivity.class));
                break;
            case R.id.breath_board_bottom_btn_Two:
                startActivityWithAnimation(new Intent(this,BreathBoardScoreRecordActivity.class));

                break;
            case R.id.breath_board_progressbar_details:
                // The details button swaps the summary scroll view for the detail one, and the
                // close case below swaps them back, so one of the two is visible after either
                // click.
                breath_board_scrollview.setVisibility(View.GONE);
                breath_board_scrollview_one.setVisibility(View.VISIBLE);
                break;
            case R.id.Breath_board_pushwindow_details_close:
                breath_board_scrollview.setVisibility(View.VISIBLE);
                breath_board_scrollview_one.setVisibility(View.GONE);
                break;

            case R.id.btn_chakan:
                // Opens the report screen for the same id this screen loaded, with true under
                // "DaLianSucceedReport"; this local intent shadows the intent field.
                Intent intent = new Intent(this, BreathIconDataReportActivity.class);
                intent.putExtra("DaLianServer_id",id);
                intent.putExtra("DaLianSucceedReport",true);
                startActivityWithAnimation(intent);
                break;

            case R.id.back_title:
                finishWithAnimation();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_board);
        // The request parameter is built from id by AnalysisGson.setPingFen, so analysisGson and
        // id must already be set by initHeader when this line runs.
        getOSAReport(analysisGson.setPingFen(id));

    }

    @Override
    protected void initHeader() {
        super.initHeader();
        analysisGson=new AnalysisGson();
        intent=getIntent();
        if (intent!=null){
            id=intent.getStringExtra("BreathModelId");
        }
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("本次数据");
        textViewtitle.setVisibility(View.VISIBLE);
        mTabEntities=new ArrayList<>();
        // Tabs carry icons only (null title): index 0 is the history-record icon and index 1 the
        // use-trend icon, the same order BreathBoardActivityOne uses for its fragments, so the
        // position passed on selects the matching page.
        mTabEntities.add(new TabEveryDay(null,R.drawable.osa_historyrecord_selected,R.drawable.osa_historyrecord_unselected));
        mTabEntities.add(new TabEveryDay(null,R.drawable.osa_usetrend_selected,R.drawable.osa_usetrend_unselected));

    }

    @Override
    protected void initWidget() {
        bteath_statistcal_Tablayout_board_main.setTabData(mTabEntities);

        // Both select and reselect open BreathBoardActivityOne with the tab position (0 or 1)
        // under "diyiye", so tapping the already highlighted tab still navigates.
        bteath_statistcal_Tablayout_board_main.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Intent intentOne=new Intent(BreathBoardActivity.this, BreathBoardActivityOne.class);
                intentOne.putExtra("diyiye",position);
                startActivityWithAnimation(intentOne);
            }
            @Override
            public void onTabReselect(int position) {
                Intent intentOne=new Intent(BreathBoardActivity.this, BreathBoardActivityOne.class);
                intentOne.putExtra("diyiye",position);
                startActivityWithAnimation(intentOne);
            }
        });



    }


    private void getOSAReport(String param) {
        // The error branch only logs the code, so on a failed request the views keep whatever they
        // showed before.
        httpService.getOSAReport(param, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("onError--->"+e.getCode());
            }

            @Override
            public void onSuccess(HttpResultBreathOther httpResultBreathOther) {
                System.out.println("onSuccess--->");
                // Copies the ten fields the screen needs into a new local BreathOSA, distinct from
                // the breathOSA field, and hands it to setView.
                BreathOSA breathOSA=new BreathOSA();
                breathOSA.treatTimeScore=httpResultBreathOther.treatTimeScore;
                breathOSA.ahiScore=httpResultBreathOther.ahiScore;
                breathOSA.leakScore=httpResultBreathOther.leakScore;
                breathOSA.spo2Score=httpResultBreathOther.spo2Score;
                breathOSA.totalScore=httpResultBreathOther.totalScore;
                breathOSA.treatTime=httpResultBreathOther.treatTime;
                breathOSA.leak=httpResultBreathOther.leak;
                breathOSA.ahi=httpResultBreathOther.ahi;
                breathOSA.spo2=httpResultBreathOther.spo2;
                breathOSA.scoreDesc=httpResultBreathOther.scoreDesc;
                setView(breathOSA);
            }
        });
    }

    /**
     *赋值
     */
    private void setView(BreathOSA breathOSA){

        // Detail texts are set straight from the report with no null fallback, unlike setvAllView,
        // which writes "0" for missing values.
        board_pushwindow_tv_use_time.setText(breathOSA.treatTime);
        board_pushwindow_tv_use_time_fen.setText(breathOSA.treatTimeScore);
        board_pushwindow_tv_use_mask.setText(breathOSA.leak);
        board_pushwindow_tv_use_mask_fen.setText(breathOSA.leakScore);
        board_pushwindow_tv_use_AHI.setText(breathOSA.ahi);
        board_pushwindow_tv_use_AHI_fen.setText(breathOSA.ahiScore);
        board_pushwindow_tv_use_O.setText(breathOSA.spo2);
        board_pushwindow_tv_use_O_fen.setText(breathOSA.spo2Score);

        // The total score fills both the headline score and breath_board_Tv_Two.
        breath_board_defen.setText(breathOSA.totalScore);
        breath_board_Tv_Two.setText(breathOSA.totalScore);
        if(breathOSA.scoreDesc !=null){
            // Each "&nbsp;&nbsp;" pair becomes one space, e.g. "使用效果&nbsp;&nbsp;较差" becomes "使用效果
            // 较差". A null description leaves the previous text.
            tv_shiyongxioaguo.setText(breathOSA.scoreDesc.replaceAll("&nbsp;&nbsp;"," "));
        }
        // Progress values stay 0 unless the matching score string is present; Integer.valueOf
        // needs a plain integer string, e.g. "85" gives 85, while "85.5" or "" throws
        // NumberFormatException.
        Integer jinDuTreatTimeScore=0;
        Integer jinDuLeakScore=0;
        Integer jinDuAhiScore=0;
        Integer jinDuSpo2Score=0;

        if(breathOSA.treatTimeScore!=null){
            breath_board_progressbar_Tv_Three.setText(breathOSA.treatTimeScore);
            jinDuTreatTimeScore=Integer.valueOf(breathOSA.treatTimeScore);
        }else{
            breath_board_progressbar_Tv_Three.setText("0");
        }
        if(breathOSA.leakScore!=null){
            breath_board_progressbar_Tv_Three_Three.setText(breathOSA.leakScore);
            jinDuLeakScore=Integer.valueOf(breathOSA.leakScore);
        }else{
            breath_board_progressbar_Tv_Three_Three.setText("0");
        }
        if(breathOSA.ahiScore!=null){
            breath_board_progressbar_Tv_TTT.setText(breathOSA.ahiScore);
            jinDuAhiScore=Integer.valueOf(breathOSA.ahiScore);
        }else{
            breath_board_progressbar_Tv_TTT.setText("0");
        }
        if(breathOSA.spo2Score!=null){
            breath_board_progressbar_Tv_four.setText(breathOSA.spo2Score);
            jinDuSpo2Score=Integer.valueOf(breathOSA.spo2Score);
        }else{
            breath_board_progressbar_Tv_four.setText("0");
        }

        // Each bar takes its sub-score as progress, e.g. a treatTimeScore of "30" sets the first
        // bar to 30.
        breath_board_round_probar_one.setProgress(jinDuTreatTimeScore);
        breath_board_round_probar_two.setProgress(jinDuLeakScore);
        breath_board_round_probar_three.setProgress(jinDuAhiScore);
        breath_board_round_probar_four.setProgress(jinDuSpo2Score);

        if(breathOSA.totalScore!=null){
            // A null total is animated as 0, which leaves the pointer at its 70-degree start.
            integer=Integer.valueOf(breathOSA.totalScore);
        }else{ integer=0;}


        if (integer!=null){
            // The 200 ms wait runs on a new thread so the UI thread is not blocked; runOnUiThread
            // then moves the animation back to the UI thread, where view calls must happen.
            new Thread(){
                public void run() {
                    super.run();
                    try {
                        sleep(200);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Scales the score by 1.4 degrees per point, e.g. 50 gives 70
                                // degrees and 100 gives 140.
                                setAnimation(integer*1.4f);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                };
            }.start();
        }




    }

    /**
     * Fills the same views as setView but from the breathOSA field, writing "0" (or "0.0" for
     * leak) wherever a value is null and a fixed description when scoreDesc is null; it sets
     * integer but starts no pointer animation.
     */
    private void setvAllView(){
        if(breathOSA.totalScore !=null){
            breath_board_Tv_Two.setText(breathOSA.totalScore);
        }else {
            breath_board_Tv_Two.setText("0");
        }


        if(breathOSA.totalScore!=null){
            integer=Integer.valueOf(breathOSA.totalScore);
        }else{ integer=0;}



        if(breathOSA.scoreDesc !=null){
            // Unlike setView, the description is shown without replacing "&nbsp;&nbsp;". The
            // fallback text uses the same single-space form.
            tv_shiyongxioaguo.setText(breathOSA.scoreDesc);
        }else {
            tv_shiyongxioaguo.setText("使用效果 较差");
        }
        Integer jinDuTreatTimeScore=0;
        Integer jinDuLeakScore=0;
        Integer jinDuAhiScore=0;
        Integer jinDuSpo2Score=0;

        //治疗时长分数
        if(breathOSA.treatTimeScore !=null){
            breath_board_progressbar_Tv_Three.setText(breathOSA.treatTimeScore);
            jinDuTreatTimeScore=Integer.valueOf(breathOSA.treatTimeScore);
        }else {
            breath_board_progressbar_Tv_Three.setText("0");
        }
        //漏气分数
        if(breathOSA.leakScore !=null){
            breath_board_progressbar_Tv_Three_Three.setText(breathOSA.leakScore);
            jinDuLeakScore=Integer.valueOf(breathOSA.leakScore);
        }else {
            breath_board_progressbar_Tv_Three_Three.setText("0");
        }
        //呼吸暂停指数分数  ahi分数
        if(breathOSA.ahiScore !=null){
            breath_board_progressbar_Tv_TTT.setText(breathOSA.ahiScore);
            jinDuAhiScore=Integer.valueOf(breathOSA.ahiScore);
        }else {
            breath_board_progressbar_Tv_TTT.setText("0");
        }
        //血氧分数
        if(breathOSA.spo2Score !=null){
            breath_board_progressbar_Tv_four.setText(breathOSA.spo2Score);
            jinDuSpo2Score=Integer.valueOf(breathOSA.spo2Score);
        }else {
            breath_board_progressbar_Tv_four.setText("0");
        }

        //进度条赋值
        breath_board_round_probar_one.setProgress(jinDuTreatTimeScore);
        breath_board_round_probar_two.setProgress(jinDuLeakScore);
        breath_board_round_probar_three.setProgress(jinDuAhiScore);
        breath_board_round_probar_four.setProgress(jinDuSpo2Score);
        //本次数据详细
        //治疗时长
        if(breathOSA.treatTime!=null){
            board_pushwindow_tv_use_time.setText(breathOSA.treatTime);
        }else {
            board_pushwindow_tv_use_time.setText("0");
        }
        if(breathOSA.treatTimeScore!=null){
            board_pushwindow_tv_use_time_fen.setText(breathOSA.treatTimeScore);
        }else {
            board_pushwindow_tv_use_time_fen.setText("0");
        }
        //漏气
        if(breathOSA.leak !=null){
            // The leak text shows avgLeak when leak is non-null, and "0.0" otherwise.
            board_pushwindow_tv_use_mask.setText(breathOSA.avgLeak);
        }else {
            board_pushwindow_tv_use_mask.setText("0.0");
        }
        if(breathOSA.leakScore !=null){
            board_pushwindow_tv_use_mask_fen.setText(breathOSA.leakScore);
        }else {
            board_pushwindow_tv_use_mask_fen.setText("0");
        }
        //ahi
        if(breathOSA.ahi!=null){
            board_pushwindow_tv_use_AHI.setText(breathOSA.ahi);
        }else {
            board_pushwindow_tv_use_AHI.setText("0");
        }
        //ahi分数
        if(breathOSA.ahiScore!=null){
            board_pushwindow_tv_use_AHI_fen.setText(breathOSA.ahiScore);
        }else {
            board_pushwindow_tv_use_AHI_fen.setText("0");
        }
        //血氧
        if(breathOSA.spo2 !=null){
            board_pushwindow_tv_use_O.setText(breathOSA.spo2);

        }else {
            board_pushwindow_tv_use_O.setText("0");
        }
        //血氧分数
        if(breathOSA.spo2Score !=null){
            board_pushwindow_tv_use_O_fen.setText(breathOSA.spo2Score);
        }else {
            board_pushwindow_tv_use_O_fen.setText("0");
        }
        if (breathOSA.totalScore!=null){
            breath_board_defen.setText(breathOSA.totalScore);
        }else {
            breath_board_defen.setText("0");
        }

    }


    /**
     * 分数饼图指针动画
     *@param jiaodua_fen 角度
     */
    private void setAnimation(float jiaodua_fen){
        //获取指针的宽高
        int weight=breath_board_image_pointer.getWidth();
        // Width and height are read at call time; before the pointer view is laid out both are 0,
        // which would put the pivot at its top-left corner.
        int height=breath_board_image_pointer.getHeight();
        //按指针图片比例定位旋转中心
        RotateAnimation animation=new RotateAnimation(70f,70f-jiaodua_fen,weight*0.56f,height*0.88f);
        // Rotates from 70 degrees to 70 minus the angle, about a point at 56% of the width and 88%
        // of the height, e.g. 140 ends at -70; it lasts 2000 ms, and setFillAfter keeps the
        // pointer at the end angle instead of snapping back.
        animation.setDuration(2000);
        animation.setFillAfter(true);
        breath_board_image_pointer.startAnimation(animation);
    }

    /**
     * Dims the window to half opacity, then shows the detail popup full-width and centred over the
     * Breath_board view; focusable true lets it take touches and the back key, and the dismiss
     * listener restores full opacity however the popup closes.
     */
    public void btn_top(){
        ashlp(0.5f);
        View view1= LayoutInflater.from(this).inflate(R.layout.breath_board_pushwindow_details,null);
        popupWindow=new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // A background drawable is set because, on older platform versions, PopupWindow dismisses
        // on outside touches only when it has one.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ashlp(1f);
            }
        });
        popupWindow.showAtLocation((android.view.View) findViewById(R.id.Breath_board), Gravity.CENTER,0,0);

        // The close button lives in the popup's own layout, so it is found in view1 and given its
        // own listener here.
        Breath_board_pushwindow_details_close= (ImageView) view1.findViewById(R.id.Breath_board_pushwindow_details_close);
        Breath_board_pushwindow_details_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow!=null){
                    popupWindow.dismiss();
                }
            }
        });
    }
    /**
     * Sets the alpha of the whole activity window (1f opaque, 0.5f half transparent); btn_top uses
     * it to dim the screen behind the popup and to undo that.
     */
    public void ashlp(float ashpa){
        WindowManager.LayoutParams  layoutParams= getWindow().getAttributes();
        layoutParams.alpha=ashpa;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Puts the highlight back on tab 0 on return, since tapping a tab here only opens another
        // screen.
        if (bteath_statistcal_Tablayout_board_main!=null){
            bteath_statistcal_Tablayout_board_main.setCurrentTab(0);
        }
    }

}
