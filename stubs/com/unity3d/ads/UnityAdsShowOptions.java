// Stand-in for Unity Ads' UnityAdsShowOptions (com.unity3d.ads): default show options.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
