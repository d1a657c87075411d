/*
 * Mutable holder with a getter and setter for each field; a fresh instance has a null key and
 * content and a mipmap id of 0 until the setters run.
 */
package com.peldatro.pictureps.entitys;

/**
 * One camera filter: its key, its description and its preview mipmap.
 */
public class FilterEntity {
    private String key;
    private String content;
    private int mipmapId;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMipmapId() {
        return mipmapId;
    }

    public void setMipmapId(int mipmapId) {
        this.mipmapId = mipmapId;
    }
}
