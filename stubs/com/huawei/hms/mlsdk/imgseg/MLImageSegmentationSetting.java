// Stand-in for Huawei ML Kit's segmentation setting; the analyzer type is accepted, one rule serves all.
package com.huawei.hms.mlsdk.imgseg;

public final class MLImageSegmentationSetting {
    public static final class Factory {
        public Factory setAnalyzerType(int type) {
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting();
        }
    }
}
