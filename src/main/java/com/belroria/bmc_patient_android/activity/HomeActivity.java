/*
 * Main screen with three tabs (home, record and me), each backed by a fragment that LibraryTabbar
 * manages. mTabPosition is saved into the instance-state bundle, read back in onCreate and passed
 * to the tab bar as the starting tab. On restore, fragments the system brought back are removed
 * before the layout is set. Back-press handling is inherited from BaseExitActivity.
 */
package com.belroria.bmc_patient_android.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvalio.util.CheckUtil;
import com.lornemex.common.util.system.WeakReferenceHandler;
import com.torvalio.util.ToastUtil;
import com.belroria.bmc_patient_android.R;
import com.belroria.common.activity.PermissionCallback;
import com.belroria.fragment.homepage.HomeFragment;
import com.belroria.fragment.mine.MeFragment;
import com.belroria.fragment.record.RecordFragment;
import com.belroria.widget.LibraryTabbar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeActivity extends BaseExitActivity {
    /**
     * Bundle key under which mTabPosition is saved and restored.
     */
    private static final String TAB_POSITION = "tab_position";
    /**
     * Starting tab index handed to the tab bar. It is 0 unless restored from saved state or
     * changed in the tab listener.
     */
    private int mTabPosition = 0;
    @BindView(R.id.tabbar)
    LibraryTabbar tabbar;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //恢复时移除系统保存的旧Fragment，再重新加载布局
        if(null != savedInstanceState) {
           // Falls back to tab 0 when the key is absent from the bundle.
           mTabPosition = savedInstanceState.getInt(TAB_POSITION, 0);
            FragmentManager fm = getSupportFragmentManager();
            List<Fragment> fragments = fm.getFragments();
            if (!CheckUtil.isEmpty(fragments)) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment fgm : fragments) {
                    // The fragment list may hold null entries, so each one is checked before
                    // removal.
                    if (null != fgm) {
                        ft.remove(fgm);
                    }
                }
                ft.commit();
            }
        }

        setContentView(R.layout.activity_home);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    protected void initHeader() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Handler that reaches the activity only through a weak reference; it currently ignores every
     * message.
     */
    static class HomeHandler extends WeakReferenceHandler<HomeActivity> {

        public HomeHandler(HomeActivity homeActivity) {
            super(homeActivity);
        }

        @Override
        protected void handleMessage(Message msg, HomeActivity homeActivity) {
        }
    }

    @Override
    protected void initWidget() {
        // Each indicator is inflated from tab_indicator_view and given the tab's label and icon
        // selector.
        View chatTabView1 = getTabIndicator(R.string.home, R.drawable.tab_home_icon_selector);
        View chatTabView2 = getTabIndicator(R.string.record, R.drawable.tab_record_icon_selector);
        View chatTabView4 = getTabIndicator(R.string.my, R.drawable.tab_my_icon_selector);

        List<LibraryTabbar.TabInfo> tabInfos = new ArrayList<>();
        tabInfos.add(new LibraryTabbar.TabInfo(chatTabView1, new HomeFragment()));

        tabInfos.add(new LibraryTabbar.TabInfo(chatTabView2, new RecordFragment()));

        tabInfos.add(new LibraryTabbar.TabInfo(chatTabView4, new MeFragment()));
        // The order of additions fixes the tab indices (0 home, 1 record, 2 me). mTabPosition
        // chooses which of them is shown first.
        tabbar.addTabs(tabInfos, getSupportFragmentManager(), mTabPosition);
        tabbar.setOnTabPageChangeListener(new LibraryTabbar.OnTabPageChangeListener() {
            // Only position 3 stores the position, opens a RongIM customer-service chat and
            // returns true. Every other position returns false.
            @Override
            public boolean onPageSelected(int position, Fragment fragment) {
                //记录当前标记
                if (position == 3) {
                    mTabPosition = position;
                    CSCustomServiceInfo CSInfo = new CSCustomServiceInfo.Builder().nickName("融云").build();
                    String customerServiceId = "KEFU_PLACEHOLDER_ID";

                    RongIM.getInstance().startCustomerServiceChat(HomeActivity.this, customerServiceId, "客服", CSInfo);

                    return true;
                }

                return false;
            }

        });
    }

    @Override
    protected void setWidgetState() {

    }

    /**
     * 权限检测
     */
    private void checkP() {
        // Only the external-storage write permission is requested, and a denial shows a toast
        // asking the user to change the phone's settings.
        String[] permissions = new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        for (String p : permissions) {
            requestPermission(p, new PermissionCallback() {
                @Override
                public void requestP(boolean own) {
                    if (!own) {
                        ToastUtil.showStringToast("无法获取存储权限，请更改手机权限设置");
                    }
                }
            });
        }
    }

    /**
     * 获取Tab显示的内容
     */
    private View getTabIndicator(@StringRes int txtId, int resId) {
        // Inflated with a null parent, so the root's layout parameters are not applied at this
        // point.
        View view = getLayoutInflater().inflate(R.layout.tab_indicator_view, null);
        ((TextView) ButterKnife.findById(view, R.id.tab_indicator_tv)).setText(txtId);
        ((ImageView) ButterKnife.findById(view, R.id.tab_indicator_iv)).setImageResource(resId);
        return view;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
       // The tab index is written before calling super, so it is saved along with the rest of the
       // state.
       outState.putInt(TAB_POSITION, mTabPosition);
        super.onSaveInstanceState(outState);
    }

}
