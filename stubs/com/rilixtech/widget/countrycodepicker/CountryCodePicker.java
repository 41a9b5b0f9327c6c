// Replacement for the country-code picker view, which no registry here serves: it shows the
// calling code of the device's country, worked out by libphonenumber, and picks nothing else.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

public class CountryCodePicker extends TextView {

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(getDefaultCountryCodeWithPlus());
    }

    /** "+" and the calling code of the default Locale's country, such as "+1" for en_US. */
    public String getDefaultCountryCodeWithPlus() {
        return "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(Locale.getDefault().getCountry());
    }
}
