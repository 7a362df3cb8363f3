package com.xm.ark.adcore.core;

import androidx.annotation.NonNull;

import java.util.Map;

public interface ParamSigner {
    String sign(@NonNull Map<String, String> params);
}
