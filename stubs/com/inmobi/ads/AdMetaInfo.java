// Stand-in for InMobi's AdMetaInfo (com.inmobi.ads): details of a loaded ad.
package com.inmobi.ads;

public class AdMetaInfo {
}
