/*
 * Turns an amount string into uppercase Chinese currency words. toChineseAmount removes commas,
 * returns 零圆整 when every digit is zero, splits the integer and fraction parts, trims useless zeros
 * and converts each part to a digit array. formatIntegerPart writes the integer digits with place
 * units, using hasTenThousandPart to decide the ten-thousand unit, and formatFractionPart writes
 * up to three fraction digits.
 */
package com.caldatix.webloan.util;

/**
 * 人民币金额数字转换成中文大写
 */
public class ChineseAmountConverter {
    private static final String[] DIGITS = { "零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖" };
    /**
     * Indexed by a digit's place counted from the right, starting at 0 for the ones place; 16
     * entries cap the integer part at 16 digits.
     */
    private static final String[] INTEGER_UNITS = { "圆", "拾", "佰", "仟", "万", "拾", "佰", "仟", "亿", "拾", "佰", "仟", "万", "拾", "佰",
            "仟" };
    private static final String[] FRACTION_UNITS = { "角", "分", "厘" };

    /**
     * 判断金额字符串中的数字是否全为零
     */
    public final static boolean isZeroAmount(String str) {
        // Splits at the point; any character other than '0' in any piece returns false, and an
        // empty string counts as zero.
        String[] tempstr = str.split("[.]");
        for (String s : tempstr) {
            char[] tempchar = s.toCharArray();
            for (int j = 0; j < tempchar.length; j++) {
                if (tempchar[j] != '0')
                    return false;
            }
        }
        return true;
    }

    /**
     * Example: "10,005.30" becomes "10005" and "3", giving 壹万零伍圆叁角, while "100000" gives 壹拾万圆整.
     */
    public static String toChineseAmount(String str) {
        String reStr = "零圆整";
        if (!isZeroAmount(str.replaceAll(",", ""))) {
            str = str.replaceAll(",", "");
            String before = "";// 小数点前面的字符
            String after = "";// 小数点后面的字符
            // A leading point leaves the integer part empty, so ".5" gives 伍角.
            if (str.indexOf(".") > 0) {
                before = str.substring(0, str.indexOf("."));
                after = str.substring(str.indexOf(".") + 1);
            } else if (str.indexOf(".") == 0) {
                after = str.substring(1);
            } else {
                before = str;
            }if (after.length() != 0) { // 如果有小数，过滤小数后面为"0"的字符串
                int i = after.length() - 1;
                int count = 0;
                while (i >= 0 && after.charAt(i) == '0') {
                    i--;
                    count++;
                }
                after = after.substring(0, after.length() - count);  }  // 去除小数点后面无用的0。
            if (!before.equals("")) { // 去除小数点前面无用的0
                // BigInteger drops leading zeros ("007" becomes "7"); a sign or other non-digit
                // text makes the later digit parsing throw NumberFormatException.
                before = new java.math.BigInteger(before).toString();
                if (before.equals("0")) before = "";  }  // 小数点前面的金额已经为0，此时去除，不参与后面运算。
            // Beyond 16 integer digits it prints a message and returns the comma-free input
            // unchanged.
            if (before.length() > INTEGER_UNITS.length) {
                System.out.println(str + ":超出处理能力");
                reStr = str;
            } else {
                int[] integerDigits = toDigitArray(before);
                boolean tenThousand = hasTenThousandPart(before);
                int[] fractionDigits = toDigitArray(after);

                reStr = formatIntegerPart(integerDigits,tenThousand);
                reStr += formatFractionPart(fractionDigits);
                // 整 is added only when no fraction digits remain.
                if(fractionDigits.length==0 && !reStr.endsWith("整"))reStr += "整";
            }
        }
        return reStr;
    }

    private static int[] toDigitArray(String str){
        int[] reInt = new int[str.length()];
        for (int i = 0; i < str.length(); i++) {
            reInt[i] = Integer.parseInt(str.substring(i, i+1));
        }
        return reInt;
    }

    /**
     * A zero digit writes nothing except these units: 万 at place 13 and 亿 at place 9 always, 万 at
     * place 5 only when tenThousand is set, and 圆 at the ones place; it also adds 零 when the next
     * digit is nonzero.
     */
    private static String formatIntegerPart(int[] digits,boolean tenThousand) {
        StringBuffer sbAmount = new StringBuffer("");
        for (int i = 0, size = digits.length; i < size; i++) {
            String temp = "";
            if (digits[i] != 0) {
                temp = DIGITS[digits[i]] + INTEGER_UNITS[size - i -1];
            }
            if (digits[i] == 0) { // 数字为0的情形
                if ((size - i) == 13)// 万（亿）
                    temp = INTEGER_UNITS[4];
                else if ((size - i) == 9) {// 亿
                    temp = INTEGER_UNITS[8];
                } else if ((size - i) == 5 && tenThousand) { // 万，前四位不全为0
                    temp = INTEGER_UNITS[4];
                } else if ((size - i) == 1) { // 元
                    temp = INTEGER_UNITS[0];
                }
                // The size - i > 1 guard keeps digits[i + 1] inside the array at the last digit.
                if ((size - i) > 1 && digits[i + 1] != 0) {// 后一位不为0时补零
                    temp += DIGITS[0];
                }
            }
            sbAmount.append(temp);  }
        return sbAmount.toString();  }

    private static String formatFractionPart(int[] digits) {
        StringBuffer sbAmount = new StringBuffer("");
        // Only the first three fraction digits, for 角, 分 and 厘, are read; later digits are
        // dropped.
        for (int i = 0; i < digits.length && i != 3; i++) {
            // Consecutive zeros yield a single 零, e.g. "0.05" gives 零伍分.
            if (digits[i] == 0 && sbAmount.toString().endsWith(DIGITS[0])) {
                continue;
            } else if (digits[i] == 0) { // 数字为0的情况且前一位不为零
                sbAmount.append(DIGITS[0]);
            } else if (digits[i] != 0) {
                sbAmount.append(DIGITS[digits[i]] + FRACTION_UNITS[i]);
            }
        }
        return sbAmount.toString();
    }

    /**
     * Example: for "100000000" the ten-thousand group "0000" is zero, so the result is 壹亿圆整 with
     * no 万 added.
     */
    private static boolean hasTenThousandPart(String beforeStr){
        int bef = beforeStr.length();
        if (bef > 4) {
            String subStr;
            if (bef > 8) {
                // For more than eight digits the group is the four digits just left of the last
                // four; otherwise it is everything before the last four.
                subStr = beforeStr.substring(bef - 8, bef - 4);
            } else {
                subStr = beforeStr.substring(0, bef - 4);
            }
            if (Integer.parseInt(subStr) > 0) {
                return true;
            }
        }
        return false;
    }
}
