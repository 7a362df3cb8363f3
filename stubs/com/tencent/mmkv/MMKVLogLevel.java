// Stand-in for Tencent MMKV's MMKVLogLevel (the served MMKV needs Android native libraries).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
