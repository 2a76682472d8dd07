/*
 * Binds the recent-history layout to a holder with its TabLayout and ViewPager2. inflate creates
 * the view tree under parent without attaching it, adds it to parent only when asked, and passes
 * it to bind. bind finds the tab layout first and the pager second, so if both are missing the
 * error names historyTabtablayout.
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

public final class RecentHistoryFragmentBinding
{
    private final ConstraintLayout rootView;

    public final TabLayout historyTabLayout;

    public final ViewPager2 historyViewPager;

    /**
     * Private, so instances come only from bind, which ensures both children are non-null before
     * calling it.
     */
    private RecentHistoryFragmentBinding( ConstraintLayout rootView, TabLayout historyTabLayout,
        ViewPager2 historyViewPager )
    {
        this.rootView = rootView;
        this.historyTabLayout = historyTabLayout;
        this.historyViewPager = historyViewPager;
    }

    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    public static RecentHistoryFragmentBinding inflate( LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent )
    {
        // The inflater accepts a null parent when attachToParent is false; when attachToParent is
        // true, the addView call needs a real parent.
        View root = inflater.inflate( R.layout.fragment_recent_history, parent, false );
        if ( attachToParent )
        {
            parent.addView( root );
        }
        return bind( root );
    }

    public static RecentHistoryFragmentBinding bind( View rootView )
    {
        int id;
        // Breaks out with id set to the first required view that is missing
        missingId:
        {
            id = R.id.historyTabtablayout;
            TabLayout historyTabLayout = ViewBindings.findChildViewById( rootView, id );
            if ( historyTabLayout == null )
                break missingId;

            id = R.id.historyviewpager;
            ViewPager2 historyViewPager = (ViewPager2) ViewBindings.findChildViewById( rootView, id );
            if ( historyViewPager == null )
                break missingId;

            return new RecentHistoryFragmentBinding( (ConstraintLayout) rootView, historyTabLayout,
                historyViewPager );
        }
        String missingId = rootView.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
    }
}
