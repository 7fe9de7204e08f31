/*
 * Score-record screen for breathing therapy: it lists graded sessions in a sectioned list and,
 * when a record row is tapped, swaps the list for a detail panel filled by a per-record report
 * request. initWidget first shows sample rows from DataServer, then, if a logged-in user is found,
 * posts a grade query and rebuilds the rows from the server's records. The tapped record's id is
 * kept in daLianServer_id so the view-report button can open BreathIconDataReportActivity for it.
 * analysisGson is created in initHeader and used on each row tap to build the report request body.
 */
package com.belroria.fragment.homepage.breath;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.belroria.bmc_patient_android.R;
import com.belroria.common.activity.home.breath.BreathIconDataReportActivity;
import com.belroria.common.adapter.SectionAdapterOtherOne;
import com.belroria.entity.UserModel;
import com.belroria.entity.decode.BreathOSA;
import com.belroria.fragment.BaseFragment;
import com.belroria.net.bmc.data.BreathDaLianGrade;
import com.belroria.net.bmc.data.BreathDaLianGraded;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.AnalysisGson;
import com.belroria.utils.DataServer;
import com.belroria.utils.MySectionOtherOne;

import java.util.List;

public class BreathBoardScoreRecordFragment extends BaseFragment {

     /**
      * Holds the record list; it sits inside scorecord_rl, which is swapped with
      * scorecord_scrollview when a row is tapped or the panel is closed.
      */
     @BindView(R.id.breath_board_scorerecord_RecyclerView)
     RecyclerView breath_board_scorerecord_RecyclerView;

     @BindView(R.id.scorecord_scrollview)
     ScrollView scorecord_scrollview;

     @BindView(R.id.scorecord_rl)
     RelativeLayout scorecord_rl;

     @BindView(R.id.image_title)
     ImageView imageViewtitle;

     @BindView(R.id.tv_title)
     TextView textViewtitle;

     @BindView(R.id.back_title)
     RelativeLayout imageViewback;

     /**
      * Detail panel cells: each of the four measures has a value view and a matching _fen score
      * view, and breath_board_defen shows the total; all are filled by setView.
      */
     @BindView(R.id.breath_board_defen)
     TextView breath_board_defen;


     @BindView(R.id.board_pushwindow_tv_use_time)
     TextView board_pushwindow_tv_use_time;

     @BindView(R.id.board_pushwindow_tv_use_time_fen)
     TextView board_pushwindow_tv_use_time_fen;

     @BindView(R.id.board_pushwindow_tv_use_mask)
     TextView board_pushwindow_tv_use_mask;

     @BindView(R.id.board_pushwindow_tv_use_mask_fen)
     TextView board_pushwindow_tv_use_mask_fen;

     @BindView(R.id.board_pushwindow_tv_use_AHI)
     TextView board_pushwindow_tv_use_AHI;

     @BindView(R.id.board_pushwindow_tv_use_AHI_fen)
     TextView board_pushwindow_tv_use_AHI_fen;

     @BindView(R.id.board_pushwindow_tv_use_O)
     TextView board_pushwindow_tv_use_O;

     @BindView(R.id.board_pushwindow_tv_use_O_fen)
     TextView board_pushwindow_tv_use_O_fen;

     /**
      * Rows for the list, also handed to sectionAdapter and read by position in the tap handler;
      * getDaLianGraded clears and refills this same list object rather than replacing it.
      */
     private  List<MySectionOtherOne> mData;
     private SectionAdapterOtherOne sectionAdapter;
     private  AnalysisGson analysisGson;

     /**
      * Id of the last tapped record row; null until a row is tapped, and while null the
      * view-report button does nothing.
      */
     private String daLianServer_id = null;

     @OnClick({R.id.back_title,R.id.btn_chakan,R.id.Breath_board_pushwindow_details_close})
     public void onclck(View view) {
          switch (view.getId()) {
               case R.id.back_title:
                    mBaseActivity.finishWithAnimation();
                    break;
               // Closing the detail panel hides the scroll view and shows the list container
               // again, the reverse of a row tap.
               case R.id.Breath_board_pushwindow_details_close:

                    scorecord_scrollview.setVisibility(View.GONE);
                    scorecord_rl.setVisibility(View.VISIBLE);

                    break;
               case R.id.btn_chakan:

                    // Guards against opening the report before any record has been tapped.
                    if(daLianServer_id != null) {
                         Intent intent = new Intent(getActivity(), BreathIconDataReportActivity.class);
                         // The report activity gets the record id and a DaLianSucceedReport flag
                         // set to true.
                         intent.putExtra("DaLianServer_id",daLianServer_id);
                         intent.putExtra("DaLianSucceedReport",true);
                         mBaseActivity.startActivityWithAnimation(intent);
                    }

                    break;
          }
     }

     @Override
     protected int getContentViewId() {
          return R.layout.activity_breath_board_scorerecord;
     }

     @Override
     protected void initHeader(LayoutInflater inflater) {
          super.initHeader(inflater);
          imageViewback.setVisibility(View.VISIBLE);
          imageViewtitle.setVisibility(View.GONE);
          textViewtitle.setText("评分记录");
          textViewtitle.setVisibility(View.VISIBLE);
          // Created here because the row-tap handler in initWidget needs it to build each report
          // request.
          analysisGson = new AnalysisGson();
     }

     @Override
     public void initWidget(View root) {
          super.initWidget(root);

          // One span with vertical orientation (1), giving a single-column list.
          breath_board_scorerecord_RecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,1));

          // Sample rows fill the list until the grade query answers, and stay if no user is found
          // or the query fails.
          mData = DataServer.getSampleDataOne();
          sectionAdapter = new SectionAdapterOtherOne(R.layout.breath_board_scorerecord_items_one
                                           ,R.layout.breath_board_scorerecord_items_three , mData);

          // The tap position indexes mData directly, so the adapter's rows must line up one to one
          // with mData.
          breath_board_scorerecord_RecyclerView.addOnItemTouchListener(new OnItemClickListener() {
               @Override
               public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MySectionOtherOne mySection = mData.get(position);
                    // Header rows are ignored; only record rows open the detail panel.
                    if(!mySection.isHeader) {
                         scorecord_scrollview.setVisibility(View.VISIBLE);
                         scorecord_rl.setVisibility(View.GONE);
                         System.out.println("id--->"+mySection.t.id);

                         daLianServer_id = mySection.t.id;
                         // setPingFen turns the record id into the request body for getOSAReport.
                         getOSAReport(analysisGson.setPingFen(mySection.t.id));

                    }

               }

               @Override
               public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

               }
          });
          breath_board_scorerecord_RecyclerView.setAdapter(sectionAdapter);

          Gson gson = new Gson();

          BreathDaLianGrade daLianGrade = new BreathDaLianGrade();

          // The grade query is sent only when UserModel finds the logged-in user.
          UserModel userModel = UserModel.findByKey(UserModel.loginUser());
          if(userModel!=null) {
               daLianGrade.userId = String.valueOf(userModel.id);
               // page and size go out as strings: page "1" with size "20", serialized to JSON by
               // Gson.
               daLianGrade.page = "1";
               daLianGrade.size = "20";
               getDaLianGraded(gson.toJson(daLianGrade));
          }

     }

     /**
      * Copies the four raw values, their four scores and the total score from breathOSA into the
      * detail panel views.
      */
     private void setView(BreathOSA breathOSA) {

          board_pushwindow_tv_use_time.setText(breathOSA.treatTime);
          board_pushwindow_tv_use_time_fen.setText(breathOSA.treatTimeScore);

          board_pushwindow_tv_use_mask.setText(breathOSA.leak);
          board_pushwindow_tv_use_mask_fen.setText(breathOSA.leakScore);

          board_pushwindow_tv_use_AHI.setText(breathOSA.ahi);
          board_pushwindow_tv_use_AHI_fen.setText(breathOSA.ahiScore);

          board_pushwindow_tv_use_O.setText(breathOSA.spo2);
          board_pushwindow_tv_use_O_fen.setText(breathOSA.spo2Score);

          breath_board_defen.setText(breathOSA.totalScore);
     }

     private void getDaLianFenData(String tempDeatil) {
          httpService.getDaLianFenData(tempDeatil, new HttpCallback<HttpResultBreathOther>() {
               @Override
               public void onError(HttpException e) {
               }

               @Override
               public void onSuccess(HttpResultBreathOther breathDaLianFenReportEntity) {

                    BreathOSA breathOSA = new BreathOSA();

                    breathOSA.treatTimeScore = breathDaLianFenReportEntity.treatTimeScore;
                    breathOSA.ahiScore = breathDaLianFenReportEntity.ahiScore;
                    breathOSA.leakScore = breathDaLianFenReportEntity.leakScore;
                    breathOSA.spo2Score = breathDaLianFenReportEntity.spo2Score;
                    breathOSA.totalScore = breathDaLianFenReportEntity.totalScore;

                    breathOSA.treatTime = "0";
                    breathOSA.leak = "0.0";
                    breathOSA.ahi = "0";
                    breathOSA.spo2 = "0";

                    setView(breathOSA);
               }
          });

     }


     /**
      * Fetches the report for one record and shows both raw values and scores. On error it blanks
      * the panel and tells the user; the report button still opens the tapped record.
      */
     private void getOSAReport(String breathServerReport) {

          httpService.getOSAReport(breathServerReport, new HttpCallback<HttpResultBreathOther>() {
               @Override
               public void onError(HttpException e) {
                    System.out.println("onError--->"+e.getCode());
                    setView(new BreathOSA());
                    Toast.makeText(mBaseActivity, "获取报告失败", Toast.LENGTH_SHORT).show();
               }

               @Override
               public void onSuccess(HttpResultBreathOther breathServerReportEntity) {

                    System.out.println("onSuccess--->");
                    // Each of the four measures has a raw value and a score, and the total score
                    // is copied too, so all nine panel fields are filled.
                    BreathOSA breathOSA = new BreathOSA();

                    breathOSA.treatTimeScore = breathServerReportEntity.treatTimeScore;
                    breathOSA.ahiScore = breathServerReportEntity.ahiScore;
                    breathOSA.leakScore = breathServerReportEntity.leakScore;
                    breathOSA.spo2Score = breathServerReportEntity.spo2Score;
                    breathOSA.totalScore = breathServerReportEntity.totalScore;

                    breathOSA.treatTime = breathServerReportEntity.treatTime;
                    breathOSA.leak = breathServerReportEntity.leak;
                    breathOSA.ahi = breathServerReportEntity.ahi;
                    breathOSA.spo2 = breathServerReportEntity.spo2;

                    setView(breathOSA);

               }
          });
     }


     /**
      * Posts the JSON grade query built in initWidget and, on success, rebuilds the list rows from
      * the returned records; on error only the code is printed and the current rows stay.
      */
     private void getDaLianGraded(String graded) {
          httpService.getDaLianGraded(graded, new HttpCallback<HttpResultBreathOther<List<BreathDaLianGraded>>>() {
               @Override
               public void onError(HttpException e) {
                    System.out.println("---《onError》"+ e.getCode());
               }

               @Override
               public void onSuccess(HttpResultBreathOther<List<BreathDaLianGraded>> listHttpResultBreathOther) {
                    List<BreathDaLianGraded> lianGradedList = listHttpResultBreathOther.getData();

                    System.out.println("---《onSuccess》"+ listHttpResultBreathOther.getMsg());

                    // An empty result leaves mData untouched, so the rows already shown stay on
                    // screen.
                    if(lianGradedList.size() != 0) {
                         // Clearing first keeps the sample rows from mixing with the server
                         // records that the next call builds into the same list.
                         mData.clear();
                         DataServer.getSampleDataOne(mData,lianGradedList);

                         // Needed because mData was changed in place and the adapter is not told
                         // otherwise.
                         sectionAdapter.notifyDataSetChanged();
                    }

               }
          });

     }

}
