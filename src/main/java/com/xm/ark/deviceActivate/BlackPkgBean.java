package com.xm.ark.deviceActivate;

import java.util.List;

/**
 * 包名黑名单配置（fastjson 解析）
 */
public class BlackPkgBean {

    /** 黑名单包名 */
    public List<String> pkgNames;

    /** 需上报安装情况的测试包名 */
    public List<String> pkgNamesTest;
}
