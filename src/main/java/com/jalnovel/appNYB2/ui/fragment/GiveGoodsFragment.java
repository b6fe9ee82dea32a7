/*
 * A dispatch screen with a search box, a two-tab pager of order lists, and header buttons that
 * open other activities. onCreateView inflates the layout once and caches it in rootView. Later
 * calls detach the cached view from its old parent and reuse it, so initView and initData run only
 * for the first inflation. Search text and tab changes are not handled here: they are posted on
 * the default EventBus as SeekEventBean and EventBean for any registered subscriber. Each time the
 * fragment resumes, onResume empties a list held on the application.
 */
package com.jalnovel.appNYB2.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.common.CommApplication;
import com.jalnovel.appNYB2.eventbus.EventBean;
import com.jalnovel.appNYB2.eventbus.SeekEventBean;
import com.jalnovel.appNYB2.ui.activity.delivery.AddOrderActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.OrderMapActivity;
import com.jalnovel.appNYB2.ui.activity.delivery.SeekActivity;
import com.jalnovel.appNYB2.ui.activity.login.WelcomeActivity;
import com.jalnovel.appNYB2.ui.adapter.OrderPagerAdapter;
import com.jalnovel.appNYB2.util.LogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 派单
 */
public class GiveGoodsFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_delive)
    TextView tv_delive;
    @Bind(R.id.iv_order_add)
    ImageView iv_order_add;

    @Bind(R.id.et_hunk)
    EditText et_hunk;

    @Bind(R.id.tl_layout)
    TabLayout tl_layout;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;

    /**
     * Kept across view recreations so the pager, tabs and listeners are built only once.
     */
    private View rootView;
    private ArrayList<String> tabTitles;
    private ArrayList<Fragment> fragmentList;

    @Bind(R.id.iv_calendar)
    ImageView ivCalendar;

    @Bind(R.id.iv_back)
    ImageButton iv_back;

    @Bind(R.id.tv_title_map)
    TextView tv_title_map;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d("FENGCHAO", "GiveGoodsFragment::::onCreateView");
        // A view can have only one parent, so a reused rootView must leave its old container
        // before it is returned and attached again.
        if (rootView != null) {
            //保证只有一个rootView
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Inflated with no parent so that the view can be cached and handed to any later
            // container.
            rootView = inflater.inflate(R.layout.fragment_delivery, null);
            context = getActivity();
            // Must bind before initView and initData, because both use the bound fields.
            ButterKnife.bind(this, rootView);
            initView();
            initData();
        }
        // Binds again on every call, because onDestroyView unbinds and nulls the fields; without
        // this, a reused rootView would leave every field null.
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initData() {

        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.back_white);
        // Back and the map title both go through onClick, which tells them apart by view id.
        iv_back.setOnClickListener(this);
        tv_title_map.setOnClickListener(this);

        //按下键盘上搜索
        et_hunk.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_hunk.setInputType(InputType.TYPE_CLASS_TEXT);
        // Both the IME search action and a hardware Enter post the trimmed text, so an empty box
        // posts "". Enter posts on its key-down only. Returning true consumes the action.
        et_hunk.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An IME search action arrives with a null event and posts once. A hardware
                    // Enter sends a key-down and then a key-up, and only the key-down posts.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        EventBus.getDefault().post(new SeekEventBean(et_hunk.getText().toString().trim()));
                    }
                    return true;
                }

                return false;
            }
        });


        // 点击右侧图标时搜索
        et_hunk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Index 2 of the compound drawables is the right-hand icon; a box without one
                // ignores touches here.
                Drawable drawable = et_hunk.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Tests whether the finger lifted over the icon, for example with width 600, right
                // padding 20 and a 48-pixel icon, any x above 532 counts.
                if (event.getX() > et_hunk.getWidth()
                        - et_hunk.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    EventBus.getDefault().post(new SeekEventBean(et_hunk.getText().toString().trim()));
                    // Returns false even on a hit, so the EditText still gets the touch for focus
                    // and cursor handling.
                    return false;
                }
                return false;
            }
        });
    }


    private void initView() {
        LogUtil.d("FENGCHAO", "GiveGoodsFragment::::initView");


        iv_order_add.setOnClickListener(this);

        // Positions in fragmentList and tabTitles must line up: 0 is the to-be-sent list, 1 the sent
        // list. The tab listener below relies on the same order.
        fragmentList = new ArrayList<Fragment>();
        ToBeSentFragment one = new ToBeSentFragment();
        HasBeenSentFragment two = new HasBeenSentFragment();
        fragmentList.add(one);
        fragmentList.add(two);

        tabTitles = new ArrayList<>();
        tabTitles.add("待送订单");
        tabTitles.add("已送订单");

        OrderPagerAdapter adapter = new OrderPagerAdapter(getChildFragmentManager(), fragmentList, tabTitles);
        vp_pager.setAdapter(adapter);

        //给TabLayout添加tab
        tl_layout.addTab(tl_layout.newTab().setTag(tabTitles.get(0)));
        tl_layout.addTab(tl_layout.newTab().setTag(tabTitles.get(1)));

        //关联TabLayout和viewpager
        tl_layout.setupWithViewPager(vp_pager);

        // 自动平局分配tab到tablayout中
        tl_layout.setTabMode(TabLayout.MODE_FIXED);
        vp_pager.setCurrentItem(0);


        tl_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (tab != null) {
                    LogUtil.d("Feng", "EventBus发送：" + position);
                    tab.select();
                    // Subscribers receive "one" for the to-be-sent tab and "two" for the sent tab;
                    // any other position posts nothing.
                    if (position == 0) {
                        EventBus.getDefault().post(new EventBean("one"));
                    } else if (position == 1) {
                        EventBus.getDefault().post(new EventBean("two"));

                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    public void onResume() {
        // Clears the application-wide static list before the base resume logic runs, every time
        // this screen comes back to the front.
        CommApplication.listBattery.clear();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the cached rootView survives and is rebound in onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.iv_calendar)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), SeekActivity.class);
        // Both this and the add-order screen use request code 200, so a result cannot be told
        // apart by its code alone.
        startActivityForResult(intent, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_order_add:
                Intent intentAdd = new Intent(getActivity(), AddOrderActivity.class);
                startActivityForResult(intentAdd, 200);
                break;
            case R.id.tv_title_map:
                Intent intent=new Intent(getActivity(), OrderMapActivity.class);
                // Key and value are both the fragment's name, so the map screen can tell which
                // screen opened it.
                intent.putExtra("GiveGoodsFragment","GiveGoodsFragment");
                startActivity(intent);
                break;
            case R.id.iv_back:
                // Back opens the welcome screen and finishes the host activity rather than popping
                // this fragment.
                startActivity(new Intent(getActivity(), WelcomeActivity.class));
                getActivity().finish();
                break;
        }
    }


}
