/*
 * Home screen: a four-row ListView of device entries whose rows share the list's measured height,
 * plus a cycling banner filled from server settings or, on failure, bundled images. initHeader and
 * every onResume fetch the device list; a type-3 device sets islung, which decides where the third
 * row leads. setWidgetState builds the rows, hooks the first layout pass to learn the list height,
 * and fetches banner settings; success posts message 1 to handler, which builds the pager once,
 * while the first failure builds the fallback pager once. Error 9999 from the device fetch logs
 * the user out.
 */
package com.belroria.fragment.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.torvalio.util.ToastUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.belroria.adapter.CommonAdapter;
import com.belroria.adapter.ViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.common.activity.bind.BindActivity;
import com.belroria.common.activity.bluetooth.BluetoothActivity;
import com.belroria.common.activity.home.breath.BreathMainActivity;
import com.belroria.common.activity.home.lung.LungHealthyCeremonyActivity;
import com.belroria.common.activity.home.oxygenerator.OxygeneratorActivity;
import com.belroria.common.activity.log.LoginActivity;
import com.belroria.common.activity.mine.MineRecordActivity;
import com.belroria.entity.BreathModel;
import com.belroria.entity.UserModel;
import com.belroria.fragment.BaseFragment;
import com.belroria.fragment.homepage.Head.Banner;
import com.belroria.fragment.homepage.Head.BannerImageViewUtils;
import com.belroria.fragment.homepage.Head.CycleViewPager;
import com.belroria.fragment.homepage.Head.ImageCycleViewListener;
import com.belroria.net.bmc.data.Device;
import com.belroria.net.bmc.data.Settings;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Common;
import com.belroria.utils.RongyunActuator;
import com.belroria.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * Built in setWidgetState; the layout listener calls notifyDataSetChanged on it, so it must be
     * assigned before the first layout pass after setWidgetState.
     */
    private CommonAdapter commonAdapter;
    private AlertView bindAlertView;
    /**
     * True once a device-list response contains a device of type 3; only onResume sets it back to
     * false, so until the fresh response arrives the third row opens BindActivity.
     */
    private boolean islung = false;
    private List<Device> deviceList;
    /**
     * Lets the global-layout listener act on the first pass only; the listener stays registered
     * but does nothing afterwards.
     */
    private boolean refresh=true;
    /**
     * Measured ListView height in pixels; while it is 0 the rows keep the height from their layout
     * XML.
     */
    private int height;
    /**
     * Recomputed by setInformation on each tap of the third row, just before it is read.
     */
    private boolean isComplete = true;
    private CycleViewPager mCycleViewPager;
    private ArrayList<Banner> banners;
    private ImageView bannerImageView;
    /**
     * Starts true and is cleared by setBannerError, so only the first failed banner fetch builds
     * the fallback pager; it does not depend on isChengGong.
     */
    private boolean isShiBai = true;// 是否失败
    /**
     * Pager pages shared by setBannerError and setBanner; each clears the list before refilling
     * it.
     */
    private List<ImageView> mImageViews = new ArrayList<>();
    /**
     * Starts true and is cleared by setBanner, so later successful fetches, such as from onResume,
     * refill banners but leave the pager as first built.
     */
    private boolean isChengGong = true;//是否是成功


    @BindView(R.id.home_listview)
    ListView listView;
    //items集合
    private ArrayList<Utils> arrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.shouye_fragment;
    }

    @Override
    protected void initHeader(LayoutInflater inflater) {

        // Starts the device fetch; onResume runs the same fetch again after resetting islung.
        getFromServer();
    }

    @Override
    public void initWidget(View view) {

    }

    @Override
    public void setWidgetState() {

        //拿到ListView的高度
        ViewTreeObserver list=listView.getViewTreeObserver();
        // Fires on every layout of the view tree; the refresh flag limits the work to the first
        // pass, where the real height is known and the adapter redraws its rows with it.
        list.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (refresh){
                    //获取listView的高度
                    height=listView.getMeasuredHeight();
                    //刷新数据
                    commonAdapter.notifyDataSetChanged();
                    //赋值为false
                    refresh=false;
                    System.out.println("addOnPreDrawListener--->"+height);
                }
            }
        });
        // Created before getserver is called because its success callback clears and refills this
        // list.
        banners = new ArrayList<Banner>();
        // Looked up through the activity's FragmentManager, not this fragment's child manager, so
        // the pager fragment belongs to the activity layout.
        mCycleViewPager = (CycleViewPager) getActivity().getFragmentManager()
                .findFragmentById(R.id.life_fragment_banner1);

        getserver();

        // Rows are added in this order, so positions 0 to 3 map to these four labels and icons;
        // the tap handler matches on the resolved label text, so a tap only navigates when the
        // string resource equals one of its case labels.
        arrayList=new ArrayList<>();
        inititems(getString(R.string.breathing_machine),R.drawable.home_huxiji_icon_xhdpi);
        inititems(getString(R.string.YH600),R.drawable.home_yh600_icon_xhdpi);
        inititems(getString(R.string.Lung_health_meter),R.drawable.home_feijiankangyi_icon_xhdpi);
        inititems(getString(R.string.oxygenerator),R.drawable.home_zhiyangji_icon_xhdpi);

        commonAdapter=new CommonAdapter(getActivity(),R.layout.home_items_my,arrayList) {
            @Override
            public void conver(ViewHolder holder, Object o) {

                // Indexes arrayList by the holder's position rather than using the passed item.
                holder.setText(R.id.items_home_tv,arrayList.get(holder.getPosition()).bmctext);//赋值文字

                Bitmap bm = BitmapFactory.decodeResource(getResources(), arrayList.get(holder.getPosition()).idcontrol);

                // Reveals the icon view belonging to this row position; a position outside 0 to 3
                // reveals none.
                switch (holder.getPosition()){
                    case 0:
                        holder.getView(R.id.items_home_imageview_One).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        holder.getView(R.id.items_home_imageview_Two).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder.getView(R.id.items_home_imageview_Three).setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        holder.getView(R.id.items_home_imageview_Four).setVisibility(View.VISIBLE);
                        break;
                }

                //调节ListView每一个Items的高度
                ViewGroup.LayoutParams layoutParams=holder.getView(R.id.relayout_home_items).getLayoutParams();

                //调剂ListView的每一个Items的高度
                if (height!=0){
                    // Splits the measured height across the four rows after subtracting 9: a 409
                    // px list gives (409 - 9) / 4 = 100 px per row, with integer division dropping
                    // any remainder.
                    int cankao=height-9;
                    layoutParams.height= cankao/4;
                }
                holder.getView(R.id.relayout_home_items).setLayoutParams(layoutParams);

                //点击事件
                holder.getView(R.id.relayout_home_items).setOnClickListener(new View.OnClickListener() {
                    // Routes by the row's label text; a label that matches no case does nothing.
                    @Override
                    public void onClick(View v) {
                        switch (arrayList.get(holder.getPosition()).bmctext){
                            case "呼吸机":
                                mBaseActivity.startActivityWithAnimation(new Intent(getActivity(), BreathMainActivity.class));
                                break;
                            case "YH600":
                                mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),BluetoothActivity.class));
                                break;
                            case "肺健康仪":
                                // 判断是否完善个人信息 必须高 体重 生日
                                setInformation();
                                // With a complete profile, islung picks
                                // LungHealthyCeremonyActivity over BindActivity; an incomplete
                                // profile shows a toast and opens MineRecordActivity with
                                // HomeToRecord set to true.
                                if(isComplete){
                                    if (islung){
                                        mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),LungHealthyCeremonyActivity.class));
                                    }else {
                                        mBaseActivity.startActivityWithAnimation(new Intent(getActivity(), BindActivity.class));
                                    }
                                }else {
                                    ToastUtil.showStringToast("使用时须完善个人信息");
                                    Intent intentRecord = new Intent(getActivity(),
                                            MineRecordActivity.class);
                                    intentRecord.putExtra("HomeToRecord", true);
                                    mBaseActivity.startActivityWithAnimation(intentRecord);
                                }
                                break;
                            case "制氧机":
                                mBaseActivity.startActivityWithAnimation(new Intent(getActivity(),OxygeneratorActivity.class));
                                break;
                        }
                    }
                });

                holder.getView(R.id.items_home_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (arrayList.get(holder.getPosition()).bmctext){
                            case "呼吸机":
                                break;
                            case "YH600":
                                break;
                            case "肺健康仪":
                                break;
                            case "制氧机":
                                break;
                        }
                    }
                });
            }

        };

        listView.setAdapter(commonAdapter);

    }
    /*
* 获取后台轮播图片
*/
    private void getserver() {
        httpService.getSetting( 3,new HttpCallback<HttpResult<List<com.belroria.net.bmc.data.Settings>>>() {
            @Override
            public void onError(HttpException e) {
                System.out.println("---->settingsList" + e.getCode());
                // Only the first failure builds the fallback pager, because setBannerError clears
                // isShiBai.
                if (isShiBai)
                    setBannerError();
            }

            @Override
            public void onSuccess(HttpResult<List<com.belroria.net.bmc.data.Settings>> settingsHttpResult) {
                // Cleared first so a repeated fetch replaces entries rather than appending; each
                // setting's content becomes one Banner's ImageUrl, and an empty response leaves
                // the list empty so the handler skips setBanner.
                banners.clear();
                List<com.belroria.net.bmc.data.Settings> settingsList = settingsHttpResult.getData();
                for (int i = 0; i < settingsList.size(); i++) {
                    Banner banner = new Banner();
                    banner.ImageUrl = settingsList.get(i).content;
                    banners.add(banner);
                }
                // The pager is built through handler rather than here, so the view work runs on
                // the looper the handler is bound to.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        });
    }
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs the
     * fragment. Message 1 builds the server banner only while banners is non-empty, which
     * setBanner needs for banners.get(0), and only the first time.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!banners.isEmpty() && isChengGong) {
                        setBanner();
                    }
                    break;
            }
        }
    };

    @Override
    public void initData() {

    }

    /*
     * 轮播图片加载失败
     */
    private void setBannerError() {
        // Cleared before building so later failures skip this method.
        isShiBai = false;
        mImageViews.clear();
        Bitmap bm = BitmapFactory.decodeResource(getResources(),
                R.drawable.home_ad_picture_xhdpi);
        Bitmap bmGallery1 = BitmapFactory.decodeResource(getResources(), R.drawable.diyige);
        Bitmap bmGallery2 = BitmapFactory.decodeResource(getResources(), R.drawable.dierge);
        Bitmap bmGallery5 = BitmapFactory.decodeResource(getResources(), R.drawable.disange);

        // 第一个界面
        bannerImageView = BannerImageViewUtils.getImageView(getActivity());
        // Three views take the three bundled images in order; a fourth view with the first image
        // is then inserted at index 0 and the same view appended, giving five entries [first,
        // first, second, third, first] whose ends share one ImageView.
        bannerImageView.setImageBitmap(bmGallery1);
        mImageViews.add(bannerImageView);
        // 第二个界面
        bannerImageView = BannerImageViewUtils.getImageView(getActivity());
        bannerImageView.setImageBitmap(bmGallery2);
        mImageViews.add(bannerImageView);
        // 第三个界面
        bannerImageView = BannerImageViewUtils.getImageView(getActivity());
        bannerImageView.setImageBitmap(bmGallery5);
        mImageViews.add(bannerImageView);

        // 第四个界面
        bannerImageView = BannerImageViewUtils.getImageView(getActivity());
        bannerImageView.setImageBitmap(bmGallery1);
        mImageViews.add(0, bannerImageView);
        // 第五个界面
        mImageViews.add(bannerImageView);
        // 设置循环，在调用setData方法前调用
        mCycleViewPager.setCycle(true);
        // 加载数据
        mCycleViewPager.setData(mImageViews, banners,
                new ImageCycleViewListener() {

                    @Override
                    public void onImageClick(Object info, int position,
                                             View imageView) {
                    }
                });
        // 设置轮播
        mCycleViewPager.setWheel(true);

        // 设置轮播时间
        mCycleViewPager.setTime(3000);
        // 设置圆点指示图标组居中显示
        mCycleViewPager.setIndicatorCenter();
    }
    /*
	 * 设置轮播图片
	 */
    private void setBanner() {
        // Cleared first so the pager is built from server data at most once.
        isChengGong = false;
        mImageViews.clear();

        for (int i = 0; i < banners.size(); i++) {

            // One view per banner, loaded asynchronously by Picasso from Common.BaseUrl plus the
            // ImageUrl, with the same bundled image as placeholder and error image.
            bannerImageView = BannerImageViewUtils.getImageView(getActivity());
            Picasso.with(getActivity())
                    .load(Common.BaseUrl + banners.get(i).ImageUrl)
                    .placeholder(R.drawable.home_ad_picture_xhdpi)
                    .error(R.drawable.home_ad_picture_xhdpi)
                    .into(bannerImageView);
            mImageViews.add(bannerImageView);
        }


        // 第四个界面
        bannerImageView = BannerImageViewUtils.getImageView(getActivity());

        Picasso.with(getActivity())
                .load(Common.BaseUrl + banners.get(0).ImageUrl)
                .placeholder(R.drawable.home_ad_picture_xhdpi)
                .error(R.drawable.home_ad_picture_xhdpi)
                .into(bannerImageView);
        // A view for the first banner goes in front and the same view at the end: banners A, B, C
        // give five views [A, A, B, C, A], while banners itself still holds three.
        mImageViews.add(0, bannerImageView);
        // 第五个界面
        mImageViews.add(bannerImageView);
        // 设置循环，在调用setData方法前调用
        mCycleViewPager.setCycle(true);
        // 加载数据
        mCycleViewPager.setData(mImageViews, banners,
                new ImageCycleViewListener() {

                    @Override
                    public void onImageClick(Object info, int position,
                                             View imageView) {
                    }
                });
        // 设置轮播
        mCycleViewPager.setWheel(true);

        // 设置轮播时间
        mCycleViewPager.setTime(3000);
        // 设置圆点指示图标组居中显示
        mCycleViewPager.setIndicatorCenter();
    }

    /*
    从服务器获取设备列表
     */
    private void getFromServer() {
        httpService.getDeviceList(new HttpCallback<HttpResult<List<Device>>>() {
            @Override
            public void onError(HttpException e) {
                // Only code 9999 is handled; any other error leaves deviceList and islung as they
                // were.
                if (e.getCode() == 9999) {
                    ToastUtil.showStringToast("您的登陆失效需重新登陆");
                    //从数据库中查询用户信息
                    UserModel userModel = UserModel.findByKey(UserModel
                            .loginUser());
                    // The mobile number is copied into Common.number before the calls below clear
                    // the local user and breath data.
                    if (userModel != null) {
                        Common.number = userModel.mobile;
                    }
                    BreathModel.deleteBreathData();
                    UserModel.logout();
                    RongyunActuator.shareInstane().stopRunning();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK starts LoginActivity in a cleared task, so
                    // the existing back stack is discarded.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mBaseActivity.startActivityWithAnimation(intent);
                }
            }

            @Override
            public void onSuccess(HttpResult<List<Device>> listHttpResult) {
                deviceList = listHttpResult.getData();
                System.out.println("--->"+deviceList.size());
                // Any device of type 3 sets islung, e.g. types [1, 3] yield true; nothing here
                // sets it back to false, which is why onResume resets it before refetching.
                if (deviceList.size()!=0){
                    for (int i=0;i<deviceList.size();i++){
                        switch (deviceList.get(i).type){
                            case 3:
                                islung=true;
                                break;
                        }
                    }
                }
            }


        });
    }
    /**
     * Appends one row, so call order is row order.
     */
    private void inititems(String name,int id){
        Utils utils=new Utils();
        utils.bmctext=name;
        utils.idcontrol=id;
        arrayList.add(utils);
    }
    /*
* 提示绑定dialog
*/
    private void setBindAlertView() {
        if (bindAlertView == null)
            bindAlertView = new AlertView("绑定设备", "无设备记录请绑定设备", "取消",
                    null, new String[] { "绑定" }, getActivity(),
                    AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != -1) {
                        mBaseActivity.startActivityWithAnimation(new Intent(getActivity(), BindActivity.class));
                    }
                }
            });
        bindAlertView.show();
    }
    /*
判断个人信息是否完善
 */
    private void setInformation() {
        // Defaults to complete and stays so when no logged-in user record is found; it becomes
        // incomplete when height, weight or birthday equals an empty string.
        isComplete = true;
        if (UserModel.findByKey(UserModel
                .loginUser()) != null) {
            UserModel userModel = UserModel.findByKey(UserModel
                    .loginUser());
            if (userModel.height.equals("") || userModel.weight.equals("")
                    || userModel.birthday.equals("")) {
                isComplete = false;
            }
        }
    }
    /*
	 * fragment进入获取健康仪设备
	 */
    @Override
    public void onResume() {
        super.onResume();
        // Reset before refetching because the device callback only ever sets it to true; both the
        // device list and the banner settings are then fetched again.
        islung = false;
        getFromServer();
        getserver();
    }
}
