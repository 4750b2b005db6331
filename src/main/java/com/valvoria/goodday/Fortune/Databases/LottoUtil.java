/*
 * Draws six distinct numbers from 1 to 45, sorts them in ascending order, and maps each one by
 * reflection to a static int field num<n> of DrawableIds. merge joins int arrays end to end, in
 * argument order.
 */
package com.valvoria.goodday.Fortune.Databases;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import app.resources.DrawableIds;

public class LottoUtil {

    public static int[] getLottoNumbers() {
        int[] resultNum = new int[6];

        Random random = new Random();

        for (int m = 0; m < 6; m++) {
            int temp = random.nextInt(45) + 1;
            resultNum[m] = temp;

            // 중복이면 다시 뽑기
            for (int i = 0; i < m; i++) {
                if(resultNum[m] == resultNum[i]) {
                    // Stepping m back makes the outer loop's m++ redraw the same slot. The loop
                    // ends only once all six values differ.
                    m = m-1;
                    break;
                }
            }
        }

        return convertToResourceIds(resultNum);
    }

    private static int[] convertToResourceIds(int[] resultNum) {
        Arrays.sort(resultNum);

        for (int i = 0; i < resultNum.length; i++) {
            resultNum[i] = getFieldNum(resultNum[i]);
        }

        return resultNum;
    }

    private static int getFieldNum(int numId){
        int id = 0;

        try {
            // getField finds only public fields, and getInt(null) works only on a static field.
            Field field = DrawableIds.class.getField("num"+numId);
            id = field.getInt(null);
        }
        catch (Exception e) {
            // 찾지 못하면 0
        }

        return id;
    }

    public static int[] merge(int[]...arrays)
    {
        int totalLength = 0;
        for (int[] arr : arrays)
        {
            totalLength += arr.length;
        }

        int[] result = new int[totalLength];

        int currentIndex = 0;
        for (int i = 0; i < arrays.length; i++)
        {
            if (i > 0)
            {
                // Each array's offset is the sum of the lengths before it; for example, lengths 6
                // and 1 place the second array at index 6.
                currentIndex += arrays[i-1].length;
            }
            System.arraycopy(arrays[i], 0, result, currentIndex, arrays[i].length);
        }

        return result;
    }
}
