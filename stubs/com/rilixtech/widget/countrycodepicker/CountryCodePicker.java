/*
 * Stand-in for the country code picker view (com.rilixtech.widget.countrycodepicker, not served).
 * Written from the calls of PhoneNumberView and CustomCountryDropdown: it holds a selected country
 * (the device's region at first), lets the user pick another from a list dialog, tells the
 * listener of each pick, and splits a full phone number ("+85291234567" or "85291234567") into
 * its country and the local part, which goes into the registered number field.
 */
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends LinearLayout {

  public interface OnCountryChangeListener {
    void onCountrySelected(Country selectedCountry);
  }

  private final Country defaultCountry;
  private Country selectedCountry;
  private EditText phoneNumberView;
  private boolean hintEnabled = true;
  private OnCountryChangeListener listener;

  public CountryCodePicker(Context context) {
    this(context, null);
  }

  public CountryCodePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    Country byLocale = Country.forNameCode(Locale.getDefault().getCountry());
    defaultCountry = byLocale != null ? byLocale : Country.all().get(0);
    selectedCountry = defaultCountry;
  }

  public String getDefaultCountryCode() {
    return defaultCountry.getPhoneCode();
  }

  public String getDefaultCountryNameCode() {
    return defaultCountry.getIso();
  }

  public String getSelectedCountryCode() {
    return selectedCountry.getPhoneCode();
  }

  public String getSelectedCountryNameCode() {
    return selectedCountry.getIso();
  }

  public void enableHint(boolean enabled) {
    hintEnabled = enabled;
    if (!enabled && phoneNumberView != null) {
      phoneNumberView.setHint(null);
    }
  }

  public void registerPhoneNumberTextView(EditText editText) {
    phoneNumberView = editText;
    if (!hintEnabled) {
      editText.setHint(null);
    }
  }

  public void setOnCountryChangeListener(OnCountryChangeListener listener) {
    this.listener = listener;
  }

  /** Selects the country of this ISO code; an unknown code leaves the selection as it is. */
  public void setCountryForNameCode(String nameCode) {
    Country country = Country.forNameCode(nameCode);
    if (country != null) {
      selectedCountry = country;
    }
  }

  /** The calling code of the selected country followed by the typed local number, digits only. */
  public String getFullNumber() {
    String local = phoneNumberView == null ? "" : phoneNumberView.getText().toString();
    return selectedCountry.getPhoneCode() + local.replaceAll("[^0-9]", "");
  }

  /**
   * Selects the country whose calling code starts the number and puts the rest into the
   * registered number field. A number no country's code starts keeps the selection and goes
   * whole into the field.
   */
  public void setFullNumber(String fullNumber) {
    String digits = fullNumber == null ? "" : fullNumber.replaceAll("[^0-9]", "");
    Country country = Country.forNumber(digits, selectedCountry);
    String local = digits;
    if (country != null) {
      selectedCountry = country;
      local = digits.substring(country.getPhoneCode().length());
    }
    if (phoneNumberView != null) {
      phoneNumberView.setText(local);
    }
  }

  public void showCountryCodePickerDialog() {
    final List<Country> countries = Country.all();
    String[] labels = new String[countries.size()];
    for (int i = 0; i < labels.length; i++) {
      Country c = countries.get(i);
      labels[i] = c.getName() + " (+" + c.getPhoneCode() + ")";
    }
    new AlertDialog.Builder(getContext())
        .setItems(labels, (dialog, which) -> {
          selectedCountry = countries.get(which);
          if (listener != null) {
            listener.onCountrySelected(selectedCountry);
          }
        })
        .show();
  }
}
