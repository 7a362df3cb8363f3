/*
 * Holds one ad position's configuration as public fields with matching getters, plus a list of
 * per-source items whose only field is an integer priority.
 */
package com.xm.ark.adcore.ad.data;

import java.util.List;

/**
 * 广告位配置（服务端下发，fastjson 按公开字段解析）
 */
public class PositionConfigBean {
    public String adPosName;
    public int adPositionType;
    public String adPositionTypeName;
    public String vAdPosId;
    public String vadPosName;
    public String stgId;
    public String stgName;
    public String crowdId;
    /**
     * No default list is assigned, so this stays null when nothing sets it.
     */
    public List<PositionConfigItem> adConfig;

    public String getAdPosName() { return adPosName; }
    public int getAdPositionType() { return adPositionType; }
    public String getAdPositionTypeName() { return adPositionTypeName; }
    public String getVAdPosId() { return vAdPosId; }
    public String getVadPosName() { return vadPosName; }
    public String getStgId() { return stgId; }
    public String getStgName() { return stgName; }
    public String getCrowdId() { return crowdId; }
    public List<PositionConfigItem> getAdConfig() { return adConfig; }

    /** 广告位下的一个广告源配置 */
    public static class PositionConfigItem {
        public int priorityS;

        public int getPriorityS() {
            return priorityS;
        }
    }
}
