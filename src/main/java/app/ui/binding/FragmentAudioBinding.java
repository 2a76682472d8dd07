/*
 * Binds the audio fragment: a tab bar, a ViewPager2 and an included player sheet, all under a
 * RelativeLayout root. inflate builds the tree from fragment_audio and calls bind. bind finds the
 * three children in order and delegates the sheet to BottomAudioPlayerBinding.bind, so one call
 * here gives access to all of the player's views through bottomSheet.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class FragmentAudioBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout audioTabLayout;

  @NonNull
  public final ViewPager2 audioViewPager;

  @NonNull
  public final BottomAudioPlayerBinding bottomSheet;

  private FragmentAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout audioTabLayout, @NonNull ViewPager2 audioViewPager,
      @NonNull BottomAudioPlayerBinding bottomSheet) {
    this.rootView = rootView;
    this.audioTabLayout = audioTabLayout;
    this.audioViewPager = audioViewPager;
    this.bottomSheet = bottomSheet;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the layout root as the value passed to bind;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.audio_tab_layout;
      TabLayout audioTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioTabLayout == null) {
        break missingId;
      }

      id = R.id.audio_view_pager;
      ViewPager2 audioViewPager = ViewBindings.findChildViewById(rootView, id);
      if (audioViewPager == null) {
        break missingId;
      }

      // ActivityDashBinding uses this same id, but here the subtree is bound as an audio player;
      // the id alone does not decide which binding applies.
      id = R.id.bottomSheetView;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // A failure inside this nested bind throws with the name of the player's child, not
      // bottomSheetView.
      BottomAudioPlayerBinding bindingBottomSheet = BottomAudioPlayerBinding.bind(bottomSheet);

      return new FragmentAudioBinding((RelativeLayout) rootView, audioTabLayout, audioViewPager,
          bindingBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
