// Stand-in for HMS Core Ads: the reward a rewarded ad grants once watched.
package com.huawei.hms.ads.reward;

public class Reward {
}
