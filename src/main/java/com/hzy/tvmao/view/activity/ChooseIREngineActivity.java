/*
 * Lets the user view and change the IR engine in use. onBegin finds the text view for the current
 * engine, onDone wires the choose and reset buttons, and onFail fills engineList with the sorted
 * names registered in IrTypeRegistry and then shows the current choice. showEngineDialog builds a
 * single-choice list over engineList, so onFail must have filled the list first. The list view's
 * tag holds the chosen row, with -1 meaning no row, and the item and confirm listeners both
 * receive that list view.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.utils.IrTypeRegistry;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the IR engine in use and lets the user pick another registered engine or go back to
 * choosing it automatically.
 */
public class ChooseIREngineActivity extends BaseActivity {

    /** The registered engine names, in the order the dialog lists them. */
    List<String> engineList = new ArrayList<String>();

    private TextView engineView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_ir_engine);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBegin() {
        engineView = (TextView) findViewById(R.id.ir_engine_current);
    }

    @Override
    public void onDone() {
        findViewById(R.id.ir_engine_choose).setOnClickListener(new IrEngineClickListener2(this));
        findViewById(R.id.ir_engine_reset).setOnClickListener(new IrEngineResetClickListener(this));
    }

    @Override
    public void onFail() {
        // The names come from the registry's key set, which has no fixed order, so sorting gives
        // the dialog a stable alphabetical list.
        engineList.addAll(IrTypeRegistry.classRegistry.keySet());
        Collections.sort(engineList);
        refreshEngineView();
    }

    /** Shows the saved engine, or the automatic choice when none is saved. */
    void refreshEngineView() {
        String type = IrTypeRegistry.getSavedType();
        // A null saved type means the engine is picked automatically, so the automatic label is
        // shown instead.
        engineView.setText(type != null ? type : getString(R.string.ir_engine_auto));
    }

    void showEngineDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_common_transparent);
        View view = getLayoutInflater().inflate(R.layout.dialog_choose_ir_engine, null);
        ListView listView = (ListView) view.findViewById(R.id.ir_engine_list);
        // -1 marks "no row chosen" and stays there unless the saved engine is found below.
        listView.setTag(-1);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.common_dialog_single_choice_item, engineList));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // A saved type that is not in engineList, or no saved type, gives -1, which leaves every
        // row unchecked.
        int saved = engineList.indexOf(IrTypeRegistry.getSavedType());
        if (saved != -1) {
            listView.setItemChecked(saved, true);
            listView.setTag(saved);
        }
        listView.setOnItemClickListener(new IrEngineItemSelectListener(this, listView));
        view.findViewById(R.id.ir_engine_ok).setOnClickListener(new IrEngineConfirmClickListener(this, listView, dialog));
        view.findViewById(R.id.ir_engine_cancel).setOnClickListener(new DismissDialogClickListener2(this, dialog));
        dialog.setContentView(view);
        dialog.show();
    }
}
