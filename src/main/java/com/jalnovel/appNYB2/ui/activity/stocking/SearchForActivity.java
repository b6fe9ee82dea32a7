/*
 * Sets up a search screen: the back button closes the activity, a side drawer is filled with a
 * SideslipFragment, and the text field checks for empty input both on a keyboard action and on a
 * tap of its right-hand icon. In both input paths an empty or whitespace-only query only shows a
 * toast, and no search is started here.
 */
package com.jalnovel.appNYB2.ui.activity.stocking;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.ui.fragment.SideslipFragment;
import com.jalnovel.appNYB2.util.RxToast;

/**
 * 搜索
 */

public class SearchForActivity extends BaseNewActivity {

    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.et_hunk)
    EditText et_hunk;
    @Bind(R.id.tv_screen)
    TextView tv_screen;
    @Bind(R.id.rv_seach_list)
    RecyclerView rv_seach_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        initTitle();

    }

    private void initTitle() {
        iv_back.setImageResource(R.drawable.back_white);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // 填充侧滑菜单
        Fragment fragment = new SideslipFragment();
        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();

        // The fragment gets an empty department name, and the arguments are attached before the
        // commit, since setArguments is not allowed once the fragment is added.
        bundle.putString("departmentName", "");

        fragment.setArguments(bundle);

        // replace removes any fragment already in drawer_content, so running this again swaps in a
        // fresh instance rather than stacking them.
        fm.beginTransaction().replace(R.id.drawer_content, fragment).commit();

        et_hunk.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        et_hunk.setInputType(InputType.TYPE_CLASS_TEXT);
        et_hunk.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the send action id or to any key event carrying Enter. For these, an
                // empty trimmed query shows a toast and returns true to consume the event, while
                // every other case returns false and leaves default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (TextUtils.isEmpty(et_hunk.getText().toString().trim())) {
                        RxToast.normal("请输入搜索内容");
                        return true;
                    }
                }
                return false;
            }
        });

        et_hunk.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the compound drawables array is the right-hand drawable, in the order
                // left, top, right, bottom.
                Drawable drawable = et_hunk.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null) return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP) return false;
                // 点击了右侧图标
                if (event.getX() > et_hunk.getWidth()
                        - et_hunk.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    if (TextUtils.isEmpty(et_hunk.getText().toString().trim())) {
                        RxToast.normal("请输入搜索内容");
                        // Both branches return false, so the touch still reaches the EditText's
                        // own handling for focus and cursor placement.
                        return false;
                    }
                }

                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_for;
    }
}
