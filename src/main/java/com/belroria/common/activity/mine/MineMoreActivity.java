/*
 * Builds the "More" screen: a list with two entries, About Us and Suggestion Feedback, and a
 * footer holding the logout button. initHeader sets up the title bar, and initWidget fills the
 * list, attaches the footer and wires the clicks. An item click is routed by the item's label
 * text: one label opens the about page, the other opens a RongIM customer-service chat. A logout
 * click calls the server, and only on success does it clear local user and breath data, stop the
 * Rongyun runner and restart at the login screen in a fresh task.
 */
package com.belroria.common.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.belroria.common.activity.log.LoginActivity;
import com.belroria.entity.BreathModel;
import com.belroria.entity.UserModel;
import com.belroria.net.http.HttpCallback;
import com.belroria.net.http.HttpException;
import com.belroria.net.http.HttpResult;
import com.belroria.utils.Common;
import com.belroria.utils.RongyunActuator;
import com.belroria.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;

/**
 * 自定义菜单
 */
public class MineMoreActivity extends BaseActivity {
    @BindView(R.id.image_title)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView textView;
    @BindView(R.id.back_title)
    RelativeLayout imageViewback;
    /**
     * Each Utils object is used only for its bmctext label. The adapter and the item-click
     * listener both index into this list, so positions must stay aligned with the rows.
     */
    private ArrayList<Utils> arrayList;
    @BindView(R.id.more_listview)
    ListView listView;
    private LayoutInflater inflater;
    private CommonAdapter commonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gengduo_fragment);
    }

    @Override
    protected void initHeader() {
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        imageViewback.setVisibility(View.VISIBLE);
        textView.setText("更多");
    }

    @Override
    protected void setWidgetState() {
    }

    @OnClick({R.id.back_title})
    public void onclck(View view) {
        switch (view.getId()) {
            case R.id.back_title:
                finishWithAnimation();
                break;
        }
    }

    @Override
    protected void initWidget() {
        inflater = LayoutInflater.from(this);
        arrayList = new ArrayList<>();
        /**
         * 关于我们
         */
        Utils aModel = new Utils();
        aModel.bmctext = getString(R.string.AboutUs);
        arrayList.add(aModel);
        /**
         * 意见反馈
         */
        Utils baoModel = new Utils();
        baoModel.bmctext = getString(R.string.SuggestionFeedback);
        arrayList.add(baoModel);
        // Inflated without a parent, and not attached, because the ListView adds it as a footer
        // row itself.
        View view = inflater.inflate(R.layout.feet_mine, null, false);
        commonAdapter = new CommonAdapter(this, R.layout.items_mine, arrayList) {
            @Override
            public void conver(ViewHolder holder, Object o) {
                // The holder position is used directly as an index into arrayList, which works
                // because the adapter was built over this same list.
                holder.setText(R.id.items_mine_tv, arrayList.get(holder.getPosition()).bmctext);
            }
        };
        // The footer is added as non-selectable, so tapping it never reaches the item listener.
        // That keeps a footer position, for example 2, from being used as an index into the
        // two-item list. On older platform versions, footers had to be added before setAdapter,
        // which is why this call comes first.
        listView.addFooterView(view, null, false);
        listView.setAdapter(commonAdapter);

        Button button = (Button) view.findViewById(R.id.mine_exit_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sedMessageForServer();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The labels come from string resources, but they are compared with fixed
                // literals. An item whose resource text differs from both cases matches neither
                // and its click does nothing.
                switch (arrayList.get(position).bmctext) {
                    case "关于我们":
                        startActivityWithAnimation(new Intent(MineMoreActivity.this, MineAboutUsActivity.class));
                        break;
                    case "意见反馈":
                        //意见反馈
                        /**
                         * 客服的昵称 融云
                         */
                        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
                        String customerServiceId = "KEFU_PLACEHOLDER";
                        // Opens the chat with this service id, the title "客服" and the nickname set
                        // on csInfo.
                        RongIM.getInstance().startCustomerServiceChat(MineMoreActivity.this, customerServiceId, "客服", csInfo);
                        break;
                }
            }
        });
    }

    /**
     * 退出登录
     */
    private void sedMessageForServer() {
        httpService.userLogout(new HttpCallback<HttpResult>() {
            @Override
            public void onError(HttpException e) {
            }

            @Override
            public void onSuccess(HttpResult result) {
                // The mobile number is read before UserModel.logout runs, while the login key
                // still finds the user record.
                UserModel userModel = UserModel.findByKey(UserModel.loginUser());
                if (userModel != null) {
                    Common.number = userModel.mobile;
                }
                BreathModel.deleteBreathData();
                UserModel.logout();

                RongyunActuator.shareInstane().stopRunning();
                Intent intent = new Intent(MineMoreActivity.this, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the current task, so the login screen
                // becomes its root and Back cannot return to logged-in screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityWithAnimation(intent);
                finishWithAnimation();
            }
        });
    }
}
