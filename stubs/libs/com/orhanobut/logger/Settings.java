// Stand-in for the orhanobut Logger library: its settings (how many wrapper frames to skip when naming the caller).
package com.orhanobut.logger;

public final class Settings {
    int methodOffset;

    public Settings setMethodOffset(int offset) {
        methodOffset = offset;
        return this;
    }
}
