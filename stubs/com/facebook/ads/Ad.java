// Stand-in for Meta Audience Network's Ad (com.facebook.ads): what every ad callback names.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
