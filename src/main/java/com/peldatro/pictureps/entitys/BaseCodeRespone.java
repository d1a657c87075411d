package com.peldatro.pictureps.entitys;

/**
 * The image servers' JSON answer; Gson fills it.
 */
public class BaseCodeRespone {
    /**
     * Typed as Object, so Gson turns a JSON object into a map and numbers into Double.
     */
    private Object data;

    public Object getData() {
        return data;
    }
}
