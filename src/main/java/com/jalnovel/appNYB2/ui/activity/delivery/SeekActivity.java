/*
 * Lets the user pick a start day and an end day, then opens SeekResultActivity with them. init
 * computes the picker bounds: earliest 1 January 2000, latest the current date. Tapping either
 * date field opens a year-month-day picker. The chosen day is shown as yyyy-MM-dd and is also
 * converted by StringUtil.dataOnes into StartTime or EndTime. The end picker's range starts at the
 * day held in chosenStartDate. The search button checks both values, extends the end value by
 * 86399 and passes both values as extras before finishing.
 */
package com.jalnovel.appNYB2.ui.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.base.BaseNewActivity;
import com.jalnovel.appNYB2.util.LogUtil;
import com.jalnovel.appNYB2.util.RxToast;
import com.jalnovel.appNYB2.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SeekActivity extends BaseNewActivity implements View.OnClickListener{


    @Bind(R.id.iv_back)
    ImageButton iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_startname)
    TextView et_startname;//开始时间
    @Bind(R.id.et_endname)
    TextView et_endname;//结束时间
    @Bind(R.id.bt_save)
    Button bt_save;//搜索
    /**
     * 日历相关
     * **/
    private Calendar selectedDate;
    /**
     * This is the lower bound of the start picker, fixed by gettime. The user's chosen start is
     * held in chosenStartDate, not here.
     */
    private Calendar startDate;//开始时间
    /**
     * Set only when a start day is picked; it is the lower bound of the end picker.
     */
    private Calendar chosenStartDate;//开始时间
    /**
     * Upper bound for both pickers: the current date as read in gettime.
     */
    private Calendar today;//结束时间
    /**
     * Empty until a start day is picked. The search button requires both this and EndTime to be
     * non-empty and to parse as numbers.
     */
    private String StartTime = "";//搜索匹配开始时间
    private String EndTime = "";//搜索匹配结束时间


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
       // Must run before either picker opens, because it sets selectedDate, startDate and
       // today.
       gettime();

    }

    @Override
    protected void initData() {
        // The back icon is made visible and given its image here. All four clickable views share
        // this activity as their listener.
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setImageResource(R.drawable.back_white);
        tv_title.setText("搜索");
        iv_back.setOnClickListener(this);
        et_endname.setOnClickListener(this);
        et_startname.setOnClickListener(this);
        bt_save.setOnClickListener(this);
    }
    //给时间赋值本日
    private void gettime(){
        // Each pattern ends in a space, which Double.parseDouble trims, so "07 " becomes 7.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy ");
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM ");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd ");
        int year = (int) Double.parseDouble(sdf.format(date));
        int month = (int) Double.parseDouble(sdf1.format(date));
        int day = (int) Double.parseDouble(sdf2.format(date));
        // selectedDate stays at the current moment and is where the start picker opens.
        selectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        today = Calendar.getInstance();
        // Calendar months count from 0, hence month - 1. The time of day stays at the current
        // time, because only year, month and day are set.
        today.set(year, month - 1, day);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_startname:
                pickStartTime();
                break;
            case R.id.et_endname:
                pickEndTime();
                break;
            case R.id.bt_save:
                //搜索
                Intent intent = new Intent(SeekActivity.this,SeekResultActivity.class);
                if(!TextUtils.isEmpty(StartTime)&&!TextUtils.isEmpty(EndTime)){
                    // A start day changed to after the picked end day is refused.
                    if (Double.parseDouble(StartTime) > Double.parseDouble(EndTime)) {
                        RxToast.normal("开始时间不能晚于结束时间");
                        return;
                    }
                    // EndTime is rounded to a whole number and 86399 (one day of seconds minus
                    // one) is added, so 1000 becomes "87399". When the values count seconds, the
                    // range then reaches the last second of the end day.
                    double end;
                    end = Double.parseDouble(EndTime);
                    end = Math.round(end);
                    int endSeconds = (int)end;
                    LogUtil.d("Feng","当前时间戳："+System.currentTimeMillis());
                    EndTime = String.valueOf(endSeconds+86399);
                    intent.putExtra("StartTime", StartTime);
                    intent.putExtra("EndTime", EndTime);
                    LogUtil.d("Feng", "开始时间" + StartTime + "结束时间" + EndTime);
                    // The activity finishes right after starting the result screen, so going back
                    // does not return to this search screen.
                    startActivityForResult(intent, 200);
                    finish();

                }else {
                    // If either date is still unset, a toast asks for both and nothing is started.
                    RxToast.normal("请选择开始和结束时间");
                }



                break;

        }
    }

    /**
     * The picker opens at selectedDate, allows days from startDate to today, and shows only the
     * year, month and day wheels.
     */
    private void pickStartTime() {
        TimePickerView startTimePicker = new TimePickerView.Builder(SeekActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The picked year, month and day are copied into a new Calendar that keeps the
                // current time of day; pickEndTime uses it as its lower bound.
                Date date1 = new Date(date.getTime());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy ");
                SimpleDateFormat sdf1 = new SimpleDateFormat("MM ");
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd ");
                int year = (int) Double.parseDouble(sdf.format(date1));
                int month = (int) Double.parseDouble(sdf1.format(date1));
                int day = (int) Double.parseDouble(sdf2.format(date1));
                SeekActivity.this.chosenStartDate = Calendar.getInstance();
                SeekActivity.this.chosenStartDate.set(year, month - 1, day);
                String time = getTime(date);
                // StartTime comes from dataOnes applied to the yyyy-MM-dd text, not from the Date
                // itself.
                StartTime = StringUtil.dataOnes(time);

                et_startname.setText(getTime(date));

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitColor(getResources().getColor(R.color.toolbar_red))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.toolbar_red))//取消按钮文字颜色
                .setDate(selectedDate)
                .setRangDate(startDate, today)
                .isCenterLabel(false)
                .build();
        startTimePicker.show();
    }



    /**
     * No initial date is set. The range runs from the chosen start day to today, so this picker
     * cannot select an end day before the start.
     */
    private void pickEndTime() {
        TimePickerView endTimePicker = new TimePickerView.Builder(SeekActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                et_endname.setText(getTime(date));


                LogUtil.d("Feng", "" + date.getTime());
                String time = getTime(date);
                // EndTime is built the same way as StartTime, from the formatted text, and is
                // replaced on each new pick.
                EndTime = StringUtil.dataOnes(time);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitColor(getResources().getColor(R.color.toolbar_red))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.toolbar_red))//取消按钮文字颜色
                .setRangDate(chosenStartDate, today)
                .isCenterLabel(false)
                .build();
        endTimePicker.show();
    }

    /**
     * Both the field text and the dataOnes input use this yyyy-MM-dd form, so the two always
     * describe the same day.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示、通过format设置想要呈现的样式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seek;
    }
}
