package com.jaltatec.yuv;

public final class R {
    private R() {  }
}
