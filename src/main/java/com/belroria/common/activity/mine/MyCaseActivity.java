/*
 * Shows the logged-in user's case images grouped by upload date and lets the user add images to a
 * date's case or delete a whole case or a single image. initWidget asks the server for the case
 * list; getCaseList rebuilds the date sections and collects today's images into itemArrayList.
 * Opening a case or the upload button copies its images into imageList and shows a popup grid,
 * btn_top, where onActivityResult adds locally picked files. Sending uploads the local files one
 * at a time: each upload callback posts an ImageSizeOther event, and onEventMainThread starts the
 * next upload or, after the last, dismisses the popup and reloads the list. initWidget needs
 * userId and itemArrayList from initHeader, and the EventBus registration in onCreate must exist
 * before any upload finishes.
 */
package com.belroria.common.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.joy.imageselector.ImageSelectorActivity;
import cn.joy.imageselector.Logs;

import com.torvalio.util.ToastUtil;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.belroria.bmc_patient_android.R;
import com.belroria.bmc_patient_android.activity.BaseActivity;
import com.belroria.common.adapter.ExpandableItemAdapter;
import com.belroria.common.adapter.expand.Item;
import com.belroria.common.adapter.expand.ItemClickListener;
import com.belroria.common.adapter.expand.Section;
import com.belroria.common.adapter.expand.SectionedExpandableLayoutHelper;
import com.belroria.common.widget.FileAddress;
import com.belroria.common.widget.GridItemDecoration;
import com.belroria.entity.UserModel;
import com.belroria.net.bmc.data.BreathCaseImgSrc;
import com.belroria.net.bmc.data.BreathDelete;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResultBreathOther;
import com.belroria.utils.AnalysisGson;
import com.belroria.utils.BingLi;
import com.belroria.utils.Common;
import com.belroria.utils.ImageSizeOther;
import com.belroria.utils.Level0Item;
import com.belroria.utils.Level1Item;
import com.belroria.widget.custom.CustomPwImage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ItemClickListener so the sectioned helper sends section clicks, image clicks and
 * delete clicks back to the itemClicked variants below.
 */
public class MyCaseActivity extends BaseActivity implements ItemClickListener {
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    @BindView(R.id.image_title) ImageView imageViewtitle;
    @BindView(R.id.tv_title) TextView  textViewtitle;
    @BindView(R.id.case_report_recyclerView)   RecyclerView   case_report_recyclerView;
    @BindView(R.id.rlayout_one_case_Two)   RelativeLayout   rlayout_one_case_Two;
    @BindView(R.id.case_tv_tupian)   TextView   case_tv_tupian;
    @BindView(R.id.znawujilu_lyout_my_case) LinearLayout  znawujilu_lyout_my_case;
    private PopupWindow            popupWindow;
    private EditText               push_et;
    private RelativeLayout         relativeLayout;
    RecyclerView recyclerView;
    private String time;
    private AlertView bindAlertView;
    private AnalysisGson               analysisGson;
    private Section section;
    /**
     * Timestamp taken once when the activity is created; time, timeUpload and todayTime are all
     * formatted from it, so "today" stays fixed for the life of the activity.
     */
    private Long two = new Long(Common.getTimeShijianchuo(Common.getXiTongShiJian()));
    private String timeUpload = "";
    private String todayTime = "";
    private String userId;
    /**
     * Count of successful uploads in the current batch; it also serves as the index of the next
     * path in stringUrl and is reset to 0 when the batch ends or fails.
     */
    private int    cont       = 0;
    /**
     * Number of local images expected in the batch, counted in onActivityResult; when cont reaches
     * it the upload chain stops.
     */
    private int    contOne    = 0;
    /**
     * Paths of the local images to upload, rebuilt on each send and read by index as the uploads
     * chain.
     */
    private List<String> stringUrl = new ArrayList<String>();
    private boolean isZaiCiTianJia = false;
    /**
     * Allows the popup's layout listener to pad the grid once per opening; every dismiss path sets
     * it back to true so the next popup pads again.
     */
    private boolean isZhiXing      = true;
    private SectionedExpandableLayoutHelper  sectionedExpandableLayoutHelper;
    private static final int REQUEST_CODE = 10086;
    int selectMode = 1;
    /**
     * Backing list of the popup grid, shared by reference with ImageAdapter, so clearing or
     * refilling it followed by a notify changes what the grid shows.
     */
    List<FileAddress> imageList      = new ArrayList<>();
    /**
     * Memo text sent with every image of a batch; it is loaded from the opened case and kept in
     * step with the popup's EditText by TextChange.
     */
    private String extIntroduction = "";

    /**
     * Upload opens the popup with today's images, the edit label switches the adapter's delete
     * mode on or off, and back closes the activity with its animation.
     */
    @OnClick({R.id.image_upload,R.id.case_tv_tupian,R.id.back_title})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.image_upload:
                timeUpload = Common.getTimeDate(two.toString());
                setImageList(itemArrayList);
                break;
            case R.id.case_tv_tupian:
                // Each click flips the adapter's isDelete flag and sets the label to the action
                // the next click performs; notifyDataSetChanged redraws the items in the new mode.
                if (sectionedExpandableLayoutHelper.getmSectionedExpandableGridAdapter().isDelete) {
                    case_tv_tupian.setText("编辑");
                    sectionedExpandableLayoutHelper.getmSectionedExpandableGridAdapter().isDelete = false;
                    sectionedExpandableLayoutHelper.notifyDataSetChanged();
                } else {
                    case_tv_tupian.setText("完成");
                    sectionedExpandableLayoutHelper.getmSectionedExpandableGridAdapter().isDelete = true;
                    sectionedExpandableLayoutHelper.notifyDataSetChanged();
                }
                break;
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_case);
        // Registered here so that upload callbacks posted as ImageSizeOther reach
        // onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initHeader() {
        super.initHeader();
        userId =  String.valueOf(UserModel.loginUser());
        imageViewback.setVisibility(View.VISIBLE);
        imageViewtitle.setVisibility(View.GONE);
        textViewtitle.setText(getString(R.string.Medical_records_to_upload));
        textViewtitle.setVisibility(View.VISIBLE);
        // time is the month-and-day label shown in the popup, while timeUpload and todayTime hold
        // the date sent to the server and compared with case dates.
        time = Common.getTimeMonthDate(two.toString());
        timeUpload = Common.getTimeDate(two.toString());
        todayTime = Common.getTimeDate(two.toString());
        customPwImage = new CustomPwImage(MyCaseActivity.this);
        itemArrayList = new ArrayList<>();
        analysisGson = new AnalysisGson();
    }

    /**
     * Next step of the upload chain, run on the main thread. The value 200 means the batch is done
     * and any other value is the index of the next path to send. For example, with three local
     * images the uploads run at index 0, 1 and 2, and the third success posts 200.
     */
    public void onEventMainThread(ImageSizeOther count) {
        System.out.println("count--->" + count.count+imageList.size());
        // At the end of a batch, the popup state is reset and the case list is fetched again so
        // the new images appear in their date section.
        if (count.count == 200) {
            cont = 0;
            if (popupWindow != null) {
                isZhiXing = true;
                imageList.clear();
                popupWindow.dismiss();
                Gson         gsonOne         = new Gson();
                BreathDelete breathDeleteOne = new BreathDelete();
                breathDeleteOne.userId = userId;
                getCaseList(gsonOne.toJson(breathDeleteOne));
            }
        } else {
            setSendServer(stringUrl.get(count.count), userId, timeUpload, extIntroduction);
        }
    }

    /**
     * Builds and shows a new popup each time it is called, around whatever imageList holds at that
     * moment, and wires cancel, memo editing, grid padding and send.
     */
    public void btn_top() {
        View view1 = LayoutInflater.from(MyCaseActivity.this).inflate(R.layout.mine_case_upload_image, null);
        popupWindow = new PopupWindow(view1, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .WRAP_CONTENT, true);
        // Dismissing by any means, including a touch outside the focusable popup, re-arms the
        // one-time padding for the next opening.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isZhiXing = true;
            }
        });
        popupWindow.showAtLocation((android.view.View) findViewById(R.id.push_windows_case), Gravity.CENTER, 0, 0);
        TextView case_upload_image_time_tv = (TextView) view1.findViewById(R.id.case_upload_image_time_tv);
        TextView cancel_tv                 = (TextView) view1.findViewById(R.id.cancel_tv);
        TextView send_tv                   = (TextView) view1.findViewById(R.id.send_tv);
        push_et = (EditText) view1.findViewById(R.id.push_et);
        // The watcher is attached before setText, so loading the memo also passes through
        // afterTextChanged and writes the same text back into extIntroduction.
        push_et.addTextChangedListener(new TextChange());
        push_et.setText(extIntroduction);
        case_upload_image_time_tv.setText(time);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isZhiXing = true;
                imageList.clear();
                popupWindow.dismiss();
            }
        });
        relativeLayout = (RelativeLayout) view1.findViewById(R.id.pushwind_cnakao_kuandu);
        recyclerView = (RecyclerView) view1.findViewById(R.id.recycler);
        // The adapter is attached at once, but the add button and blank cells are appended only
        // after the first layout, when the container's width is known.
        setCaoZuo();
        final ViewTreeObserver vto = relativeLayout.getViewTreeObserver();
        // The listener stays attached for the life of the popup, and the isZhiXing check limits
        // padding to the first layout pass. Padding at that point also rebinds every cell with the
        // measured width that getScreenWidth returns.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isZhiXing) {
                    System.out.println("--->" + relativeLayout.getWidth());
                    setShujv();
                }
                isZhiXing = false;
            }
        });
        send_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The button stays disabled for the whole upload. It is enabled again below only
                // when there is nothing new to send.
                v.setEnabled(false);
                ToastUtil.showStringToast("正在上传");
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        stringUrl.clear();
                        int i;
                        // Only entries with an empty attribute are local picks; "wangluo" entries
                        // are already on the server and the placeholder cells carry no file.
                        for (i = 0; i < imageList.size(); i++) {
                            if (imageList.get(i).attribute.equals("")) {
                                stringUrl.add(imageList.get(i).fileAddress);
                            }
                        }
                        // the rest of the uploads is chained through onEventMainThread
                        if (stringUrl.size() > 0) {
                            setSendServer(stringUrl.get(0), userId, timeUpload, extIntroduction);
                        } else {
                            // The worker thread cannot touch views, so the button is re-enabled
                            // through the view's message queue.
                            v.post(new Runnable() {
                                @Override
                                public void run() {
                                    v.setEnabled(true);
                                }
                            });
                        }
                    }
                }.start();
            }
        });
    }

    /**
     * Sets up a three-column grid for the popup. Each call to btn_top inflates a new RecyclerView,
     * so the decoration is added once per grid.
     */
    private void setCaoZuo() {
        imageAdapter = new ImageAdapter(imageList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridItemDecoration(getResources().getDimensionPixelOffset(R.dimen.size_5), 3));
        recyclerView.setAdapter(imageAdapter);
    }

    private void setShujv() {
        // Pads imageList to exactly nine cells. For example, 4 images get one "haolou" add cell
        // and four "haolouTwo" blanks, and 9 images get no extra cells. Entries already in the
        // list are not removed, which is why onActivityResult strips the placeholders before
        // calling this.
        int canKao = 9 - imageList.size();
        // only one add button, the remaining cells are filled with empty ones
        if (canKao > 0) {
            FileAddress file_item = new FileAddress();
            file_item.attribute = "haolou";
            imageList.add(file_item);
        }
        int canKaoOne = 9 - imageList.size();
        for (int i = 0; i < canKaoOne; i++) {
            FileAddress file_item = new FileAddress();
            file_item.attribute = "haolouTwo";
            imageList.add(file_item);
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Draws imageList as square cells and chooses each cell's image and click behavior from its
     * attribute string.
     */
    class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
        List<FileAddress> imageList;

        public ImageAdapter(List<FileAddress> imageList) {
            this.imageList = imageList;
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(MyCaseActivity.this).inflate(R.layout.li_image, parent, false));
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            // Square side equals the available width minus two gaps, divided by three. For
            // example, (1080 - 2*10) / 3 = 353 pixels.
            int side = (getScreenWidth() - getResources().getDimensionPixelOffset(R.dimen.size_5) * 2) / 3;
            if (holder.itemView.getLayoutParams() != null) {
                holder.itemView.getLayoutParams().width = side;
                holder.itemView.getLayoutParams().height = side;
            } else {
                RecyclerView.LayoutParams params = new GridLayoutManager.LayoutParams(side, side);
                holder.itemView.setLayoutParams(params);
            }
            // Views are recycled, so the listener is cleared first and only the add cell gets one
            // again.
            holder.image.setOnClickListener(null);
            switch (imageList.get(position).attribute) {
                case ""://选择本地
                    Glide.with(MyCaseActivity.this).fromFile().asBitmap().load(new File(imageList.get(position).fileAddress)).into(holder.image);
                    break;
                case "wangluo"://网络
                    Glide.with(MyCaseActivity.this).load(imageList.get(position).fileAddress).placeholder(R.drawable.loading).error
                            (R.drawable.loading).centerCrop().crossFade().into(holder.image);
                    break;
                case "haolou"://加号
                    Drawable drawable = getResources().getDrawable(R.drawable.add);
                    holder.image.setImageDrawable(drawable);
                    holder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            System.out.println("--->再次添加");
                            // Counts the images already placed, local and remote, so the picker
                            // limit keeps the total at nine. For example, 2 remote and 3 local
                            // images allow 9 - 5 = 4 more.
                            int geShu=0;
                            for (int i=0;i<imageList.size();i++){
                                switch (imageList.get(i).attribute){
                                    case "":
                                        geShu=geShu+1;
                                        break;
                                    case "wangluo":
                                        geShu=geShu+1;
                                        break;
                                }
                            }
                            select(9 - geShu);
                        }
                    });
                    break;
                case "haolouTwo"://第二次加号控制
                    holder.image.setImageDrawable(null);
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            ImageView image;

            public ImageHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image);
            }
        }
    }

    /**
     * Opens the image selector in multi-select mode, with i as the largest number of images the
     * user may pick.
     */
    void select(int i) {
        Intent intent = new Intent(this, ImageSelectorActivity.class);
        selectMode = 2;
        intent.putExtra("EXTRA_IMAGE_SELECT_MODE", 2);
        if (selectMode == 2)
            intent.putExtra("EXTRA_IMAGE_SELECT_COUNT", i);

        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only for this request code, a successful result and the presence of
        // the path extra.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data.hasExtra("RESULT_IMAGE_PATH")) {
            ArrayList<String> images = new ArrayList<>();
            if (selectMode != 2) {
                images.add(data.getStringExtra("RESULT_IMAGE_PATH"));
            } else {
                // Rebuilds imageList as the kept images, then the newly picked ones, then fresh
                // padding. Old add and blank cells are dropped first so setShujv can pad the grid
                // again.
                List<FileAddress> fileAddresses = new ArrayList<FileAddress>();
                List<FileAddress> fileAddressesOne = new ArrayList<FileAddress>();
                fileAddresses.addAll(imageList);
                imageList.clear();
                for (int i = 0; i < fileAddresses.size(); i++) {
                    if (fileAddresses.get(i).attribute.equals("") || fileAddresses.get(i).attribute.equals("wangluo")) {
                        imageList.add(fileAddresses.get(i));

                    }
                }
                images.addAll(data.getStringArrayListExtra("RESULT_IMAGE_PATH"));
                for (String s : images) {
                    FileAddress file_item = new FileAddress();
                    file_item.attribute = "";
                    file_item.fileAddress = s;
                    imageList.add(file_item);
                }
                // contOne counts every local image now in the list, earlier picks included,
                // because the upload loop sends every entry with an empty attribute.
                for (FileAddress fileAddress : imageList) {
                    if (fileAddress.attribute.equals("")) {
                        fileAddressesOne.add(fileAddress);
                    }
                }
                contOne = fileAddressesOne.size();
                System.out.println("imageList--->"+contOne);
                setShujv();

            }
            Logs.e("MainActivity", "onActivityResult " + data.getExtras().get
                    ("RESULT_IMAGE_PATH").toString());
            // Redraws the popup grid only when a popup has been created.
            if (popupWindow != null) {
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Copies the typed memo into extIntroduction, so the text in the box when Send is pressed
         * goes out with the batch.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (push_et.getText() != null) {
                extIntroduction = push_et.getText().toString();

            }
        }
    }

    /**
     * Sets the alpha of the whole activity window to the given value; 1f is fully opaque and
     * smaller values make the window more transparent.
     */
    public void ashlp(float ashpa) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = ashpa;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Returns the display width until a popup exists, then the width of the latest popup's
     * reference container. popupWindow is never set back to null here, so after the first popup
     * the container width is always used.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        if (popupWindow != null) {
            widthPixels = relativeLayout.getWidth();
        }
        return widthPixels;
    }

    /**
     * Creates the sectioned grid, then requests the case list with a body that carries only
     * userId.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        setRecyclerViewOne();
        Gson         gson         = new Gson();
        BreathDelete breathDelete = new BreathDelete();
        breathDelete.userId = userId;
        getCaseList(gson.toJson(breathDelete));
    }

    /**
     * Shows rlayout_one_case_Two only when at least one date section exists.
     */
    private void setZnawujilu_lyout_my_case(){
        if(sectionedExpandableLayoutHelper.getMSMap().size()!=0){
            rlayout_one_case_Two.setVisibility(View.VISIBLE);
        }else{
            rlayout_one_case_Two.setVisibility(View.GONE);
        }
    }
    private void setRecyclerViewOne() {
        // Three is the column count passed to the helper, and this activity receives its click
        // callbacks.
        sectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper(this, case_report_recyclerView, this, 3);
        sectionedExpandableLayoutHelper.notifyDataSetChanged();
    }



    /**
     * Opens the popup for the clicked image's case. The case's remote images load as "wangluo"
     * entries until the "100" marker, and the memo comes from that marker.
     */
    @Override
    public void itemClicked(Item item) {
        ArrayList<Item> items = sectionedExpandableLayoutHelper.getItems(sectionedExpandableLayoutHelper
                .getMSMap().get(item.section));
        imageList.clear();
        extIntroduction = "";
        for (Item items1 : items) {
            if (items1.getName().equals("100")) {
                // "100" marks the item that carries the memo
                extIntroduction = items1.time;
                break;
            }

            FileAddress file_item = new FileAddress();
            file_item.attribute = "wangluo";
            file_item.fileAddress = items1.getName();
            imageList.add(file_item);
            System.out.println("items--->" + items1.getName());
        }
        // New uploads are sent with the opened case's date, so they join that case rather than
        // today's.
        timeUpload = sectionedExpandableLayoutHelper.getMSMap().get(item.section).shuoming.time;
        btn_top();
    }

    /**
     * Deletes one image from a case. The section key without its "key" suffix gives the date, and
     * the image name without the host prefix gives the server path.
     */
    @Override
    public void itemClickedOne(Item item) {
        String s = analysisGson.setString(userId, item.section.replaceAll("key", ""), item.getName().replaceAll(url, ""));
        System.out.println("s--->"+s);
        Common.setHud(this);
        // The progress HUD shown here is dismissed by setDeleteOne on both success and error.
        Common.getHud().show();
        setDeleteOne(s);
    }

    /**
     * Same loading steps as itemClicked, but for today's items gathered by getCaseList. If today
     * has no case, the popup opens empty and uploads are sent with today's date.
     */
    private void setImageList(ArrayList<Item> items) {
        imageList.clear();
        extIntroduction = "";
        for (Item items1 : items) {
            if (items1.getName().equals("100")) {
                // "100" marks the item that carries the memo
                extIntroduction = items1.time;
                break;
            }
            FileAddress file_item = new FileAddress();
            file_item.attribute = "wangluo";
            file_item.fileAddress = items1.getName();
            imageList.add(file_item);
            System.out.println("items--->" + items1.getName());
        }
        timeUpload = todayTime;
        btn_top();
    }


    private CustomPwImage customPwImage;

    /**
     * Passes the image name, a full URL, to customPwImage for display.
     */
    @Override
    public void itemClickedOther(Item item) {
        //展示弹窗
        customPwImage.setImageShow(item.getName());
    }

    @Override
    public void itemClickedLongOnClick(Item item) {
        System.out.println("itemClickedLongOnClick--->" + item.getName());
    }

    private ArrayList<Item>        itemArrayList;
    private ImageAdapter imageAdapter;
    /**
     * Host prefix. getCaseList prepends it to each image path, and itemClickedOne strips it off
     * again before a delete.
     */
    private String url = com.belroria.bmc_patient_android.application.MyApplication.case_image_host;

    /**
     * A click on a section header asks for confirmation before the whole case is deleted.
     */
    @Override
    public void itemClicked(Section section) {
        setBindAlertView(section);
        System.out.println("--->" + section.shuoming.time);
    }


    /**
     * The dialog is built once and reused. Its listener reads the section field, which is updated
     * before each show, so a confirmation always applies to the section clicked last.
     */
    private void setBindAlertView( Section sectionone) {
        section=sectionone;
        if (bindAlertView == null) {
            bindAlertView = new AlertView("删除病例", "确定删除此病例", "取消", null, new String[]{"确定"},
                    this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // -1 is the cancel button
                    if (position != -1) {
                        Gson         gsonOne         = new Gson();
                        BreathDelete breathDeleteOne = new BreathDelete();
                        // The delete request holds the section's date and userId, so it removes
                        // every image uploaded for that day.
                        breathDeleteOne.date = section.shuoming.time;
                        breathDeleteOne.userId = userId;
                        if (section != null) {
                            System.out.println("删除病例time--->" + section.shuoming.time);
                            setDeleteList(gsonOne.toJson(breathDeleteOne),section);
                        }
                    }
                }
            });
        }
        bindAlertView.show();
    }

    /**
     * Replaces the list's linear layout manager and adapter with an ExpandableItemAdapter fed by
     * generateData.
     */
    private void setRecyclerView() {
        case_report_recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<MultiItemEntity> res     = generateData();
        ExpandableItemAdapter      adapter = new ExpandableItemAdapter(res);
        case_report_recyclerView.setAdapter(adapter);
    }

    /**
     * Builds fixed sample data: 5 level-0 groups, each holding 1 level-1 child, so 5 top-level
     * entries.
     */
    private ArrayList<MultiItemEntity> generateData() {
        int lv0Count = 5;
        int lv1Count = 1;

        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < lv0Count; i++) {
            Level0Item lv0 = new Level0Item("This is " + i + "th item in Level 0", "subtitle of " + i);
            for (int j = 0; j < lv1Count; j++) {
                Level1Item lv1 = new Level1Item("Level 1 item: " + j, "(no animation)");
                lv0.addSubItem(lv1);
            }
            res.add(lv0);
        }
        return res;
    }
/**
 * Uploads one file with its user, date and memo. A success posts an ImageSizeOther event so the
 * next file is sent from the main thread.
 */
private void setSendServer(String file,String userid,String date,String memo){
    httpService.uploadImage(file, userid, date, memo, new HttpCallback<HttpResultBreathOther>() {
        @Override
        public void onError(HttpException e) {
            ToastUtil.showStringToast("上传失败");
            // A failure ends the batch: the counter is reset, the next popup is allowed to pad
            // again, and the popup closes.
            cont = 0;
            isZhiXing = true;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }

        @Override
        public void onSuccess(HttpResultBreathOther httpResultBreathOther) {
            System.out.println("--->" + httpResultBreathOther.getMsg());
            // Compares the count after this success with the expected total. For example, with
            // contOne = 2 the first success posts 1, the index of the next path, and the second
            // posts the end value 200.
            cont = cont + 1;
            if (cont == contOne) {
                EventBus.getDefault().post(new ImageSizeOther(200));
            } else {
                EventBus.getDefault().post(new ImageSizeOther(cont));
            }

        }
    });
}
    /**
     * Downloads the user's cases and rebuilds the date sections and today's item list. An error
     * leaves the current display as it was.
     */
    private void getCaseList(String param) {
        httpService.getCaseList(param, new HttpCallback<HttpResultBreathOther<List<BreathCaseImgSrc>>>() {
            @Override
            public void onError(HttpException e) {
            }

            @Override
            public void onSuccess(HttpResultBreathOther<List<BreathCaseImgSrc>> httpResultBreathOther) {

                System.out.println("onSuccess--->" + httpResultBreathOther.getMsg());
                List<BreathCaseImgSrc> result = httpResultBreathOther.getData();

                // Cleared before the null check, so a null result leaves today's list empty while
                // the sections keep their old contents.
                itemArrayList.clear();
                if (result != null) {

                    sectionedExpandableLayoutHelper.setmSectionDataMapDelete();

                    for (int i = 0; i < result.size(); i++) {
                        BreathCaseImgSrc breathCaseImgSrc = result.get(i);
                        List<String> list = breathCaseImgSrc.imgSrc;
                        ArrayList<Item> arrayList = new ArrayList<>();
                        for (int j = 0; j < list.size(); j++) {
                            // Each image becomes a "tu" item. Its section key is the date plus
                            // "key", and it carries the case memo.
                            arrayList.add(new Item(url + list.get(j), "tu", breathCaseImgSrc.date + "key",breathCaseImgSrc.memo));
                        }
                        // The "100" item is added only when the case has fewer than nine images,
                        // so a full case has no marker and opens with an empty memo.
                        if (arrayList.size()<9){
                            arrayList.add(new Item("100", "nu", breathCaseImgSrc.date + "key",breathCaseImgSrc.memo));
                        }
                        BingLi bingLi = new BingLi();
                        bingLi.time = breathCaseImgSrc.date;
                        // Section header data: the date, the memo text below it and the image
                        // count shown with the "张" suffix.
                        bingLi.shuoMing = breathCaseImgSrc.date+"\n"+breathCaseImgSrc.memo;
                        bingLi.zhangShu = list.size() + "张";
                        // Matches the server date string against today's formatted date; only
                        // today's case feeds the upload button.
                        if (todayTime.equals(breathCaseImgSrc.date)) {
                            itemArrayList.addAll(arrayList);
                        }
                        sectionedExpandableLayoutHelper.addSection(breathCaseImgSrc.date + "key", bingLi, arrayList);
                    }
                    sectionedExpandableLayoutHelper.notifyDataSetChanged();
                }
                // Runs even when the result is null, so the empty-state view follows whatever
                // sections remain.
                setZnawujilu_lyout_my_case();
            }
        });
    }
/**
 * Deletes a whole case, then reloads the list. On an error nothing happens and the dialog is gone.
 */
private void setDeleteList(String param, final Section section){
    httpService.setDeleteList(param, new HttpCallback<HttpResultBreathOther>() {
        @Override
        public void onError(HttpException e) {

        }

        @Override
        public void onSuccess(HttpResultBreathOther httpResultBreathOther) {
            System.out.println("onSuccess--->"+httpResultBreathOther.getMsg());
            ToastUtil.showStringToast("删除成功");
            sectionedExpandableLayoutHelper.setmSectionDataMapDelete();
            Gson         gsonOne         = new Gson();
            BreathDelete breathDelete = new BreathDelete();
            breathDelete.userId = userId;
            getCaseList(gsonOne.toJson(breathDelete));
        }
    });
}
    /**
     * Deletes a single image, then reloads the list. Both callbacks dismiss the HUD shown by
     * itemClickedOne.
     */
    private void setDeleteOne(String param){
        httpService.setDeleteOne(param, new HttpCallback<HttpResultBreathOther>() {
            @Override
            public void onError(HttpException e) {
                Common.getHud().dismiss();
            }

            @Override
            public void onSuccess(HttpResultBreathOther httpResultBreathOther) {
                System.out.println("onSuccess--->"+httpResultBreathOther.getMsg());
                ToastUtil.showStringToast("删除成功");
                sectionedExpandableLayoutHelper.setmSectionDataMapDelete();
                Gson         gsonOne         = new Gson();
                BreathDelete breathDelete = new BreathDelete();
                breathDelete.userId = userId;
                getCaseList(gsonOne.toJson(breathDelete));
                Common.getHud().dismiss();
            }
        });

    }
}
