package com.viterbi.common.entitys;

/** Stand-in for the maker's base library (not served). */
public class APIException extends Exception {
    public APIException(String message) {
        super(message);
    }
}
