package com.jalnovel.appNYB2.util.PickerView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.RxDialog;

import java.util.Scanner;

/**
 * The region picker: a sheet at the bottom of the screen with three wheels (province, city,
 * district) and 取消 / 确定. The regions come from res/raw/region.json.
 */
public class TimePickerViewUtils {

    /**
     * One region of region.json with the regions under it.
     */
    private static class Region {
        String name;
        String zipcode;
        Region[] sub;
    }

    /**
     * 确定 closes the sheet and passes the three regions on the wheels; 取消 only closes it.
     */
    public static void showBindOption(Context context, final ShowPickerCallBack showPickerCallBack) {
        final Region[] provinces = readRegions(context);
        final RxDialog dialog = new RxDialog(context, 1.0F, Gravity.BOTTOM);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView tv_cancel = new TextView(context);
        tv_cancel.setText("取消");
        tv_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_cancel.setPadding(padding, padding, padding, padding);
        TextView tv_sure = new TextView(context);
        tv_sure.setText("确定");
        tv_sure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_sure.setTextColor(ContextCompat.getColor(context, R.color.mainColor));
        tv_sure.setPadding(padding, padding, padding, padding);
        bar.addView(tv_cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(tv_sure);
        layout.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker provinceWheel = newWheel(context);
        final NumberPicker cityWheel = newWheel(context);
        final NumberPicker districtWheel = newWheel(context);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(districtWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(wheels);

        // 选了省之后重新填市和区，选了市之后重新填区
        setRegions(provinceWheel, provinces);
        setRegions(cityWheel, provinces[0].sub);
        setRegions(districtWheel, provinces[0].sub[0].sub);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Region[] cities = provinces[newVal].sub;
                setRegions(cityWheel, cities);
                setRegions(districtWheel, cities[0].sub);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setRegions(districtWheel, provinces[provinceWheel.getValue()].sub[newVal].sub);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Region province = provinces[provinceWheel.getValue()];
                Region city = province.sub[cityWheel.getValue()];
                Region district = city.sub[districtWheel.getValue()];
                showPickerCallBack.selectCallBack(new CityInfoModel(province.name, province.zipcode),
                        new ProvinceInfoModel(city.name, city.zipcode),
                        new DistrictInfoModel(district.name, district.zipcode));
            }
        });
        dialog.setContentView(layout);
        dialog.setFullScreenWidth();
        dialog.show();
    }

    private static Region[] readRegions(Context context) {
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.region), "UTF-8");
        String json = scanner.useDelimiter("\\A").next();
        scanner.close();
        return JsonUtil.getSingleBean(json, Region[].class);
    }

    private static NumberPicker newWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        // 只能滚动选择，不能输入
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    /**
     * The old names are taken off before the range changes, since the wheel checks that its
     * names cover the range; the wheel then starts at the first region.
     */
    private static void setRegions(NumberPicker wheel, Region[] regions) {
        String[] names = new String[regions.length];
        for (int i = 0; i < regions.length; i++) {
            names[i] = regions[i].name;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(regions.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }

    public interface ShowPickerCallBack {
        /**
         * AddOrderActivity reads the first argument as the province and the second as the city,
         * so they come in that order: the picked province, city and district.
         */
        void selectCallBack(CityInfoModel province, ProvinceInfoModel city, DistrictInfoModel district);
    }
}
