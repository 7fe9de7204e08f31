/*
 * Lists a user's uploaded case images grouped by date, and lets the user add images to today's
 * record, delete one image, or delete a whole dated record. setNinePopusWind sets up the shared
 * state. getCaseList fetches the records, feeds the expandable list and keeps today's record in
 * caseImgSrc. A NinePopusWind grid shows server images (WP) followed by newly picked ones (BP),
 * and addData rebuilds it. Sending uploads selectMedia one image at a time, with each success
 * posting an ImageSizeOther event whose handler uploads the next image or, after the last,
 * refetches the list.
 */
package com.belroria.common.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvalio.util.ToastUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.luck.picture.lib.model.PictureConfig;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.adapter.caseupload.MyExpandableListViewAdapter;
import com.belroria.common.widget.FileAddress;
import com.belroria.entity.UserModel;
import com.torvalio.util.CheckUtil;
import com.belroria.net.bmc.data.BreathCaseImgSrc;
import com.belroria.net.bmc.data.BreathDelete;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.AnalysisGson;
import com.belroria.utils.Common;
import com.belroria.utils.ImageSizeOther;
import com.belroria.widget.custom.caseupload.NinePopusWind;
import com.belroria.widget.custom.caseupload.OnclickGridViewItems;
import com.belroria.widget.custom.caseupload.PictureSelectConfig;
import com.belroria.widget.custom.caseupload.UploadPicturesTitle;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传病例
 */
public class CaseUploadActivity extends BaseActivity implements OnclickGridViewItems{
    /**
     * State tags stored on FileAddress. WP marks images already on the server and BP marks images
     * picked in this session. Tapping an NP tile reopens the popup.
     */
    public static final String NP ="np";
    public static final String WP ="wp";
    /**
     * Host prefix joined to the server's relative image paths for display; it is stripped again
     * before a single-image delete is sent.
     */
    public static final String url=com.belroria.bmc_patient_android.application.MyApplication.case_image_host;
    public static final String BP="bp";
    @BindView(R.id.image_title) ImageView imageViewtitle;
    @BindView(com.yalantis.ucrop.R.id.tv_title) TextView textViewtitle;
    @BindView(R.id.back_title) RelativeLayout imageViewback;
    @BindView(R.id.expandableList) ExpandableListView expandableList;
    @BindView(R.id.case_tv_tupian) TextView case_tv_tupian;
    private NinePopusWind ninePopusWind;
    private UploadPicturesTitle titleMessage;
    private List<FileAddress> fileAddressList;
    private List<FileAddress> fileAddressListWp;
    private PictureSelectConfig selectConfig;
    private MyExpandableListViewAdapter expandableListViewAdapter;
    /**
     * Timestamp taken when the activity is created. setNinePopusWind turns it into todayTime, the
     * date string compared with each record's date.
     */
    private Long TIME = new Long(Common.getTimeShijianchuo(Common.getXiTongShiJian()));
    private String todayTime;
    private String userId;
    private AnalysisGson analysisGson;
    private AlertView bindAlertView;
    private BreathCaseImgSrc caseImgSrc;
    public boolean isDelete=false;
    /**
     * Index into selectMedia of the image being uploaded; it doubles as the count of finished
     * uploads.
     */
    private int cout=0;
    /**
     * Images picked in the current popup session. showPopusWind clears it, and the picker callback
     * replaces it.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();
    private PictureConfig.OnSelectResultCallback resultCallback =new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // The picker hands back the whole selection, which replaces the list before the grid
            // is rebuilt.
            selectMedia = resultList;
            addData();
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {

        }
    };

    @OnClick({R.id.back_title,R.id.image_upload,R.id.case_tv_tupian})
    public void onclck(View view){
        switch (view.getId()){
            case R.id.back_title:
                this.finishWithAnimation();
                break;
            case R.id.image_upload:    //压入到wp中 ，更新
                // showPopusWind clears both lists first, so today's server images are added afresh
                // each time instead of doubling.
                showPopusWind();
                // When today already has a record, its images become WP tiles and its memo and
                // date prefill the title; otherwise the memo is empty and the date is today.
                if(caseImgSrc!=null){
                    for (int i = 0; i < caseImgSrc.imgSrc.size(); i++) {
                        FileAddress fileAddress = new FileAddress();
                        LocalMedia localMedia=new LocalMedia();
                        localMedia.setPath(CaseUploadActivity.url+caseImgSrc.imgSrc.get(i));
                        fileAddress.localMedia=localMedia;
                        fileAddress.state=WP;
                        fileAddressListWp.add(fileAddress);
                    }
                    titleMessage.memo=caseImgSrc.memo;
                    titleMessage.time=caseImgSrc.date;
                }else {
                    titleMessage.memo="";
                    titleMessage.time=todayTime;
                }
                addData();
                setNinePopusWindView(titleMessage);
                break;
            case R.id.case_tv_tupian: //更改图片状态
                // Toggles between edit and done mode, flipping the label and redrawing the list.
                if(isDelete){
                    case_tv_tupian.setText("编辑");
                    isDelete=false;
                    expandableListViewAdapter.notifyDataSetChanged();
                }else {
                    case_tv_tupian.setText("完成");
                    isDelete=true;
                    expandableListViewAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_upload);
        // Registered here and unregistered in onDestroy, so the upload-chain events reach the
        // activity only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText(getString(R.string.Medical_records_to_upload));
        textViewtitle.setVisibility(View.VISIBLE);
        // Creates the lists, adapter and popup that the click handlers and getCaseList rely on.
        setNinePopusWind();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Loads the record list. It reads userId and todayTime, which setNinePopusWind fills in.
        getCaseList();
    }
    /**
     * 点击九宫格
     * @param fileAddress
     * @param point
     */
    @Override
    public void onclickGridViewItems(FileAddress fileAddress, int point,List<FileAddress> fileAddresses,UploadPicturesTitle titleMessage) {
        switch (fileAddress.state){
            case NP:
                showPopusWind();
                // The popup reopen clears selectMedia and the WP list. Every non-NP tile passed
                // in, including BP tiles, is then kept as part of the WP list.
                for (FileAddress file : fileAddresses){
                    if(!file.state.equals(NP)){
                        fileAddressListWp.add(file);
                    }
                }
                addData();
                setNinePopusWindView(titleMessage);
                break;
            case WP:
                List<LocalMedia> selectMedia = new ArrayList<>();
                for (FileAddress file : fileAddresses){
                    // Tiles with an empty path are left out of the preview list.
                    if(!file.localMedia.getPath().equals("")){
                        selectMedia.add(file.localMedia);
                    }
                }
                //查看图片
                PictureConfig.getInstance().externalPicturePreview(CaseUploadActivity.this, point, selectMedia);
                break;
        }
    }

    /**
     * 九宫格 返回点击
     * @param point
     */
    @Override
    public void callBackNine(int point,int size) {
        switch (point){
            case 0:
                // The picker limit is 10 minus the tiles not in selectMedia, and the current
                // selection is passed in. For example, size 5 with 2 selected gives 10-(5-2)=7, so
                // 3 other tiles plus up to 7 picks keeps the grid at 10.
                PictureConfig.getInstance().init(selectConfig.getFunctionOptions(this, selectMedia,10-(size-selectMedia .size()))).openPhoto(this, resultCallback);
                break;
        }
    }

    /**
     * 点击上传
     * @param point
     */
    @Override
    public void onCallBackSend(int point) {
        switch (point){
            case 0:
                // Cancel only closes the popup; the selection and grid lists are left as they are.
                if(ninePopusWind!=null){
                    ninePopusWind.dismiss();
                }
                break;
            case 1:
                ninePopusWind.setTitleMessage(titleMessage);
                System.out.println("--->"+titleMessage.time+titleMessage.memo);
                for (LocalMedia s: selectMedia) {
                    System.out.println("--->"+s.getPath());
                }
                // With nothing picked, a toast asks for photos. Otherwise the chain starts at
                // index 0 and continues through onImageSizeOtherEvent.
                if(CheckUtil.isEmpty(selectMedia)){
                    ToastUtil.showStringToast("请选择照片");
                }else{
                    ToastUtil.showStringToast("正在上传");
                    cout=0;
                    setSendServer(selectMedia.get(cout).getPath(),userId,titleMessage.time ,titleMessage.memo);
                }
                break;
        }
    }
//删除单张图片
    @Override
    public void onCallBackDeleteSomeOne(String time, String imageUrl) {
        Common.setHud(CaseUploadActivity.this);
        Common.getHud().show();
        // The host prefix is removed so the server receives the stored relative path. The HUD
        // shown above is closed by either callback of setDeleteOne.
        String param = analysisGson.setString(userId,time,imageUrl.replaceAll(url,""));
        setDeleteOne(param);
    }

    /**
     * 删除整条病例
     * @param time
     */
    @Override
    public void onCallBackDeleteItem(String time) {
        setBindAlertView(time);
    }


    /**
     * Drives the upload chain on a background thread. The value 200 marks that every image has
     * been sent and triggers a refetch; any other value means the image at index cout is uploaded
     * next, reusing the title's time and memo.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.BACKGROUND)
    public void onImageSizeOtherEvent(ImageSizeOther count) {
        System.out.println("ImageSizeOther--->");
        if(count.count==200){
            getCaseList();
        }else{
            setSendServer(selectMedia.get(cout).getPath(),userId,titleMessage.time ,titleMessage.memo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 上传服务器
     * @param file
     * @param userid
     * @param date
     * @param memo
     */
    private void setSendServer(String file, String userid, String date, String memo){

        httpService.uploadImage(file, userid, date, memo, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {
                // A failure stops the chain: the popup closes and the list is refetched, and
                // images after the failed one are not sent.
                ToastUtil.showStringToast("上传失败");
                if(ninePopusWind!=null){
                    ninePopusWind.dismiss();
                }
                getCaseList();
            }

            @Override
            public void onSuccess(HttpResultBreathOther httpResultBreathOther) {
                System.out.println("--->"+httpResultBreathOther.getMsg());
                // For example, with 3 images the first two successes raise cout to 1 and 2 and
                // post those counts; the third makes cout equal the size and posts 200.
                cout++;
                if(selectMedia.size()==cout){
                    if(ninePopusWind!=null){
                        ninePopusWind.dismiss();
                    }
                    EventBus.getDefault().post(new ImageSizeOther(200));
                }else{
                    EventBus.getDefault().post(new ImageSizeOther(cout));
                }
            }
        });
    }


    /**
     * 确认删除整条病例
     * @param time
     */
    private void setBindAlertView(final String time) {
        // 绑定提示框
        bindAlertView = new AlertView("删除病例", "确定删除此病例", "取消", null,
                new String[]{"确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position -1 is skipped, so only the confirm button sends the delete for this
                // date.
                if (position != -1) {
                    Gson gson = new Gson();
                    BreathDelete breathDeleteOne = new BreathDelete();
                    breathDeleteOne.date =time;
                    breathDeleteOne.userId =CaseUploadActivity.this.userId;
                    System.out.println("time--->"+time);
                    setDeleteList(gson.toJson(breathDeleteOne));
                }
            }
        });
        bindAlertView.show();
    }

    /**
     * 删除单行
     * @param param
     */
    private void setDeleteList(String param){
        httpService.setDeleteList(param, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {

            }

            @Override
            public void onSuccess(HttpResultBreathOther httpResultBreathOther) {
                System.out.println("onSuccess--->"+httpResultBreathOther.getMsg());
                ToastUtil.showStringToast("删除成功");
                getCaseList();
            }
        });
    }

    /**
     * 删除单个
     */
    private void setDeleteOne(String param){
        httpService.setDeleteOne(param, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {
                // The HUD is closed on error as well as on success.
                Common.getHud().dismiss();
            }

            @Override
            public void onSuccess(HttpResultBreathOther httpResultBreathOther) {
                System.out.println("onSuccess--->"+httpResultBreathOther.getMsg());
                ToastUtil.showStringToast("删除成功");
                getCaseList();
                Common.getHud().dismiss();
            }
        });
    }

    /**
     * 更新数据源,并且更新显示
     */
    private void addData(){
        // The grid is rebuilt from scratch: WP tiles first, then one BP tile for each selected
        // image, in selection order.
        fileAddressList.clear();
        fileAddressList.addAll(fileAddressListWp);
        for (int i = 0; i < selectMedia.size(); i++) {
            FileAddress fileAddress = new FileAddress();
            fileAddress.state = BP;
            fileAddress.localMedia = selectMedia.get(i);
            fileAddressList.add(fileAddress);
        }
        ninePopusWind.setNineGridViewAdapterData(fileAddressList);
    }

    /**
     * 更新界面
     * @param titleMessage
     */
    private void setNinePopusWindView(UploadPicturesTitle titleMessage){
        ninePopusWind.setPopusWindView(titleMessage);
        // onCallBackSend and the upload chain read time and memo from this stored title.
        this.titleMessage = titleMessage;
    }

    /**
     *  获取病例列表
     */
    private void getCaseList(){
        Gson gson = new Gson();
        BreathDelete breathDepeleteOne = new BreathDelete();
        breathDepeleteOne.userId = userId;
        String param = gson.toJson(breathDepeleteOne);
        httpService.getCaseList(param, new HttpCallback<HttpResultBreathOther<List<BreathCaseImgSrc>>>() {
            @Override
            public void onError(HttpException e) {
            }
            @Override
            public void onSuccess(HttpResultBreathOther<List<BreathCaseImgSrc>> httpResultBreathOther) {
                List<BreathCaseImgSrc> caseImgSrcs = httpResultBreathOther.getData();
                // A null data list leaves both the adapter and caseImgSrc unchanged.
                if(caseImgSrcs!=null){
                    expandableListViewAdapter.setData( caseImgSrcs,url);
                    // caseImgSrc ends as the record dated todayTime, or null when none matches,
                    // which decides whether the upload button prefills.
                    caseImgSrc=null;
                    for (BreathCaseImgSrc caseimg:caseImgSrcs) {
                        if(todayTime .equals(caseimg.date)){
                            caseImgSrc=caseimg;
                            break;
                        }else{
                            caseImgSrc=null;
                        }
                    }
                }
            }
        });
    }

    //弹出界面
    public void showPopusWind(){
        // Clearing here makes each popup session start with no picks and no WP tiles.
        selectMedia.clear();
        fileAddressListWp.clear();
        // Dims the window while the popup is shown; the dismiss listener set in setNinePopusWind
        // restores alpha 1.
        setBackgroundAlpha(0.5f);
        ninePopusWind.showAtLocation((android.view.View) findViewById(R.id.push_windows_case), Gravity.CENTER, 0,0);
    }

    //初始化变量
    public void setNinePopusWind(){
        // Initialises the state the rest of the activity shares. It must run before getCaseList or
        // any handler reads userId, todayTime, the lists or the popup.
        userId = String.valueOf(UserModel.loginUser());
        fileAddressList = new ArrayList<>();
        fileAddressListWp = new ArrayList<>();
        titleMessage = new UploadPicturesTitle();
        analysisGson = new AnalysisGson();
        todayTime = Common.getTimeDate(TIME.toString());
        selectConfig = new PictureSelectConfig();
        expandableListViewAdapter = new MyExpandableListViewAdapter(this);
        expandableList.setAdapter(expandableListViewAdapter);
        expandableList.setGroupIndicator(null);
        expandableList.expandGroup(0);
        ninePopusWind = new NinePopusWind(this,this);
        ninePopusWind.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // Alpha 1 also clears FLAG_DIM_BEHIND, so full opacity turns dimming off; any other value
        // turns it on.
        if (bgAlpha == 1){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }
}
