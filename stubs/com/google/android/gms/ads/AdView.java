// Stand-in for the Google Mobile Ads SDK's banner view: it shows and loads no ad. It is an empty
// view that the layouts can inflate, with the one member the activities call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
