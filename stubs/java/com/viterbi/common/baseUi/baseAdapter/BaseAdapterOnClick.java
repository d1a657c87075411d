package com.viterbi.common.baseUi.baseAdapter;

import android.view.View;

/** Stand-in for the maker's base library (not served). */
public interface BaseAdapterOnClick {
    void baseOnClick(View v, int position, Object o);
}
