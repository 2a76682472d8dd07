// Helper of the ad stand-ins (Google Mobile Ads, Meta Audience Network, Unity Ads, InMobi), no SDK class: the "Ad" label their views show.
package standin;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdLabel {
    private AdLabel() {
    }

    /** Replaces the view's children with one centred "Ad" label that fills it. */
    public static void show(ViewGroup view) {
        view.removeAllViews();
        TextView label = new TextView(view.getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        view.addView(label, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
