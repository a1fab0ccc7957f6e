package com.dorvefen.jiaoyu.umeng;

public final class BuildConfig {
}
