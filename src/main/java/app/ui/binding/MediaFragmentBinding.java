/*
 * Binds the media screen layout and exposes a tab strip, a ViewPager2 pager, a divider and the
 * root itself as a container. bind looks up the three children in order and stops at the first
 * missing one to throw its resource name. When all three are found it builds the holder, with
 * container and rootView being the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class MediaFragmentBinding
{
    private final ConstraintLayout rootView;

    public final TabLayout audioTabLayout;

    public final ViewPager2 audioViewPager;

    public final View divider;

    /**
     * Same object as rootView, offered under a public name because rootView is private; getRoot
     * returns this identical view.
     */
    public final ConstraintLayout container;

    private MediaFragmentBinding( ConstraintLayout rootView, TabLayout audioTabLayout,
        ViewPager2 audioViewPager, View divider, ConstraintLayout container )
    {
        this.rootView = rootView;
        this.audioTabLayout = audioTabLayout;
        this.audioViewPager = audioViewPager;
        this.divider = divider;
        this.container = container;
    }

    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    public static MediaFragmentBinding inflate( LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent )
    {
        View root = inflater.inflate( R.layout.fragment_media, parent, false );
        if ( attachToParent )
        {
            parent.addView( root );
        }
        return bind( root );
    }

    public static MediaFragmentBinding bind( View rootView )
    {
        int id;
        // Breaks out with id set to the first required view that is missing
        missingId:
        {
            id = R.id.audio_tab_layout;
            TabLayout audioTabLayout = ViewBindings.findChildViewById( rootView, id );
            if ( audioTabLayout == null )
                break missingId;

            id = R.id.audio_view_pager;
            // The cast and the generic return both make this a ViewPager2; a view of another class
            // under this id throws ClassCastException before the null check is reached.
            ViewPager2 audioViewPager = (ViewPager2) ViewBindings.findChildViewById( rootView, id );
            if ( audioViewPager == null )
                break missingId;

            // This id comes from the ad engine's R, not the app's R; the lookup succeeds only
            // if the layout uses that exact id
            id = com.renmerel.adengine.R.id.divider;
            View divider = ViewBindings.findChildViewById( rootView, id );
            if ( divider == null )
                break missingId;

            // Taken from the root instead of looked up, because the child lookup searches below
            // rootView and would not match the root's own id.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new MediaFragmentBinding( (ConstraintLayout) rootView, audioTabLayout,
                audioViewPager, divider, container );
        }
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
