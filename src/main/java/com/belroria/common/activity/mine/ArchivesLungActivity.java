/*
 * Shows a list of checked users fetched from the server and lets each row open an editor for that
 * user. initWidget builds an adapter over arrayList, then calls getServer. getServer clears
 * arrayList, fills it through init from the check users of type-3 devices, and notifies the
 * adapter. arrayList is the one list that the adapter, getServer and init all share. onRestart
 * repeats the fetch, so changes made in the editor appear on return.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.activity.bind.CheckdeUserMessageEditorActivity;
import com.belroria.net.bmc.data.CheckUser;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Common;
import com.belroria.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ArchivesLungActivity extends BaseActivity{
    @BindView(R.id.image_title) ImageView imageViewtitle;
    @BindView(com.yalantis.ucrop.R.id.tv_title) TextView textViewtitle;
    @BindView(R.id.back_title) RelativeLayout imageViewback;
    @BindView(R.id.archives_listview) ListView listView;
    /**
     * Backing list for commonAdapter. It is cleared and refilled in place, never replaced, because
     * the adapter keeps this same reference.
     */
    private ArrayList<Utils> arrayList;
    private CommonAdapter commonAdapter;
    @OnClick(R.id.back_title)
    public void onclck(View view){
        switch (view.getId()){
            case R.id.back_title:
                this.finishWithAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archives_lung);
    }

    @Override
    protected void initHeader() {
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText("肺健康仪");
        textViewtitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initWidget() {
       arrayList =new ArrayList<Utils>();
       // Each row reads its fields from arrayList at holder.getPosition(), so the adapter and this
       // list must stay the same object.
       commonAdapter = new CommonAdapter(this, R.layout.activity_detectionpeople_items,arrayList){
           @Override
           public void conver(ViewHolder holder, Object o) {
               holder.setText(R.id.detectionpeople_high_number,arrayList.get(holder.getPosition()).peopleHight);
               holder.setText(R.id.detectionpeople_weight_number,arrayList.get(holder.getPosition()).peopleWeight);
               holder.setText(R.id.detectionpeople_tv_name,arrayList.get(holder.getPosition()).peoplename);
               // getServer always passes "df" as imageviewUrl, which is non-empty, so its rows
               // take the icon branch; an empty value would grey the row background instead.
               if(!arrayList.get(holder.getPosition()).imageviewUrl.equals("")){
               holder.getView(R.id.detectionpeople_icon_imageview).setVisibility(View.VISIBLE);
               }else {
                   holder.getView(R.id.detectionpeople_rl_background).setBackgroundColor(getResources().getColor(R.color.graytwo));
               }
               holder.getView(R.id.detectionpeople_items_btn_Edit).setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // The position is read when the edit button is clicked, not when the
                       // listener is set. The row's id, gender, name, height, weight and birthday
                       // travel to the editor in one Bundle under the "ArchivesBundle" extra.
                       Intent intent = new Intent(ArchivesLungActivity.this, CheckdeUserMessageEditorActivity.class);
                       Bundle bundle = new Bundle();
                       bundle.putLong("id",arrayList.get(holder.getPosition()).id);
                       bundle.putInt("gender",arrayList.get(holder.getPosition()).gender);
                       bundle.putString("chenckuserName",arrayList.get(holder.getPosition()).peoplename);
                       bundle.putString("chenckuserHight",arrayList.get(holder.getPosition()).peopleHight);
                       bundle.putString("chenckuserWeight",arrayList.get(holder.getPosition()).peopleWeight);
                       bundle.putString("birthday",arrayList.get(holder.getPosition()).birthday);
                       intent.putExtra("ArchivesBundle",bundle);
                       startActivityWithAnimation(intent);
                   }
               });
           }
       };
      listView.setAdapter(commonAdapter);
      // Tapping a row does nothing; editing starts only from the row's edit button.
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

          }
      });
       // Loads the first data set once the adapter is attached, so the notify in the callback has
       // a list to redraw.
       getServer();
    }

    /**
     * 获取服务数据
     */
    private void getServer(){
        httpService.getArchives(new HttpCallback<HttpResult<List<Device>>>() {
            @Override
            public void onError(HttpException e) {
                // On error only a log line is written; arrayList and the shown rows keep their
                // previous contents.
                System.out.println("getArchives  onError--->"+ e.getMsg());
            }

            @Override
            public void onSuccess(HttpResult<List<Device>> listHttpResult) {
                System.out.println("getArchives onSuccess--->"+ listHttpResult.getMsg());
                // Clearing first stops rows from earlier fetches piling up, since init only skips
                // names that are already present.
                arrayList.clear();
                // When the device list size equals Common.one, the whole loop is skipped and the
                // list stays empty. The same test guards each device's checkUsers below.
                if(!(listHttpResult.getData().size()== Common.one)){
                    for (int i = 0; i < listHttpResult.getData().size(); i++) {
                        // Only devices whose type is 3 contribute rows; all other types are
                        // ignored.
                        switch (listHttpResult.getData().get(i).type){
                            case 3:
                                if(!(listHttpResult.getData().get(i).checkUsers.size()==Common.one)){
                                    List<CheckUser> checkUsers =listHttpResult.getData().get(i).checkUsers;
                                    for (int j = 0; j <checkUsers.size() ; j++) {
                                        init("df",checkUsers.get(j).height,checkUsers.get(j).weight,checkUsers.get(j).name,checkUsers.get(j).id,checkUsers.get(j).gender,checkUsers.get(j).birthday);
                                    }
                                }
                                break;
                        }
                    }
                }
                // The notify runs even when nothing was added, so a cleared list is shown as
                // empty.
                commonAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Builds one row entry and adds it only if no existing entry has the same peoplename. For
     * example, two check users both named A give a single row carrying the first one's id, gender
     * and birthday.
     */
    private void init(String imageviewUrl,String peopleHight,String peopleWeight,String peoplename,long id,int gender,String birthday){
        Utils utils = new Utils();
        utils.peoplename=peoplename;
        utils.imageviewUrl=imageviewUrl;
        utils.peopleHight=peopleHight;
        utils.peopleWeight=peopleWeight;
        utils.id=id;
        utils.gender=gender;
        utils.birthday=birthday;
        boolean iscunzai=true;
        for (int i = 0; i <arrayList.size() ; i++) {
            if(arrayList.get(i).peoplename.equals(peoplename)){
                iscunzai=false;
                break;
            }
        }
        if(iscunzai) {
            arrayList.add(utils);
        }

    }
    @Override
    protected void onRestart() {
        // Runs when coming back from another activity, such as the editor, and refetches so edited
        // values are shown.
        super.onRestart();
        getServer();
    }
}
