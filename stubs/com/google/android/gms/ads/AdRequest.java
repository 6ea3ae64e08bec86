// Stand-in for Google Mobile Ads (not served, and an ad service): a request that nothing answers.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
