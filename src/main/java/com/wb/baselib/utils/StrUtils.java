package com.wb.baselib.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.TreeSet;

/**
 * Coloured text parts, and answers of choice questions: option letters A, B, C... A
 * multiple-choice answer keeps its letters sorted and comma-separated.
 */
public class StrUtils {
    private final SpannableString result;
    private final String part;
    private final int color;

    /**
     * A text whose part (e.g. the agreement's name) is shown in the given colour.
     */
    public StrUtils(Context context, String text, String part, int colorRes) {
        result = new SpannableString(text);
        this.part = part;
        color = ContextCompat.getColor(context, colorRes);
    }

    public StrUtils fillColor() {
        int start = result.toString().indexOf(part);
        if (start >= 0) {
            result.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableString getResult() {
        return result;
    }

    /**
     * Adds the picked letter to the answer, or takes it out when it is there already.
     */
    public static String SaveStr(String answer, String pick) {
        TreeSet<String> letters = new TreeSet<>();
        if (answer != null) {
            for (String s : answer.split(",")) if (!s.trim().isEmpty()) letters.add(s.trim());
        }
        if (!letters.remove(pick)) letters.add(pick);
        return String.join(",", letters);
    }

    /**
     * The option's position: A is 0, B is 1...
     */
    public static int getAToZ(String option) {
        return option.trim().toUpperCase().charAt(0) - 'A';
    }
}
