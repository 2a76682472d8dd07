/*
 * Gives typed access to the views of the activity_dash_borad layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up four children by id and wraps the nested
 * sheet with BottomMenuSheetBinding.bind before building the holder. A failed lookup ends in a
 * NullPointerException, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class ActivityDashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final LinearLayout bannerAds;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final BottomMenuSheetBinding bottomSheet;

  private ActivityDashBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar appBar,
      @NonNull LinearLayout bannerAds, @NonNull BottomNavigationView bottomNavigation,
      @NonNull BottomMenuSheetBinding bottomSheet) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerAds = bannerAds;
    this.bottomNavigation = bottomNavigation;
    this.bottomSheet = bottomSheet;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, because inflating with true
    // returns the parent rather than the layout root, and bind would then search the wrong tree.
    // The parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.activity_dash_borad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // id is set before every lookup, so when a break leaves this block it still holds the id that
    // was not found; with banner_ads absent, the message ends in the resource name of banner_ads.
    missingId: {
      id = R.id.app_bar;
      Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner_ads;
      LinearLayout bannerAds = ViewBindings.findChildViewById(rootView, id);
      if (bannerAds == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottomSheetView;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The sheet is bound as a separate tree; a child missing inside it throws from that nested
      // bind and names the sheet's child.
      BottomMenuSheetBinding bindingBottomSheet = BottomMenuSheetBinding.bind(bottomSheet);

      return new ActivityDashBinding((ConstraintLayout) rootView, appBar, bannerAds,
          bottomNavigation, bindingBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
