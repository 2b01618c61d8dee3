/*
 * Combines a spinner with a text field, letting a user pick from a list or type a value. Three
 * states decide which child is visible: choose shows only the spinner, input shows the text field
 * plus an arrow image that reopens the spinner's list, and input-only shows just the text field.
 * Picking the adapter's last item switches to input and any other item switches back to choose.
 */
package com.hzy.tvmao.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.seldeno.atiy.R;

public class InputableSpinner extends RelativeLayout {

    public static final int STATE_INPUT_ONLY = 0;
    public static final int STATE_INPUT = 1;
    public static final int STATE_CHOOSE = 2;

    /**
     * One of the STATE_ constants; it decides which children setState() shows and what
     * isInputable() reports.
     */
    private int state;

    Spinner spinner;
    private ImageView imageView;
    private EditText editText;

    public InputableSpinner(Context context) {
        super(context);
        init();
    }

    public InputableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputableSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_inputable_spinner, this, true);
        spinner = ((Spinner) findViewById(R.id.sp_inputable_spinner));
        imageView = (ImageView) findViewById(R.id.iv_fake_spinner_down_sp_inputable_spinner);
        editText = ((EditText) findViewById(R.id.et_inputable_spinner));

        // Runs before the listeners below are attached, so the view always starts in choose mode.
        setState(STATE_CHOOSE);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stands in for the hidden spinner's own arrow in input mode, opening the same
                // list so that the user can go back to a listed item.
                spinner.performClick();
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The last adapter position means "enter your own value": with 5 items, position 4
                // switches to input and positions 0 to 3 to choose. An adapter with one item
                // always switches to input.
                if (i == spinner.getAdapter().getCount() - 1) {
                    setState(STATE_INPUT);
                } else {
                    setState(STATE_CHOOSE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    public boolean isInputable() {
        // 只允许输入和选择后输入
        return state == STATE_INPUT || state == STATE_INPUT_ONLY;
    }

    public void setState(int newstate) {
        this.state = newstate;
        // INVISIBLE rather than GONE keeps every child's space reserved, so switching states does
        // not change the layout's size.
        spinner.setVisibility(newstate == STATE_CHOOSE ? View.VISIBLE : View.INVISIBLE);
        imageView.setVisibility(STATE_INPUT == newstate ? View.VISIBLE : View.INVISIBLE);
        editText.setVisibility(isInputable() ? View.VISIBLE : View.INVISIBLE);
        // Moves focus to the text field whenever it becomes usable, so the user can type right
        // away.
        if (isInputable()) {
            editText.requestFocus();
        }
    }

    public void setSpinnerAdapter(BaseAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public void setInputText(CharSequence cs) {
        editText.setText(cs);
    }

    public void setInputHint(int resid) {
        editText.setHint(resid);
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    public int getSelectIndex() {
        // Returns the spinner position even while typing; in input mode this is the last item, not
        // the typed text.
        return spinner.getSelectedItemPosition();
    }

}
