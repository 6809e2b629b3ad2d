/*
 * Feedback form screen. On create it binds views, registers the service finish callback and loads
 * categories behind a loading indicator, then fills the spinner with a prompt row followed by the
 * categories. The user enters contact and details, may pick a date and then a time, toggles log
 * upload and attaches picked files; at most one MP4 of up to three minutes is allowed. Submit
 * validates the form, shows a blocking dialog and hands a BugReport to the intent service, whose
 * finish callback closes the dialog and the screen.
 */
package com.garviza.video.plugin.feedback.activity;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.feedback.adapter.BugReportMediaAdapter;
import com.garviza.video.plugin.c314.feedback.category.FeedbackCategoryLoader;
import com.garviza.video.plugin.c314.feedback.view.FeedbackCategoryView;
import com.garviza.video.plugin.c314.feedback.intentservice.FeedbackIntentService;
import com.garviza.video.plugin.message.widget.LoadingDialog;
import com.app.haique.calender.DatePickerDialog;
import com.velravik.sdk.oss.BugReport;
import com.velravik.sdk.oss.ExtraMedia;
import com.velravik.sdk.platform.response.v5.feedback.ListCategoryResponse;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.util.CheckUtil;
import com.zendanor.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements FeedbackCategoryView, TimePickerDialog.OnTimeSetListener {

    private static final String TAG = "FeedbackActivity";
    /**
     * Holds the categories from the last successful load. The spinner shows a prompt row first, so
     * spinner position n maps to index n-1 here.
     */
    List<ListCategoryResponse.Category> categories;
    /**
     * The date parts stay -1 until a date is picked, and submit sends time 0 unless all three are
     * set. The month is 1-based, as parsed from the date string.
     */
    int year = -1;
    int month = -1;
    int day = -1;
    /**
     * Set only by onTimeSet and 0 until then, so a date picked without a confirmed time gives
     * midnight.
     */
    private int hour;
    private int minute;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.issueSourceSpinner)
    Spinner spinner;
    @BindView(R.id.contactInput)
    EditText contactInput;
    @BindView(R.id.detailInput)
    EditText detailInput;
    @BindView(R.id.selectTimeTxt)
    TextView selectTimeTxt;
    @BindView(R.id.uploadLogCheckbox)
    CheckBox checkBox;
    @BindView(R.id.extraMediaList)
    RecyclerView exList;
    /**
     * Path of the most recently picked file, overwritten on each result.
     */
    String selectedFilePath;
    /**
     * Starts true and follows the log-upload checkbox through its change listener.
     */
    boolean uploadLog = true;
    String extraInfo = "";
    /**
     * Created in init and released in onDestroy, it reads the duration of picked videos.
     */
    MediaMetadataRetriever metadataRetriever;
    int videoDuration;
    LoadingDialog loadingDialog;
    private FeedbackCategoryLoader presenter;
    private BugReportMediaAdapter extraMediaAdapter;

    /**
     * Returns the duration in milliseconds from the file's metadata. If the duration key is
     * missing, the null string makes Integer.parseInt throw NumberFormatException.
     */
    private int getVideoDuration(String filePath) {
        metadataRetriever.setDataSource(filePath);
        String timeString = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return Integer.parseInt(timeString);
    }

    private void init() {
        // The finish callback is registered before anything can be submitted, so the dialog can be
        // closed when the service ends the upload.
        FeedbackIntentService.setUploadListener(new FeedbackFinishListener(this));

        title.setText(R.string.feedback);
        metadataRetriever = new MediaMetadataRetriever();
        checkBox.setOnCheckedChangeListener(new UploadLogCheckedListener(this));
        extraMediaAdapter = new BugReportMediaAdapter(this);
        extraMediaAdapter.setAddClickListener(new AddMediaClickListener(this));
        // Horizontal list of attached media, whose add control is wired to AddMediaClickListener
        // just above.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        exList.setLayoutManager(linearLayoutManager);
        exList.setAdapter(extraMediaAdapter);
    }

    private boolean validateInputs() {
        // Contact must be non-empty and pass either the phone check or the email check. For
        // example, "abc" fails both and shows the contact toast.
        String contact = contactInput.getText().toString();
        if (contact.equals("") || (!CheckUtil.isPhoneNumber(contact) && !CheckUtil.isEmail(contact))) {
            ToastUtil.showToast(this, R.string.enter_correct_contace);
            return false;
        }

        // Detail must be non-empty, and text made only of spaces passes because it is not trimmed.
        String detail = detailInput.getText().toString();
        if (detail.equals("")) {
            ToastUtil.showToast(this, R.string.feedback_detail_hint);
            return false;
        }

        return true;
    }

    private void loadCategories() {
        // Either the success callback or the failure callback clears this loading indicator.
        loading();
        presenter.loadCategories();
    }

    private void setupCategorySpinner() {
        List<String> categoryNames = new ArrayList<>();
        // The prompt row goes first, so categories A and B are listed as prompt, A, B.
        categoryNames.add(getString(R.string.please_choose_feedback_category));
        for (ListCategoryResponse.Category category : categories) {
            categoryNames.add(category.name);
        }

        ArrayAdapter adapter = new CategoryAdapter(this, this, R.layout.item_feedback_category, R.id.tv_category, categoryNames);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new CategorySelectListener(this));
    }

    @Override
    public void onLoadCategoriesFailed(Throwable e) {
        cancelLoading();
    }

    @Override
    public void onLoadCategoriesSuccess(List<ListCategoryResponse.Category> categories) {
        // The list is stored before the spinner is built because setupCategorySpinner reads this
        // field.
        this.categories = categories;
        Log.d(TAG, "onLoadCategoriesSuccess");
        setupCategorySpinner();
        cancelLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is handled the same way, and only a non-null data intent is
        // processed.
        Log.d(TAG, "onActivityResult,requestCode:" + requestCode + "," + resultCode + ",data==null? " + (data == null));
        if (null != data) {
            Uri uri = data.getData();
            selectedFilePath = getFilePathFromUri(uri);
            if (selectedFilePath == null) {
                ToastUtil.showToast(this, R.string.invalid_resource);
                return;
            }
            // The last path segment, the file name, is what the adapter is asked about when
            // checking for duplicates.
            String[] pathSplit = selectedFilePath.split("/");
            String fileName = pathSplit[pathSplit.length - 1];
            if (extraMediaAdapter.containsPath(fileName)) {
                ToastUtil.showToast(this, R.string.this_file_has_been_selected);
                return;
            }
            boolean isVideo = false;
            // Only a case-sensitive .mp4 suffix marks a video, and other files are added as
            // non-video without a duration or count check.
            if (selectedFilePath.endsWith(".mp4")) {
                videoDuration = getVideoDuration(selectedFilePath);
                Log.e(TAG, selectedFilePath + "/n" + videoDuration);
                // The limit is 3*60*1000 = 180000 ms, so a 200000 ms clip is rejected and a 180000
                // ms clip passes. A video is also refused when the adapter already reports one.
                if (videoDuration > 3 * 60 * 1000) {
                    ToastUtil.showToast(this, R.string.feedback_video_duration_limit);
                    return;
                } else if (null != extraMediaAdapter && !extraMediaAdapter.hasVideo()) {
                    isVideo = true;
                } else {
                    ToastUtil.showToast(this, R.string.at_most_one_video);
                    return;
                }
            }
            addExtraMedia(uri, fileName, isVideo);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        // Shows the date and time without zero padding: month 3, day 5 and 9:07 display as
        // year-3-5 9:7.
        selectTimeTxt.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
    }


    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        presenter = new FeedbackCategoryLoader(this);
        init();
        loadCategories();
    }

    @Override
    protected void onDestroy() {
        // Release can throw, so the exception is caught and printed. Nulling the field keeps a
        // second release from running.
        if (metadataRetriever != null) {
            try {
                metadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            metadataRetriever = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.selectTimeTxt)
    void setSelectTime() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this);
        // Date selection continues in SelectDateListener, which then opens the time picker.
        datePickerDialog.setDateSelectListener(new SelectDateListener(this));
        datePickerDialog.show();
    }

    @OnClick(R.id.submitBtn)
    void submit() {
        // The time stays 0 unless year, month and day were all picked.
        long feedbackTimeInMillis = 0;
        if (year != -1 && day != -1 && month != -1) {
            Calendar calendar = Calendar.getInstance();
            // Calendar months are 0-based, so the picked month 3 is set as 2.
            calendar.set(year, month - 1, day, hour, minute);
            feedbackTimeInMillis = calendar.getTimeInMillis();
        }
        BugReport report = new BugReport(contactInput.getText().toString(), feedbackTimeInMillis, extraInfo);
        report.setUploaded(uploadLog);

        if (validateInputs()) {
            report.setContact(detailInput.getText().toString());
            report.setExtraMedia(extraMediaAdapter.getMediaList());
            // The dialog cannot be dismissed by touching outside it. DismissRunnable closes it
            // when the service reports finish.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setMessage(getString(R.string.sending_feedback));
            loadingDialog.show();
            // The absolute path of the log root directory is passed to the service along with the
            // report.
            FeedbackIntentService.reportFeedback(this, report, Log.getRootDir().getAbsolutePath());
        } else {
            Log.e(TAG, "worry form!");
        }
    }

    private void addExtraMedia(Uri uri, String fileName, boolean isVideo) {
        if (null != extraMediaAdapter) {
            ExtraMedia extraMedia = new ExtraMedia(uri, fileName, isVideo);
            extraMediaAdapter.addMedia(extraMedia);
        }
    }

    private String getFilePathFromUri(Uri uri) {
        getContentResolver();
        // The query goes through the plugin provider client with the host application's context.
        Cursor cursor = com.qihoo360.replugin.loader.p.PluginProviderClient.query(com.qihoo360.replugin.RePlugin.getHostContext(), uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        String filePath = null;
        // Only the first row's DATA column is read. A missing column or a failed read is printed
        // and leaves null, which onActivityResult reports as an invalid resource.
        if (cursor.moveToFirst()) {
            try {
                filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The cursor is closed whether or not a path was read.
        cursor.close();
        return filePath;
    }

}
