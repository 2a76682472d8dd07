// Stand-in for InMobi's InMobiAdRequestStatus (com.inmobi.ads): why an ad request failed.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public enum StatusCode {
        REQUEST_INVALID
    }
}
