package com.hzy.tvmao.view.lib.picker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;

/**
 * Lets the user give or correct the area: province, city and district, one field each. It starts
 * from a located position (setLocation) and gives back the area as a location
 * (getCurrentLocation).
 */
public class AreaPicker extends LinearLayout {

    private final EditText provinceView;
    private final EditText cityView;
    private final EditText districtView;

    public AreaPicker(Context context) {
        this(context, null);
    }

    public AreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        provinceView = addField(context);
        cityView = addField(context);
        districtView = addField(context);
    }

    private EditText addField(Context context) {
        EditText field = new EditText(context);
        field.setSingleLine(true);
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return field;
    }

    /**
     * Fills the fields from a location; a null location leaves them as they are.
     */
    public void setLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        provinceView.setText(location.getProvince());
        cityView.setText(location.getCity());
        districtView.setText(location.getDistrict());
    }

    /**
     * The area in the fields, or null while province or city is empty.
     */
    public BDLocation getCurrentLocation() {
        String province = provinceView.getText().toString().trim();
        String city = cityView.getText().toString().trim();
        String district = districtView.getText().toString().trim();
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            return null;
        }
        return new PickedLocation(province, city, district);
    }

    /** A location made from the fields rather than from the locating service. */
    static class PickedLocation extends BDLocation {
        private final String province;
        private final String city;
        private final String district;

        PickedLocation(String province, String city, String district) {
            this.province = province;
            this.city = city;
            this.district = district;
        }

        @Override
        public String getProvince() {
            return province;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getDistrict() {
            return district;
        }
    }
}
