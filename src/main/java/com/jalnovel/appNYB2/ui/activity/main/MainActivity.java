/*
 * Hosts one fragment chosen by the int extra "id". showPage puts the page for 1 or 2, or the
 * no-permission page for any other value, into fl_main_content. It does nothing when that id is
 * already shown. onNewIntent repeats this for a reused instance, and onActivityResult forwards
 * request-200 results to every added fragment and its children. Back returns to WelcomeActivity.
 */
package com.jalnovel.appNYB2.ui.activity.main;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.ui.activity.login.WelcomeActivity;
import com.jalnovel.appNYB2.ui.fragment.GiveGoodsFragment;
import com.jalnovel.appNYB2.ui.fragment.MyFragment;
import com.jalnovel.appNYB2.ui.fragment.NoJurisdictionFragment;

import java.util.List;

/**
 * 主页面：按传入的id显示一个页面，1派单，2我的，其他为无权限
 */
public class MainActivity extends BaseNewActivity {

    /**
     * Starting at -1 makes the first showPage always build a fragment. A missing extra gives id 0,
     * which differs from -1, so the no-permission page is shown.
     */
    private int pageId = -1;//当前显示的页面

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initData() {
        showPage(getIntent().getIntExtra("id", 0));
    }

    /**
     * singleTask，再次打开时按新的id切换页面
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new extras instead of the launching
        // ones.
        setIntent(intent);
        showPage(intent.getIntExtra("id", 0));
    }

    private void showPage(int id) {
        // Reopening with the id already shown keeps the current fragment and its state.
        if (id == pageId) {
            return;
        }
        pageId = id;
        Fragment fragment;
        if (id == 1) {
            fragment = new GiveGoodsFragment();
        } else if (id == 2) {
            fragment = new MyFragment();
        } else {
            fragment = new NoJurisdictionFragment();
        }
        // commitAllowingStateLoss lets the replace run even after the state has been saved, where
        // commit would throw. The change may then be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, fragment).commitAllowingStateLoss();
    }

    /**
     * 订单列表用getActivity().startActivityForResult(…, 200)打开收款页，结果交给各页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // getFragments can contain null entries, hence the null check in dispatchResult.
            dispatchResult(getSupportFragmentManager().getFragments(), requestCode, resultCode, data);
        }
    }

    private void dispatchResult(List<Fragment> fragments, int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
                // The recursion reaches nested fragments, so each added fragment at any depth gets
                // the result once.
                dispatchResult(fragment.getChildFragmentManager().getFragments(), requestCode, resultCode, data);
            }
        }
    }

    /**
     * 返回首页，与页面上的返回按钮相同
     */
    @Override
    public void onBackPressed() {
        // finish keeps this activity from staying under the home screen.
        startActivity(new Intent(MainActivity.this, WelcomeActivity.class));
        finish();
    }
}
