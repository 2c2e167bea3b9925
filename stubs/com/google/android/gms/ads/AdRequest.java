// Stand-in for the Google Mobile Ads SDK's ad request: it carries nothing and loads no ad. Only
// the members the activities call are here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
