package com.jalnovel.appNYB2.util.PickerView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.util.JsonUtil;
import com.jalnovel.appNYB2.util.OptionUtils;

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
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker provinceWheel = OptionUtils.newWheel(context);
        final NumberPicker cityWheel = OptionUtils.newWheel(context);
        final NumberPicker districtWheel = OptionUtils.newWheel(context);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(districtWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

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

        OptionUtils.showWheelSheet(context, wheels, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Region province = provinces[provinceWheel.getValue()];
                Region city = province.sub[cityWheel.getValue()];
                Region district = city.sub[districtWheel.getValue()];
                showPickerCallBack.selectCallBack(new CityInfoModel(province.name, province.zipcode),
                        new ProvinceInfoModel(city.name, city.zipcode),
                        new DistrictInfoModel(district.name, district.zipcode));
            }
        });
    }

    private static Region[] readRegions(Context context) {
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.region), "UTF-8");
        String json = scanner.useDelimiter("\\A").next();
        scanner.close();
        return JsonUtil.getSingleBean(json, Region[].class);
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
