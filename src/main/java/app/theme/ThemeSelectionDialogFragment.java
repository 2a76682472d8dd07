/*
 * Shows a dialog for choosing a light, dark or follow-system theme, stores the choice and applies
 * it app-wide. onAttach must run first: it caches the host activity and the "PrefThemeSelection"
 * preferences that later steps read. onCreateDialog preselects the radio button from the stored
 * value, and the OK button passes the checked button to applyThemeSelection. That method writes
 * two preference files and sets the AppCompat night mode.
 */
package app.theme;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity;

import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R;

public class ThemeSelectionDialogFragment extends DialogFragment {

    private DashBoradActivity activity;
    private SharedPreferences preferences;
    /**
     * Set in onCreateDialog; both button handlers dismiss through it, so they only work after the
     * dialog has been created.
     */
    private AlertDialog dialog;

    /**
     * The dialog closes before anything is saved. If no button is checked, the id is -1, no case
     * matches and nothing is stored. Only the dark option turns the black-theme flag on.
     */
    private void applyThemeSelection(RadioGroup radioGroup, View view) {
        int checkedRadioId = radioGroup.getCheckedRadioButtonId();
        dialog.dismiss();
        switch (checkedRadioId) {
            case R.id.radioButton_light:
                saveBlackThemeEnabled(false);
                saveThemeSelection(1);
                break;
            case R.id.radioButton_dark:
                saveBlackThemeEnabled(true);
                saveThemeSelection(2);
                break;
            case R.id.radioButton_system_default:
                saveBlackThemeEnabled(false);
                saveThemeSelection(-1);
                break;
        }
    }

    /**
     * Writes to a separate "darkTheme" file, not to the theme-selection preferences; apply()
     * commits asynchronously.
     */
    public void saveBlackThemeEnabled(Boolean isEnable) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("darkTheme",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("enable_black_theme", isEnable);
        editor.apply();
    }

    // 1 = light, 2 = dark, anything else = follow system
    public void saveThemeSelection(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("KeyThemeSelection", value);
        editor.apply();

        // Night mode is set right after saving, so it takes effect now and matches what
        // getThemeSelection later returns.
        if (value == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (value == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity type.
        activity = (DashBoradActivity) context;
        preferences = activity.getSharedPreferences("PrefThemeSelection", Context.MODE_PRIVATE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.custom_theme_selection_dialog, null);
        builder.setView(view);
        builder.setCancelable(true);

        TextView okTextView = view.findViewById(R.id.theme_selection_ok_textView);
        TextView cancelTextView = view.findViewById(R.id.theme_selection_cancel_textView);
        RadioGroup radioGroup = view.findViewById(R.id.theme_selection_radio_group);

        // A first launch returns -1, so the system-default button is preselected.
        int currentTheme = getThemeSelection();

        if(currentTheme == 1) {
            radioGroup.check(R.id.radioButton_light);
        } else if(currentTheme == 2) {
            radioGroup.check(R.id.radioButton_dark);
        } else {
            radioGroup.check(R.id.radioButton_system_default);
        }
        cancelTextView.setOnClickListener(this::onCancelClicked);
        okTextView.setOnClickListener(v -> applyThemeSelection(radioGroup, v));
        dialog = builder.create();
        return dialog;
    }

    private void onCancelClicked(View view) {
        dialog.dismiss();
    }

    public int getThemeSelection() {
        return preferences.getInt("KeyThemeSelection", -1);
    }
}
