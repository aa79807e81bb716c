/*
 * Builds multiplication prompts of the form "a  x  b  =  ". Both factors are kept in static fields
 * shared by all callers, so getProduct returns the answer to whichever question was generated
 * last.
 */
package com.zalnenia.client.phone.utils;

import com.zalnenia.library.utils.LogUtil;

import java.util.Random;

/**
 * 随机工具类
 *
 */
public class RandomUtils {

    private static int factor1 = 1;
    private static int factor2 = 1;

    private static final int THRESHOLD = 13;

    public static String generateQuestion() {
        Random random = new Random();
        factor1 = random.nextInt(8) + 2;
        factor2 = random.nextInt(8) + 2;
        return String.valueOf(factor1) + "  x  " + String.valueOf(factor2) + "  =  ";
    }

    /**
     * 生成最终问题
     */
    public static String generateSafeQuestion() {
        LogUtil.LogI("RandomUtils", "getQuestion...");
        Random random = new Random();
        factor1 = random.nextInt(8) + 2;
        int digit1 = factor1;
        // Gives the smallest second factor that makes the product exceed 13: digit1 4 gives 13/4+1
        // = 4, offset 0..5, factor2 4..9.
        int digit2 = THRESHOLD / digit1 + 1;
        int offset = random.nextInt(9 - digit2 + 1);
        factor2 = digit2 + offset;
        int answer = digit1 * factor2;
        //检测安全性
        int high = answer / 10;
        int low = answer - high * 10;
        // Regenerates when the product's tens and units digits differ by at most one, as with 4 x
        // 8 = 32.
        if (Math.abs(high - low) <= 1) {
            return generateSafeQuestion();
        } else {
            return digit1 + "  x  " + factor2 + "  =  ";
        }
    }

    /**
     * 取得答案
     */
    public static int getProduct() {
        return factor1 * factor2;
    }

}
