package com.peldatro.pictureps.common;

public class VtbConstants {
    /**
     * What JumpActivity does with the picked image; its name travels as the "type" extra.
     */
    public enum TYPE {
        /**
         * Renaming this constant changes the value of the "type" extra.
         */
        KOUTU
    }
}
