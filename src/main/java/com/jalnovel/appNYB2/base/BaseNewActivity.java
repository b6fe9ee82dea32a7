package com.jalnovel.appNYB2.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.http.NetUtils;

/**
 * Base of the app's screens. onCreate shows getLayoutId(), binds the @Bind fields, sets context
 * and netUtils, then calls init() and initData() in that order.
 */
public abstract class BaseNewActivity extends AppCompatActivity {

    protected Context context;
    protected NetUtils netUtils;
    /**
     * The title bar views, found by initTitleBar(): the back button imgbtn_left and the title
     * text tv_title of the layout.
     */
    private ImageButton imgbtn_left;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        context = this;
        netUtils = NetUtils.newInstance();
        init();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void initData();

    /**
     * Looks up the title bar of the layout. Call it before the other setTitleBar_ methods.
     */
    protected void initTitleBar() {
        imgbtn_left = (ImageButton) findViewById(R.id.imgbtn_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * Makes the title bar's back button close this screen.
     */
    protected void setTitleBar_back() {
        imgbtn_left.setVisibility(View.VISIBLE);
        imgbtn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setTitleBar_titletext(String title) {
        tv_title.setText(title);
    }
}
