/*
 * Shows three linked NumberPickers for province, city and area, filled from a raw JSON resource.
 * Each province entry holds a cities array and each city holds an areas array. Changing a picker
 * refills every picker below it and resets it to its first entry, so all three always point into
 * the same branch. On confirm, the current positions are turned back into JSON entries and passed
 * to the listener, and then the window dismisses itself.
 */
package com.braritra.shophelper.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.braritra.shophelper.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * 省市区选择弹窗, 数据来自 res/raw/regions.json, 选中项以"名称#编码"回调
 */
public class ChangeAddressPopWindow extends PopupWindow {
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker areaPicker;
    private JSONArray provinces;
    private OnAddressListener addressListener;

    public ChangeAddressPopWindow(Context context) {
        // Width matches the parent, height wraps the pickers, and the final true makes the window
        // focusable.
        super(LayoutInflater.from(context).inflate(R.layout.view_change_address, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On older Android versions setOutsideTouchable needs a background to be set before an
        // outside touch dismisses the window.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View view = getContentView();
        provincePicker = (NumberPicker) view.findViewById(R.id.provincePicker);
        cityPicker = (NumberPicker) view.findViewById(R.id.cityPicker);
        areaPicker = (NumberPicker) view.findViewById(R.id.areaPicker);
        try (InputStream in = context.getResources().openRawResource(R.raw.regions)) {
            // The \A delimiter makes Scanner return the whole stream as one token, so the file is
            // parsed in a single call.
            provinces = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            // A missing or malformed resource fails the constructor instead of leaving provinces
            // null.
            throw new IllegalStateException(e);
        }
        fill(provincePicker, provinces);
        // Filling the lower pickers once here makes their first contents match province 0 before
        // any change event.
        onProvinceChanged();
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> onProvinceChanged());
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onCityChanged());
        view.findViewById(R.id.addressConfirm).setOnClickListener(v -> {
            // Read at click time, from whichever branch the pickers currently show.
            JSONArray cities = children(provinces, provincePicker, "cities");
            JSONArray areas = children(cities, cityPicker, "areas");
            if (addressListener != null) {
                addressListener.onClick(part(provinces, provincePicker), part(cities, cityPicker), part(areas, areaPicker));
            }
            dismiss();
        });
    }

    public void setAddresskListener(OnAddressListener addressListener) {
        this.addressListener = addressListener;
    }

    private void onProvinceChanged() {
        fill(cityPicker, children(provinces, provincePicker, "cities"));
        // The city picker was just reset to 0, so the areas are refilled for the new province's
        // first city.
        onCityChanged();
    }

    private void onCityChanged() {
        fill(areaPicker, children(children(provinces, provincePicker, "cities"), cityPicker, "areas"));
    }

    // 选中项的下级列表, 没有则为空
    private static JSONArray children(JSONArray list, NumberPicker picker, String key) {
        // optJSONObject returns null for an index past the end, for example value 0 on an empty
        // list, and that case gives a new empty array.
        JSONObject item = list.optJSONObject(picker.getValue());
        return item == null ? new JSONArray() : item.optJSONArray(key);
    }

    private static String part(JSONArray list, NumberPicker picker) {
        JSONObject item = list.optJSONObject(picker.getValue());
        // A missing entry gives "" instead of "#", so callers can tell that a level is absent.
        return item == null ? "" : item.optString("name") + "#" + item.optString("code");
    }

    private static void fill(NumberPicker picker, JSONArray list) {
        // At least one slot, so the picker always has a valid range; an empty list shows a single
        // blank entry at value 0.
        String[] names = new String[Math.max(list.length(), 1)];
        names[0] = "";
        // For three entries the range becomes 0 to 2, and the blank in names[0] is overwritten.
        for (int i = 0; i < list.length(); i++) {
            names[i] = list.optJSONObject(i).optString("name");
        }
        // The old labels are dropped before the range changes, and the new labels are set only
        // after the range matches them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Reset to the first entry so an index from the previous list is never kept.
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    public interface OnAddressListener {
        void onClick(String province, String city, String area);
    }
}
