/*
 * InputFilter that limits a numeric field to a set number of integer digits and decimal digits.
 * Returning null keeps the typed text, while returning "" rejects it. Which rule applies depends
 * on whether the field already has a dot and on where the cursor is.
 */
package com.caldatix.webloan.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 小数输入过滤
 */
class DecimalInputFilter implements InputFilter {
    private final int integerZeroNum;
    private final int numberZeroNum;

    DecimalInputFilter(int integerZeroNum, int numberZeroNum) {
        this.integerZeroNum = integerZeroNum;
        this.numberZeroNum = numberZeroNum;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String dValue = null;
        // Empty replacement text, as in a deletion, returns null, so it is kept.
        if (!"".equals(source.toString())) {
            String mDValue = dest.toString(); // 输入框中的内容
            if (mDValue.contains(".")) {// 包含小数点
                int zhengshu = mDValue.indexOf(".");
                String zhengshus = mDValue.substring(0, mDValue.indexOf("."));
                int zhengshuNum = zhengshus.length();// 整数中几位
                String dianshuhous = mDValue.substring(mDValue.indexOf(".") + 1);
                int dianshuhouNum = dianshuhous.length();
                // More than one character arriving into a non-empty field, as from a paste, is
                // rejected whole.
                if (source.length() > 1 && !"".equals(mDValue)) { // 是否从粘贴板复制内容
                    dValue = "";
                } else if (dstart < zhengshu + 1) { // 输入光标位于整数区域
                    if (integerZeroNum > zhengshuNum) { // 整数数字不足
                        dValue = String.valueOf(source);
                    } else { // 整数数字超位
                        dValue = "";
                    }
                } else if (dstart > zhengshu) { // 输入光标位于小数区域
                    // When there are fewer decimals than the limit, dValue stays null here and the
                    // character is accepted. For example, with a limit of 2, "5.1" accepts one
                    // more digit.
                    if (numberZeroNum > dianshuhouNum) { // 小数位数不足
                        String[] dianshuhou = mDValue.split("\\."); // 根据小数点分割输入框中的内容
                        if (dianshuhou.length > 1) {
                            String xiaoshu = dianshuhou[1];
                            int len = xiaoshu.length();
                            int count = len + 1 - numberZeroNum; // 新输入字符总量需要去掉的源字符的个数
                            if (count > 0) {
                                dValue = String.valueOf(source.subSequence(start,
                                        end - count));
                            }
                        }
                    } else { // 小数位数超位
                        // The decimal part is already full, for example "5.12" with a limit of 2,
                        // so the new character is rejected.
                        dValue = "";
                    }
                }
                return dValue;
            } else { // 不包含小数点
                if (source.length() > 1 && !"".equals(mDValue)) { // 是否从粘贴板复制内容
                    dValue = "";
                } else { // 不是复制
                    // While the integer part is under its limit, dValue stays null, so digits and
                    // "." are both accepted.
                    int zhengshuNum = mDValue.length();
                    // With no dot yet and the integer part full, only "." is let through. With a
                    // limit of 3, "123" accepts "." but not "4".
                    if (zhengshuNum >= integerZeroNum && numberZeroNum != 0) {
                        // 超出整数幅度，但是可以输入小数
                        if (".".equals(source.toString())) {
                            dValue = ".";
                        } else {
                            dValue = "";
                        }
                    } else if (zhengshuNum >= integerZeroNum
                            && numberZeroNum == 0) {
                        // When zero decimals are allowed, a full integer part rejects everything,
                        // including ".".
                        dValue = "";
                    }
                }
                return dValue;
            }
        } else {
            return dValue;
        }
    }
}
