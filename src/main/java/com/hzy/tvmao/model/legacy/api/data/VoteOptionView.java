/*
 * Wraps one inflated option row of the new-vote form. The owner creates a row with a listener,
 * adds getView() to its container, numbers it with setIndex and shows or hides the remove button.
 * On a press of that button the row only calls the listener, so the owner must take the view out
 * and renumber the rows that are left.
 */
package com.hzy.tvmao.model.legacy.api.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seldeno.atiy.R;

/**
 * One option row of the new-vote form: its number, the option text and a remove button.
 */
public class VoteOptionView {

    /**
     * Told when the remove button of a row is pressed.
     */
    public interface OnRemoveListener {
        void removeOption(VoteOptionView option);
    }

    private final View view;
    private final TextView indexView;
    private final EditText textEdit;
    private final View removeButton;

    public VoteOptionView(Context context, final OnRemoveListener listener) {
        // Inflated with no parent, so the root's layout params from the XML are not applied here;
        // the caller attaches the view.
        view = LayoutInflater.from(context).inflate(R.layout.voteaddnew_option_item, null);
        indexView = (TextView) view.findViewById(R.id.voteaddnew_option_index);
        textEdit = (EditText) view.findViewById(R.id.voteaddnew_option_text);
        removeButton = view.findViewById(R.id.voteaddnew_option_remove);
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the remove button do nothing.
                if (listener != null) {
                    // The row passes itself, so the owner can find its view and its position among
                    // the rows.
                    listener.removeOption(VoteOptionView.this);
                }
            }
        });
    }

    public View getView() {
        return view;
    }

    public String getText() {
        // Returns the raw typed text with no trimming; empty when nothing is typed.
        return textEdit.getText().toString();
    }

    public void setIndex(int index) {
        // The number is put into the vote_option_index string resource, which needs a format
        // argument for it.
        indexView.setText(view.getContext().getString(R.string.vote_option_index, index));
    }

    public void showRemoveButton() {
        removeButton.setVisibility(View.VISIBLE);
    }

    public void hideRemoveButton() {
        // GONE removes the button's space from the row, while INVISIBLE would keep it.
        removeButton.setVisibility(View.GONE);
    }

    public void requestFocus() {
        textEdit.requestFocus();
    }
}
