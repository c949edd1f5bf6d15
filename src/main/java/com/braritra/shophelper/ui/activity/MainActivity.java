/*
 * Hosts the bottom-tab home screen. Each of the four tabs (home, message, account, user center) is
 * a clickable layout with an icon and a label, and each swaps a fragment into one shared
 * container. onCreate applies the status bar setting, sets the layout and binds the views. Only
 * then does it give FragmentSwitchTool the tabs, their label and icon pairs and their fragments,
 * and it selects the home tab. The home fragment is built for the current user's type, read from
 * GlobalInfoUtil.
 */
package com.braritra.shophelper.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ui.fragment.AccountFragment;
import com.braritra.shophelper.ui.fragment.HomeFragment;
import com.braritra.shophelper.ui.fragment.MessageFragment;
import com.braritra.shophelper.ui.fragment.UserCenterFragment;
import com.braritra.shophelper.utils.FragmentSwitchTool;
import com.braritra.shophelper.utils.GlobalInfoUtil;
import com.braritra.shophelper.utils.StatusBarUtil;

public class MainActivity extends AppCompatActivity {

    /**
     * FragmentSwitchTool is given this container's id, not the bound field, and swaps fragments
     * into it.
     */
    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;

    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;

    @BindView(R.id.iv_userCenter)
    ImageView ivUserCenter;
    @BindView(R.id.tv_userCenter)
    TextView tvUserCenter;

    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_message)
    TextView tvMessage;


    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    @BindView(R.id.tab_home)
    LinearLayout tabHome;
    @BindView(R.id.tab_message)
    LinearLayout tabMessage;
    @BindView(R.id.tab_account)
    LinearLayout tabAccount;
    @BindView(R.id.tab_userCenter)
    LinearLayout tabUserCenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is applied before the layout is inflated.
        StatusBarUtil.transparencyBar(this, false);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView because the @BindView fields are looked up in the
        // inflated layout; initFragmentSwitch then relies on them being non-null.
        ButterKnife.bind(this);
        initFragmentSwitch();
    }


    /**
     * The tabs, the selected-state views and the fragments are all passed in the same order (home,
     * message, account, user center), so a new tab must go in the same place in each call.
     * GlobalInfoUtil.getUserInfo() must already hold a user here, or the home fragment can't be
     * built.
     */
    private void initFragmentSwitch() {
        // 使用Fragment切换工具
        FragmentSwitchTool switchTool = new FragmentSwitchTool(getSupportFragmentManager(), R.id.fragmentContainer);

        // 设置可点击的子控件（选项卡）
        switchTool.setClickableViews(tabHome, tabMessage, tabAccount, tabUserCenter);
        // 设置选项卡中选中状态下的图片和文字状态
        switchTool.addSelectedViews(tvHome, ivHome)
                .addSelectedViews(tvMessage, ivMessage)
                .addSelectedViews(tvAccount, ivAccount)
                .addSelectedViews(tvUserCenter, ivUserCenter);

        // 设置每个选项卡对应的Fragment
        switchTool.setFragments(HomeFragment.newInstance(GlobalInfoUtil.getUserInfo().getType()), new MessageFragment(), new AccountFragment(), new UserCenterFragment());
        // 切换选择到“首页”
        switchTool.changeTag(tabHome);
    }

}
