package com.viterbi.common.base;

/** Stand-in for the maker's base library (not served). */
public interface BasePresenter {
}
