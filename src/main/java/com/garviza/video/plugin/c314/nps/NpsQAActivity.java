/*
 * Runs a device survey one question per screen. onCreate reads sn and deviceName from the intent,
 * takes country and language from the locale and asks the presenter for the intro info. After the
 * user taps start, the presenter loads the questions and calls showQuestion for each, which
 * switches between option, multi-option, star and essay widgets. onClickNextQ records the answer
 * through the presenter, then either loads the next question or, on the last one, commits with a
 * lowercased language-country tag. Loading errors, commit success and commit failure all close the
 * loading dialog and report by toast.
 */
package com.garviza.video.plugin.c314.nps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.H5WebViewActivity;
import com.garviza.video.plugin.c314.nps.beans.NpsInfo;
import com.garviza.video.plugin.c314.nps.beans.NpsOption;
import com.garviza.video.plugin.c314.nps.beans.QuestionInfo;
import com.garviza.video.plugin.c314.widget.PluginEditTextCompat;
import com.zendanor.video.base.beans.EventBusInfo;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.tip.CallDialog;
import com.zendanor.video.util.ToastUtil;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NpsQAActivity extends BaseActivity implements NpsContract2.NpsView {
    static final String TAG = NpsQAActivity.class.getSimpleName();
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.img_is_star)
    ImageView mImgIsStar;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_star)
    TextView tvStar;

    @BindView(R.id.et_essay)
    PluginEditTextCompat etEssay;
    @BindView(R.id.layout_essay)
    RelativeLayout layoutEssay;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;
    @BindView(R.id.layout_star)
    LinearLayout layoutStar;

    @BindView(R.id.tv_nps_policy)
    TextView mTvNpsPolicy;

    @BindView(R.id.layout_nps_main)
    LinearLayout mLayoutNpsMain;
    @BindView(R.id.tv_start)
    TextView mTvStart;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.tv_nps_title)
    TextView mTvNpsTitle;
    @BindView(R.id.tv_start_desc)
    TextView mTvStartDesc;
    @BindView(R.id.tv_no)
    TextView mTvNo;

    /**
     * True for "option" questions and false for "multioption"; set in showQuestion.
     */
    boolean singleChoice;
    int currentOption;
    CommonAdapter<NpsOption> optionAdapter;
    /**
     * Copied from each question in showQuestion; while true, Next stays disabled until an answer
     * exists.
     */
    boolean required;
    /**
     * Adapter position of the current single-choice pick, or -1 when there is none.
     */
    int selectedIndex = -1;
    /**
     * Starts at 500; essay questions raise it to 1000 and apply it as the text field's length
     * filter.
     */
    int maxTextLength = 500;
    /**
     * Option contents picked for the current question, matched by text. The list is cleared
     * between questions and serialised to a JSON array when Next is pressed.
     */
    List<String> selectedOptions = new ArrayList<>();
    NpsContract2.NpsPresenter presenter;
    /**
     * "-1" marks the last question; Next then commits instead of loading another question.
     */
    String nextQuestionId;
    String questionType;
    String sn;
    String deviceName;
    String answer;
    private String questionId;
    private String country;
    private String language;
    /**
     * Closing text from showNpsInfo; when it is empty, the default success string is toasted
     * instead.
     */
    private String endDesc;
    /**
     * A single-choice pick auto-advances through this handler after 500ms; onClickNextQ removes
     * any pending run so a manual tap and the timer cannot both advance.
     */
    private final Handler nextHandler = new Handler();
    private final Runnable autoNextRunnable = new Runnable() {
        @Override
        public void run() {
            onClickNextQ();
        }
    };


    final void setNextEnabled(boolean isEnable) {
        tvNext.setEnabled(isEnable);
        // A disabled Next button is drawn at half opacity.
        tvNext.setAlpha(isEnable ? (float) 1 : (float) 0.5);
    }

    /**
     * Creates one star per option, in whole steps. Rating n shows the content of option n-1: a
     * rating of 3 shows ratingStr.get(2). A rating of 0 clears both the label and answer.
     */
    private void initRatingBar(List<NpsOption> ratingStr) {
        ratingBar.setNumStars(ratingStr.size());
        ratingBar.setStepSize(1);
        ratingBar.setRating(0);
        tvStar.setText("");
        Log.i(TAG, "initRatingBar ratingStr: " + ratingStr.toString());
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.i("rating: ", ratingBar.getRating() + " ,fromUse:" + fromUser);
                int position = (int) rating;
                tvStar.setText(position > 0 ? ratingStr.get(position - 1).getContent() : "");
                answer = tvStar.getText().toString();
                //当前状态不是必答或者必答并点了星星
                setNextEnabled(!required || position > 0);
            }
        });
    }

    /**
     * Called from onClickStartQ before questions are loaded, because showQuestion fills
     * optionAdapter and would otherwise find it unset.
     */
    private void initOptionList() {
        // 列表放在NestedScrollView中，自身不纵向滚动
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter starts empty; showQuestion replaces its data for each option question.
        optionAdapter = new CommonAdapter<NpsOption>(this, R.layout.layout_item_nps_option, new ArrayList<NpsOption>()) {
            @Override
            protected void convert(ViewHolder holder, NpsOption npsOption, int position) {
                holder.setText(R.id.tv_title, npsOption.getContent());
                // Selection is drawn from selectedOptions by content text, so two options with
                // identical text would share one selection state.
                holder.getView(R.id.img_selected).setSelected(selectedOptions.contains(npsOption.getContent()));
                holder.setOnClickListener(R.id.item_selector, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A single-choice pick of a new position redraws the previous row, which
                        // becomes unselected because its text was just cleared. It sends the
                        // answer to the presenter immediately and, unless this is the last
                        // question, schedules auto-advance in 500ms.
                        if (singleChoice) {
                            if (selectedIndex != position) {
                                if (selectedIndex != -1) {
                                    notifyItemChanged(selectedIndex);
                                }
                                selectedIndex = position;
                                selectedOptions.clear();
                                ImageView cb = holder.getView(R.id.img_selected);
                                cb.setSelected(true);
                                answer = npsOption.getContent();
                                presenter.answerQuestion(questionId, answer, "");
                                setNextEnabled(true);

                                if (!TextUtils.equals("-1", nextQuestionId)) {
                                    nextHandler.removeCallbacks(autoNextRunnable);
                                    nextHandler.postDelayed(autoNextRunnable, 500);
                                }
                            }
                        }
                        // The toggle runs in both modes. After a new single-choice pick, the
                        // cleared list gets this option back, so it holds exactly one entry.
                        // Tapping the same position again skips the block above and toggles that
                        // entry off.
                        String option = npsOption.getContent();
                        if (selectedOptions.contains(option)) {
                            selectedOptions.remove(option);
                            holder.getView(R.id.img_selected).setSelected(false);
                        } else {
                            selectedOptions.add(option);
                            holder.getView(R.id.img_selected).setSelected(true);
                        }
                        // Only required questions tie Next to having a selection; optional
                        // questions leave it enabled.
                        if (required) {
                            setNextEnabled(selectedOptions.size() > 0);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(optionAdapter);
    }

    @OnClick({R.id.tv_titlebar_back, R.id.img_titlebar_back})
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_next)
    void onClickNextQ() {
        // Cancels a pending auto-advance so the timer cannot fire after this manual advance.
        nextHandler.removeCallbacks(autoNextRunnable);
        if(TextUtils.equals(questionType,"essay")){
            answer = etEssay.getText().toString();
            presenter.answerQuestion(questionId, answer, "");
        }else {
            // Multiple picks become a JSON array such as ["A","B"]. With nothing picked, answer
            // keeps its earlier value: the star label, the single-choice text, or the "" set after
            // the previous question.
            if (selectedOptions.size() > 0) {
                String[] selectedOptionList = new String[selectedOptions.size()];
                selectedOptions.toArray(selectedOptionList);
                answer = new Gson().toJson(selectedOptionList);
            }
            // Extra free text is sent only while the essay box is visible; option and star
            // questions hide it, so they send "".
            String otherSelectOption = layoutEssay.getVisibility() == View.VISIBLE ? etEssay.getText().toString() : "";
            presenter.answerQuestion(questionId, answer, otherSelectOption);
        }
        if (TextUtils.equals("-1", nextQuestionId)) {
            // For language "en" and country "GB", the tag sent is "en-gb".
            presenter.commitNps(sn, (language + "-" + country).toLowerCase(), country);
        } else {
            // Per-question state is reset before the next question loads, so earlier answers do
            // not carry over.
            questionId = "";
            questionType = "";
            answer = "";
            etEssay.setText("");
            selectedOptions.clear();
            presenter.loadNextQuestion(nextQuestionId);
        }
    }

    @OnClick(R.id.tv_nps_policy)
    void onClickNpsPolicy() {
        // Builds the policy page address from the country and the lowercased language-country tag,
        // then opens it in the in-app web view.
        String policyUrl = "https://consumer.huawei.com/minisite/cloudservice/ai-life-china/terms.htm" + "?country=" + country + "&language=" + (language + "-" + country).toLowerCase() + "&branchId=201&version=20210511";
        Log.i(TAG, "onClickNpsPolicy country: " + country + "  language: " + language);
        H5WebViewActivity.start(NpsQAActivity.this, getString(R.string.privacy_policy), policyUrl);
    }

    @OnClick(R.id.tv_start)
    void onClickStartQ() {
        // The adapter must exist before loadNpsQuestions triggers the first showQuestion.
        initOptionList();
        mLayoutNpsMain.setVisibility(View.GONE);
        presenter.loadNpsQuestions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nps);
        ButterKnife.bind(this);
        title.setText(R.string.nps_title);
        // The base-class helper creates the presenter with this activity as its view; the
        // presenter then drives every other screen update.
        presenter = getInstanceWithParams(NpsContract2.NpsPresenter.class, this);
        sn = getIntent().getStringExtra("sn");
        deviceName = getIntent().getStringExtra("deviceName");
        Log.i(TAG, "sn: " + sn);
        Locale locale = getResources().getConfiguration().locale;
        country = locale.getCountry();
        language = locale.getLanguage();

        presenter.loadNpsInfo(sn);
        // Returning true for ACTION_MOVE keeps drag moves from reaching the text field's own touch
        // handling. Down and up events pass through, so taps still focus the field.
        etEssay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // 按下并滑动
                    return true;
                }
                // 按下或移开
                return false;
            }
        });
        etEssay.addTextChangedListener(new NpsQATextWatcher(this));

        // The policy text is recoloured to mTvNo's current colour and appended after any text
        // already in mTvNpsPolicy.
        int endColor = mTvNo.getCurrentTextColor();
        SpannableString policySS = new SpannableString(getString(R.string.nps_policy_hint2));
        ForegroundColorSpan endCS = new ForegroundColorSpan(endColor);
        policySS.setSpan(endCS, 0, policySS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.equals("zh", language)) {//非中文语言在政策文字前加空格
            mTvNpsPolicy.append(" ");
        }
        mTvNpsPolicy.append(policySS);
    }

    @Override
    public void onLoading() {
        // The loading dialog cannot be cancelled by touching outside it. The result callbacks
        // dismiss it through CallDialog.getInstance.
        CallDialog.create(this).show();
        CallDialog.getInstance().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCommitSuccess() {
        Log.d(TAG, "commitNPS commitNpsSuccess " + endDesc);
        // The server's closing text takes priority over the default success string.
        if (TextUtils.isEmpty(endDesc)) {
            ToastUtil.show(NpsQAActivity.this, getString(R.string.nps_commit_success));
        } else {
            ToastUtil.show(NpsQAActivity.this, endDesc);
        }

        CallDialog dialog = CallDialog.getInstance();
        if (dialog != null) {
            dialog.dismiss();
        }
        // After a successful commit, shared mode is switched on and an event with code 600001 is
        // posted before the screen closes.
        VelravikApplication.getInstance().setSharedMode(true);
        EventBus.getDefault().post(new EventBusInfo(600001, ""));
        finish();
    }

    @Override
    public void showCommitError(String errCode, String errContent) {
        // Unlike showError, this keeps the activity open so the user can press Next again.
        ToastUtil.show(NpsQAActivity.this, getString(R.string.setting_fail_operation));
        CallDialog dialog = CallDialog.getInstance();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The extra keys here must match the keys read in onCreate.
     */
    public static void start(Context context, String sn, String deviceName) {
        Intent starter = new Intent(context, NpsQAActivity.class);
        starter.putExtra("sn", sn);
        starter.putExtra("deviceName", deviceName);
        context.startActivity(starter);
    }

    @Override
    public void showNpsInfo(NpsInfo info) {
        CallDialog dialog = CallDialog.getInstance();
        if (dialog != null) {
            dialog.dismiss();
        }
        mTvNpsTitle.setText(info.getTitle());
        if (TextUtils.isEmpty(info.getStartDesc())) {
            // When the server sends no start text, a local description is formatted with
            // deviceName.
            String startDesc = String.format(getString(R.string.nps_desc), deviceName);
            mTvStartDesc.setText(startDesc);
        } else {
            mTvStartDesc.setText(info.getStartDesc());
        }
        endDesc = info.getEndDesc();
    }

    @Override
    public void showError(String errCode, String errContent) {
        CallDialog dialog = CallDialog.getInstance();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Any loading error closes the screen; a toast appears only when error text is present.
        if (!TextUtils.isEmpty(errContent)) {
            ToastUtil.show(this, errContent);
        }
        finish();
    }

    @Override
    public void showQuestion(QuestionInfo questionInfo, int current, int sum) {
        questionId = questionInfo.getId();
        nextQuestionId = questionInfo.getqNextId();
        // Forces "-1" on the last question even if the server supplied a next id, so Next becomes
        // a submit.
        if (current == sum) {//最后一题 下一题标记为结束
            nextQuestionId = "-1";
        }
        tvQuestion.setText(questionInfo.getQuestion());
        questionType = questionInfo.getType();
        // An unrecognised type falls to the default case and leaves widget visibility as it was.
        switch (questionType) {
            case "option":
            case "multioption":
                showOrHideKeyboard(false, etEssay);
                recyclerView.setVisibility(View.VISIBLE);
                layoutEssay.setVisibility(View.GONE);
                layoutStar.setVisibility(View.GONE);
                singleChoice = TextUtils.equals(questionType, "option");
                selectedIndex = -1;
                currentOption = 0;
                if (questionInfo.getOptions() != null) {
                    optionAdapter.setmDatas(questionInfo.getOptions());
                    optionAdapter.notifyDataSetChanged();
                }
                break;
            case "star":
                showOrHideKeyboard(false, etEssay);
                layoutStar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                layoutEssay.setVisibility(View.GONE);
                initRatingBar(questionInfo.getOptions());
                break;
            case "essay":
                // Essay questions allow up to 1000 characters, so the counter starts at "0/1000".
                maxTextLength = 1000;
                etEssay.setText("");
                etEssay.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextLength)});
                tvTextCount.setText("0/" + maxTextLength);
                // 获取焦点并弹出键盘
                etEssay.requestFocus();
                showOrHideKeyboard(true, etEssay);
                layoutEssay.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                layoutStar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        required = questionInfo.isRequired();
        // A required question starts with Next disabled; the rating listener, option taps or the
        // text watcher enable it later.
        if (required) {
            mImgIsStar.setVisibility(View.VISIBLE);
            setNextEnabled(false);
        } else {
            mImgIsStar.setVisibility(View.GONE);
            setNextEnabled(true);
        }
        // 下一个是结束 显示为提交
        if (TextUtils.equals("-1", nextQuestionId)) {
            tvNext.setText(R.string.nps_commit);
        } else {
            // The current and sum values fill the "next" label as strings; on the last question
            // the commit label is shown instead.
            String nextDesc = String.format(getString(R.string.nps_next), current + "", sum + "");
            tvNext.setText(nextDesc);
        }
    }

}
