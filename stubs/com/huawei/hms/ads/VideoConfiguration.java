// Stand-in for HMS Core Ads: how a video ad plays (auto-play network, muted start). The
// placeholder ads play no video, so the settings change nothing.
package com.huawei.hms.ads;

public class VideoConfiguration {
    public static class Builder {
        public Builder setAutoPlayNetwork(int network) {
            return this;
        }

        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
