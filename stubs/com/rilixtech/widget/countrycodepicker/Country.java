/*
 * Stand-in for the country code picker's country (com.rilixtech.widget.countrycodepicker, not
 * served): a region's ISO code, its calling code (digits, without "+") and its name. Written from
 * the calls of PhoneNumberView and CustomCountryDropdown.
 */
package com.rilixtech.widget.countrycodepicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Country {
  /** ISO 3166 region code and ITU calling code of each region the picker offers. */
  private static final String CODES =
      "AD:376 AE:971 AF:93 AG:1 AI:1 AL:355 AM:374 AO:244 AR:54 AS:1 AT:43 AU:61 AW:297 AZ:994 "
          + "BA:387 BB:1 BD:880 BE:32 BF:226 BG:359 BH:973 BI:257 BJ:229 BM:1 BN:673 BO:591 BR:55 "
          + "BS:1 BT:975 BW:267 BY:375 BZ:501 CA:1 CD:243 CF:236 CG:242 CH:41 CI:225 CK:682 CL:56 "
          + "CM:237 CN:86 CO:57 CR:506 CU:53 CV:238 CY:357 CZ:420 DE:49 DJ:253 DK:45 DM:1 DO:1 "
          + "DZ:213 EC:593 EE:372 EG:20 ER:291 ES:34 ET:251 FI:358 FJ:679 FM:691 FO:298 FR:33 "
          + "GA:241 GB:44 GD:1 GE:995 GH:233 GI:350 GL:299 GM:220 GN:224 GQ:240 GR:30 GT:502 GU:1 "
          + "GW:245 GY:592 HK:852 HN:504 HR:385 HT:509 HU:36 ID:62 IE:353 IL:972 IN:91 IQ:964 "
          + "IR:98 IS:354 IT:39 JM:1 JO:962 JP:81 KE:254 KG:996 KH:855 KI:686 KM:269 KN:1 KP:850 "
          + "KR:82 KW:965 KY:1 KZ:7 LA:856 LB:961 LC:1 LI:423 LK:94 LR:231 LS:266 LT:370 LU:352 "
          + "LV:371 LY:218 MA:212 MC:377 MD:373 ME:382 MG:261 MH:692 MK:389 ML:223 MM:95 MN:976 "
          + "MO:853 MR:222 MT:356 MU:230 MV:960 MW:265 MX:52 MY:60 MZ:258 NA:264 NC:687 NE:227 "
          + "NG:234 NI:505 NL:31 NO:47 NP:977 NR:674 NZ:64 OM:968 PA:507 PE:51 PF:689 PG:675 "
          + "PH:63 PK:92 PL:48 PR:1 PS:970 PT:351 PW:680 PY:595 QA:974 RO:40 RS:381 RU:7 RW:250 "
          + "SA:966 SB:677 SC:248 SD:249 SE:46 SG:65 SI:386 SK:421 SL:232 SM:378 SN:221 SO:252 "
          + "SR:597 SS:211 ST:239 SV:503 SY:963 SZ:268 TD:235 TG:228 TH:66 TJ:992 TL:670 TM:993 "
          + "TN:216 TO:676 TR:90 TT:1 TV:688 TW:886 TZ:255 UA:380 UG:256 US:1 UY:598 UZ:998 "
          + "VA:39 VC:1 VE:58 VG:1 VI:1 VN:84 VU:678 WS:685 YE:967 ZA:27 ZM:260 ZW:263";

  private static List<Country> all;

  private final String iso;
  private final String phoneCode;

  Country(String iso, String phoneCode) {
    this.iso = iso;
    this.phoneCode = phoneCode;
  }

  public String getIso() {
    return iso;
  }

  public String getPhoneCode() {
    return phoneCode;
  }

  public String getName() {
    return new Locale("", iso).getDisplayCountry();
  }

  /** Every region, by name in the device language. */
  static synchronized List<Country> all() {
    if (all == null) {
      List<Country> list = new ArrayList<>();
      for (String pair : CODES.split(" ")) {
        String[] parts = pair.split(":");
        list.add(new Country(parts[0], parts[1]));
      }
      Collections.sort(list, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
      all = Collections.unmodifiableList(list);
    }
    return all;
  }

  /** The region with this ISO code (any case), or null. */
  static Country forNameCode(String iso) {
    if (iso == null) {
      return null;
    }
    for (Country c : all()) {
      if (c.iso.equalsIgnoreCase(iso.trim())) {
        return c;
      }
    }
    return null;
  }

  /**
   * The region whose calling code starts the given digits, the longest code winning; when several
   * regions share that code, the preferred one (if it shares it) or the first one listed under
   * the code's main region is taken.
   */
  static Country forNumber(String digits, Country preferred) {
    Country best = null;
    for (Country c : all()) {
      if (digits.startsWith(c.phoneCode)
          && (best == null || c.phoneCode.length() > best.phoneCode.length())) {
        best = c;
      }
    }
    if (best == null) {
      return null;
    }
    if (preferred != null && preferred.phoneCode.equals(best.phoneCode)) {
      return preferred;
    }
    Country main = forNameCode(mainRegion(best.phoneCode));
    return main != null ? main : best;
  }

  private static String mainRegion(String phoneCode) {
    switch (phoneCode) {
      case "1": return "US";
      case "7": return "RU";
      case "39": return "IT";
      default: return null;
    }
  }
}
