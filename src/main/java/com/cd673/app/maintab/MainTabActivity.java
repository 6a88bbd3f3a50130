/*
 * Hosts the four bottom tabs of the main screen and creates each tab's fragment when asked for it.
 * The order and personal-center tabs are shown only after a settings request succeeds, and that
 * request works as a login check. The starting tab comes from the launching intent, and an update
 * check runs once on creation. If the login check fails, the login screen opens, and its OK result
 * reopens the tab saved in currentTab. Results for codes 1001 and 2001 go to the personal-center
 * fragment, and two back presses within two seconds end the process.
 */
package com.cd673.app.maintab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;

import com.cd673.app.R;
import com.cd673.app.base.BaseBottomTabActivity;
import com.cd673.app.base.BaseFragment;
import com.cd673.app.demand.fragment.DemandHallFragment;
import com.cd673.app.homepage.fragment.HomeFragment;
import com.cd673.app.http.ResponseHandler;
import com.cd673.app.login.activity.LoginActivity;
import com.cd673.app.order.OrderFragment;
import com.cd673.app.personalcenter.PersonalCenterFrag;
import com.cd673.app.personalcenter.setting.api.UserApi;
import com.cd673.app.personalcenter.setting.bean.VersionInfo;
import com.cd673.app.util.VersionUpdater;

import zuo.biao.library.util.ToastUtil;

public class MainTabActivity extends BaseBottomTabActivity {
    /**
     * Intent extra key shared by newIntent and initData; a missing extra falls back to tab 0.
     */
    private static final String EXTRA_TAB_POSITION = "tab_position";
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressedTime;
    /**
     * Tab last asked for in switchTab, kept so the login result handler can show it once login
     * succeeds.
     */
    private int currentTab;
    /**
     * Set only when createFragment builds position 3; onActivityResult forwards personal-center
     * results to it.
     */
    private PersonalCenterFrag personalCenterFragment;

    public static Intent newIntent(Context context, int tab) {
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra(EXTRA_TAB_POSITION, tab);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPage();

        // 检查版本更新
        VersionUpdater.checkUpdate(this, new VersionUpdater.UpdateListener() {
            @Override
            public void onUpdateAvailable(VersionInfo info) {
                VersionUpdater.showUpdateDialog(MainTabActivity.this, info);
            }

            @Override
            public void onNoUpdate() {
                // 已是最新版本，不做处理
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // currentPosition belongs to the base class and selects the first tab; for example
            // newIntent(context, 2) asks for the order tab.
            currentPosition = getIntent().getIntExtra(EXTRA_TAB_POSITION, 0);
        }
    }

    @Override
    protected void onTabChanged(int position) {

    }

    @Override
    protected int[] getTabIds() {
        // Four tab views in position order: positions 0 to 3 map to the Tab0, Tab1, Tab3 and Tab4
        // ids.
        return new int[]{R.id.llBottomTabTab0, R.id.llBottomTabTab1, R.id.llBottomTabTab3, R.id.llBottomTabTab4};
    }

    @Override
    protected int[][] getTabIconAndTextIds() {
        // Row 0 holds the icon ids and row 1 the text ids, each in the same position order as
        // getTabIds.
        return new int[][]{
                new int[]{R.id.ivBottomTabTab0, R.id.ivBottomTabTab1, R.id.ivBottomTabTab3, R.id.ivBottomTabTab4},
                new int[]{R.id.tvBottomTabTab0, R.id.tvBottomTabTab1, R.id.tvBottomTabTab3, R.id.tvBottomTabTab4}
        };
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.flMainTabFragmentContainer;
    }

    @Override
    protected void switchTab(final int tab) {
        currentTab = tab;
        // Positions 2 (orders) and 3 (personal center) need a logged-in user; the settings request
        // with code 1301 is the check, so these tabs appear only after it succeeds.
        if (tab == 2 || tab == 3) {
            // 需要登录的页面
            UserApi.loadSettings(context, 1301, new ResponseHandler(this) {
                @Override
                public String getTag() {
                    return MainTabActivity.class.getSimpleName();
                }

                @Override
                public void onSuccess(int requestCode, String data) {
                    MainTabActivity.this.showTab(tab);
                }

                @Override
                public void onFailure(int requestCode, int errorCode, String msg) {
                    // Any failure of the request opens the login screen under request code 1003.
                    MainTabActivity.this.toActivity(LoginActivity.newIntent(MainTabActivity.this), 1003);
                }
            });
        } else {
            showTab(tab);
        }
    }

    @Override
    protected Fragment createFragment(int position) {
        BaseFragment fragment;
        // One fragment per position; any position outside 0 to 3 falls back to the home fragment.
        switch (position) {
            case 0:
                fragment = HomeFragment.newInstance();
                break;
            case 1:
                fragment = DemandHallFragment.newInstance();
                break;
            case 2:
                fragment = OrderFragment.newInstance();
                break;
            case 3:
                personalCenterFragment = PersonalCenterFrag.newInstance();
                fragment = personalCenterFragment;
                break;
            default:
                fragment = HomeFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1003: {
                    // Login succeeded, so the tab that started it is shown now without repeating
                    // the check.
                    showTab(currentTab);
                    break;
                }

                case 1001:
                case 2001: {
                    // Results 1001 and 2001 are handed to the personal-center fragment, which has
                    // to exist through createFragment(3) first.
                    personalCenterFragment.onActivityResult(requestCode, resultCode, data);
                    break;
                }

                default:
                    break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Example: a toast at time T followed by a press at T+1500 gives 1500, which is not over
        // 2000, so the process is killed; a press at T+2500 shows the toast again and resets the
        // time.
        if (System.currentTimeMillis() - lastBackPressedTime > 2000) {
            ToastUtil.showShortToast(this, "再次返回退出应用");
            lastBackPressedTime = System.currentTimeMillis();
        } else {
            // 再次点击退出应用
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    protected String getPageName() {
        return MainTabActivity.class.getSimpleName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
