package com.xiaomi.ad.mediation;

/** Stand-in for the Xiaomi mediation SDK's load or show error. */
public class MMAdError {
    public final int errorCode;
    public String errorMessage;
    public String externalErrorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
        this.externalErrorCode = String.valueOf(errorCode);
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
