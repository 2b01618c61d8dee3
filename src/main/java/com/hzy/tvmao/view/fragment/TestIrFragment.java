/*
 * Debug screen for trying IR codes by id. The send button asks DataLoader for the code set whose
 * id is typed in ridEdit, with this fragment as the callback. onDataResult stores the returned
 * IrData and its key list, then refreshes the grid. Each key in the grid becomes a button that
 * transmits its pulse pattern through TestKeyClickListener.
 */
package com.hzy.tvmao.view.fragment;

import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.control.DataLoader;
import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

public class TestIrFragment extends BaseRemoteFragment implements
        AsyncLoader.ResultCallback {
    public GridView keyGrid;
    EditText ridEdit;
    private Button sendButton;
    DataLoader irTestController;
    /**
     * Starts empty so the adapter can report a count before any load; after a success it is the
     * same list object as irData.keys.
     */
    List<IrData.IrKey> irKeys = new ArrayList<>();
    ProgressDialog loadingDialog;
    /**
     * Set only together with irKeys from a successful result, so every key shown in the grid has
     * irData available for its frequency.
     */
    IrData irData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_testir;
    }

    @Override
    public void initView() {
        loadingDialog = DialogUtils.createProgressDialog(getActivity());
        ridEdit = (EditText) getView().findViewById(R.id.testir_et_rid);
        sendButton = (Button) getView().findViewById(R.id.testir_btn);
        keyGrid = (GridView) getView().findViewById(R.id.testir_gv);
        keyGrid.setAdapter(new KeyAdapter());
    }

    @Override
    public void bindListeners() {
        sendButton.setOnClickListener(new TestIrSendClickListener(this));
        keyGrid.setOnTouchListener(new TouchHideKeyboardListener(this));
    }

    @Override
    public void initData() {
        setTitle("红外测试面板");
        irTestController = new DataLoader();
    }

    @Override
    public void onDataResult(ResponseBean response) {
        // The progress dialog is closed for every outcome, before the result is inspected.
        DialogUtils.dismissProgressDialog(loadingDialog);
        if (response.isSuccess()) {
            // A successful response whose data is not IrData leaves both fields as they were.
            if (response.getData() instanceof IrData) {
                IrData ir = (IrData) response.getData();
                irData = ir;
                irKeys = ir.keys;
            }
        } else if (response.isError()) {
            DialogUtils.showShortToast("下载数据失败");
        }
        // The grid is refreshed on every result; after a failure it shows irKeys, which the send
        // click has already cleared.
        KeyAdapter adapter = (KeyAdapter) keyGrid.getAdapter();
        adapter.notifyDataSetChanged();
    }

    class KeyAdapter extends BaseAdapter {
        /**
         * Gives TestKeyClickListener access to the enclosing fragment's irData.
         */
        final TestIrFragment fragment = TestIrFragment.this;

        private KeyAdapter() {}

        @Override
        public int getCount() {
            return irKeys.size();
        }

        @Override
        public Object getItem(int position) {
            return irKeys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a new Button rather than reusing convertView; setHeight is in
            // pixels.
            Button btn = new Button(getActivity());
            btn.setHeight(150);
            btn.setGravity(Gravity.CENTER);
            IrData.IrKey key = irKeys.get(position);
            btn.setText(key.fname);
            btn.setOnClickListener(new TestKeyClickListener(this, key));
            return btn;
        }
    }
}
