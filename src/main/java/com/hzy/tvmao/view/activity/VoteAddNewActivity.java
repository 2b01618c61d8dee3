/*
 * Form screen for creating a vote on the program passed in through the intent. The list
 * optionViews mirrors the option views added to optionsContainer; addOption and removeOption
 * change both together and renumber the options after every change. The submit button's
 * VoteAddNewSubmitListener leads to submitVote, which builds a VoteData from the title, option
 * texts and both spinners and sends it through VoteControl. onControlResult then reports the
 * outcome and, on success, closes the top activity and broadcasts REFRESH_VOTE_LIST.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.VoteControl;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.model.legacy.api.data.VoteData;
import com.hzy.tvmao.model.legacy.api.data.VoteOptionView;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.launcher.ProgramDetailLauncher;
import com.seldeno.app.data.ProgramData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class VoteAddNewActivity extends BaseActivity implements AsyncLoader.ResultCallback, VoteOptionView.OnRemoveListener {
    private Spinner categorySpinner;
    private Spinner deadlineSpinner;
    private EditText titleEdit;
    private LinearLayout optionsContainer;
    /**
     * Kept in the same order as the views in optionsContainer; the number shown on each option is
     * its position here plus one.
     */
    private List<VoteOptionView> optionViews;
    private VoteControl voteController;
    private ProgramData.PairProgram program;

    /**
     * The option list and controller are created in the constructor, so both exist before any
     * lifecycle callback can use them.
     */
    public VoteAddNewActivity() {
        optionViews = new ArrayList<>();
        voteController = new VoteControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voteaddnew);
    }

    @Override
    public void initView() {
        // Expects extras holding a PairProgram under programDataKey; its sn becomes the title, and
        // its resId and typeId are later sent with the vote.
        program = (ProgramData.PairProgram) getIntent().getExtras().getSerializable(ProgramDetailLauncher.programDataKey);
        setActionBarTitle(program.sn);
        optionsContainer = (LinearLayout) findViewById(R.id.vote_options_container);
        titleEdit = (EditText) findViewById(R.id.voteaddnew_et_title);
        // The form starts with two options, and both hide their remove button because fewer than
        // three exist.
        addOption();
        addOption();
        titleEdit.requestFocus();
        titleEdit.requestFocus();

        categorySpinner = (Spinner) findViewById(R.id.voteaddnew_votecategory);
        deadlineSpinner = (Spinner) findViewById(R.id.voteaddnew_deadline);
        // Both spinners share the same item and dropdown layouts; submitVote reads only their
        // selected positions, not their texts.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.voteaddnew_spinner_item, getResources()
                .getStringArray(R.array.vote_addnew_spinner_array_btn));
        adapter.setDropDownViewResource(R.layout.voteaddnew_spinner_dropdown);
        categorySpinner.setAdapter(adapter);

        ArrayAdapter<String> adapterTime = new ArrayAdapter<String>(this, R.layout.voteaddnew_spinner_item,
                getResources().getStringArray(R.array.vote_addnew_spinner_array_time));
        adapterTime.setDropDownViewResource(R.layout.voteaddnew_spinner_dropdown);
        deadlineSpinner.setAdapter(adapterTime);
    }

    /**
     * Adds one option view to both the list and the container and focuses it, then renumbers every
     * option. Remove buttons are shown only when there are three or more options, so removal
     * cannot take the form below two; going from 2 to 3 options shows the button on all three.
     */
    final void addOption() {
        VoteOptionView option = new VoteOptionView(this, this);
        optionViews.add(option);
        optionsContainer.addView(option.getView());
        option.requestFocus();

        // refresh the option index
        for (int i = 0; i < optionViews.size(); i++) {
            VoteOptionView optionView = optionViews.get(i);
            optionView.setIndex(i + 1);
            if (optionViews.size() < 3)
                optionView.hideRemoveButton();
            else
                optionView.showRemoveButton();
        }
    }

    /**
     * Returns the option texts in display order, or null when the list is empty.
     */
    private List<String> getOptionTexts() {
        List<String> ops;
        if (optionViews.size() == 0)
            ops = null;
        else {
            ops = new ArrayList<String>();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < optionViews.size(); i++) {
                ops.add(optionViews.get(i).getText());
            }
        }
        return ops;
    }

    @Override
    public void initListener() {
        findViewById(R.id.voteaddnew_addoptions).setOnClickListener(new VoteAddNewClickListener(this));
        findViewById(R.id.voteaddnew_submit).setOnClickListener(new VoteAddNewSubmitListener(this));
    }

    @Override
    public void initData() {
    }

    /**
     * Title and option texts are sent exactly as typed. The option count is the number of rows, so
     * three rows give 3 even when one row is blank.
     */
    final void submitVote() {
        String title = titleEdit.getText().toString();
        List<String> options = getOptionTexts();
        // Category position 0 sets viewVoted to true; any other position sets it to false.
        boolean votePartner = categorySpinner.getSelectedItemPosition() == 0;

        String deadline = getDeadlineCode();

        VoteData voteRequest = new VoteData();
        voteRequest.setExpire(deadline);
        voteRequest.setTitle(title);
        voteRequest.setViewVoted(votePartner);
        voteRequest.setOptionCount(options.size());
        voteRequest.setItems(options);

        voteRequest.setResId(program.resId);
        voteRequest.setTypeId(program.typeId);
        // Every vote is sent as not anonymous, and the program's resId and typeId link the vote to
        // that program.
        voteRequest.setAnonymous(false);

        // The result comes back through onControlResult, because this activity is passed as the
        // callback.
        voteController.addVote(voteRequest, this);
    }

    /**
     * Maps the deadline spinner position to a code: positions 0 to 5 give 1W, 2W, 3W, 1M, 3M and
     * 6M. Any other position, including -1 when nothing is selected, keeps the default 1W.
     */
    private String getDeadlineCode() {
        String deadlineCode = "1W";
        switch (deadlineSpinner.getSelectedItemPosition()) {
            case 0:
                deadlineCode = "1W";
                break;
            case 1:
                deadlineCode = "2W";
                break;
            case 2:
                deadlineCode = "3W";
                break;
            case 3:
                deadlineCode = "1M";
                break;
            case 4:
                deadlineCode = "3M";
                break;
            case 5:
                deadlineCode = "6M";
                break;
        }
        return deadlineCode;
    }

    /**
     * On success it shows a toast, finishes whichever activity AppManager reports as the top one,
     * and dispatches REFRESH_VOTE_LIST. On failure it shows the server message only when that
     * message is non-empty; otherwise nothing is shown.
     */
    @Override
    public void onControlResult(ResponseBean resp) {
        if (resp.isSuccess()) {
            DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_voteadd_create_suc));
            AppManager.getInstance()
                    .getTopActivity()
                    .finish();
            // dispatch the event
            EventDispatcher.getInstance().dispatchType(NotificationType.REFRESH_VOTE_LIST);
        } else if (!TextUtils.isEmpty(resp.getRespMsg())) {
            DialogUtils.showShortToast(resp.getRespMsg());
        }

    }

    /**
     * Called from a VoteOptionView's remove action. It removes the view from both the container
     * and the list, then renumbers the rest; going from 3 options to 2 hides the remove buttons
     * again.
     */
    @Override
    public void removeOption(VoteOptionView option) {
        optionsContainer.removeView(option.getView());
        optionViews.remove(option);

        // refresh the option index
        for (int i = 0; i < optionViews.size(); i++) {
            VoteOptionView optionView = optionViews.get(i);
            optionView.setIndex(i + 1);
            if (optionViews.size() < 3)
                optionView.hideRemoveButton();
            else
                optionView.showRemoveButton();
        }
    }
}
