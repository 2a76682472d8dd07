/*
 * Binds the menu sheet layout and is reached from ActivityDashBinding.bind, which passes it the
 * view found under bottomSheetView. bind checks seven children, uses the root itself as sheetRoot
 * and then builds the holder. There is no inflate or getRoot here, so the caller must supply the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public final class BottomMenuSheetBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout buttomMenuSheet;

  @NonNull
  public final TextView contactUs;

  /**
   * This is the same object as the root view, not a child found by lookup.
   */
  @NonNull
  public final CoordinatorLayout sheetRoot;

  @NonNull
  public final TextView favouriteTv;

  @NonNull
  public final TextView historyTv;

  @NonNull
  public final TextView policyTv;

  @NonNull
  public final TextView rateUsTv;

  @NonNull
  public final TextView theme;

  private BottomMenuSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout buttomMenuSheet, @NonNull TextView contactUs,
      @NonNull CoordinatorLayout sheetRoot, @NonNull TextView favouriteTv,
      @NonNull TextView historyTv, @NonNull TextView policyTv, @NonNull TextView rateUsTv,
      @NonNull TextView theme) {
    this.rootView = rootView;
    this.buttomMenuSheet = buttomMenuSheet;
    this.contactUs = contactUs;
    this.sheetRoot = sheetRoot;
    this.favouriteTv = favouriteTv;
    this.historyTv = historyTv;
    this.policyTv = policyTv;
    this.rateUsTv = rateUsTv;
    this.theme = theme;
  }

  @NonNull
  public static BottomMenuSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one is reported by its resource name.
    int id;
    // Lookups follow the order buttom_menu_sheet, contact_us, favourite_tv, history_tv, policy_tv,
    // rate_us_tv, theme; only the first missing one is reported.
    missingId: {
      id = R.id.buttom_menu_sheet;
      ConstraintLayout buttomMenuSheet = ViewBindings.findChildViewById(rootView, id);
      if (buttomMenuSheet == null) {
        break missingId;
      }

      id = R.id.contact_us;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      // The root serves as the sheet root, so there is no lookup or null check. Because the cast
      // happens here, before the later lookups, a root of the wrong type fails with
      // ClassCastException even when children are also missing.
      CoordinatorLayout sheetRoot = (CoordinatorLayout) rootView;

      id = R.id.favourite_tv;
      TextView favouriteTv = ViewBindings.findChildViewById(rootView, id);
      if (favouriteTv == null) {
        break missingId;
      }

      id = R.id.history_tv;
      TextView historyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.policy_tv;
      TextView policyTv = ViewBindings.findChildViewById(rootView, id);
      if (policyTv == null) {
        break missingId;
      }

      id = R.id.rate_us_tv;
      TextView rateUsTv = ViewBindings.findChildViewById(rootView, id);
      if (rateUsTv == null) {
        break missingId;
      }

      id = R.id.theme;
      TextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      // This repeats the cast already done on the same object, so it cannot fail once the earlier
      // one has passed.
      return new BottomMenuSheetBinding((CoordinatorLayout) rootView, buttomMenuSheet, contactUs,
          sheetRoot, favouriteTv, historyTv, policyTv, rateUsTv, theme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
