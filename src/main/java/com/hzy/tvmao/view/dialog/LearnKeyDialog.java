/*
 * Asks for a name for a newly learned key. On finish, it adds a key with that name to the
 * learn-keys adapter and marks the adapter as changed. onConfirm is overridden here, so a listener
 * set through BaseDialog is not called from this dialog.
 */
package com.hzy.tvmao.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.hzy.tvmao.utils.ui.RemoteKey;
import com.hzy.tvmao.view.adapter.LearnKeysAdapter;
import com.seldeno.atiy.R;

public class LearnKeyDialog extends BaseDialog<String> {

    protected Button finishButton;
    EditText learnKeyInput;
    private LearnKeysAdapter remote;

    public LearnKeyDialog(Context context, LearnKeysAdapter remote) {
        super(context);
        this.remote = remote;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_learn_key);
        learnKeyInput = (EditText) findViewById(R.id.et_input_learn_key);
        learnKeyInput.addTextChangedListener(new LearnKeyTextWatcher(this));
        finishButton = (Button) findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(new FinishClickListener(this));
    }

    public void onConfirm(String result) {
        // The id suffix is the adapter's learned-key count before this key is added; for example,
        // 2 learned keys give learn_remote_key_2, so ids follow the count.
        RemoteKey remoteKey = new RemoteKey("learn_remote_key_" + remote.countLearnedKeys(),
                result, 0, true);
        remote.addItem(remoteKey);
        remote.setDirty(true);
    }
}
