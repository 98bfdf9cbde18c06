/*
 * Replaces each ASCII digit 0 to 9 in a string with its Persian digit, leaving every other
 * character, such as commas, unchanged.
 */
package com.dravitro.mcdarou;

public class FaNum {

    public static String convert(String number) {
        String result = number;
        String[][] mapList = {{"0","۰"},{"1","۱"},{"2","۲"},{"3","۳"},{"4","۴"},{"5","۵"},{"6","۶"},{"7","۷"},{"8","۸"},{"9","۹"},};
        for (String[] strings : mapList) {
            result = result.replace(strings[0], strings[1]);
        }
        return result;
    }
}
