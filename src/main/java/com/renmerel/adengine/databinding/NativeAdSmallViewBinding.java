/*
 * Binds the small native ad layout. The id lookups go to NativeAdViewBinding.requireViews, and
 * each returned view is cast to its field type in the same order as the ids array. inflate passes
 * no parent, so the root gets no parent layout params until the caller adds it to a container.
 */
package com.renmerel.adengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;


import com.google.android.gms.ads.nativead.NativeAdView;
import com.renmerel.adengine.R;

/**
 * Holds the views of native_ad_small_view (icon, headline, stars, call to action); every field is
 * set once in bind.
 */
public final class NativeAdSmallViewBinding
{
    private final NativeAdView rootView;

    public final TextView adHeadline;
    public final Button adCallToAction;
    public final ImageView adAppIcon;
    public final RatingBar adStars;

    private NativeAdSmallViewBinding( NativeAdView rootView, TextView adHeadline,
        Button adCallToAction, ImageView adAppIcon, RatingBar adStars )
    {
        this.rootView = rootView;
        this.adHeadline = adHeadline;
        this.adCallToAction = adCallToAction;
        this.adAppIcon = adAppIcon;
        this.adStars = adStars;
    }

    public NativeAdView getRoot()
    {
        return rootView;
    }

    public static NativeAdSmallViewBinding inflate( LayoutInflater inflater )
    {
        return bind( inflater.inflate( R.layout.native_ad_small_view, null, false ) );
    }

    public static NativeAdSmallViewBinding bind( View rootView )
    {
        // The position in this array fixes the casts below: index 0 is the headline and 3 the
        // stars. Reordering one side without the other casts the wrong view.
        int[] ids = { R.id.ad_headline, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_stars };
        View[] views = NativeAdViewBinding.requireViews( rootView, ids );
        return new NativeAdSmallViewBinding( (NativeAdView) rootView, (TextView) views[0],
            (Button) views[1], (ImageView) views[2], (RatingBar) views[3] );
    }
}
