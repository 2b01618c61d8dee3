/*
 * Final dialog of the learn and share flows; it names a remote and stores it. Two constructors set
 * the mode: one takes shared data (fromShare), the other edits an existing learned Device with its
 * IrData. onCreate builds the form for that mode and installs the listeners, and SaveClickListener
 * then drives either SaveTask (learned data) or learnAndSave (shared data). Both paths end in
 * uploadIrData, which saves the service provider locally and posts the keys. Type 1 adds a
 * service-provider field and, for shared data, a location lookup before the upload.
 */
package com.hzy.tvmao.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.baidu.location.BDLocation;
import com.hzy.tvmao.control.DataLoader;
import com.hzy.tvmao.control.RemoteController;
import com.hzy.tvmao.control.bean.ShareData;
import com.hzy.tvmao.control.AsyncLoader.LoadTask;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.DeviceType;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.db.dao.StbProviderDao;
import com.hzy.tvmao.model.db.entity.StbProvider;
import com.hzy.tvmao.model.legacy.api.data.IRData;
import com.hzy.tvmao.model.legacy.api.data.IRDevice;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.DeviceUtils;
import com.hzy.tvmao.utils.LocationHelper;
import com.hzy.tvmao.utils.PhotoPicker;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.adapter.LearnKeysAdapter;
import com.hzy.tvmao.view.adapter.spinner.ItemAdapter;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.IrData;
import com.seldeno.atiy.R;

import java.util.ArrayList;

/**
 * 保存红外码
 */
public class SaveRemoteDialog extends BaseDialog {
    private View fakeSpinnerDown;
    EditText typeNameEdit;
    View brandInputLayout;
    EditText brandEdit;
    private View bottomLine;
    private Spinner deviceTypeSpinner;
    Spinner brandSpinner;
    EditText modelEdit;
    private EditText stbEdit;
    private Button confirmButton;
    /**
     * Package-visible so SaveClickListener can read the selected brand back. onCreate starts it
     * with a single entry: a blank placeholder in shared mode, or the device's own brand in edit
     * mode.
     */
    ItemAdapter<BrandList.Brand> brandAdapter = new BrandAdapter(this);

    /**
     * Holds the single device-type label shown in the disabled type spinner.
     */
    private ItemAdapter<String> stringAdapter = new StringAdapter(this);
    View uploadedPicLayout;
    View uploadPicLayout;
    /**
     * Absolute path of the chosen photo, set by ImageSelectCallback or taken from shareData. When
     * it is non-null, uploadIrData adds it to the picture list.
     */
    String picPath;
    /**
     * Device type code. The value -1 selects a custom type typed into typeNameEdit; the value 1
     * shows the service-provider field and, for shared data, adds the location step.
     */
    int deviceType;
    LearnKeysAdapter keyProvider;
    /**
     * True only through the shared-data constructor; it selects the rebuild-and-add path instead
     * of editing irData.
     */
    boolean fromShare;
    ShareData shareData;
    PhotoPicker fileUploader;
    private Device device;
    /**
     * Set only by the Device constructor; SaveTask uses it as the id of the remote to update.
     */
    int remoteId;
    private int brandId;
    private String brandName;
    private String modelName;
    private String deviceName;
    /**
     * Null in shared mode; in edit mode SaveTask edits this learned data in place.
     */
    IrData irData;

    /**
     * Shared-data mode: device and irData stay null and remoteId stays 0.
     */
    public SaveRemoteDialog(Context context, ShareData data, PhotoPicker photoPicker, int deviceType, LearnKeysAdapter keyProvider) {
        super(context);
        this.deviceType = deviceType;
        this.keyProvider = keyProvider;
        fromShare = true;
        shareData = data;
        fileUploader = photoPicker;
    }

    /**
     * Copies the Device's values into the fields: remoteId from getType, deviceType from
     * getRemoteId and brandName from getAddress.
     */
    public SaveRemoteDialog(Context context, PhotoPicker photoPicker, Device dev, IrData irData, LearnKeysAdapter keyProvider) {
        super(context);
        device = dev;
        remoteId = dev.getType();
        deviceType = dev.getRemoteId();
        brandId = dev.getBrandId();
        brandName = dev.getAddress();
        modelName = dev.getModel();
        deviceName = dev.getName();
        this.irData = irData;
        this.keyProvider = keyProvider;
        fileUploader = photoPicker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_learn_remote_save);
        deviceTypeSpinner = (Spinner) findViewById(R.id.sp_device_type_name);
        brandSpinner = (Spinner) findViewById(R.id.sp_device_brand);
        modelEdit = (EditText) findViewById(R.id.et_device_model_detail);
        typeNameEdit = (EditText) findViewById(R.id.et_device_type_name);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        brandEdit = (EditText) findViewById(R.id.et_device_brand);
        bottomLine = findViewById(R.id.v_bottom_line);
        brandInputLayout = findViewById(R.id.ll_input_brand);
        fakeSpinnerDown = findViewById(R.id.iv_fake_spinner_down);
        stbEdit = (EditText) findViewById(R.id.et_stb_sp);
        uploadPicLayout = findViewById(R.id.ll_upload_pic);
        uploadedPicLayout = findViewById(R.id.ll_alreay_upload_pic);

        // Photo results arrive through ImageSelectCallback, which flips the two picture layouts
        // set up below.
        fileUploader.setCallback(new ImageSelectCallback(this));

        // The same listener serves both layouts, so tapping the already-uploaded picture takes a
        // new photo.
        View.OnClickListener listener = new UploadClickListener(this);
        uploadPicLayout.setOnClickListener(listener);
        uploadedPicLayout.setOnClickListener(listener);

        // 类型
        stringAdapter.addItem(DeviceType.fromCode(deviceType).label);
        deviceTypeSpinner.setAdapter(stringAdapter);
        // The type is fixed by the constructor, so this spinner only displays its label.
        deviceTypeSpinner.setEnabled(false);
        // 品牌
        brandSpinner.setAdapter(brandAdapter);
        // 型号
        if (fromShare) {
            modelEdit.setText(shareData == null ? "" : shareData.model);
            picPath = shareData.picPath;
            // Exactly one of the two picture layouts is visible: the uploaded one when shareData
            // already carries a path.
            uploadedPicLayout.setVisibility(picPath == null ? View.GONE : View.VISIBLE);
            uploadPicLayout.setVisibility(picPath == null ? View.VISIBLE : View.GONE);
        } else {
            modelEdit.setText(modelName == null ? "" : modelName);
        }

        // 类型，去掉品牌和型号得到类型名
        typeNameEdit.setText(stripNames(deviceName, brandName, modelName));

        modelEdit.setOnFocusChangeListener(new EditTextFocusListener(this));
        brandSpinner.setOnItemSelectedListener(new BrandSpinnerListener(this));
        fakeSpinnerDown.setOnClickListener(new BrandRetryClickListener(this));
        // The service-provider field appears for type 1, unless an edited Device is not online. It
        // is prefilled from the provider saved for remoteId in edit mode, or from the shared
        // value.
        if (1 == deviceType &&
                (device == null || device.isOnline())) {
            // 显示服务商东西
            stbEdit.setVisibility(View.VISIBLE);
            // 填充已经保存过的机顶盒服务商
            if (!fromShare) {
                StbProvider loadedProvider = StbProviderDao.loadProvider(remoteId);
                if (loadedProvider != null) {
                    stbEdit.setText(loadedProvider.getProvider());
                }
            } else if (shareData != null) {
                stbEdit.setText(shareData.serviceProvider);
            }
        }

        // Valid types pick the brand in a spinner; other types type it into brandEdit.
        // SaveClickListener reads whichever of the two is visible.
        if (Device.isValidType(deviceType)) {
            // 有效类型，显示spinner
            brandInputLayout.setVisibility(View.GONE);
            brandSpinner.setVisibility(View.VISIBLE);
            // 品牌
            if (fromShare) { // 平台数据

                // The blank Brand is added before the brand list is requested through loadBrands
                // and BrandListCallback.
                BrandList.Brand defBrand = new BrandList.Brand();
                brandAdapter.addItem(defBrand);
                new RemoteController().loadBrands(deviceType, new BrandListCallback(this));

                // A positive shared brandId means a platform brand shown in the spinner. Otherwise
                // the shared custom name is put into brandEdit.
                if (shareData.brandId > 0) {// 选择的平台品牌，显示spinner
                    brandInputLayout.setVisibility(View.GONE);
                    brandSpinner.setVisibility(View.VISIBLE);
                } else {// 自定义品牌，显示输入框，填充之前的自定义品牌名
                    brandInputLayout.setVisibility(View.VISIBLE);
                    brandSpinner.setVisibility(View.GONE);
                    brandEdit.setText(shareData.brandName);
                }
            } else {// 本地数据
                // 添加当前品牌到adapter中
                BrandList.Brand brand = new BrandList.Brand();
                // Edit mode lists only the device's current brand and disables the spinner, so on
                // save position 0 yields that brand and its id.
                brand.cname = brandName;
                brand.brandId = brandId;
                brandAdapter.addItem(brand);
                // 禁用控件
                brandSpinner.setEnabled(false);
            }
        } else { // 自定义
            // Custom type -1 hides the type spinner and bottom line and shows typeNameEdit, whose
            // text SaveClickListener uses as the type.
            if (deviceType == -1) {
                bottomLine.setVisibility(View.GONE);
                typeNameEdit.setVisibility(View.VISIBLE);
                // 移除选择类型
                deviceTypeSpinner.setVisibility(View.GONE);
            }
            brandInputLayout.setVisibility(View.VISIBLE);
            fakeSpinnerDown.setEnabled(false);
            brandEdit.setText(brandName == null ? "" : brandName);
            // In shared mode the shared brand name replaces the device brand set just above.
            if (fromShare) {
                brandEdit.setText(shareData.brandName);
            }
            brandEdit.setOnFocusChangeListener(new InputFocusListener(this));
            // 隐藏品牌选择框，直接输入名字（自定义）
            brandSpinner.setVisibility(View.GONE);
        }
        // Saving starts only from this button; SaveClickListener checks the brand field first.
        confirmButton.setOnClickListener(new SaveClickListener(this));
    }

    /**
     * 去掉品牌和型号
     */
    private String stripNames(String deviceName, String brandName, String modelName) {
        // Removes every occurrence of the brand, then of the model, from the device name. For
        // example, "SonyKD55TV" with "Sony" and "KD55" gives "TV". A null device name gives an
        // empty string, and a null brand or model is skipped.
        String result;
        if (deviceName == null) {
            result = "";
        } else {
            result = brandName == null ? deviceName : deviceName.replace(brandName, "");
            if (modelName != null) {
                result = result.replace(modelName, "");
            }
        }
        return result;
    }

    /**
     * 品牌名称（手动输入或者选择）+ 型号 + 类型
     */
    final String buildRemoteName(String brandName, String modelStr, String type) {
        // Joins the parts without separators, with a null brand counting as empty. For example,
        // brand null, model "X1" and type "TV" give "X1TV".
        return (brandName == null ? "" : brandName) + modelStr + type;
    }

    @Override
    protected void onApplyLayoutParams(WindowManager.LayoutParams p) {
        // Pins the dialog to the bottom at full screen width, over a transparent window
        // background.
        p.gravity = Gravity.BOTTOM;
        p.width = DeviceUtils.getScreenSize()[0];
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * IrData中添加按键
     */
    void addKey(IrData dev, String fkey, String pulse, String fname, int fid, int fre) {
        // Creates the key list on first use, so data with no keys yet can still receive them.
        if (dev.keys == null) {
            dev.keys = new ArrayList<>();
        }
        // Only the first positive frequency sticks. With dev.fre at 0, fre 38000 sets 38000; a
        // later 40000 is ignored because dev.fre is then positive.
        if (dev.fre <= 0 && fre > 0) {
            dev.fre = fre;
        }
        // 查找是否已存在
        for (int i = 0; i < dev.keys.size(); i++) {
            IrData.IrKey key = dev.keys.get(i);
            // Keys are matched by fkey. An existing key only gets the new pulse and keeps its
            // fname and fid, so no duplicate is added.
            if (TextUtils.equals(fkey, key.fkey)) {
                key.pulse = pulse; // 更新按键
                return; // 存在，直接返回
            }
        }
        // 添加新的按键
        IrData.IrKey key = new IrData.IrKey();
        key.pulse = pulse;
        key.fkey = fkey;
        key.fname = fname;
        key.fid = fid;
        dev.keys.add(key);
    }

    /**
     * 保存学习到的数据并上传
     */
    void learnAndSave(IrData keysData, String remoteName, String brandName,
                      int brandId, String modelStr, int type) {
        // Adds the data as a new remote and selects it. It then uploads either after a location
        // lookup (type 1) or at once; both routes end in saveAndExit.
        AppLogger.debug("device name:" + remoteName);
        AppLogger.debug("rid " + keysData.rid);
        // 添加数据到遥控器
        int newDeviceId = IrDeviceManager.getInstance().addRemoteKeyWithType(keysData,
                remoteName, brandName, -1, type, brandId, modelStr, 1);
        // 选中这个遥控器
        IrDeviceManager.getInstance().selectDevice(newDeviceId);

        if (type == 1) { // 需要定位
            locateAndSave(newDeviceId, keysData, remoteName, brandName, modelStr, type, brandId);
        } else { // 其他的直接上传就退出
            saveAndExit(newDeviceId, null, keysData, remoteName, brandName, modelStr, type, brandId);
        }
    }

    /**
     * 保存学习到的数据（上传）
     */
    final void uploadIrData(int deviceId, BDLocation location, IrData irData, String remoteName,
                            String brandName, String modelStr, int type, int brandId, int priority) {
        // The provider is stored locally before the key check, so it is saved even when nothing
        // gets uploaded.
        if (stbEdit.getVisibility() == View.VISIBLE) {
            StbProviderDao.saveProvider(deviceId, stbEdit.getText().toString());
        }
        // 提交到服务器
        IRDevice payload = new IRDevice();
        // A location fills province, city and district. Without one, type 1 falls back to the sp
        // and area ids stored in preferences under keys suffixed with device.getType().
        if (location != null) {
            payload.province = location.getProvince();
            payload.city = location.getCity();
            payload.district = location.getDistrict();
        } else {
            // 当前定位信息
            if (type == 1) {
                payload.spId = PrefStore.getInstance().getInt(PrefKeys.opSpIdKey + device.getType(), 0);
                payload.areaId = PrefStore.getInstance().getInt(PrefKeys.opAreaIdKey + device.getType(), 0);
            }
        }
        payload.brand = brandName;
        payload.brandId = brandId;
        payload.typeName = modelStr;
        payload.deviceType = type;
        // 保存按钮代码的更新提交
        payload.irData = IRData.create(keyProvider.getKeys(), irData.rid, irData.fre, type);
        // With no keys nothing is posted, so PostIrCallback never runs.
        if (payload.irData.keys.size() == 0) {
            AppLogger.debug("postir,无需要上传的红外码");
        } else {
            // The panel's sort order and kind become remoteCrlId and lineupId. Without a panel,
            // remoteCrlId is 0 and lineupId keeps its default.
            if (device != null &&
                    device.findIrPannel() != null) {
                payload.remoteCrlId = device.findIrPannel().getSortOrder();
                payload.lineupId = device.findIrPannel().getKind();
            } else {
                payload.remoteCrlId = 0L;
            }
            // 服务商
            if (stbEdit.getVisibility() == View.VISIBLE) {
                payload.serviceProvider = stbEdit.getText().toString();
            }
            // 图片
            if (picPath != null) {
                payload.picList = new ArrayList<>();
                payload.picList.add(picPath);
            }
            LoadTask loadTask = DataLoader.createPostIrTask(payload, new PostIrCallback(this, payload));
            // Priority 1, from saveAndExit, runs the post asynchronously. Any other value, such as
            // the 0 that SaveTask passes from its background thread, runs it synchronously.
            if (1 == priority) {
                loadTask.executeAsync();
            } else {
                loadTask.executeSync();
            }
        }
    }

    /**
     * 上传保存数据并退出
     */
    final void saveAndExit(int deviceId, BDLocation location, IrData irData, String remoteName,
                           String brandName, String modelStr, int type, int brandId) {
        // Starts the upload asynchronously. Then it closes the waiting dialog and this dialog,
        // broadcasts REMOTE_CHANGED, and opens MainActivity while all tracked activities are
        // finished.
        uploadIrData(deviceId, location, irData, remoteName, brandName, modelStr, type, brandId, 1);
        dismissDialog();
        // The location path has already dismissed this dialog, so it is dismissed here only if it
        // is still showing.
        if (isShowing()) {
            dismiss();
        }
        // 保存完成，通知更新码库
        EventDispatcher.getInstance().dispatchType(NotificationType.REMOTE_CHANGED);

        // 跳转到主界面
        Intent intent = new Intent(getContext(), MainActivity.class);
        getContext().startActivity(intent);
        AppManager.getInstance().finishAllActivities();
    }

    /**
     * 定位并保存退出
     */
    private void locateAndSave(final int deviceId, final IrData irData, final String remoteName,
                               final String brandName, final String modelStr, final int type,
                               final int brandId) {
        // Closes the form and shows the waiting dialog. saveAndExit closes that dialog once the
        // lineup lookup for the location answers.
        dismiss(); // 退出这个界面
        showDialog(false); // 显示提交等待对话框
        LocationHelper.requestLocation(getContext(), new LocationCallback(this, deviceId, irData,
                remoteName, brandName, modelStr, type, brandId));
    }
}
