/*
 * Binds the full native ad layout's nine asset views to typed fields. It also provides
 * requireViews, the shared lookup that NativeAdSmallViewBinding uses too. bind builds the id
 * array, gets all views in one pass and casts them by index. The first missing id aborts with a
 * NullPointerException, so a partly filled binding is never returned. inflate uses no parent,
 * leaving the root detached for the caller to place.
 */
package com.renmerel.adengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.renmerel.adengine.R;

/**
 * Holds the views of native_ad_view (the full native ad); every field is set once in bind.
 */
public final class NativeAdViewBinding
{
    private final NativeAdView rootView;

    public final MediaView adMedia;
    public final TextView adHeadline;
    public final TextView adBody;
    public final Button adCallToAction;
    public final ImageView adAppIcon;
    public final TextView adPrice;
    public final RatingBar adStars;
    public final TextView adStore;
    public final TextView adAdvertiser;

    private NativeAdViewBinding( NativeAdView rootView, MediaView adMedia, TextView adHeadline,
        TextView adBody, Button adCallToAction, ImageView adAppIcon, TextView adPrice,
        RatingBar adStars, TextView adStore, TextView adAdvertiser )
    {
        this.rootView = rootView;
        this.adMedia = adMedia;
        this.adHeadline = adHeadline;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adAppIcon = adAppIcon;
        this.adPrice = adPrice;
        this.adStars = adStars;
        this.adStore = adStore;
        this.adAdvertiser = adAdvertiser;
    }

    public NativeAdView getRoot()
    {
        return rootView;
    }

    public static NativeAdViewBinding inflate( LayoutInflater inflater )
    {
        return bind( inflater.inflate( R.layout.native_ad_view, null, false ) );
    }

    public static NativeAdViewBinding bind( View rootView )
    {
        // Nine ids, matched by index to views[0] through views[8] below: ad_media is index 0 and
        // ad_advertiser index 8. The casts and the constructor's parameter order must follow this
        // order exactly.
        int[] ids = { R.id.ad_media, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action,
            R.id.ad_app_icon, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser };
        View[] views = requireViews( rootView, ids );
        return new NativeAdViewBinding( (NativeAdView) rootView, (MediaView) views[0],
            (TextView) views[1], (TextView) views[2], (Button) views[3], (ImageView) views[4],
            (TextView) views[5], (RatingBar) views[6], (TextView) views[7], (TextView) views[8] );
    }

    /** The views with these ids under the root, in order; a missing one fails as view binding does. */
    static View[] requireViews( View rootView, int[] ids )
    {
        // Same length as ids, so views[i] always pairs with ids[i]. An empty ids array returns an
        // empty array without any lookup on rootView.
        View[] views = new View[ids.length];
        for ( int i = 0; i < ids.length; i++ )
        {
            views[i] = ViewBindings.findChildViewById( rootView, ids[i] );
            if ( views[i] == null )
            {
                // Reached at the first gap; views found before it are dropped along with the
                // thrown exception.
                String missingId = rootView.getResources().getResourceName( ids[i] );
                throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
            }
        }
        return views;
    }
}
