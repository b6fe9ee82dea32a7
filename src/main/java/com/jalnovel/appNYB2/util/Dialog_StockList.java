/*
 * Presents the dialog_stocklist layout, with a ListView plus several text, image, layout and
 * button views, each exposed by a getter and a setter. Every constructor calls initView after
 * super, which inflates the layout, binds the fields by id and sets the inflated tree as content.
 * The dialog registers no listeners and fills in no data; callers set the list adapter, counts and
 * click handlers through the returned views.
 */
package com.jalnovel.appNYB2.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;

public class Dialog_StockList extends RxDialog {
    /**
     * These fields are package-private, so classes in the same package can read or replace them
     * directly and bypass the accessors.
     */
    ListView lv_stocklist;
    ImageView iv_car_click;
    TextView tv_count_click;
    TextView tv_car_num;
    RelativeLayout rl_alreadyget_my;
    RelativeLayout flFamt;
    TextView tv_stocking_num;
    Button bt_stocking;

    public Dialog_StockList(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public Dialog_StockList(Context context, boolean cancelAble, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelAble, cancelListener);
        initView();
    }

    public Dialog_StockList(Context context) {
        super(context);
        initView();
    }

    public Dialog_StockList(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    public ImageView getIv_car_click() {
        return iv_car_click;
    }

    /**
     * Setters only swap the field reference. The new view is not added to the dialog's content, so
     * later getter calls return it while the screen still shows the inflated one.
     */
    public void setIv_car_click(ImageView iv_car_click) {
       this.iv_car_click = iv_car_click;
    }

    public TextView getTv_count_click() {
        return tv_count_click;
    }

    public void setTv_count_click(TextView tv_count_click) {
        this.tv_count_click = tv_count_click;
    }

    public RelativeLayout getFlFamt() {
        return flFamt;
    }

    public void setFlFamt(RelativeLayout flFamt) {
        this.flFamt = flFamt;
    }

    public RelativeLayout getRl_alreadyget_my() {
        return rl_alreadyget_my;
    }

    public void setRl_alreadyget_my(RelativeLayout rl_alreadyget_my) {
        this.rl_alreadyget_my = rl_alreadyget_my;
    }

    public ListView getLv_stocklist() {
        return lv_stocklist;
    }

    public void setLv_stocklist(ListView lv_stocklist) {
        this.lv_stocklist = lv_stocklist;
    }

    public TextView getTv_stocking_num() {
        return tv_stocking_num;
    }

    public void setTv_stocking_num(TextView tv_stocking_num) {
        this.tv_stocking_num = tv_stocking_num;
    }

    public TextView getTv_car_num() {
        return tv_car_num;
    }

    public void setTv_car_num(TextView tv_car_num) {
        this.tv_car_num = tv_car_num;
    }

    public Button getBt_stocking() {
        return bt_stocking;
    }

    public void setBt_stocking(Button bt_stocking) {
        this.bt_stocking = bt_stocking;
    }

    private void initView() {
        // Inflated with a null root, so no parent layout params apply to the top view;
        // setContentView below attaches it to the window.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_stocklist, null);
        iv_car_click = (ImageView) mView.findViewById(R.id.iv_car_click);
        iv_car_click = (ImageView) mView.findViewById(R.id.iv_car_click);
        tv_count_click = (TextView) mView.findViewById(R.id.tv_count_click);

        rl_alreadyget_my = (RelativeLayout) mView.findViewById(R.id.rl_alreadyget_my);
        lv_stocklist = (ListView) mView.findViewById(R.id.lv_stocklist);
        tv_stocking_num = (TextView) mView.findViewById(R.id.tv_stocking_num);
        tv_car_num = (TextView) mView.findViewById(R.id.tv_car_num);
        bt_stocking = (Button) mView.findViewById(R.id.bt_stocking);

        // Runs last, after all lookups, so the fields refer to the same views that become visible.
        setContentView(mView);
    }


}
