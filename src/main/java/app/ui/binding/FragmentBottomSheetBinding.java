/*
 * Binds the fragment_bottem_sheet layout, which holds menu entries plus one plain TextView. A
 * one-argument inflate builds the tree with no parent, and the three-argument form takes a parent;
 * both end in bind. bind checks seven children and returns a holder around a ConstraintLayout
 * root. It shares ids such as contact_us, policy_tv, rate_us_tv and theme with
 * BottomMenuSheetBinding, but here those views must be MaterialTextViews.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class FragmentBottomSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView aboutUs;

  @NonNull
  public final MaterialTextView contactUs;

  @NonNull
  public final MaterialTextView moreApps;

  /**
   * This is typed as TextView while the other entries are MaterialTextView, so its lookup accepts
   * any TextView.
   */
  @NonNull
  public final TextView noutch;

  @NonNull
  public final MaterialTextView policyTv;

  @NonNull
  public final MaterialTextView rateUsTv;

  @NonNull
  public final MaterialTextView theme;

  private FragmentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView aboutUs, @NonNull MaterialTextView contactUs,
      @NonNull MaterialTextView moreApps, @NonNull TextView noutch,
      @NonNull MaterialTextView policyTv, @NonNull MaterialTextView rateUsTv,
      @NonNull MaterialTextView theme) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.contactUs = contactUs;
    this.moreApps = moreApps;
    this.noutch = noutch;
    this.policyTv = policyTv;
    this.rateUsTv = rateUsTv;
    this.theme = theme;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root is left unattached and without
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches manually, so bind searches the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_bottem_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.about_us;
      // The result is cast to MaterialTextView; a plain TextView carrying this id fails with
      // ClassCastException rather than the missing-view message.
      MaterialTextView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.contact_us;
      MaterialTextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.more_apps;
      MaterialTextView moreApps = ViewBindings.findChildViewById(rootView, id);
      if (moreApps == null) {
        break missingId;
      }

      id = R.id.noutch;
      TextView noutch = ViewBindings.findChildViewById(rootView, id);
      if (noutch == null) {
        break missingId;
      }

      id = R.id.policy_tv;
      MaterialTextView policyTv = ViewBindings.findChildViewById(rootView, id);
      if (policyTv == null) {
        break missingId;
      }

      id = R.id.rate_us_tv;
      MaterialTextView rateUsTv = ViewBindings.findChildViewById(rootView, id);
      if (rateUsTv == null) {
        break missingId;
      }

      id = R.id.theme;
      MaterialTextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      return new FragmentBottomSheetBinding((ConstraintLayout) rootView, aboutUs, contactUs,
          moreApps, noutch, policyTv, rateUsTv, theme);
    }
    // The name comes back in package:type/entry form, ending in id/noutch when that text is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
