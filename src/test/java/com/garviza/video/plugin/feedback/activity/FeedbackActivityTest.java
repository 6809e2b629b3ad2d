/*
 * Drives the feedback screen from its form to the report it sends, and checks that a report that
 * fails to upload clears the staging folder. The first test fills the contact and detail fields
 * one at a time and reads the toast after each submit. It then picks a date and a time and unpacks
 * the BugReport carried by the started service intent. The second test points the cloud setting at
 * a server that was started and then stopped, plants a file in the staging folder, and runs
 * FeedbackIntentService on the sent intent until that file is gone.
 */
package com.garviza.video.plugin.feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.feedback.intentservice.FeedbackIntentService;
import com.velravik.cloudstub.CloudReplacement;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.oss.BugReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class FeedbackActivityTest {

    @Test
    public void reportIsCheckedAndSentWithThePickedTime() {
        // setup() takes the activity through create, start and resume, so its views exist and are
        // bound before any lookup.
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("Feedback", ((TextView) page.findViewById(R.id.tv_titlebar_title)).getText().toString());

        ((EditText) page.findViewById(R.id.contactInput)).setText("not a contact");
        page.findViewById(R.id.submitBtn).performClick();
        // Idling the main looper runs whatever the click posted, so the toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The detail field is still empty at this point, so the contact check runs before the
        // detail check and an invalid contact is reported first.
        assertEquals("Enter a valid phone number or email address", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.contactInput)).setText("user@example.com");
        page.findViewById(R.id.submitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the contact is a valid address, the empty detail field is what blocks the submit.
        assertEquals("Describe the problem", ShadowToast.getTextOfLatestToast());

        // Without a picked time the report is sent with no time.
        ((EditText) page.findViewById(R.id.detailInput)).setText("The picture freezes");
        page.findViewById(R.id.submitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService removes the oldest recorded start, so each submit's intent must be
        // read once and in order.
        Intent untimed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // A timestamp of 0 is what a report carries when no time was picked.
        assertEquals(0, ((BugReport) untimed.getParcelableExtra("feedback")).getTimestamp());

        // The calendar reports the day, then the time picker follows.
        new SelectDateListener(page).onDateSelect("2022-10-11");
        // onDateSelect leaves the time picker as the latest dialog; the cast fails if any other
        // dialog came last.
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(9, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label joins the picked date and time with a space, and hour 9 shows without a
        // leading zero.
        assertEquals("2022-10-11 9:30", ((TextView) page.findViewById(R.id.selectTimeTxt)).getText().toString());

        page.findViewById(R.id.submitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The untimed intent was already taken above, so this one belongs to the second, timed
        // submit.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FeedbackIntentService.class.getName(), sent.getComponent().getClassName());
        BugReport report = sent.getParcelableExtra("feedback");
        // The timestamp is read back in the default time zone; only the date and the hour are
        // compared, not the minutes.
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(report.getTimestamp());
        assertEquals(2022, time.get(Calendar.YEAR));
        // Calendar months count from 0, so the 10 in 2022-10-11 is OCTOBER.
        assertEquals(Calendar.OCTOBER, time.get(Calendar.MONTH));
        assertEquals(11, time.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, time.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void aReportThatCannotBeSentLeavesNoFilesBehind() throws Exception {
        CloudReplacement cloud = new CloudReplacement();
        // The URL comes from a replacement cloud that is stopped right away, so the upload goes to
        // an address where nothing answers.
        System.setProperty(DanaConfigEntity.CLOUD_URL_PROPERTY, cloud.start(0));
        cloud.stop();
        // A copy that an earlier report left in the staging folder.
        File stale = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "issue_report/2.mp4");
        // Creates issue_report under the external files directory so the stale copy can be written
        // there.
        stale.getParentFile().mkdirs();
        stale.createNewFile();
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.contactInput)).setText("user@example.com");
        ((EditText) page.findViewById(R.id.detailInput)).setText("The picture freezes");
        page.findViewById(R.id.submitBtn).performClick();

        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startService only records the intent, so a service built by Robolectric handles it here;
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(FeedbackIntentService.class, sent).create().startCommand(0, 1);
        // Polls up to 600 times at 50 ms, about 30 s, so the deletion is waited for rather than
        // assumed done when startCommand returns.
        for (int i = 0; i < 600 && stale.exists(); i++) {
            Thread.sleep(50);
        }
        // The property is cleared before the assertion, so a failure here still leaves later tests
        // without this URL.
        System.clearProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
        assertFalse(stale.exists());
    }
}
