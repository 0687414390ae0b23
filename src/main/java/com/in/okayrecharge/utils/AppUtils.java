/*
 * Static Android helpers plus two fixed tables that map bank names to string values. The intent
 * helpers check whether a package can be resolved, open a store listing with a web fallback, open
 * the app-info screen for a fixed package name or the location settings screen, and show a short
 * toast. Each of these works only through the Context passed in. getBankCode and getBankIdByName
 * each build a private HashMap on every call and return the value for an exact name match, or
 * null. getBankNames and getSecondaryBankNames return fresh arrays whose names follow the keys of
 * those two maps.
 */
package com.in.okayrecharge.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static methods and no fields, so nothing is cached between calls and the methods can
 * run in any order. Each lookup rebuilds its table from scratch on every call. That costs repeated
 * allocation, but no mutable state is shared between callers or threads.
 */
public class AppUtils {

    /**
     * Tells whether the PackageManager can resolve the named package. The package info it returns
     * is thrown away; only whether the call succeeds matters. Under the platform's package
     * visibility rules, a package that is installed but not visible to this app is also reported
     * as not found. So false means "not visible from here" as much as "not installed".
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for the basic record only, with no activities, permissions or
            // signatures. Nothing from the record is read, so the smallest request is enough.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is how the PackageManager reports an unknown package. It is
            // the only exception caught, so any other runtime failure from the call reaches the
            // caller instead of becoming false.
            return false;
        }
    }

    // Looks up the code for a name from getBankNames(); null when unknown.
    public static String getBankCode(String name) {

        // A new HashMap is filled with every pair and then queried once, on each call. Nothing
        // escapes the method, so callers cannot change the table and concurrent calls share no
        // state. The price is refilling the whole table for each lookup, which matters only when
        // names are resolved in a tight loop, such as once per list row.
        Map<String, String> bankMap = new HashMap<>();

        // Keys are matched with String.equals, so case, spacing and punctuation must be exact.
        // getBankCode("Airtel Payment Bank") yields "990320", while "airtel payment bank", or the
        // same name with a trailing space, yields null.
        bankMap.put("Airtel Payment Bank","990320");
        // getBankIdByName uses the same spelling, but the two tables return unrelated values for
        // it: "608112" here and "13" there. Which value a caller gets depends on the method
        // chosen, not on the name alone.
        bankMap.put("Allahabad Bank","608112");
        // Values need not be unique. "607024" is returned for this key, for "Aryavart Bank" and
        // for "Gramin bank of Aryavart". A value therefore cannot be turned back into one display
        // name, and any reverse lookup has to accept several names.
        bankMap.put("Allahabad UP Gramin Bank","607024");
        // "Andhra Bank", "Corporation Bank" and "Union Bank of India" all resolve to "607161".
        // Each put is an independent mapping, so changing or removing one of these keys leaves the
        // other two untouched.
        bankMap.put("Andhra Bank","607161");
        bankMap.put("Andhra Pradesh Grameena Vikash Bank","607198");
        bankMap.put("Andhra Pragathi Grameena Bank","607121");
        // This spelling ("AP", "Coop", "Ltd") differs from the getBankIdByName key "A P Mahesh
        // Co-Op Urban Bank". The two tables cannot be joined on name for this entry, and passing
        // this string to getBankIdByName returns null.
        bankMap.put("AP Mahesh Coop Urban Bank Ltd","607051");
        bankMap.put("Aryavart Bank","607024");
        bankMap.put("Assam Gramin Vikash Bank","607064");
        bankMap.put("AU Small Finance Bank","608087");
        // getBankIdByName uses the same text, so "Axis Bank" gives "607153" here and "32" there.
        // Even so, each name list belongs with its own method, because many names are spelled
        // differently in the two tables.
        bankMap.put("Axis Bank","607153");
        bankMap.put("Bangiya Gramin Vikash Bank","607063");
        // Capitalisation is not uniform within this table: "Bank Of Baroda" has a capital O while
        // the next two keys use "of". Each key must be passed exactly as written;
        // getBankCode("Bank of Baroda") returns null. The value "606985" is shared with "Vijaya
        // Bank".
        bankMap.put("Bank Of Baroda","606985");
        // getBankCode("Bank of India") returns "508505", but getBankIdByName("Bank of India")
        // returns null because that table's key is "Bank Of India". Names from getBankNames()
        // follow this method's keys, not the other table's.
        bankMap.put("Bank of India","508505");
        bankMap.put("Bank of Maharashtra","607387");
        bankMap.put("Baroda Gujarat Gramin Bank","606995");
        // Here the key includes "Kshetriya"; getBankIdByName has "Baroda Rajasthan Gramin Bank"
        // without it. Either string returns null when passed to the other method.
        bankMap.put("Baroda Rajasthan Kshetriya Gramin Bank","607280");
        bankMap.put("Baroda Uttar Pradesh Gramin Bank","606993");
        // "607396" is shared with "Syndicate Bank". HashMap.put replaces the value of a key
        // already present, so a second put with an existing name would quietly change that name's
        // value instead of adding a row.
        bankMap.put("Canara Bank","607396");
        bankMap.put("Catholic Syrian Bank","607082");
        bankMap.put("Central Bank of India","607264");
        bankMap.put("Chaitanya Godavari Gramin Bank","607080");
        bankMap.put("Chhattisgarh Rajya Gramin Bank","607214");
        bankMap.put("City Union Bank","607324");
        bankMap.put("Corporation Bank","607161");
        // "607136" is shared with the long key "Madhya Bihar Gramin Bank erstwhile Dakshin Bihar
        // Gramin Bank". The two are separate entries, so either string resolves to the same value.
        bankMap.put("Dakshin Bihar Gramin Bank","607136");
        bankMap.put("Dena Bank","508547");
        // The same spelling exists in getBankIdByName, where it returns "1913", and a bracketed
        // "(1891)" form there returns "1891". Here only the plain form exists and it returns
        // "607099".
        bankMap.put("Dena Gujarat Gramin Bank","607099");
        bankMap.put("Ellaquai Dehati Bank","607218");
        bankMap.put("Equitas Small Finance Bank","508998");
        bankMap.put("Federal Bank","607363");
        bankMap.put("Fincare Small Finance Bank","817304");
        bankMap.put("Fino Payments Bank","608001");
        // The lower-case "bank" is part of the key, so "Gramin Bank of Aryavart" returns null.
        // This is the third key that resolves to "607024".
        bankMap.put("Gramin bank of Aryavart","607024");
        // "HDFC" is upper case here, while getBankIdByName spells it "Hdfc Bank". Passing one
        // table's spelling to the other method yields null.
        bankMap.put("HDFC Bank","607152");
        bankMap.put("Himachal Pradesh Gramin Bank","607140");
        bankMap.put("ICICI Bank","508534");
        bankMap.put("IDBI Bank","607095");
        bankMap.put("IDFC First Bank","608117");
        bankMap.put("India Post Payment Bank","608314");
        // The lower-case "bank" is part of the key, so getBankCode("Indian Bank") returns null.
        // getBankIdByName uses exactly "Indian Bank" and returns "921" for it.
        bankMap.put("Indian bank","607105");
        bankMap.put("Indian Overseas Bank","607126");
        bankMap.put("IndusInd Bank","607189");
        // The ampersand is part of the key. "Jammu And Kashmir Bank", the getBankIdByName
        // spelling, returns null here.
        bankMap.put("Jammu & Kashmir Bank","607440");
        // This key, "Jharkhand Rajya Gramin Bank" and "Vananchal Gramin Bank" all yield "607210",
        // so three display names share one value.
        bankMap.put("Jharkhand Gramin Bank","607210");
        bankMap.put("Jharkhand Rajya Gramin Bank","607210");
        bankMap.put("Karnataka Bank","607270");
        bankMap.put("Karnataka Gramin Bank","607512");
        bankMap.put("Karnataka Vikas Grameena Bank","607122");
        bankMap.put("Karur Vysya Bank","508662");
        bankMap.put("Kashi Gomati Samyut Gramin Bank","607365");
        bankMap.put("Kerala Gramin Bank","607399");
        bankMap.put("Kotak Mahindra Bank","990309");
        // This spelling matches the getBankIdByName key that returns "1897". That table also has a
        // separate "Laxmi Vilas Bank" returning "1032", which is not a key here.
        bankMap.put("Lakshmi Vilas Bank","607058");
        bankMap.put("Langpi Dehangi Rural Bank","607203");
        // The whole phrase is a single key, and neither half on its own matches it. "Dakshin Bihar
        // Gramin Bank" happens to be a key of its own with the same value, "607136".
        bankMap.put("Madhya Bihar Gramin Bank erstwhile Dakshin Bihar Gramin Bank","607136");
        // "607022" is shared with "Narmada Jhabua Gramin Bank".
        bankMap.put("Madhya Pradesh Gramin Bank","607022");
        bankMap.put("Madhyanchal Gramin Bank","607232");
        bankMap.put("Maharashtra Gramin Bank","607000");
        // This key gives "607062" here. In getBankIdByName the same text gives "1904", and a
        // bracketed "(1903)" variant exists only in that table.
        bankMap.put("Manipur Rural Bank","607062");
        bankMap.put("Meghalaya Rural Bank","607206");
        bankMap.put("Mizoram Rural Bank","607230");
        bankMap.put("Narmada Jhabua Gramin Bank","607022");
        bankMap.put("Odisha Gramya Bank","607060");
        // One of several three-key groups: "Oriental Bank of Commerce", "Punjab National Bank" and
        // "United Bank Of India" each return "607027". The keys mix "of" and "Of", and each must
        // be passed with its own casing.
        bankMap.put("Oriental Bank of Commerce","607027");
        // "607052" is shared with "TamilNadu Grama Bank". getBankIdByName spells this bank
        // "Pallava Grama Bank", without the n.
        bankMap.put("Pallavan Grama Bank","607052");
        bankMap.put("Pandyan Grama Bank","607059");
        bankMap.put("Paschim Banga Gramin Bank","607079");
        bankMap.put("Pragathi Krishna Gramin Bank","607400");
        // This key, "Prathma UP Gramin Bank" and "Sarva UP Gramin Bank" all return "607135". The
        // near-identical spellings "Prathama" and "Prathma" are separate keys, and each resolves
        // only in its own spelling.
        bankMap.put("Prathama Bank","607135");
        bankMap.put("Prathma UP Gramin Bank","607135");
        bankMap.put("Puduvai Bharathiar Grama Bank","607054");
        // The ampersand form differs from "Punjab And Sind Bank" in getBankIdByName, so the two
        // strings are different keys.
        bankMap.put("Punjab & Sind Bank","607087");
        bankMap.put("Punjab Gramin Bank","607138");
        bankMap.put("Punjab National Bank","607027");
        bankMap.put("Purvanchal Gramin Bank","607212");
        bankMap.put("Rajasthan Marudhara Gramin Bank","607509");
        // getBankIdByName has no "Ratnakar Bank" key. The closest keys there are "Rbl Bank" and
        // "The Ratnakar Bank Credit Card", so this string returns null in that method.
        bankMap.put("Ratnakar Bank","607393");
        bankMap.put("Saptagiri Grameena Bank","607053");
        bankMap.put("Sarva Haryana Gramin Bank","607139");
        bankMap.put("Sarva UP Gramin Bank","607135");
        bankMap.put("Saurashtra Gramin Bank","607200");
        bankMap.put("Shivalik Mercantile Cooperative Bank","607119");
        bankMap.put("South Indian Bank","607439");
        // "State Bank of India", with a lower-case "of", returns "607094". getBankIdByName keys it
        // as "State Bank Of India" and returns "1177".
        bankMap.put("State Bank of India","607094");
        bankMap.put("Syndicate Bank","607396");
        bankMap.put("Tamilnad Mercantile Bank","607187");
        bankMap.put("TamilNadu Grama Bank","607052");
        bankMap.put("Telangana Grameena Bank","607195");
        // The key includes "Co-operative" and "Ltd". getBankIdByName has the shorter "Saraswat
        // Co-Op Bank", so the two strings are not interchangeable.
        bankMap.put("The Saraswat Co-operative Bank Ltd","652150");
        bankMap.put("Tripura Gramin Bank","607065");
        bankMap.put("UCO Bank","607066");
        // The key ends in "Limited". getBankIdByName has "Ujjivan Small Finance Bank" ("1640") and
        // "Ujjivan Small Finance Bank Dharmanagar" ("1940"), and neither matches this string.
        bankMap.put("Ujjivan Small Finance Bank Limited","508991");
        bankMap.put("Union Bank of India","607161");
        bankMap.put("United Bank Of India","607027");
        bankMap.put("Utkal Gramin Bank","607234");
        bankMap.put("Uttar Banga Kshetriya Gramin Bank","607073");
        // "Grameen" here and "Gramin" in getBankIdByName. One letter separates the keys, and the
        // wrong one returns null.
        bankMap.put("Uttar Bihar Grameen Bank","607069");
        bankMap.put("Uttarakhand Gramin Bank","607197");
        bankMap.put("Vananchal Gramin Bank","607210");
        // "Vidarbha" here and "Vidharbha" in getBankIdByName. Each method resolves only its own
        // spelling.
        bankMap.put("Vidarbha Konkan Gramin Bank","607020");
        // "606985" is shared with "Bank Of Baroda".
        bankMap.put("Vijaya Bank","606985");
        bankMap.put("YES Bank","607618");
        // This is the last put and matches the last element of getBankNames(). Appending new banks
        // at the end of both keeps the map and the array in the same order, so they can be
        // compared line by line.
        bankMap.put("Paytm Payments Bank","608032");

        // HashMap.get returns null both for a name that was never put and for a null argument,
        // since no null key is stored. Null is therefore the single "unknown" signal, and callers
        // must check for it before using the value.
        return bankMap.get(name);
    }

    /**
     * Opens the store listing for packageName, trying the Play Store app first and a web page
     * second. Both attempts go through context.startActivity. Neither intent carries
     * FLAG_ACTIVITY_NEW_TASK, so a non-Activity context can make the platform throw.
     */
    public static void openPlayStore(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            // Restricting the intent to com.android.vending keeps other apps that handle market
            // URIs from opening it. If that package is absent or disabled, no activity matches and
            // startActivity throws ActivityNotFoundException, which leads to the catch below.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The https fallback has no package set, so any browser or app that claims the URL may
            // handle it. It runs inside the catch block, so if nothing handles it either, its
            // ActivityNotFoundException is not caught here and reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }


    /**
     * Opens the system app-info screen, where permissions and storage for an app can be changed.
     * The target is the fixed package name below, not context.getPackageName(), so the screen
     * shown depends on that string rather than on the id of the running build.
     */
    public static void openAppDetailsSettings(Context context) {
        // Uri.fromParts builds the opaque URI "package:com.in.okayrecharge".
        // ACTION_APPLICATION_DETAILS_SETTINGS reads the "package" scheme to decide which app's
        // page to show.
        Intent appDetailsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", "com.in.okayrecharge", null));
        // Nothing is returned. A caller that needs to know whether the user changed a permission
        // must check again when its own screen resumes.
        context.startActivity(appDetailsIntent);
    }


    /**
     * Opens the system location settings with no data URI, so the user lands on the general
     * location page, not on an app-specific one.
     */
    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // This returns as soon as the screen is launched; the location state is not read back. If
        // no activity handles the action, ActivityNotFoundException reaches the caller.
        context.startActivity(intent);
    }


    // Looks up the id for a name from getSecondaryBankNames(); null when unknown.
    public static String getBankIdByName(String name) {

        // This follows the same build-then-get pattern as getBankCode, with a much longer table.
        // Every call performs all of these puts before its single lookup, so callers that resolve
        // many names in a row pay that cost each time.
        Map<String, String> bankMap = new HashMap<>();

        // Ids are decimal strings returned as String; "A P Mahesh Co-Op Urban Bank" gives "1". A
        // caller that needs a number must parse it, for example Integer.parseInt("1") gives 1.
        bankMap.put("A P Mahesh Co-Op Urban Bank", "1");
        bankMap.put("Abhyudaya Co-Op Bank", "2");
        bankMap.put("Abhyudaya Mahila Urban Co-Op Bank", "3");
        bankMap.put("Abu Dhabi Commercial Bank", "4");
        bankMap.put("Ace Co-Op Bank", "5");
        bankMap.put("Adarsh Co-Op Bank", "6");
        // Ids are not consecutive. "7" is not assigned, so this seventh name maps to "8". A name's
        // position in getSecondaryBankNames() (index 6 here) is not its id and cannot replace the
        // lookup.
        bankMap.put("Ahmedabad Mercantile Co-Op Bank", "8");
        // "Payments" is plural here, while getBankCode has "Airtel Payment Bank". The two tables
        // are spelled independently.
        bankMap.put("Airtel Payments Bank", "9");
        bankMap.put("Akola Janata Commercial Co-Op Bank", "10");
        bankMap.put("Alapuzha District Co-Op Bank", "11");
        bankMap.put("Allahabad Bank", "13");
        // "Up" is title case here and "UP" in getBankCode, so the two strings are different keys.
        bankMap.put("Allahabad Up Gramin Bank", "15");
        bankMap.put("Almora Urban Co-Op Bank", "16");

        // The blank lines carry no meaning. Adding a name means adding it both
        // here and, spelled identically, in getSecondaryBankNames().
        bankMap.put("Andhra Bank", "18");
        // Insertion order does not affect a HashMap lookup, so entries out of alphabetical order,
        // like this one between two Andhra names, still resolve. Order matters only for keeping
        // the parallel name array in step.
        bankMap.put("Chaitanya Godavari Gramin Bank", "19");
        bankMap.put("Andhra Pragathi Gramin Bank", "20");
        bankMap.put("Apna Sahakari Bank", "21");
        // A comma inside a key is part of it, so only the full string "Arihant Urban Co-Op Bank,
        // Hdfc Bank" returns "23". Splitting input on commas, or cutting it at one, would miss
        // this key and others like it.
        bankMap.put("Arihant Urban Co-Op Bank, Hdfc Bank", "23");
        bankMap.put("Assam Gramin Vikash Bank", "25");
        // "Au" is title case here and "AU" in getBankCode, so each table resolves only its own
        // casing.
        bankMap.put("Au Small Finance Bank", "26");
        bankMap.put("Australia And New Zealand Banking Group", "27");
        bankMap.put("Axis Bank", "32");
        bankMap.put("Vaishya Nagari Sahakari Bank", "35");
        bankMap.put("Valmiki Urban Co-Op Bank", "37");
        bankMap.put("The Citizen Co-Op Bank", "45");

        // This key returns "54". Plain "Sanmati Sahakari Bank" is a separate key further down that
        // returns "685". Stripping the brackets before the lookup would return the other entry's
        // id.
        bankMap.put("Sanmati Sahakari Bank (54)", "54");
        bankMap.put("Sangli Sahakari Bank", "55");
        // The double space before "Bank" is part of the key; "Saibaba Nagari Sahakari Bank" with
        // one space returns null. Collapsing whitespace in input would break lookups for keys like
        // this one.
        bankMap.put("Saibaba Nagari Sahakari  Bank", "59");
        bankMap.put("Shree Murugharajendra Co-Op Bank", "62");
        // The double space and the ending "Limite" are both matched literally, so only this exact
        // string yields "63".
        bankMap.put("The Sardarganj Mercantile  Co-Op Bank Limite", "63");

        bankMap.put("Palus Sahakari Bank", "70");

        bankMap.put("The Nagaland State Co-Op Bank", "75");
        bankMap.put("Nanded Disctrict Central Co-Op Bank", "78");
        bankMap.put("The Malad Sahakari Bank", "82");
        bankMap.put("The Kranthi Co-Op Urban Bank", "95");
        bankMap.put("The Kapurthala Central  Co-Op Bank", "96");
        bankMap.put("The Koraput Central Co-Op Bank", "97");
        bankMap.put("Karnala Nagari Sahakari Bank", "99");
        // This pairs with plain "Jila Sahakari Kendriya Bank": "(106)" gives "106" and the plain
        // key gives "202".
        bankMap.put("Jila Sahakari Kendriya Bank (106)", "106");
        bankMap.put("Janata Sahakari Bank", "107");

        bankMap.put("Dr Jaiprakash Mundada Urban Co-Op Bank", "108");
        bankMap.put("Jammu And Kashmir Grameen Bank", "109");

        bankMap.put("Hanamasagar Urban Co-Op Bank", "111");
        bankMap.put("Godhra Urban Co-Op Bank", "114");
        bankMap.put("The Giridih Central Co-Op Bank", "118");

        bankMap.put("Deendayal Nagari Sahakari Bank", "125");

        bankMap.put("Sardar Bhiladwala Pardi People Co-Op Bank", "136");
        bankMap.put("Bombay Mercantile Co-Op Bank", "140");
        bankMap.put("The Aska Co-Op Central Bank", "148");

        bankMap.put("Acbl Ashoknagar Co-Op Bank", "157");
        bankMap.put("Belagavi Shree Basaveshwar Co-Op Bank", "158");
        bankMap.put("The Nagar Sahakari Bank", "163");
        bankMap.put("The Tiruvalla East Co-Op Bank", "166");
        bankMap.put("Bnp Paribas Bank", "167");
        bankMap.put("Balageria Central Co-Op Bank", "168");
        bankMap.put("Bally Co-Op Bank", "169");
        bankMap.put("Balotra Urban Co-Op Bank", "170");
        bankMap.put("Bolangir Central Co-Op Bank", "173");
        bankMap.put("Bandhan Bank", "174");
        bankMap.put("Bangiya Gramin Vikash Bank", "175");
        bankMap.put("Bank Of America", "177");
        bankMap.put("Bank Of Baroda", "179");
        bankMap.put("Bank Of Ceylon", "180");
        bankMap.put("Bank Of India", "181");
        bankMap.put("Bank Of Maharashtra", "184");
        bankMap.put("Bank Of Tokyo Mitsubishi", "185");
        bankMap.put("Bapuji Co-Op Bank", "187");
        bankMap.put("Barclays Bank", "189");
        bankMap.put("Baroda Gujarat Gramin Bank", "190");
        bankMap.put("Baroda Rajasthan Gramin Bank", "191");
        bankMap.put("Baroda Uttar Pradesh Gramin Bank", "192");
        bankMap.put("Bassein Catholic Co-Op Bank", "193");
        bankMap.put("Bharat Co-Op Bank Mumbai", "195");
        bankMap.put("Bihar Kshetriya Gramin Bank", "197");
        // "Canara Bank" is spelled as in getBankCode but returns "199" here against "607396"
        // there. "Canara Bank Credit Card" is a separate key here, returning "1863".
        bankMap.put("Canara Bank", "199");
        bankMap.put("Capital Small Finance Bank", "200");
        bankMap.put("Catholic Syrian Bank", "201");
        bankMap.put("Jila Sahakari Kendriya Bank", "202");
        // There is a double space after "Bhopal"; only that spelling returns "204".
        bankMap.put("Bhopal  Co-Op Central Bank", "204");
        bankMap.put("M.P. Rajya Sahakari Bank", "205");
        bankMap.put("Central Bank Of India", "207");
        bankMap.put("Central Co-Op Bank", "208");
        bankMap.put("Central Madhya Pradesh Gramin Bank", "209");
        bankMap.put("Chhattisgarh Gramin Bank", "210");
        bankMap.put("Citi Bank", "212");
        bankMap.put("Citizen Co-Op Bank", "213");
        bankMap.put("Citizen Credit Co-Op Bank", "214");
        bankMap.put("Citizens Co-Op Bank", "215");
        bankMap.put("City Union Bank", "217");
        bankMap.put("Commonwealth Bank Of Australia", "219");
        bankMap.put("Corporation Bank", "221");
        bankMap.put("Cuttack Central Co-Op Bank", "224");
        bankMap.put("Dcb Bank", "227");
        bankMap.put("Dena Bank", "228");
        bankMap.put("Deogiri Nagari Sahakari Bank", "229");
        bankMap.put("Deustche Bank", "232");
        bankMap.put("Development Bank Of Singapore", "233");
        bankMap.put("Dhanlaxmi Bank", "235");
        // This is one of several similar keys. "(725)" gives "725", plain "District Co-Op Bank"
        // gives "1892", "The District Co-Op Bank" gives "1252", and "District Co-Op Bank Agra"
        // gives "1939".
        bankMap.put("District Co-Op Bank (236)", "236");
        // "Doha Bank (237)" returns "237", and plain "Doha Bank" returns "940".
        bankMap.put("Doha Bank (237)", "237");
        bankMap.put("Dombivli Nagari Sahakari Bank", "238");
        bankMap.put("Dumka Central Co-Op  Bank", "239");
        bankMap.put("Equitas Small Finance Bank", "241");
        bankMap.put("Esaf Small Finance Bank", "242");
        bankMap.put("Etah District Co-Op Bank", "243");
        bankMap.put("Etah Urban Co-Op Bank", "244");
        bankMap.put("Etawah District Co-Op Bank", "245");
        bankMap.put("Export Import Bank Of India", "246");
        // Four Federal variants are distinct keys. "The Federal Bank" gives "249", the two
        // branch-suffixed names give "251" and "252", and "Federal Bank" without "The" gives
        // "259".
        bankMap.put("The Federal Bank", "249");
        bankMap.put("The Federal Bank, Aucb Br Alengad", "251");
        bankMap.put("The Federal Bank, Aucb Br Chunangamveli", "252");

        bankMap.put("Bhuj Merchantile Bank", "258");
        bankMap.put("Federal Bank", "259");
        bankMap.put("Fincare Small Finance Bank", "260");
        bankMap.put("Fino Payments Bank", "261");
        bankMap.put("Firstrand Bank", "263");
        bankMap.put("Gopinath Patil Parsik Bank", "264");
        bankMap.put("Gurgaon Gramin Bank", "267");
        bankMap.put("Hamirpur District Co-Op Bank", "269");
        bankMap.put("The Washim Urban Co-Op Bank", "278");
        bankMap.put("Wardhman Urban Co-Op Bank", "279");
        bankMap.put("V.V.C.C Bank", "282");
        bankMap.put("The Veraval Mercantile Co-Op Bank", "294");
        bankMap.put("Vasai Janata Sahakari Bank", "296");
        bankMap.put("Vikas Souharda Co-Op Bank", "297");
        bankMap.put("Vishwas Co-Op Bank", "298");
        bankMap.put("Shri Veershaiv Co-Op Bank", "300");
        bankMap.put("Udyam Vikas Sahakari Bank", "306");
        // "Hdfc Bank" in title case returns "309". "HDFC Bank", as getBankCode spells it, returns
        // null here.
        bankMap.put("Hdfc Bank", "309");

        bankMap.put("Tirupati Urban Co-Op Bank", "314");
        bankMap.put("Textile Traders Co-Op Bank", "315");
        bankMap.put("The Sangamner Merch Co-Op Bank", "316");
        bankMap.put("Raipur Urban Mercantile Co Bank", "317");
        bankMap.put("The Trichur Urban Co-Opera Bank", "318");
        bankMap.put("The Naroda Nagrik Co-Op Bank", "320");
        bankMap.put("The Malkapur Urb Co-Op Bank", "321");
        bankMap.put("The Gandhinagar Urban Co-Op Bank", "331");
        bankMap.put("The Gayatri Co-Op Urban Bank", "333");
        bankMap.put("The Commercial Co-Op Bank", "335");
        bankMap.put("Banaskantha Mercantile Co-Op Bank", "338");
        bankMap.put("The Bhagyodaya Co-Op Bank", "339");
        bankMap.put("Shree Warana Sahakari Bank", "341");
        bankMap.put("Suvarnayug Sahakari Bank", "346");
        bankMap.put("Sudha Co-Op Urban Bank", "347");
        bankMap.put("Suco Souharda Sahakari Bank", "348");
        bankMap.put("Sterling Urban Co-Op Bank", "353");
        bankMap.put("Shushruti Souahrda Sahakra Bank", "356");
        bankMap.put("Sonbhadra Nagar Sahakari Bank", "374");
        bankMap.put("Surat National Co-Op Bank", "377");
        bankMap.put("Smriti Nagrik Sahakari Bank", "381");
        bankMap.put("Sindhudurg Dist Cent Co-Op Bank", "388");
        bankMap.put("Solapur Siddheshwar Sahakari Bank", "389");
        bankMap.put("Sharad Sahakari Bank", "391");
        bankMap.put("Sonali Bank", "402");
        bankMap.put("Sadhana Sahakari Bank", "403");
        bankMap.put("Shivajirao Bhosale Sahakari Bank", "406");
        bankMap.put("Shri Adinath Co-Op Bank", "409");
        bankMap.put("Sumerpur Merc. Urban Co-Op Bank", "410");
        bankMap.put("Rajarshi Shahu Sahakari Bank", "411");
        bankMap.put("The Ranuj Nagrik Sahakari Bank", "423");
        bankMap.put("Qatar National Bank", "424");
        // The bracketed "(425)" key returns "425". The plain "Abhinandan Urban Co-Op Bank" key
        // appears much later and returns "1908".
        bankMap.put("Abhinandan Urban Co-Op Bank (425)", "425");
        bankMap.put("Peoples Urban Co-Op Bank", "427");
        bankMap.put("Poornawadi Nagrik Sahakari Bank", "436");
        bankMap.put("Adar P.D.Patil Sahakari Bank", "441");
        bankMap.put("Pune District Central Co-Op Bank", "442");
        bankMap.put("The Pochampally Co-Op Urban Bank", "443");
        bankMap.put("Pune Cantonment Sahakari Bank", "444");
        bankMap.put("Parshwanath Co-Op Bank", "447");
        bankMap.put("The Nandura Urban Co-Op Bank", "452");
        bankMap.put("The New Urban Co-Op Bank", "453");
        bankMap.put("Navsarjan Industrial Co-Op Bank", "464");
        bankMap.put("Nirmal Urban Co-Op Bank", "471");
        bankMap.put("The Muslim Co-Op Bank", "473");
        bankMap.put("Malviya Urban Co-Op Bank", "478");
        bankMap.put("The Madanapalle Co-Op Town Bank", "485");
        bankMap.put("Model Co-Op Bank", "487");
        bankMap.put("Mahaveer Co-Op Urban Bank", "492");
        bankMap.put("The Ahmednagar Mer Co-Op Bank", "495");
        // "(496)" returns "496", and plain "Mahesh Sahakari Bank" returns "1126".
        bankMap.put("Mahesh Sahakari Bank (496)", "496");
        bankMap.put("Manorama Co-Op.Bank", "499");
        bankMap.put("Malad Sahakari Bank", "501");
        bankMap.put("Annasaheb Chougule Co-Op Urban Bank", "502");
        bankMap.put("Lonavala Sahakari Bank", "504");
        bankMap.put("The Kolhapur Urban Co-Op Bank", "513");
        bankMap.put("Khamgaon Urban Co-Op Bank", "518");
        bankMap.put("Kota Nagrik Sahakari Bank", "527");
        bankMap.put("Kolhapur Mahila Sahakari Bank", "529");
        bankMap.put("Kashmir Mercantile Co-Op Bank", "533");
        bankMap.put("Jodhpur Nagrik Sahakari Bank", "544");
        bankMap.put("Jijamata Mahila Sahakari Bank", "545");
        bankMap.put("Jalna Merchants Co-Op Bank", "547");
        bankMap.put("The Junagadh Comm Co-Op Bank", "548");
        bankMap.put("Janata Co-Op Bank, Malegaon", "550");
        bankMap.put("Jalore Nagrik Sahakari Bank", "552");
        bankMap.put("Integral Urban Co-Op Bank", "553");
        bankMap.put("Irinjalakuda Town Co-Op Bank", "554");
        bankMap.put("Indira  Mahila  Sahakari Bank", "556");
        bankMap.put("Indrayani Co-Op  Bank", "558");
        bankMap.put("The Hasti Co-Op Bank", "564");
        bankMap.put("Gandhinagar Nag. Co-Op Bank", "571");
        bankMap.put("The Eenadu Co-Op Urban Bank", "577");
        bankMap.put("Darussalam Co-Op Urban Bank", "579");
        bankMap.put("The Dahod Urban Co-Op Bank", "580");
        bankMap.put("Deendayal N S Bank", "584");
        bankMap.put("The Dhanera Mercantile Co-Op Bank", "587");
        bankMap.put("Chittorgarh Urban Co-Op Bank", "595");
        bankMap.put("The Chikhli Urban Co-Op Bank", "596");
        bankMap.put("The Bicholium Urban Co-Op Bank", "603");
        bankMap.put("The Baramati Sahakari Bank", "607");
        bankMap.put("Bhind Nagrik Sahakari Bank", "608");
        bankMap.put("Bhagini Nivedita Sahakari Bank", "612");
        bankMap.put("The Bhagyalakshmi Mahila Sahakari Bank", "618");
        bankMap.put("Bhilwara Urban Co-Op Bank", "622");
        bankMap.put("Bhagyodaya Friends Ur Co-Op Bank", "623");
        bankMap.put("The Burdwan Central Co-Op Bank", "626");
        bankMap.put("Ambajogai Peoples Co-Op Bank", "635");
        bankMap.put("Andaman & Nicobar State Co-Op Bank", "637");
        bankMap.put("The Assam Co-Op Apex Bank", "648");
        bankMap.put("A B Bank", "649");
        bankMap.put("Akhand Anand Co-Op Bank", "650");
        bankMap.put("Himachal Pradesh State Co-Op Bank", "653");
        bankMap.put("HSBC Bank", "654");
        // This spelling is shared by both tables: "ICICI Bank" gives "656" here and "508534" from
        // getBankCode.
        bankMap.put("ICICI Bank", "656");
        bankMap.put("Zila Sahakari Bank", "657");

        bankMap.put("Udaipur Mahila Urban Co-Op Bank", "664");
        bankMap.put("The Urban Co-Op Bank", "665");

        bankMap.put("The Mayani Urban Co-Op Bank", "671");
        // The clipped suffix "Icici Ba" is part of the key. The similar key ending ", Idbi Bank"
        // returns "772", so these two names differ only after the comma.
        bankMap.put("Tehri Garhwal Zila Sahakari Bank, Icici Ba", "674");
        bankMap.put("The Deola Merchants Co-Op Bank", "677");
        bankMap.put("The Anand Mercantile Co-Op Bank", "679");

        bankMap.put("The Ssk Co-Op Bank", "684");
        bankMap.put("Sanmati Sahakari Bank", "685");
        bankMap.put("Shrimant Malojiraje Sahakari Bank", "687");
        bankMap.put("Samarth Sahakari Bank", "688");
        bankMap.put("Urban Co-Op Bank", "693");
        bankMap.put("The Sevalia Urban Co-Op Bank", "694");
        bankMap.put("Shri Basaveshwar Sahakari Bank", "695");
        // "(696)" returns "696", and plain "Samata Sahakari Bank" returns "1124".
        bankMap.put("Samata Sahakari Bank (696)", "696");

        bankMap.put("Rajapur Urban Co-Op Bank", "698");
        bankMap.put("Rampur Zila Sahakari Bank", "699");
        bankMap.put("The Pandharpur  Merchants Co-Op Bank", "701");
        bankMap.put("Nidhi Co-Op Bank", "705");
        bankMap.put("North East Small Finance Bank", "707");
        bankMap.put("Mathura Zilla Sahakari Bank", "709");
        bankMap.put("The Manjeri Co-Op Urban Bank", "715");
        bankMap.put("Lakhimpur Urban Co-Op Bank", "719");
        bankMap.put("Kanpur Zilla Sahakari Bank", "720");
        bankMap.put("The Kurla Nagarik Sahakari Bank", "721");
        bankMap.put("The Kheda Peoples Co-Op Bank", "722");
        // There is no comma before "Icici Bank" in this key. "Khalilabad Nagar Sahakari Bank Yes
        // Bank" is a separate key that returns "1771".
        bankMap.put("Khalilabad Nagar Sahakari Bank Icici Bank", "724");
        bankMap.put("District Co-Op Bank (725)", "725");
        bankMap.put("The Kaira District Central Co-Op Bank Limite", "726");
        bankMap.put("Jaysingpur Udgaon Sahakari Bank", "727");
        bankMap.put("Janta Sahakari Bank", "729");
        bankMap.put("Hutatma Sahakari Bank", "736");
        bankMap.put("Dattatraya Maharaj Kalambe Jaoli Sahakari Bank Lim", "743");
        bankMap.put("Chamoli Zila Sahakari Bank", "744");
        bankMap.put("Ashok Sahakari Bank", "754");
        bankMap.put("Shri Arihant Co-Op Bank", "756");
        bankMap.put("Aman Sahakari Bank", "757");
        bankMap.put("Ambarnath Jai Hind Co-Op Bank", "758");
        bankMap.put("The Ahmednagar Dist Cen Co-Op Bank", "759");
        // "Idbi Bank" returns "761". "Idbi Bank,Mhaisal", with no space after the comma, is a
        // separate key that returns "785".
        bankMap.put("Idbi Bank", "761");
        bankMap.put("Sri Guru Raghavendra Sahakara Bank", "764");
        bankMap.put("Pithoragarh Jila Sahakari Bank", "766");
        bankMap.put("The Sitamarhi Central Co-Op Bank", "770");
        bankMap.put("Tehri Garhwal Zila Sahakari Bank, Idbi Bank", "772");
        bankMap.put("Amreli Nagrik Sahakari Bank", "773");
        bankMap.put("The Bhandara District Central Co-Op Bank Lim", "778");
        bankMap.put("Pune Peoples Co-Op Bank", "783");
        bankMap.put("Idbi Bank,Mhaisal", "785");
        bankMap.put("Jalna Dist Central Co-Op Bank", "786");
        bankMap.put("The Latur Urban Co-Op Bank", "790");
        bankMap.put("The Sangli District Central Co-Op Bank Limit", "792");
        bankMap.put("Shri Panchganga Nagari Sahakari Bank", "806");
        bankMap.put("Kolhapur District Central Co-Op Bank", "809");
        bankMap.put("Sampada Sahakari Bank", "811");
        bankMap.put("The Nashik Jilha Mahila Sahakari Bank", "812");
        bankMap.put("Mogaveera Co-Op Bank", "814");
        bankMap.put("The Jain Sahakari Bank", "815");
        bankMap.put("Sarvodaya Co-Op Bank", "817");
        bankMap.put("Magadh Central Co-Op Bank", "820");
        bankMap.put("Alibag Co-Op Urban Bank", "828");
        bankMap.put("Muzaffarpur Central Co-Op Bank", "829");
        bankMap.put("Himatnagar Nagarik Sahakari Bank", "832");
        bankMap.put("Rajkot Peoples Co-Op Bank", "836");
        bankMap.put("The Merchants Souharda Sahakara Bank", "847");
        bankMap.put("Aurangabad Dist Central Co-Op Bank", "851");
        bankMap.put("Rendal Sahakari Bank", "856");
        bankMap.put("Rajarambapu Sahakari Bank", "857");
        bankMap.put("Jawahar Sahakari Bank", "860");
        bankMap.put("Hutatma Shahkari Bank", "861");
        bankMap.put("Dapoli Urban Co-Op Bank", "862");
        bankMap.put("The Ajara Urban Co-Op Bank", "863");
        bankMap.put("The Khagaria Districtcentral Co-Op Bank Limi", "872");
        bankMap.put("The Rohika Central Co-Op Bank", "876");
        bankMap.put("The Bellary District Co-Op Bank", "878");
        bankMap.put("Shree Basaveshwar Co-Op Bank", "880");
        bankMap.put("Maratha Co-Op Bank", "881");
        bankMap.put("Bellad Bagewadi Urban Souhard Sahakari Bank", "886");
        bankMap.put("Pimpri Chinchwad Sahakari Bank", "893");
        bankMap.put("Pavana Sahakari Bank", "894");
        bankMap.put("The Sirsi Urban Sahakari Bank", "899");
        bankMap.put("Shree Basaveshwar Urban Co-Op Bank", "903");
        bankMap.put("The Gandevi Peoples Co-Op Bank", "906");
        bankMap.put("Khordha Central Co-Op Bank", "908");
        bankMap.put("The Yavatmal Urban Co-Op Bank", "909");
        bankMap.put("Samruddhi Co-Op Bank", "910");
        bankMap.put("The Visakhapatnam Co-Op Bank", "912");
        bankMap.put("The Maharaja Co-Op Urban Bank", "913");
        bankMap.put("Idfc Bank", "916");
        bankMap.put("Idukki District Co-Op Bank", "917");
        bankMap.put("Ilkal Co-Op Bank", "919");
        // "Bank" has a capital B here, while getBankCode spells it "Indian bank", so each method
        // needs its own spelling.
        bankMap.put("Indian Bank", "921");
        bankMap.put("Odisha Grameen Bank", "922");
        bankMap.put("Iob Pandyan Grama Bank", "923");
        bankMap.put("Indian Overseas Bank", "924");
        bankMap.put("The Uttarsanda Peoples Co-Op Bank", "925");
        bankMap.put("Indusind Bank", "927");
        bankMap.put("Sreenidhi Souh Bank", "929");
        bankMap.put("Sreenidhi Souh Sahak Bank", "930");
        bankMap.put("Sree Charan Bank", "934");
        bankMap.put("The Sammco Bank", "936");
        bankMap.put("Doha Bank", "940");
        bankMap.put("Industrial And Commercial Bank Of China", "942");
        bankMap.put("Industrial Bank Of Korea", "943");
        bankMap.put("Jalgaon Janata Sahakari Bank", "946");
        bankMap.put("Jamia Co-Op Bank", "947");
        // "And" is spelled out here, while getBankCode uses "Jammu & Kashmir Bank". "Jammu And
        // Kashmir Grameen Bank" is another, unrelated key that returns "109".
        bankMap.put("Jammu And Kashmir Bank", "948");
        bankMap.put("Jampeta Co-Op Urban Bank", "949");
        bankMap.put("Janakalyan Sahakari Bank", "950");
        bankMap.put("Janaseva Sahakari Bank Borivli", "951");
        bankMap.put("Janaseva Sahakari Bank", "952");
        bankMap.put("Jivan Commercial Co-Op Bank", "955");

        bankMap.put("Jp Morgan Bank", "956");
        bankMap.put("Kallappanna Awade Ichalkaranji Janata Sahakari Ban", "957");
        bankMap.put("Kalupur Commercial Co-Op Bank", "959");
        bankMap.put("Kalyan Janata Sahakari Bank", "961");
        bankMap.put("Karnataka Bank", "966");
        bankMap.put("Karnataka Vikas Gramin Bank", "967");
        bankMap.put("Karur Vysya Bank", "968");
        bankMap.put("Keb Hana Bank", "969");
        bankMap.put("Keonjhar Central Coooperative Bank", "970");
        bankMap.put("Kerala Gramin Bank", "971");
        bankMap.put("The National Co-Op Bank", "984");
        bankMap.put("The Karnavati Co-Op Bank", "985");
        bankMap.put("Kotak Mahindra Bank", "989");
        bankMap.put("Shree Mahavir Sahakari Bank", "993");
        bankMap.put("The Shirpur Peoples Co-Op Bank", "994");
        bankMap.put("Priyadarshani Nagari Sahakari Bank (1001)", "1001");
        bankMap.put("The Modasa Nagarik Sahakari Bank", "1009");
        bankMap.put("Kokan Mercantile Co-Op Bank", "1010");
        bankMap.put("Adarsh Mahila Nagari Sahakari Bank", "1025");
        bankMap.put("Kottayam Co-Op Urban Bank", "1026");
        bankMap.put("Kozhikode District Cooperatiave Bank", "1028");
        bankMap.put("Latur District Central Co-Op Bank", "1031");
        // "Laxmi Vilas Bank" and the later "Lakshmi Vilas Bank" are different strings and
        // different keys, returning "1032" and "1897".
        bankMap.put("Laxmi Vilas Bank", "1032");
        bankMap.put("Lokmangal Co-Op Bank", "1037");
        bankMap.put("M S Co-Op Bank", "1038");
        bankMap.put("Madhya Bharat Gramin Bank", "1040");
        // "(1043)" returns "1043", and plain "Mahanagar Co-Op Bank" returns "1931".
        bankMap.put("Mahanagar Co-Op Bank (1043)", "1043");
        bankMap.put("Maharashtra Gramin Bank", "1044");
        bankMap.put("Maharashtra State Co-Op Bank", "1045");
        bankMap.put("Malwa Gramin Bank", "1049");
        bankMap.put("Kankaria Maninagar Co-Op Bank", "1051");
        bankMap.put("Manjeri Co-Op Urban Bank", "1052");
        bankMap.put("Mansing Co-Op Bank", "1053");
        bankMap.put("Mashreq Bank", "1054");
        bankMap.put("Mizoram Co-Op Apex Bank", "1057");
        bankMap.put("Mizuho Bank", "1058");
        bankMap.put("Mudgal Urban Co-Op Bank", "1061");
        // "(1065)" returns "1065", and plain "Nagar Urban Co-Op Bank" returns "1929".
        bankMap.put("Nagar Urban Co-Op Bank (1065)", "1065");
        bankMap.put("Nagpur Nagarik Sahakari Bank", "1067");
        bankMap.put("Nalanda Central Co-Op Bank", "1068");
        // Whitespace alone separates two entries. This key has two spaces before "Bank" and
        // returns "1071", while "National Urban Co-Op Bank" with one space returns "1899".
        // Collapsing spaces in input would silently switch the id.
        bankMap.put("National Urban Co-Op  Bank", "1071");
        bankMap.put("New India Co-Op Bank", "1073");
        bankMap.put("Nkgsb Co-Op Bank", "1075");
        bankMap.put("Noble Co-Op Bank", "1076");
        bankMap.put("North Malabar Gramin Bank", "1077");
        bankMap.put("Nutan Nagarik Sahakari Bank", "1078");
        bankMap.put("Oriental Bank Of Commerce", "1080");
        bankMap.put("Pali Urban Co-Op Bank", "1081");
        bankMap.put("Paschim Banga Gramin Bank", "1082");
        bankMap.put("Patliputra Central Co-Op Bank", "1084");
        bankMap.put("Paytm Payments Bank", "1085");
        bankMap.put("Pragathi Krishna Gramin Bank", "1092");
        bankMap.put("Prathama Bank", "1093");
        bankMap.put("Prerana Co-Op Bank", "1094");
        bankMap.put("Prime Co-Op Bank", "1095");
        bankMap.put("Pt Bank Maybank Indonesia Tbk", "1096");
        bankMap.put("Punjab And Maharshtra Co-Op Bank", "1098");
        bankMap.put("Punjab And Sind Bank", "1099");
        bankMap.put("Punjab National Bank", "1100");
        bankMap.put("Purvanchal Gramin Bank", "1102");
        bankMap.put("Rabobank International", "1103");
        bankMap.put("Rae Bareli District Co-Op Bank", "1104");
        bankMap.put("Rajasthan Marudhara Gramin Bank", "1109");
        bankMap.put("Rajgurunagar Sahakari Bank", "1110");
        bankMap.put("Rajkot Nagrik Sahakari Bank", "1111");
        bankMap.put("Ratnagiri District Central Co-Op Bank Limit", "1114");
        bankMap.put("Rbl Bank", "1115");
        bankMap.put("Reserve Bank Of India", "1116");
        bankMap.put("Sahebrao Deshmukh Co-Op Bank", "1117");
        bankMap.put("Sangola Urban Co-Op Bank", "1120");
        // "Saraswat Co-Op Bank" returns "1121". getBankCode's "The Saraswat Co-operative Bank Ltd"
        // is a different string and returns null here.
        bankMap.put("Saraswat Co-Op Bank", "1121");
        bankMap.put("Sundarlal Sawji Urban Co-Op Bank", "1123");
        bankMap.put("Samata Sahakari Bank", "1124");
        bankMap.put("National Co-Op Bank", "1125");
        bankMap.put("Mahesh Sahakari Bank", "1126");
        bankMap.put("Kurla N S Bank", "1128");
        bankMap.put("Chembur Nagarik Sahakari Bank", "1131");
        bankMap.put("Bhadradri Co-Op Urban Bank", "1132");
        bankMap.put("Satluj Gramin Bank Bathinda", "1136");
        bankMap.put("Saurashtra Gramin Bank", "1137");
        bankMap.put("Sber Bank", "1139");
        bankMap.put("Shahjahanpur District Central Co-Op Bank Lim", "1142");
        bankMap.put("Shinhan Bank", "1144");
        bankMap.put("Shivalik Mercantile Co-Op Bank", "1145");
        bankMap.put("Shree Dharti Co-Op Bank", "1147");
        bankMap.put("Shri Chhatrapati Rajashri Shahu Urban Co-Op", "1151");
        bankMap.put("Shri Mahalaxmi Co-Op Bank", "1153");
        bankMap.put("Societe Generale Bank", "1161");
        bankMap.put("Solapur Janata Sahakari Bank", "1162");
        bankMap.put("South Indian Bank", "1163");
        bankMap.put("Sri Gokarnath Co-Op Bank", "1170");
        bankMap.put("Sri Sudha Co-Op Bank", "1174");
        bankMap.put("Standard Chartered Bank", "1176");
        // "State Bank Of India" returns "1177", and "State Bank Of India Credit Card" is a
        // separate key returning "1870". getBankCode uses "State Bank of India" with a lower-case
        // "of".
        bankMap.put("State Bank Of India", "1177");
        bankMap.put("State Bank Of Mauritius", "1178");
        bankMap.put("Suryoday Small Finance Bank", "1180");
        bankMap.put("Sutex Co-Op Bank", "1181");
        bankMap.put("Syndicate Bank", "1183");
        bankMap.put("Tamilnad Mercantile Bank", "1184");
        bankMap.put("Tamluk Ghatal Central Co-Op Bank", "1185");
        bankMap.put("Telangana State Co-Op Bank Apex Bank", "1188");
        bankMap.put("Telangana Grameen Bank", "1190");
        bankMap.put("The Adarsh Co-Op Urban Bank", "1194");
        bankMap.put("The Akola District Central Co-Op Bank", "1198");
        bankMap.put("The Amritsar Central Co-Op Bank", "1203");
        bankMap.put("The Andhra Pradesh State Co-Op Bank", "1205");
        bankMap.put("The Bank Of Nova Scotia", "1212");
        bankMap.put("The Baroda City Co-Op Bank", "1214");
        bankMap.put("The Begusarai District Central Co-Op Bank", "1217");
        bankMap.put("The Berhampore Co-Op Central Bank", "1219");
        bankMap.put("The Bhagalpur Central Co-Op Bank", "1220");
        bankMap.put("The Bharat Co-Op Bank", "1222");
        bankMap.put("The Bhatkal Urban Co-Op Bank", "1223");
        bankMap.put("The Bhawanipatna Central Co-Op Bank", "1224");
        // Two spaces before "Bank" give "1225". The later "The Bhiwani Central Co-Op Bank" with
        // one space gives "1921".
        bankMap.put("The Bhiwani Central Co-Op  Bank", "1225");
        bankMap.put("The Chandigarh State Co-Op Bank", "1231");
        bankMap.put("The Co-Op Bank Of Mehsana", "1238");
        bankMap.put("The Cosmos Co-Op Bank", "1240");
        bankMap.put("The Cuddalore District Central Co-Op Bank Li", "1241");
        bankMap.put("The Deccan Merchants Co-Op Bank", "1242");
        bankMap.put("The Delhi State Co-Op Bank", "1243");
        // "Merchant S" makes this a separate key from "The Deola Merchants Co-Op Bank", which
        // returns "677". This one returns "1244".
        bankMap.put("The Deola Merchant S Co-Op Bank", "1244");
        bankMap.put("The District Co-Op Bank", "1252");
        bankMap.put("The Gandhidham Co-Op Bank", "1266");
        bankMap.put("The Godhra City Co-Op Bank", "1269");
        bankMap.put("The Godhra Urban Co-Op Bank", "1270");
        bankMap.put("The Gopalganj Central Gopalganj Co-Op Bank L", "1272");
        bankMap.put("The Greater Bombay Co-Op Bank", "1273");
        bankMap.put("Valsad Disrict Central Co-Op Bank", "1274");
        bankMap.put("Unjha Nagarik Sahakari Bank", "1281");
        bankMap.put("The Vijapur Nagarik Sahakari Bank", "1283");
        bankMap.put("The Sarvodaya Nagrik Sahakari Bank", "1284");
        bankMap.put("The Mandvi Nagrik Sahakari Bank", "1288");
        bankMap.put("The Bardoli  Nagrik Sahakari Bank", "1293");
        bankMap.put("Saraspur Nagarik Co-Op Bank", "1295");
        bankMap.put("Shri Janata Sahakari Bank", "1298");
        // "(1308)" returns "1308", and plain "The Gujarat State Co-Operative Bank" returns "1355".
        bankMap.put("The Gujarat State Co-Operative Bank (1308)", "1308");
        bankMap.put("Patan Nagarik Sahakari Bank", "1310");
        bankMap.put("The Gandhidham Mercantile Co-Op Bank", "1331");
        bankMap.put("The Chanasma Nagarik Sahakari Bank", "1335");
        bankMap.put("Sabarkantha District Central Co-Op Bank Limi", "1341");
        bankMap.put("Rajkot District Central Co-Op Bank", "1342");
        bankMap.put("Panchmahal District Co-Op Bank", "1343");
        bankMap.put("Mehsana District Central Co-Op Bank", "1344");
        bankMap.put("Bhavnagar District Central Co-Op Bank Limite", "1350");
        bankMap.put("Baroda Central Co-Op Bank", "1351");
        bankMap.put("Bharuch District Central Co-Op Bank", "1352");
        bankMap.put("Banaskantha District Central Co-Op Bank Limi", "1353");
        bankMap.put("Amreli Jilla Sahakari Bank", "1354");
        bankMap.put("The Gujarat State Co-Operative Bank", "1355");
        bankMap.put("The Gurdaspur Central Co-Op Bank", "1357");
        bankMap.put("The Gurgaon Central Co-Op Bank", "1358");
        bankMap.put("The Haryana State Co-Op  Apex Bank", "1359");
        bankMap.put("The Hyderabad District Co-Op Central Bank Li", "1370");
        bankMap.put("The Jalgaon District Central Co-Op Bank Limi", "1376");
        bankMap.put("The Jalgaon Peopels Co-Op Bank", "1377");
        bankMap.put("The Jamkhandi Urban Co-Op Bank", "1378");
        bankMap.put("The Jhajjar Central Co-Op  Bank", "1380");
        bankMap.put("The Jind Central Co-Op  Bank", "1382");
        bankMap.put("The Kanakamahalakshmi Co-Op Bank", "1387");
        bankMap.put("The Kangra Central Co-Op Bank", "1389");
        bankMap.put("The Kangra Co-Op Bank", "1390");
        bankMap.put("The Kannur Co-Op Urban Bank", "1391");
        bankMap.put("The Karad Urban Co-Op Bank", "1393");
        bankMap.put("The District Co-Op Central Bank", "1397");
        bankMap.put("Kanara District Central Co-Op Bank", "1399");
        bankMap.put("The Karimnagar District Co-Op Central Bank L", "1413");
        bankMap.put("The Karnal Central Co-Op Bank", "1414");
        bankMap.put("The Kasaragod District Co-Op Bank", "1418");
        bankMap.put("The Kerala State Co-Op Bank", "1420");
        bankMap.put("The Kodungallur Town Co-Op Bank", "1422");
        bankMap.put("The Kurmanchal Nagar Sahakari Bank", "1426");
        bankMap.put("The Mangalore Catholic Co-Op Bank", "1437");
        bankMap.put("The Manmandir Co-Op Bank", "1439");
        bankMap.put("The Mattancherry Sarvajanik Co-Op Bank Limit", "1442");
        bankMap.put("The Mehsana Urban Co-Op Bank", "1445");
        bankMap.put("The Moda Central Co-Op Bank", "1446");
        bankMap.put("Pratap Co-Op Bank", "1451");
        bankMap.put("Rameshwar Co-Op Bank", "1454");
        bankMap.put("The Mumbai District Central Co-Op Bank Limit", "1455");
        bankMap.put("The Municipal Co-Op Bank", "1457");
        bankMap.put("The Nainital Bank", "1460");
        bankMap.put("The Nasik Merchants Co-Op Bank", "1462");
        bankMap.put("The Nawanagar Co-Op Bank", "1467");
        bankMap.put("The Nawanshahr Central Co-Op  Bank", "1468");
        bankMap.put("The Nilambur Co-Op Urban Bank", "1470");
        bankMap.put("The Ottapalam Co-Op Bank", "1473");
        bankMap.put("The Pandharpur Urban Co-Op  Bank Pan", "1477");
        bankMap.put("The Panipat Central Co-Op Bank", "1479");
        // The trailing comma belongs to the key. Trimming punctuation from input would make "The
        // People S Urban Co-Op Bank" miss and return null.
        bankMap.put("The People S Urban Co-Op Bank,", "1483");
        bankMap.put("The Purnia District Central Co-Op Bank Limit", "1486");
        bankMap.put("The Raigad District Central Co-Op Bank Limit", "1487");
        bankMap.put("The Railway Co-Op Bank, Mysore", "1488");
        bankMap.put("The Udaipur Urban Co-Op Bank", "1494");
        bankMap.put("The Jodhpur Central Co-Op Bank", "1504");
        bankMap.put("The Dungarpur Central Co-Op Bank", "1508");
        bankMap.put("Chittorgarh Central Co-Op Bank", "1510");
        bankMap.put("The Barmer Central Co-Op Bank", "1514");
        bankMap.put("The Rajkot Commercial Co-Op Bank", "1519");
        bankMap.put("The Rewari Central  Co-Op Bank", "1524");
        bankMap.put("The Rohtak Central Co-Op  Bank", "1525");
        bankMap.put("The Royal Bank Of Scotland N V", "1527");
        bankMap.put("The Samastipur District Central Co-Op Bank L", "1530");
        bankMap.put("The Sangrur Central Co-Op Bank", "1531");
        bankMap.put("The Satara District Central Co-Op Bank Limit", "1537");
        bankMap.put("The Saurashtra Co-Op  Bank", "1538");
        bankMap.put("The Seva Vikas Co-Op Bank", "1540");
        bankMap.put("Sri Satya Sai Nagarik Sahakari Bank", "1548");
        bankMap.put("The Shamrao Vithal Co-Op Bank", "1563");
        bankMap.put("Sahyadri  Sahakari Bank", "1566");
        bankMap.put("The Sirsa Central Co-Op  Bank", "1576");
        bankMap.put("Siwan Cnetral Co-Op Bank", "1578");
        bankMap.put("The Solapur District Central Co-Op Bank Limi", "1579");
        bankMap.put("The South Canara District Central Co-Op Bank", "1581");
        bankMap.put("The Surat District Co-Op Bank", "1584");
        bankMap.put("The Surath Peoples Co-Op Bank", "1585");
        bankMap.put("The Tarn Taran Central Co-Op Bank", "1590");
        bankMap.put("The Thane Bharat Sahakari Bank", "1591");
        bankMap.put("The Thrissur District  Co-Op Bank", "1596");
        bankMap.put("The Udupi Co-Op Town Bank", "1605");
        bankMap.put("The Union Co-Op Bank", "1608");
        bankMap.put("The Vaishali District Central Co-Op Bank Lim", "1611");
        bankMap.put("The Varachha Co-Op Bank", "1612");
        bankMap.put("The Vijay Co-Op Bank", "1615");
        bankMap.put("The Vishweshwar Sahakari Bank", "1618");
        bankMap.put("The West Bengal State Co-Op Bank", "1622");
        bankMap.put("Murshidabad Dist Central Co-Op Bank", "1625");
        bankMap.put("The Jalpaiguri Ctrl Bank", "1627");
        bankMap.put("Bhatpara Naihati Co-Op Bank", "1629");
        // The double space inside "Co  Operative" and the ending "Limite" are both literal parts
        // of the key.
        bankMap.put("The Yamuna Nagar Central Co  Operative Bank Limite", "1630");
        bankMap.put("The Zoroastrian Co-Op Bank", "1631");
        bankMap.put("Tjsb Sahakari Bank", "1632");
        bankMap.put("Tripura Gramin Bank", "1633");
        bankMap.put("Tripura State Co-Op Bank", "1634");
        // "Uco" is title case here and "UCO" in getBankCode, so neither spelling resolves in the
        // other method.
        bankMap.put("Uco Bank", "1637");
        bankMap.put("Udham Singh Nagar District Co-Op Bank Limite", "1639");
        bankMap.put("Ujjivan Small Finance Bank", "1640");
        bankMap.put("Union Bank Of India", "1642");
        bankMap.put("United Bank Of India", "1643");
        bankMap.put("United Overseas Bank", "1645");
        bankMap.put("Utkarsh Small Finance Bank", "1646");
        bankMap.put("Uttar Banga Kshetriya Gramin Bank", "1647");
        bankMap.put("Uttar Bihar Gramin Bank", "1648");
        bankMap.put("Uttar Pradesh State Co-Op Bank", "1650");
        bankMap.put("Uttaranchal Gramin Bank", "1651");
        bankMap.put("Uttrakhand Co-Op Bank", "1652");
        bankMap.put("Uttrakhand State Co-Coperative Bank", "1653");
        bankMap.put("Vananchal Gramin Bank", "1654");
        bankMap.put("Vasai Vikas Sahakari Bank", "1655");
        bankMap.put("Vidharbha Konkan Gramin Bank", "1656");
        bankMap.put("Vijaya Bank", "1658");
        // "Yes Bank" returns "1668". getBankCode's "YES Bank" returns null here, and the keys
        // "Nagar Sahakari Bank, Yes Bank" and "Khalilabad Nagar Sahakari Bank Yes Bank" are
        // unrelated to it.
        bankMap.put("Yes Bank", "1668");
        bankMap.put("Yadagiri Lns Co-Op Bank", "1670");
        bankMap.put("The Yavatmal Dcc Bank", "1671");
        bankMap.put("Vyavsayik Sahakari Bank", "1676");
        bankMap.put("Vikramaditya Nagrik Sahakari Bank", "1677");
        bankMap.put("Vaish Co-Op Adarsh Bank", "1683");
        bankMap.put("The Satara Sahakari Bank", "1694");
        bankMap.put("United Puri Nimapra Central Co-Op Bank", "1695");
        bankMap.put("The Texco Bank", "1699");
        bankMap.put("Surat Merc Co-Op Bank", "1707");
        bankMap.put("Shree Sharada Sahakari Bank", "1712");
        bankMap.put("The Solapur Dist Central Co-Op Bank", "1713");
        bankMap.put("Shree Dharati Co-Op Bank", "1714");
        bankMap.put("The Co-Op Bank Of Rajkot", "1724");
        bankMap.put("Panipat Urban Co-Op Bank", "1725");
        bankMap.put("Pragati Sahakari Bank", "1728");
        bankMap.put("Panchsheel Co-Op Bank", "1732");
        bankMap.put("Purnea District Central Co-Op Bank", "1734");
        bankMap.put("Parbhani District Central Co-Op Bank", "1735");
        bankMap.put("Pochampally Co-Op Bank", "1737");
        bankMap.put("Nagar Vikas Sahakari Bank", "1741");
        bankMap.put("Nagar Sahakari Bank, Yes Bank", "1742");
        bankMap.put("The Nawada Central Co-Op Bank", "1750");
        bankMap.put("Nagar Sahakari Bank", "1751");
        bankMap.put("Mahila Samridhi Bank", "1754");
        bankMap.put("Mayurbhanj Central Co-Op Bank", "1759");
        bankMap.put("Meghalaya Co-Op Apex Bank", "1760");
        bankMap.put("Manndeshi Mahila Sahakari Bank", "1761");
        bankMap.put("Shree Kadi Nagrik Sahakari Bank", "1766");
        bankMap.put("The Kollam District Co-Op Bank", "1768");
        bankMap.put("Khorda Central Co-Op Bank", "1769");
        bankMap.put("Khalilabad Nagar Sahakari Bank Yes Bank", "1771");
        bankMap.put("Kaira District Central Co-Op Bank", "1772");
        bankMap.put("Khattri Co-Op Urban Bank", "1773");
        bankMap.put("Haveli Sahakari Bank", "1784");
        bankMap.put("Godavari Urban Co-Op Bank", "1787");
        bankMap.put("Financial Co-Op Bank", "1794");
        bankMap.put("Dehradun Distt Co-Op Bank", "1797");
        bankMap.put("The Delhi St Co-Op Bank", "1798");
        bankMap.put("Delhi Nagrik Seh Bank", "1800");
        bankMap.put("Chartered Sahakari Bank Niyamitha", "1805");
        bankMap.put("The Chandrapur Dcc Bank", "1807");
        bankMap.put("Chikhli Urban Co-Op Bank", "1808");
        bankMap.put("Banda Urban Co-Op Bank", "1810");
        bankMap.put("Bihar State Co-Op Bank", "1811");
        bankMap.put("Bhavana Rishi Co-Op Bank", "1812");
        bankMap.put("The Banki Central Co-Op Bank", "1813");
        bankMap.put("Bhadohi Urban Co-Op Bank", "1816");
        bankMap.put("Balasore Co-Op Urban Bank", "1818");
        bankMap.put("Boudh Co-Op Central Bank", "1819");
        bankMap.put("The Business Co-Op Bank", "1820");
        bankMap.put("Almora Zila Sahakari Bank", "1821");
        bankMap.put("Aurangabad Dcc Bank", "1822");
        bankMap.put("Ajantha Urban Co-Op Bank", "1823");
        bankMap.put("Associate Co-Op Bank", "1825");
        bankMap.put("Ap Raja Maheshwari Bank", "1828");
        bankMap.put("Amravati Dcc Bank", "1834");
        bankMap.put("Angul Central Co-Op Bank", "1836");
        bankMap.put("Utkal Gramya Bank", "1838");
        bankMap.put("Nagaland Rural Bank", "1839");
        bankMap.put("Mizoram Rural Bank", "1840");
        bankMap.put("Meghalaya Rural Bank", "1841");
        bankMap.put("Langpi Dehangi Rural Bank", "1842");
        bankMap.put("Ellaquai Dehati Bank", "1843");
        bankMap.put("Kaveri Kalpataru Gramin Bank", "1845");
        bankMap.put("Arunachal Pradesh Rural Bank", "1846");
        bankMap.put("Andhra Pradesh Gramin Vikas Bank", "1847");
        bankMap.put("Sarva Up Gramin Bank", "1848");
        bankMap.put("Kashi Gomti Samyut Gramin Bank", "1849");
        bankMap.put("Madhya Bihar Gramin Bank", "1850");
        bankMap.put("Punjab Gramin Bank", "1851");
        bankMap.put("Arya Vart Gramin Bank", "1852");
        bankMap.put("Balia Etawa Gramin Bank", "1853");
        bankMap.put("Jharkhand Gramin Bank", "1854");
        bankMap.put("Sarva Haryana Gramin Bank", "1855");
        bankMap.put("Rushikulya Gramin Bank", "1856");
        bankMap.put("Nainital Almora Kshetriya Gramin Bank", "1857");
        bankMap.put("India Post Payment Bank", "1858");
        bankMap.put("Himachal Gramin Bank", "1859");
        bankMap.put("Ing Vysya Bank", "1860");
        // Card entries are separate keys that add " Credit Card" to a bank name. "Axis Bank"
        // ("32") and "Axis Bank Credit Card" ("1861") therefore never collide.
        bankMap.put("Axis Bank Credit Card", "1861");
        bankMap.put("Bank Of Baroda Credit Card", "1862");
        bankMap.put("Canara Bank Credit Card", "1863");
        bankMap.put("Corporation Bank Credit Card", "1864");
        // There is no space between "Bank" and "Credit" in this key and the next one, so "Hdfc
        // Bank Credit Card" returns null.
        bankMap.put("Hdfc BankCredit Card", "1865");

        bankMap.put("Icici BankCredit Card", "1866");
        bankMap.put("Indian Overseas Bank Credit Card", "1867");
        bankMap.put("Kotak Mahindra Bank Credit Card", "1868");
        bankMap.put("Punjab National Bank Credit Card", "1869");
        bankMap.put("State Bank Of India Credit Card", "1870");

        bankMap.put("Union Bank Of India Credit Card", "1872");
        bankMap.put("Abn Amro Credit Card", "1874");
        bankMap.put("American Express Credit Card", "1875");

        bankMap.put("Barclays Bank Credit Card", "1878");
        bankMap.put("Citibank Credit Card", "1879");

        bankMap.put("HSBC Credit Card", "1881");
        bankMap.put("Standard Chartered Credit Card", "1882");
        bankMap.put("The Ratnakar Bank Credit Card", "1883");
        bankMap.put("Shreyas Gramin Bank", "1884");
        bankMap.put("State Bank Of Hyderabad, Deccan Grameena Bank", "1885");
        // There is no space before "Ghaziabad". The same run-together form appears in "District
        // Co-Op BankFaizabad" and "Zila Sahkari BankMuzaffarnagar", and each must be passed that
        // way.
        bankMap.put("Zila Sahkari BankGhaziabad", "1886");
        bankMap.put("Banda District Co-Operative Bank", "1887");
        bankMap.put("Aditya Birla Idea Payments Bank", "1888");
        bankMap.put("Rajaram Bapu Sahakari Bank", "1889");
        bankMap.put("The Hyderabad District Co-Op Central Bank", "1890");
        // "(1891)" returns "1891", and plain "Dena Gujarat Gramin Bank" returns "1913".
        bankMap.put("Dena Gujarat Gramin Bank (1891)", "1891");
        // Plain "District Co-Op Bank" returns "1892". The bracketed, "The"-prefixed and
        // place-suffixed variants are all distinct keys with their own ids.
        bankMap.put("District Co-Op Bank", "1892");
        bankMap.put("Satpura Narmada Kshetriya Gramin Bank", "1893");
        bankMap.put("The Rajasthan State Co-Op Bank", "1894");
        bankMap.put("DBS Bank", "1895");
        bankMap.put("Pallava Grama Bank", "1896");
        bankMap.put("Lakshmi Vilas Bank", "1897");
        bankMap.put("The Hindusthan Co-Op Bank", "1898");
        bankMap.put("National Urban Co-Op Bank", "1899");
        bankMap.put("Indusind Bank Credit Card", "1900");

        bankMap.put("Krishna Grameena Bank", "1901");

        // Here the bracketed and plain forms sit next to each other: "(1903)" gives "1903" and
        // "Manipur Rural Bank" gives "1904".
        bankMap.put("Manipur Rural Bank (1903)", "1903");
        bankMap.put("Manipur Rural Bank", "1904");

        bankMap.put("Mewar Aanchalik Gramin Bank", "1906");
        bankMap.put("Pune Merchants Co-Operative Bank", "1907");

        bankMap.put("Abhinandan Urban Co-Op Bank", "1908");

        bankMap.put("District Co-Op BankFaizabad", "1910");

        bankMap.put("Sarvodaya Sah Bank", "1912");

        bankMap.put("Dena Gujarat Gramin Bank", "1913");
        bankMap.put("Jana Small Finance Bank", "1914");

        bankMap.put("Zila Sahkari BankMuzaffarnagar", "1915");

        bankMap.put("Aurangabad Dcc Bank Ho", "1916");

        bankMap.put("Priyadarshani Nagari Sahakari Bank", "1918");

        bankMap.put("Kaveri Grameena Bank", "1919");

        // The spaces around the hyphen and the trailing period are literal, so "The Navnirman
        // Co-Op Bank" returns null.
        bankMap.put("The Navnirman Co - Op. Bank.", "1920");

        bankMap.put("The Bhiwani Central Co-Op Bank", "1921");

        // The commas inside the key are literal and the key ends in a lone "D"; only the exact
        // string returns "1922".
        bankMap.put("United Bank Of India, Langpi Dehangi Rural Bank, D", "1922");

        bankMap.put("Nainital District Co-Op Bank", "1923");

        bankMap.put("Sikkim State Co-Operative Bank", "1924");

        bankMap.put("Shivaji Nagari Paithan", "1925");

        bankMap.put("Bihar Gramin Bank", "1927");

        bankMap.put("Uttar Bihar Gramin Bank Muzaffarpur", "1928");

        bankMap.put("Nagar Urban Co-Op Bank", "1929");

        bankMap.put("Mahanagar Co-Op Bank", "1931");

        bankMap.put("The Ramanathapuram District Central Co-Operative B", "1932");

        // The same text as in getBankCode, where it returns "607197". Here it returns "1933". The
        // id depends on which method is called.
        bankMap.put("Uttarakhand Gramin Bank", "1933");

        bankMap.put("Dakshin Bihar Gramin Bank", "1936");

        bankMap.put("The Hassan District Central Co-Operative Bank", "1937");

        bankMap.put("Zila Sahkari Bank Bulandshahr", "1938");

        bankMap.put("District Co-Op Bank Agra", "1939");

        // The town suffix makes this a separate key from "Ujjivan Small Finance Bank", which
        // returns "1640". This one returns "1940".
        bankMap.put("Ujjivan Small Finance Bank Dharmanagar", "1940");

        // Returns null for an unknown name and for a null argument, as getBankCode does. The id is
        // a String, not a number.
        return bankMap.get(name);
    }

    /**
     * Shows msg briefly using the given context. Toast must be created on a thread with a Looper,
     * which in practice means the main thread; on a plain background thread makeText throws.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the display names for getBankCode. A new array is created on every call, so a caller
     * may sort or edit it without affecting other callers or later calls.
     */
    public static String[] getBankNames() {
        // The elements follow the order of the put calls in getBankCode. Element 0, "Airtel
        // Payment Bank", resolves to "990320", and the last element, "Paytm Payments Bank",
        // resolves to "608032".
        String[] bankNames = {
                "Airtel Payment Bank",
                "Allahabad Bank",
                "Allahabad UP Gramin Bank",
                "Andhra Bank",
                "Andhra Pradesh Grameena Vikash Bank",
                "Andhra Pragathi Grameena Bank",
                "AP Mahesh Coop Urban Bank Ltd",
                "Aryavart Bank",
                "Assam Gramin Vikash Bank",
                "AU Small Finance Bank",
                "Axis Bank",
                "Bangiya Gramin Vikash Bank",
                "Bank Of Baroda",
                "Bank of India",
                "Bank of Maharashtra",
                "Baroda Gujarat Gramin Bank",
                "Baroda Rajasthan Kshetriya Gramin Bank",
                "Baroda Uttar Pradesh Gramin Bank",
                "Canara Bank",
                "Catholic Syrian Bank",
                "Central Bank of India",
                "Chaitanya Godavari Gramin Bank",
                "Chhattisgarh Rajya Gramin Bank",
                "City Union Bank",
                "Corporation Bank",
                "Dakshin Bihar Gramin Bank",
                "Dena Bank",
                "Dena Gujarat Gramin Bank",
                "Ellaquai Dehati Bank",
                "Equitas Small Finance Bank",
                "Federal Bank",
                "Fincare Small Finance Bank",
                "Fino Payments Bank",
                "Gramin bank of Aryavart",
                "HDFC Bank",
                "Himachal Pradesh Gramin Bank",
                "ICICI Bank",
                "IDBI Bank",
                "IDFC First Bank",
                "India Post Payment Bank",
                "Indian bank",
                "Indian Overseas Bank",
                "IndusInd Bank",
                "Jammu & Kashmir Bank",
                "Jharkhand Gramin Bank",
                "Jharkhand Rajya Gramin Bank",
                "Karnataka Bank",
                "Karnataka Gramin Bank",
                "Karnataka Vikas Grameena Bank",
                "Karur Vysya Bank",
                "Kashi Gomati Samyut Gramin Bank",
                "Kerala Gramin Bank",
                "Kotak Mahindra Bank",
                "Lakshmi Vilas Bank",
                "Langpi Dehangi Rural Bank",
                "Madhya Bihar Gramin Bank erstwhile Dakshin Bihar Gramin Bank",
                "Madhya Pradesh Gramin Bank",
                "Madhyanchal Gramin Bank",
                "Maharashtra Gramin Bank",
                "Manipur Rural Bank",
                "Meghalaya Rural Bank",
                "Mizoram Rural Bank",
                "Narmada Jhabua Gramin Bank",
                "Odisha Gramya Bank",
                "Oriental Bank of Commerce",
                "Pallavan Grama Bank",
                "Pandyan Grama Bank",
                "Paschim Banga Gramin Bank",
                "Pragathi Krishna Gramin Bank",
                "Prathama Bank",
                "Prathma UP Gramin Bank",
                "Puduvai Bharathiar Grama Bank",
                "Punjab & Sind Bank",
                "Punjab Gramin Bank",
                "Punjab National Bank",
                "Purvanchal Gramin Bank",
                "Rajasthan Marudhara Gramin Bank",
                "Ratnakar Bank",
                "Saptagiri Grameena Bank",
                "Sarva Haryana Gramin Bank",
                "Sarva UP Gramin Bank",
                "Saurashtra Gramin Bank",
                "Shivalik Mercantile Cooperative Bank",
                "South Indian Bank",
                "State Bank of India",
                "Syndicate Bank",
                "Tamilnad Mercantile Bank",
                "TamilNadu Grama Bank",
                "Telangana Grameena Bank",
                "The Saraswat Co-operative Bank Ltd",
                "Tripura Gramin Bank",
                "UCO Bank",
                "Ujjivan Small Finance Bank Limited",
                "Union Bank of India",
                "United Bank Of India",
                "Utkal Gramin Bank",
                "Uttar Banga Kshetriya Gramin Bank",
                "Uttar Bihar Grameen Bank",
                "Uttarakhand Gramin Bank",
                "Vananchal Gramin Bank",
                "Vidarbha Konkan Gramin Bank",
                "Vijaya Bank",
                "YES Bank",
                "Paytm Payments Bank"};
        // The caller receives its own array; nothing else keeps a reference to it after the
        // return.
        return bankNames;
    }

    /**
     * Display names for the getBankIdByName lookup. Entries mirror that table's put order, and
     * every entry is spelled exactly as one of its keys.
     */
    public static String[] getSecondaryBankNames() {
        // Blank lines inside the initializer add no elements, and the trailing comma before the
        // closing brace does not create an empty one. A bank name shared by several ids carries
        // the id in brackets on all but its last entry, so each entry maps to its own id. The
        // array is built fresh on each call.
        String[] bankNames = {
                "A P Mahesh Co-Op Urban Bank",
                "Abhyudaya Co-Op Bank",
                "Abhyudaya Mahila Urban Co-Op Bank",
                "Abu Dhabi Commercial Bank",
                "Ace Co-Op Bank",
                "Adarsh Co-Op Bank",
                "Ahmedabad Mercantile Co-Op Bank",
                "Airtel Payments Bank",
                "Akola Janata Commercial Co-Op Bank",
                "Alapuzha District Co-Op Bank",
                "Allahabad Bank",
                "Allahabad Up Gramin Bank",
                "Almora Urban Co-Op Bank",
                "Andhra Bank",
                "Chaitanya Godavari Gramin Bank",
                "Andhra Pragathi Gramin Bank",
                "Apna Sahakari Bank",
                "Arihant Urban Co-Op Bank, Hdfc Bank",
                "Assam Gramin Vikash Bank",
                "Au Small Finance Bank",
                "Australia And New Zealand Banking Group",
                "Axis Bank",
                "Vaishya Nagari Sahakari Bank",
                "Valmiki Urban Co-Op Bank",
                "The Citizen Co-Op Bank",
                "Sanmati Sahakari Bank (54)",
                "Sangli Sahakari Bank",
                "Saibaba Nagari Sahakari  Bank",
                "Shree Murugharajendra Co-Op Bank",
                "The Sardarganj Mercantile  Co-Op Bank Limite",
                "Palus Sahakari Bank",
                "The Nagaland State Co-Op Bank",
                "Nanded Disctrict Central Co-Op Bank",
                "The Malad Sahakari Bank",
                "The Kranthi Co-Op Urban Bank",
                "The Kapurthala Central  Co-Op Bank",
                "The Koraput Central Co-Op Bank",
                "Karnala Nagari Sahakari Bank",
                "Jila Sahakari Kendriya Bank (106)",
                "Janata Sahakari Bank",
                "Dr Jaiprakash Mundada Urban Co-Op Bank",
                "Jammu And Kashmir Grameen Bank",
                "Hanamasagar Urban Co-Op Bank",
                "Godhra Urban Co-Op Bank",
                "The Giridih Central Co-Op Bank",
                "Deendayal Nagari Sahakari Bank",
                "Sardar Bhiladwala Pardi People Co-Op Bank",
                "Bombay Mercantile Co-Op Bank",
                "The Aska Co-Op Central Bank",
                "Acbl Ashoknagar Co-Op Bank",
                "Belagavi Shree Basaveshwar Co-Op Bank",
                "The Nagar Sahakari Bank",
                "The Tiruvalla East Co-Op Bank",
                "Bnp Paribas Bank",
                "Balageria Central Co-Op Bank",
                "Bally Co-Op Bank",
                "Balotra Urban Co-Op Bank",
                "Bolangir Central Co-Op Bank",
                "Bandhan Bank",
                "Bangiya Gramin Vikash Bank",
                "Bank Of America",
                "Bank Of Baroda",
                "Bank Of Ceylon",
                "Bank Of India",
                "Bank Of Maharashtra",
                "Bank Of Tokyo Mitsubishi",
                "Bapuji Co-Op Bank",
                "Barclays Bank",
                "Baroda Gujarat Gramin Bank",
                "Baroda Rajasthan Gramin Bank",
                "Baroda Uttar Pradesh Gramin Bank",
                "Bassein Catholic Co-Op Bank",
                "Bharat Co-Op Bank Mumbai",
                "Bihar Kshetriya Gramin Bank",
                "Canara Bank",
                "Capital Small Finance Bank",
                "Catholic Syrian Bank",
                "Jila Sahakari Kendriya Bank",
                "Bhopal  Co-Op Central Bank",
                "M.P. Rajya Sahakari Bank",
                "Central Bank Of India",
                "Central Co-Op Bank",
                "Central Madhya Pradesh Gramin Bank",
                "Chhattisgarh Gramin Bank",
                "Citi Bank",
                "Citizen Co-Op Bank",
                "Citizen Credit Co-Op Bank",
                "Citizens Co-Op Bank",
                "City Union Bank",
                "Commonwealth Bank Of Australia",
                "Corporation Bank",
                "Cuttack Central Co-Op Bank",
                "Dcb Bank",
                "Dena Bank",
                "Deogiri Nagari Sahakari Bank",
                "Deustche Bank",
                "Development Bank Of Singapore",
                "Dhanlaxmi Bank",
                "District Co-Op Bank (236)",
                "Doha Bank (237)",
                "Dombivli Nagari Sahakari Bank",
                "Dumka Central Co-Op  Bank",
                "Equitas Small Finance Bank",
                "Esaf Small Finance Bank",
                "Etah District Co-Op Bank",
                "Etah Urban Co-Op Bank",
                "Etawah District Co-Op Bank",
                "Export Import Bank Of India",
                "The Federal Bank",
                "The Federal Bank, Aucb Br Alengad",
                "The Federal Bank, Aucb Br Chunangamveli",
                "Bhuj Merchantile Bank",
                "Federal Bank",
                "Fincare Small Finance Bank",
                "Fino Payments Bank",
                "Firstrand Bank",
                "Gopinath Patil Parsik Bank",
                "Gurgaon Gramin Bank",
                "Hamirpur District Co-Op Bank",
                "The Washim Urban Co-Op Bank",
                "Wardhman Urban Co-Op Bank",
                "V.V.C.C Bank",
                "The Veraval Mercantile Co-Op Bank",
                "Vasai Janata Sahakari Bank",
                "Vikas Souharda Co-Op Bank",
                "Vishwas Co-Op Bank",
                "Shri Veershaiv Co-Op Bank",
                "Udyam Vikas Sahakari Bank",
                "Hdfc Bank",
                "Tirupati Urban Co-Op Bank",
                "Textile Traders Co-Op Bank",
                "The Sangamner Merch Co-Op Bank",
                "Raipur Urban Mercantile Co Bank",
                "The Trichur Urban Co-Opera Bank",
                "The Naroda Nagrik Co-Op Bank",
                "The Malkapur Urb Co-Op Bank",
                "The Gandhinagar Urban Co-Op Bank",
                "The Gayatri Co-Op Urban Bank",
                "The Commercial Co-Op Bank",
                "Banaskantha Mercantile Co-Op Bank",
                "The Bhagyodaya Co-Op Bank",
                "Shree Warana Sahakari Bank",
                "Suvarnayug Sahakari Bank",
                "Sudha Co-Op Urban Bank",
                "Suco Souharda Sahakari Bank",
                "Sterling Urban Co-Op Bank",
                "Shushruti Souahrda Sahakra Bank",
                "Sonbhadra Nagar Sahakari Bank",
                "Surat National Co-Op Bank",
                "Smriti Nagrik Sahakari Bank",
                "Sindhudurg Dist Cent Co-Op Bank",
                "Solapur Siddheshwar Sahakari Bank",
                "Sharad Sahakari Bank",
                "Sonali Bank",
                "Sadhana Sahakari Bank",
                "Shivajirao Bhosale Sahakari Bank",
                "Shri Adinath Co-Op Bank",
                "Sumerpur Merc. Urban Co-Op Bank",
                "Rajarshi Shahu Sahakari Bank",
                "The Ranuj Nagrik Sahakari Bank",
                "Qatar National Bank",
                "Abhinandan Urban Co-Op Bank (425)",
                "Peoples Urban Co-Op Bank",
                "Poornawadi Nagrik Sahakari Bank",
                "Adar P.D.Patil Sahakari Bank",
                "Pune District Central Co-Op Bank",
                "The Pochampally Co-Op Urban Bank",
                "Pune Cantonment Sahakari Bank",
                "Parshwanath Co-Op Bank",
                "The Nandura Urban Co-Op Bank",
                "The New Urban Co-Op Bank",
                "Navsarjan Industrial Co-Op Bank",
                "Nirmal Urban Co-Op Bank",
                "The Muslim Co-Op Bank",
                "Malviya Urban Co-Op Bank",
                "The Madanapalle Co-Op Town Bank",
                "Model Co-Op Bank",
                "Mahaveer Co-Op Urban Bank",
                "The Ahmednagar Mer Co-Op Bank",
                "Mahesh Sahakari Bank (496)",
                "Manorama Co-Op.Bank",
                "Malad Sahakari Bank",
                "Annasaheb Chougule Co-Op Urban Bank",
                "Lonavala Sahakari Bank",
                "The Kolhapur Urban Co-Op Bank",
                "Khamgaon Urban Co-Op Bank",
                "Kota Nagrik Sahakari Bank",
                "Kolhapur Mahila Sahakari Bank",
                "Kashmir Mercantile Co-Op Bank",
                "Jodhpur Nagrik Sahakari Bank",
                "Jijamata Mahila Sahakari Bank",
                "Jalna Merchants Co-Op Bank",
                "The Junagadh Comm Co-Op Bank",
                "Janata Co-Op Bank, Malegaon",
                "Jalore Nagrik Sahakari Bank",
                "Integral Urban Co-Op Bank",
                "Irinjalakuda Town Co-Op Bank",
                "Indira  Mahila  Sahakari Bank",
                "Indrayani Co-Op  Bank",
                "The Hasti Co-Op Bank",
                "Gandhinagar Nag. Co-Op Bank",
                "The Eenadu Co-Op Urban Bank",
                "Darussalam Co-Op Urban Bank",
                "The Dahod Urban Co-Op Bank",
                "Deendayal N S Bank",
                "The Dhanera Mercantile Co-Op Bank",
                "Chittorgarh Urban Co-Op Bank",
                "The Chikhli Urban Co-Op Bank",
                "The Bicholium Urban Co-Op Bank",
                "The Baramati Sahakari Bank",
                "Bhind Nagrik Sahakari Bank",
                "Bhagini Nivedita Sahakari Bank",
                "The Bhagyalakshmi Mahila Sahakari Bank",
                "Bhilwara Urban Co-Op Bank",
                "Bhagyodaya Friends Ur Co-Op Bank",
                "The Burdwan Central Co-Op Bank",
                "Ambajogai Peoples Co-Op Bank",
                "Andaman & Nicobar State Co-Op Bank",
                "The Assam Co-Op Apex Bank",
                "A B Bank",
                "Akhand Anand Co-Op Bank",
                "Himachal Pradesh State Co-Op Bank",
                "HSBC Bank",
                "ICICI Bank",
                "Zila Sahakari Bank",
                "Udaipur Mahila Urban Co-Op Bank",
                "The Urban Co-Op Bank",
                "The Mayani Urban Co-Op Bank",
                "Tehri Garhwal Zila Sahakari Bank, Icici Ba",
                "The Deola Merchants Co-Op Bank",
                "The Anand Mercantile Co-Op Bank",
                "The Ssk Co-Op Bank",
                "Sanmati Sahakari Bank",
                "Shrimant Malojiraje Sahakari Bank",
                "Samarth Sahakari Bank",
                "Urban Co-Op Bank",
                "The Sevalia Urban Co-Op Bank",
                "Shri Basaveshwar Sahakari Bank",
                "Samata Sahakari Bank (696)",
                "Rajapur Urban Co-Op Bank",
                "Rampur Zila Sahakari Bank",
                "The Pandharpur  Merchants Co-Op Bank",
                "Nidhi Co-Op Bank",
                "North East Small Finance Bank",
                "Mathura Zilla Sahakari Bank",
                "The Manjeri Co-Op Urban Bank",
                "Lakhimpur Urban Co-Op Bank",
                "Kanpur Zilla Sahakari Bank",
                "The Kurla Nagarik Sahakari Bank",
                "The Kheda Peoples Co-Op Bank",
                "Khalilabad Nagar Sahakari Bank Icici Bank",
                "District Co-Op Bank (725)",
                "The Kaira District Central Co-Op Bank Limite",
                "Jaysingpur Udgaon Sahakari Bank",
                "Janta Sahakari Bank",
                "Hutatma Sahakari Bank",
                "Dattatraya Maharaj Kalambe Jaoli Sahakari Bank Lim",
                "Chamoli Zila Sahakari Bank",
                "Ashok Sahakari Bank",
                "Shri Arihant Co-Op Bank",
                "Aman Sahakari Bank",
                "Ambarnath Jai Hind Co-Op Bank",
                "The Ahmednagar Dist Cen Co-Op Bank",
                "Idbi Bank",
                "Sri Guru Raghavendra Sahakara Bank",
                "Pithoragarh Jila Sahakari Bank",
                "The Sitamarhi Central Co-Op Bank",
                "Tehri Garhwal Zila Sahakari Bank, Idbi Bank",
                "Amreli Nagrik Sahakari Bank",
                "The Bhandara District Central Co-Op Bank Lim",
                "Pune Peoples Co-Op Bank",
                "Idbi Bank,Mhaisal",
                "Jalna Dist Central Co-Op Bank",
                "The Latur Urban Co-Op Bank",
                "The Sangli District Central Co-Op Bank Limit",
                "Shri Panchganga Nagari Sahakari Bank",
                "Kolhapur District Central Co-Op Bank",
                "Sampada Sahakari Bank",
                "The Nashik Jilha Mahila Sahakari Bank",
                "Mogaveera Co-Op Bank",
                "The Jain Sahakari Bank",
                "Sarvodaya Co-Op Bank",
                "Magadh Central Co-Op Bank",
                "Alibag Co-Op Urban Bank",
                "Muzaffarpur Central Co-Op Bank",
                "Himatnagar Nagarik Sahakari Bank",
                "Rajkot Peoples Co-Op Bank",
                "The Merchants Souharda Sahakara Bank",
                "Aurangabad Dist Central Co-Op Bank",
                "Rendal Sahakari Bank",
                "Rajarambapu Sahakari Bank",
                "Jawahar Sahakari Bank",
                "Hutatma Shahkari Bank",
                "Dapoli Urban Co-Op Bank",
                "The Ajara Urban Co-Op Bank",
                "The Khagaria Districtcentral Co-Op Bank Limi",
                "The Rohika Central Co-Op Bank",
                "The Bellary District Co-Op Bank",
                "Shree Basaveshwar Co-Op Bank",
                "Maratha Co-Op Bank",
                "Bellad Bagewadi Urban Souhard Sahakari Bank",
                "Pimpri Chinchwad Sahakari Bank",
                "Pavana Sahakari Bank",
                "The Sirsi Urban Sahakari Bank",
                "Shree Basaveshwar Urban Co-Op Bank",
                "The Gandevi Peoples Co-Op Bank",
                "Khordha Central Co-Op Bank",
                "The Yavatmal Urban Co-Op Bank",
                "Samruddhi Co-Op Bank",
                "The Visakhapatnam Co-Op Bank",
                "The Maharaja Co-Op Urban Bank",
                "Idfc Bank",
                "Idukki District Co-Op Bank",
                "Ilkal Co-Op Bank",
                "Indian Bank",
                "Odisha Grameen Bank",
                "Iob Pandyan Grama Bank",
                "Indian Overseas Bank",
                "The Uttarsanda Peoples Co-Op Bank",
                "Indusind Bank",
                "Sreenidhi Souh Bank",
                "Sreenidhi Souh Sahak Bank",
                "Sree Charan Bank",
                "The Sammco Bank",
                "Doha Bank",
                "Industrial And Commercial Bank Of China",
                "Industrial Bank Of Korea",
                "Jalgaon Janata Sahakari Bank",
                "Jamia Co-Op Bank",
                "Jammu And Kashmir Bank",
                "Jampeta Co-Op Urban Bank",
                "Janakalyan Sahakari Bank",
                "Janaseva Sahakari Bank Borivli",
                "Janaseva Sahakari Bank",
                "Jivan Commercial Co-Op Bank",
                "Jp Morgan Bank",
                "Kallappanna Awade Ichalkaranji Janata Sahakari Ban",
                "Kalupur Commercial Co-Op Bank",
                "Kalyan Janata Sahakari Bank",
                "Karnataka Bank",
                "Karnataka Vikas Gramin Bank",
                "Karur Vysya Bank",
                "Keb Hana Bank",
                "Keonjhar Central Coooperative Bank",
                "Kerala Gramin Bank",
                "The National Co-Op Bank",
                "The Karnavati Co-Op Bank",
                "Kotak Mahindra Bank",
                "Shree Mahavir Sahakari Bank",
                "The Shirpur Peoples Co-Op Bank",
                "Priyadarshani Nagari Sahakari Bank (1001)",
                "The Modasa Nagarik Sahakari Bank",
                "Kokan Mercantile Co-Op Bank",
                "Adarsh Mahila Nagari Sahakari Bank",
                "Kottayam Co-Op Urban Bank",
                "Kozhikode District Cooperatiave Bank",
                "Latur District Central Co-Op Bank",
                "Laxmi Vilas Bank",
                "Lokmangal Co-Op Bank",
                "M S Co-Op Bank",
                "Madhya Bharat Gramin Bank",
                "Mahanagar Co-Op Bank (1043)",
                "Maharashtra Gramin Bank",
                "Maharashtra State Co-Op Bank",
                "Malwa Gramin Bank",
                "Kankaria Maninagar Co-Op Bank",
                "Manjeri Co-Op Urban Bank",
                "Mansing Co-Op Bank",
                "Mashreq Bank",
                "Mizoram Co-Op Apex Bank",
                "Mizuho Bank",
                "Mudgal Urban Co-Op Bank",
                "Nagar Urban Co-Op Bank (1065)",
                "Nagpur Nagarik Sahakari Bank",
                "Nalanda Central Co-Op Bank",
                "National Urban Co-Op  Bank",
                "New India Co-Op Bank",
                "Nkgsb Co-Op Bank",
                "Noble Co-Op Bank",
                "North Malabar Gramin Bank",
                "Nutan Nagarik Sahakari Bank",
                "Oriental Bank Of Commerce",
                "Pali Urban Co-Op Bank",
                "Paschim Banga Gramin Bank",
                "Patliputra Central Co-Op Bank",
                "Paytm Payments Bank",
                "Pragathi Krishna Gramin Bank",
                "Prathama Bank",
                "Prerana Co-Op Bank",
                "Prime Co-Op Bank",
                "Pt Bank Maybank Indonesia Tbk",
                "Punjab And Maharshtra Co-Op Bank",
                "Punjab And Sind Bank",
                "Punjab National Bank",
                "Purvanchal Gramin Bank",
                "Rabobank International",
                "Rae Bareli District Co-Op Bank",
                "Rajasthan Marudhara Gramin Bank",
                "Rajgurunagar Sahakari Bank",
                "Rajkot Nagrik Sahakari Bank",
                "Ratnagiri District Central Co-Op Bank Limit",
                "Rbl Bank",
                "Reserve Bank Of India",
                "Sahebrao Deshmukh Co-Op Bank",
                "Sangola Urban Co-Op Bank",
                "Saraswat Co-Op Bank",
                "Sundarlal Sawji Urban Co-Op Bank",
                "Samata Sahakari Bank",
                "National Co-Op Bank",
                "Mahesh Sahakari Bank",
                "Kurla N S Bank",
                "Chembur Nagarik Sahakari Bank",
                "Bhadradri Co-Op Urban Bank",
                "Satluj Gramin Bank Bathinda",
                "Saurashtra Gramin Bank",
                "Sber Bank",
                "Shahjahanpur District Central Co-Op Bank Lim",
                "Shinhan Bank",
                "Shivalik Mercantile Co-Op Bank",
                "Shree Dharti Co-Op Bank",
                "Shri Chhatrapati Rajashri Shahu Urban Co-Op",
                "Shri Mahalaxmi Co-Op Bank",
                "Societe Generale Bank",
                "Solapur Janata Sahakari Bank",
                "South Indian Bank",
                "Sri Gokarnath Co-Op Bank",
                "Sri Sudha Co-Op Bank",
                "Standard Chartered Bank",
                "State Bank Of India",
                "State Bank Of Mauritius",
                "Suryoday Small Finance Bank",
                "Sutex Co-Op Bank",
                "Syndicate Bank",
                "Tamilnad Mercantile Bank",
                "Tamluk Ghatal Central Co-Op Bank",
                "Telangana State Co-Op Bank Apex Bank",
                "Telangana Grameen Bank",
                "The Adarsh Co-Op Urban Bank",
                "The Akola District Central Co-Op Bank",
                "The Amritsar Central Co-Op Bank",
                "The Andhra Pradesh State Co-Op Bank",
                "The Bank Of Nova Scotia",
                "The Baroda City Co-Op Bank",
                "The Begusarai District Central Co-Op Bank",
                "The Berhampore Co-Op Central Bank",
                "The Bhagalpur Central Co-Op Bank",
                "The Bharat Co-Op Bank",
                "The Bhatkal Urban Co-Op Bank",
                "The Bhawanipatna Central Co-Op Bank",
                "The Bhiwani Central Co-Op  Bank",
                "The Chandigarh State Co-Op Bank",
                "The Co-Op Bank Of Mehsana",
                "The Cosmos Co-Op Bank",
                "The Cuddalore District Central Co-Op Bank Li",
                "The Deccan Merchants Co-Op Bank",
                "The Delhi State Co-Op Bank",
                "The Deola Merchant S Co-Op Bank",
                "The District Co-Op Bank",
                "The Gandhidham Co-Op Bank",
                "The Godhra City Co-Op Bank",
                "The Godhra Urban Co-Op Bank",
                "The Gopalganj Central Gopalganj Co-Op Bank L",
                "The Greater Bombay Co-Op Bank",
                "Valsad Disrict Central Co-Op Bank",
                "Unjha Nagarik Sahakari Bank",
                "The Vijapur Nagarik Sahakari Bank",
                "The Sarvodaya Nagrik Sahakari Bank",
                "The Mandvi Nagrik Sahakari Bank",
                "The Bardoli  Nagrik Sahakari Bank",
                "Saraspur Nagarik Co-Op Bank",
                "Shri Janata Sahakari Bank",
                "The Gujarat State Co-Operative Bank (1308)",
                "Patan Nagarik Sahakari Bank",
                "The Gandhidham Mercantile Co-Op Bank",
                "The Chanasma Nagarik Sahakari Bank",
                "Sabarkantha District Central Co-Op Bank Limi",
                "Rajkot District Central Co-Op Bank",
                "Panchmahal District Co-Op Bank",
                "Mehsana District Central Co-Op Bank",
                "Bhavnagar District Central Co-Op Bank Limite",
                "Baroda Central Co-Op Bank",
                "Bharuch District Central Co-Op Bank",
                "Banaskantha District Central Co-Op Bank Limi",
                "Amreli Jilla Sahakari Bank",
                "The Gujarat State Co-Operative Bank",
                "The Gurdaspur Central Co-Op Bank",
                "The Gurgaon Central Co-Op Bank",
                "The Haryana State Co-Op  Apex Bank",
                "The Hyderabad District Co-Op Central Bank Li",
                "The Jalgaon District Central Co-Op Bank Limi",
                "The Jalgaon Peopels Co-Op Bank",
                "The Jamkhandi Urban Co-Op Bank",
                "The Jhajjar Central Co-Op  Bank",
                "The Jind Central Co-Op  Bank",
                "The Kanakamahalakshmi Co-Op Bank",
                "The Kangra Central Co-Op Bank",
                "The Kangra Co-Op Bank",
                "The Kannur Co-Op Urban Bank",
                "The Karad Urban Co-Op Bank",
                "The District Co-Op Central Bank",
                "Kanara District Central Co-Op Bank",
                "The Karimnagar District Co-Op Central Bank L",
                "The Karnal Central Co-Op Bank",
                "The Kasaragod District Co-Op Bank",
                "The Kerala State Co-Op Bank",
                "The Kodungallur Town Co-Op Bank",
                "The Kurmanchal Nagar Sahakari Bank",
                "The Mangalore Catholic Co-Op Bank",
                "The Manmandir Co-Op Bank",
                "The Mattancherry Sarvajanik Co-Op Bank Limit",
                "The Mehsana Urban Co-Op Bank",
                "The Moda Central Co-Op Bank",
                "Pratap Co-Op Bank",
                "Rameshwar Co-Op Bank",
                "The Mumbai District Central Co-Op Bank Limit",
                "The Municipal Co-Op Bank",
                "The Nainital Bank",
                "The Nasik Merchants Co-Op Bank",
                "The Nawanagar Co-Op Bank",
                "The Nawanshahr Central Co-Op  Bank",
                "The Nilambur Co-Op Urban Bank",
                "The Ottapalam Co-Op Bank",
                "The Pandharpur Urban Co-Op  Bank Pan",
                "The Panipat Central Co-Op Bank",
                "The People S Urban Co-Op Bank,",
                "The Purnia District Central Co-Op Bank Limit",
                "The Raigad District Central Co-Op Bank Limit",
                "The Railway Co-Op Bank, Mysore",
                "The Udaipur Urban Co-Op Bank",
                "The Jodhpur Central Co-Op Bank",
                "The Dungarpur Central Co-Op Bank",
                "Chittorgarh Central Co-Op Bank",
                "The Barmer Central Co-Op Bank",
                "The Rajkot Commercial Co-Op Bank",
                "The Rewari Central  Co-Op Bank",
                "The Rohtak Central Co-Op  Bank",
                "The Royal Bank Of Scotland N V",
                "The Samastipur District Central Co-Op Bank L",
                "The Sangrur Central Co-Op Bank",
                "The Satara District Central Co-Op Bank Limit",
                "The Saurashtra Co-Op  Bank",
                "The Seva Vikas Co-Op Bank",
                "Sri Satya Sai Nagarik Sahakari Bank",
                "The Shamrao Vithal Co-Op Bank",
                "Sahyadri  Sahakari Bank",
                "The Sirsa Central Co-Op  Bank",
                "Siwan Cnetral Co-Op Bank",
                "The Solapur District Central Co-Op Bank Limi",
                "The South Canara District Central Co-Op Bank",
                "The Surat District Co-Op Bank",
                "The Surath Peoples Co-Op Bank",
                "The Tarn Taran Central Co-Op Bank",
                "The Thane Bharat Sahakari Bank",
                "The Thrissur District  Co-Op Bank",
                "The Udupi Co-Op Town Bank",
                "The Union Co-Op Bank",
                "The Vaishali District Central Co-Op Bank Lim",
                "The Varachha Co-Op Bank",
                "The Vijay Co-Op Bank",
                "The Vishweshwar Sahakari Bank",
                "The West Bengal State Co-Op Bank",
                "Murshidabad Dist Central Co-Op Bank",
                "The Jalpaiguri Ctrl Bank",
                "Bhatpara Naihati Co-Op Bank",
                "The Yamuna Nagar Central Co  Operative Bank Limite",
                "The Zoroastrian Co-Op Bank",
                "Tjsb Sahakari Bank",
                "Tripura Gramin Bank",
                "Tripura State Co-Op Bank",
                "Uco Bank",
                "Udham Singh Nagar District Co-Op Bank Limite",
                "Ujjivan Small Finance Bank",
                "Union Bank Of India",
                "United Bank Of India",
                "United Overseas Bank",
                "Utkarsh Small Finance Bank",
                "Uttar Banga Kshetriya Gramin Bank",
                "Uttar Bihar Gramin Bank",
                "Uttar Pradesh State Co-Op Bank",
                "Uttaranchal Gramin Bank",
                "Uttrakhand Co-Op Bank",
                "Uttrakhand State Co-Coperative Bank",
                "Vananchal Gramin Bank",
                "Vasai Vikas Sahakari Bank",
                "Vidharbha Konkan Gramin Bank",
                "Vijaya Bank",
                "Yes Bank",
                "Yadagiri Lns Co-Op Bank",
                "The Yavatmal Dcc Bank",
                "Vyavsayik Sahakari Bank",
                "Vikramaditya Nagrik Sahakari Bank",
                "Vaish Co-Op Adarsh Bank",
                "The Satara Sahakari Bank",
                "United Puri Nimapra Central Co-Op Bank",
                "The Texco Bank",
                "Surat Merc Co-Op Bank",
                "Shree Sharada Sahakari Bank",
                "The Solapur Dist Central Co-Op Bank",
                "Shree Dharati Co-Op Bank",
                "The Co-Op Bank Of Rajkot",
                "Panipat Urban Co-Op Bank",
                "Pragati Sahakari Bank",
                "Panchsheel Co-Op Bank",
                "Purnea District Central Co-Op Bank",
                "Parbhani District Central Co-Op Bank",
                "Pochampally Co-Op Bank",
                "Nagar Vikas Sahakari Bank",
                "Nagar Sahakari Bank, Yes Bank",
                "The Nawada Central Co-Op Bank",
                "Nagar Sahakari Bank",
                "Mahila Samridhi Bank",
                "Mayurbhanj Central Co-Op Bank",
                "Meghalaya Co-Op Apex Bank",
                "Manndeshi Mahila Sahakari Bank",
                "Shree Kadi Nagrik Sahakari Bank",
                "The Kollam District Co-Op Bank",
                "Khorda Central Co-Op Bank",
                "Khalilabad Nagar Sahakari Bank Yes Bank",
                "Kaira District Central Co-Op Bank",
                "Khattri Co-Op Urban Bank",
                "Haveli Sahakari Bank",
                "Godavari Urban Co-Op Bank",
                "Financial Co-Op Bank",
                "Dehradun Distt Co-Op Bank",
                "The Delhi St Co-Op Bank",
                "Delhi Nagrik Seh Bank",
                "Chartered Sahakari Bank Niyamitha",
                "The Chandrapur Dcc Bank",
                "Chikhli Urban Co-Op Bank",
                "Banda Urban Co-Op Bank",
                "Bihar State Co-Op Bank",
                "Bhavana Rishi Co-Op Bank",
                "The Banki Central Co-Op Bank",
                "Bhadohi Urban Co-Op Bank",
                "Balasore Co-Op Urban Bank",
                "Boudh Co-Op Central Bank",
                "The Business Co-Op Bank",
                "Almora Zila Sahakari Bank",
                "Aurangabad Dcc Bank",
                "Ajantha Urban Co-Op Bank",
                "Associate Co-Op Bank",
                "Ap Raja Maheshwari Bank",
                "Amravati Dcc Bank",
                "Angul Central Co-Op Bank",
                "Utkal Gramya Bank",
                "Nagaland Rural Bank",
                "Mizoram Rural Bank",
                "Meghalaya Rural Bank",
                "Langpi Dehangi Rural Bank",
                "Ellaquai Dehati Bank",
                "Kaveri Kalpataru Gramin Bank",
                "Arunachal Pradesh Rural Bank",
                "Andhra Pradesh Gramin Vikas Bank",
                "Sarva Up Gramin Bank",
                "Kashi Gomti Samyut Gramin Bank",
                "Madhya Bihar Gramin Bank",
                "Punjab Gramin Bank",
                "Arya Vart Gramin Bank",
                "Balia Etawa Gramin Bank",
                "Jharkhand Gramin Bank",
                "Sarva Haryana Gramin Bank",
                "Rushikulya Gramin Bank",
                "Nainital Almora Kshetriya Gramin Bank",
                "India Post Payment Bank",
                "Himachal Gramin Bank",
                "Ing Vysya Bank",
                "Axis Bank Credit Card",
                "Bank Of Baroda Credit Card",
                "Canara Bank Credit Card",
                "Corporation Bank Credit Card",
                "Hdfc BankCredit Card",

                "Icici BankCredit Card",
                "Indian Overseas Bank Credit Card",
                "Kotak Mahindra Bank Credit Card",
                "Punjab National Bank Credit Card",
                "State Bank Of India Credit Card",

                "Union Bank Of India Credit Card",
                "Abn Amro Credit Card",
                "American Express Credit Card",

                "Barclays Bank Credit Card",
                "Citibank Credit Card",

                "HSBC Credit Card",
                "Standard Chartered Credit Card",
                "The Ratnakar Bank Credit Card",
                "Shreyas Gramin Bank",
                "State Bank Of Hyderabad, Deccan Grameena Bank",
                "Zila Sahkari BankGhaziabad",
                "Banda District Co-Operative Bank",
                "Aditya Birla Idea Payments Bank",
                "Rajaram Bapu Sahakari Bank",
                "The Hyderabad District Co-Op Central Bank",
                "Dena Gujarat Gramin Bank (1891)",
                "District Co-Op Bank",
                "Satpura Narmada Kshetriya Gramin Bank",
                "The Rajasthan State Co-Op Bank",
                "DBS Bank",
                "Pallava Grama Bank",
                "Lakshmi Vilas Bank",
                "The Hindusthan Co-Op Bank",
                "National Urban Co-Op Bank",
                "Indusind Bank Credit Card",

                "Krishna Grameena Bank",

                "Manipur Rural Bank (1903)",
                "Manipur Rural Bank",

                "Mewar Aanchalik Gramin Bank",
                "Pune Merchants Co-Operative Bank",

                "Abhinandan Urban Co-Op Bank",

                "District Co-Op BankFaizabad",

                "Sarvodaya Sah Bank",

                "Dena Gujarat Gramin Bank",
                "Jana Small Finance Bank",

                "Zila Sahkari BankMuzaffarnagar",

                "Aurangabad Dcc Bank Ho",

                "Priyadarshani Nagari Sahakari Bank",

                "Kaveri Grameena Bank",

                "The Navnirman Co - Op. Bank.",

                "The Bhiwani Central Co-Op Bank",

                "United Bank Of India, Langpi Dehangi Rural Bank, D",

                "Nainital District Co-Op Bank",

                "Sikkim State Co-Operative Bank",

                "Shivaji Nagari Paithan",

                "Bihar Gramin Bank",

                "Uttar Bihar Gramin Bank Muzaffarpur",

                "Nagar Urban Co-Op Bank",

                "Mahanagar Co-Op Bank",

                "The Ramanathapuram District Central Co-Operative B",

                "Uttarakhand Gramin Bank",
                "Dakshin Bihar Gramin Bank",

                "The Hassan District Central Co-Operative Bank",

                "Zila Sahkari Bank Bulandshahr",

                "District Co-Op Bank Agra",

                "Ujjivan Small Finance Bank Dharmanagar",

        };
        // The returned array belongs to the caller. Positions in it are not ids: element 0 maps to
        // "1", but element 6, "Ahmedabad Mercantile Co-Op Bank", maps to "8". A selected name must
        // go through getBankIdByName rather than using its index.
        return bankNames;
    }
}
