/*
 * Supplies the fixed palette of eight colour-background entries, each wrapping a colour resource
 * id rather than an ARGB value.
 */
package com.peldatro.pictureps.common;

import com.peldatro.pictureps.R;
import com.peldatro.pictureps.entitys.ColorBgEntity;

import java.util.ArrayList;
import java.util.List;

public class CardDataProvider {
    /**
     * The background colours offered behind a cut-out.
     */
    public static List<ColorBgEntity> getColorBgData() {
        int[] colors = {R.color.colorWhiteFFF, R.color.colorBgDark, R.color.colorBgRed, R.color.colorBgYellow,
                R.color.colorBgGreen, R.color.colorBgBlue, R.color.colorBgPurple, R.color.colorBgPink};
        // A fresh list is built on each call, so one caller's changes do not reach another.
        List<ColorBgEntity> list = new ArrayList<>();
        for (int color : colors) {
            list.add(new ColorBgEntity(color));
        }
        return list;
    }
}
