/* Stand-in for the Google Mobile Ads SDK: serves a blank ad to every request, reaches no network. */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
