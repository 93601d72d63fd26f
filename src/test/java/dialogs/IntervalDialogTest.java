/*
 * Walks from the widget list into a new widget's settings, pages on to the update-frequency
 * setting, and drives its dialog. save opens the dialog, types a value and presses the positive
 * button; open reuses WidgetJobsTest's preference-click helper and takes the latest dialog.
 */
package dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.beltenex.quotes.appwidget.WidgetJobsTest;
import com.beltenex.quotes.appwidget.WidgetListActivity;
import com.beltenex.quotes.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import beltenex.quotes.R;
import widget.WidgetInfoStore;
import widget.WidgetPreferences;

/** The update-frequency dialog of the widget's content page: what it accepts and what it refuses. */
@RunWith(RobolectricTestRunner.class)
public class IntervalDialogTest {

    @Test
    public void refusesValuesOutside1To1000AndNonNumbersAndStepsWithin1To999() {
        Activity list = Host.start(new Intent(Host.app(), WidgetListActivity.class));
        list.findViewById(R.id.widget_list_add_btn).performClick();
        Activity settings = Host.follow(list);
        // Two Next clicks reach the page that holds the frequency preference.
        for (int i = 0; i < 2; i++) {
            settings.findViewById(R.id.pref_widget_next_btn).performClick();
            Host.idle();
        }
        save(settings, "1001");
        // 1001 is just above the upper limit of 1000.
        assertEquals(settings.getString(R.string.interval_dialog_the_value_must_be_between, 1, 1000), ShadowToast.getTextOfLatestToast());
        save(settings, "six");
        assertEquals(settings.getString(R.string.interval_dialog_the_value_has_to_be_a_number), ShadowToast.getTextOfLatestToast());
        // After both refusals, the first widget's stored frequency is still 6=h, which the
        // reopened dialog shows as 6.
        String key = WidgetInfoStore.getInstance(settings).getWidgets().get(0).getKey();
        assertEquals("6=h", new WidgetPreferences(settings, key).getBasicUpdateFrequency());
        AlertDialog dialog = open(settings);
        EditText value = dialog.findViewById(R.id.interval_value);
        assertEquals("6", value.getText().toString());
        // Add at 999 leaves 999 and subtract at 1 leaves 1, so the buttons only step within 1 to
        // 999.
        value.setText("999");
        dialog.findViewById(R.id.interval_add).performClick();
        assertEquals("999", value.getText().toString());
        value.setText("1");
        dialog.findViewById(R.id.interval_substract).performClick();
        assertEquals("1", value.getText().toString());
    }

    private static AlertDialog open(Activity settings) {
        WidgetJobsTest.clickPreference(settings, settings.getString(R.string.prefs_content_widget_update_frequency));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void save(Activity settings, String text) {
        AlertDialog dialog = open(settings);
        ((EditText) dialog.findViewById(R.id.interval_value)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
    }
}
