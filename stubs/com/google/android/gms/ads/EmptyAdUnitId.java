// Helper of the Google Mobile Ads stand-ins, no SDK class: the failure they all report for an empty ad unit id.
package com.google.android.gms.ads;

final class EmptyAdUnitId {
    private EmptyAdUnitId() {
    }

    static boolean is(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty();
    }

    static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Empty ad unit id", "com.google.android.gms.ads");
    }

    /** For an empty ad unit id: hands the listener, if there is one, the failure and returns true. */
    static boolean reported(String adUnitId, AdListener adListener) {
        if (!is(adUnitId)) {
            return false;
        }
        if (adListener != null) {
            adListener.onAdFailedToLoad(error());
        }
        return true;
    }
}
