package expandedcontrols

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/**
 * The expanded controller screen that CastOptionsProvider names as the media notification's
 * target and as the expanded controller; the Cast framework's activity does the work.
 */
class ExpandedControlsActivity : ExpandedControllerActivity()
