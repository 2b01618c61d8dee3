package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.control.RemoteController;
import com.hzy.tvmao.ir.control.objects.DeviceType;
import com.hzy.tvmao.utils.PhotoPicker;
import com.hzy.tvmao.view.adapter.DeviceTypeSpinnerAdapter;
import com.hzy.tvmao.view.widget.InputableSpinner;
import com.seldeno.atiy.R;

import java.util.Arrays;

/**
 * First step of building a DIY remote by learning: the user picks the device type, its brand (or
 * types one), the operator for a set-top box, the model and a photo of the remote. Confirming
 * keeps these as the flow's ShareData and goes on to LearnReadyHintActivity.
 */
public class ChooseLearnDeviceTypeActivity extends BaseActivity {

    private static final int pickPhotoRequest = 1;
    private static final int takePhotoRequest = 2;

    Spinner deviceTypeSpinner;
    DeviceTypeSpinnerAdapter deviceTypeAdapter = new DeviceTypeSpinnerAdapter();
    InputableSpinner brandInput;
    LearnDeviceBrandAdapter brandAdapter = new LearnDeviceBrandAdapter(this);
    InputableSpinner operatorInput;
    InputableSpinner modelInput;
    View addPhotoView;
    View photoView;
    private View confirmButton;

    PhotoPicker photoPicker = new PhotoPicker(pickPhotoRequest, takePhotoRequest);
    /** Absolute path of the chosen photo; null until one is chosen. */
    String photoPath;
    /**
     * Set while the spinner gets its adapter: the selection event that follows is for the first
     * type, whose brands onFail already loads.
     */
    boolean skipNextSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screens after this one forward the flow's share data and finish on its broadcast.
        registerFlowReceiver(ChooseLearnDeviceTypeActivity.class.getName());
        setContentView(R.layout.activity_choose_learn_device_type);
    }

    @Override
    public void onBegin() {
        setActionBarTitle(TmApp.getInstance().getResources().getString(R.string.title_choose_learn_device_type));
        deviceTypeSpinner = (Spinner) findViewById(R.id.sp_learn_device_type);
        brandInput = (InputableSpinner) findViewById(R.id.isp_learn_device_brand);
        operatorInput = (InputableSpinner) findViewById(R.id.isp_learn_device_operator);
        modelInput = (InputableSpinner) findViewById(R.id.isp_learn_device_model);
        addPhotoView = findViewById(R.id.ll_learn_device_add_photo);
        photoView = findViewById(R.id.iv_learn_device_photo);
        confirmButton = findViewById(R.id.btn_learn_device_confirm);

        operatorInput.setState(InputableSpinner.STATE_INPUT_ONLY);
        operatorInput.setInputHint(R.string.learn_device_operator_hint);
        modelInput.setState(InputableSpinner.STATE_INPUT_ONLY);
        modelInput.setInputHint(R.string.learn_device_model_hint);
        brandInput.setInputHint(R.string.learn_device_brand_hint);
    }

    @Override
    public void onDone() {
        photoPicker.setCallback(new FileSelectedCallback(this));
        View.OnClickListener photoListener = new LearnDeviceClickListener(this);
        addPhotoView.setOnClickListener(photoListener);
        photoView.setOnClickListener(photoListener);
        deviceTypeSpinner.setOnItemSelectedListener(new LearnDeviceTypeSelectedListener(this));
        confirmButton.setOnClickListener(new LearnDeviceConfirmClickListener(this));
    }

    @Override
    public void onFail() {
        deviceTypeAdapter.addItems(Arrays.asList(DeviceType.values()));
        skipNextSelection = true;
        deviceTypeSpinner.setAdapter(deviceTypeAdapter);
        onDeviceTypeChanged(0);
        operatorInput.setVisibility(deviceTypeAdapter.getItemAt(0) == DeviceType.STB ? View.VISIBLE : View.GONE);
    }

    /**
     * Empties the brand list and loads the brands of the type at this spinner position;
     * LearnDeviceBrandCallback fills the list and hands it to the brand input.
     */
    void onDeviceTypeChanged(int position) {
        brandAdapter.clear();
        brandAdapter.notifyDataSetChanged();
        new RemoteController().loadBrands(deviceTypeAdapter.getItemAt(position).code,
                new LearnDeviceBrandCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.onActivityResult(this, requestCode, resultCode, data);
    }
}
