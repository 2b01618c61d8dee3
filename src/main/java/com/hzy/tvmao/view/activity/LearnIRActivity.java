/*
 * Records infrared keys that the user teaches the app for one device type, then saves them as a
 * new remote. onFail loads the preset key names for that type into learnedKeys and binds the list
 * to irData.keys. learnNext starts learning behind a modal dialog. sendTestKey and sendLearnedKey
 * let the user pick a preset name or type one for a learned result, and updateIrKey merges that
 * result into irData. Once a key exists, the menu action asks for a remote name, and
 * onNameConfirmed stores irData as a device before updateAfterLocation ends the flow.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.IrKeyPresets;
import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.device.IrModel;
import com.hzy.tvmao.ir.device.IrModel.LearnResult;
import com.hzy.tvmao.model.db.dao.IrDataDao;
import com.hzy.tvmao.utils.AppLogger;
import com.hzy.tvmao.utils.LocationHelper;
import com.hzy.tvmao.utils.manager.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.utils.ui.ViewUtils;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrData.IrKey;
import com.seldeno.atiy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * irData is the remote being built and is what onNameConfirmed saves. learnedKeys only holds the
 * preset names offered by sendTestKey, and the visible list shows irData.keys, not learnedKeys.
 */
public class LearnIRActivity extends BaseActivity {
	Button nextKeyButton;

	/**
	 * 已配置的、学习到的遥控器按键
	 */
	IrData irData = new IrData();
	/**
	 * 根据DeviceType筛选的按键
	 */
	List<IrModel.LearnResult> learnedKeys = new ArrayList<IrModel.LearnResult>();

	private int deviceType;

	private TextView deviceLabel;
	private ListView keyListView;
	KeyListAdapter keyAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The caller must supply an int "deviceType" extra. getExtras() is null for an intent with
		// no extras, and a missing key in present extras reads as 0.
		deviceType = getIntent().getExtras().getInt("deviceType");
		AppLogger.debug("mDeviceType is " + deviceType);
		setContentView(R.layout.activity_learn_ir);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBegin() {
		deviceLabel = (TextView) findViewById(R.id.learn_ir_device);
		nextKeyButton = (Button) findViewById(R.id.learn_ir_next_key);
		keyListView = (ListView) findViewById(R.id.learn_ir_key_list);
		keyListView.setEmptyView(findViewById(R.id.learn_ir_list_emptyview));
	}

	@Override
	public void onDone() {
		nextKeyButton.setOnClickListener(new LearnIrNextKeyClickListener(this));
	}

	@Override
	public void onFail() {
		/*
		 * 将按键设置为不可重复
		 */
		learnedKeys.addAll(IrKeyPresets.getKeysByType(deviceType));
		// Clears repeatable on every preset just added, so every candidate later offered in
		// sendTestKey is non-repeatable.
		for (int i = 0; i < learnedKeys.size(); i++) {
			learnedKeys.get(i).repeatable = false;
		}

		// The adapter lists the learned keys in irData, not the presets loaded above.
		keyAdapter = new KeyListAdapter();
		keyListView.setAdapter(keyAdapter);
		deviceLabel.setText(Device.getTypeName(deviceType) + TmApp.getInstance().getResources().getString(R.string.content_text_tvcontrol));
	}

	private void showAddDeviceDialog() {
		// Saving needs at least one learned key. A null or empty key list only shows a toast, and
		// no dialog opens.
		if (irData.keys == null || irData.keys.isEmpty()) {
			DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_learnir_addkey));
			return;
		}

		final Dialog dialog = new Dialog(this, R.style.dialog_common_transparent);
		View contentView = UiUtils.inflateLayoutFromContext(R.layout.dialog_irlearn_add_device, this);
		final EditText nameInput = (EditText) contentView.findViewById(R.id.irlearn_add_device_name);
		TextView dialogTitle = (TextView) contentView.findViewById(R.id.irlearn_add_device_title);
		final Button okButton = (Button) contentView.findViewById(R.id.irlearn_add_device_ok);
		Button cancleButton = (Button) contentView.findViewById(R.id.irlearn_add_device_ok_cancel);
		dialogTitle.setText(TmApp.getInstance().getResources().getString(R.string.text_learnir_devicebrand));

		okButton.setOnClickListener(new LearnIrNameConfirmListener(this, nameInput, dialog));
		cancleButton.setOnClickListener(new LearnIrCancelClickListener(this, dialog));
		dialog.setContentView(contentView);
		dialog.show();
	}

	final void onNameConfirmed(final String remoteName) {
		if (IrDeviceManager.getInstance().getDevices() != null) {
			int maxId = IrDeviceManager.getInstance().getDevices().size() + 1;
		}

		// The id is assigned to irData before addKey receives the same object, so the stored
		// device carries it. The new device is then made current.
		irData.rid = IrDataDao.getInstance().allocateId();
		AppLogger.debug("rid " + irData.rid);

		final int newDeviceId = IrDeviceManager.getInstance().addKey(irData, remoteName, deviceType);
		IrDeviceManager.getInstance().selectDevice(newDeviceId);

		// Only device type 1 goes through a location request first; every other type finishes at
		// once.
		if (deviceType == 1) {
			requestLocationThenFinish();
		} else {
			updateAfterLocation();
		}
	}

	/**
	 * Ends the flow for both branches of onNameConfirmed: it dispatches DEVICE_ADDED, starts
	 * MainActivity, then asks AppManager to finish all activities.
	 */
	final void updateAfterLocation() {
		dismissProgress();
		EventDispatcher.getInstance().dispatchType(NotificationType.DEVICE_ADDED);
		Class<?> clazz = MainActivity.class;
		startActivity(new Intent(LearnIRActivity.this, clazz));
		AppManager.getInstance().finishAllActivities();
	}

	private void requestLocationThenFinish() {
		// Progress stays visible until the flow ends; updateAfterLocation dismisses it.
		showProgress();
		LocationHelper.requestLocation(this, new LearnIrLocationCallback(this));
	}

	/**
	 * Shows a single-choice dialog of the visible presets from learnedKeys so one can be attached
	 * to result. The custom and OK buttons both receive result and the dialog.
	 */
	final void sendTestKey(final LearnResult result) {
		final Dialog dialog = new Dialog(this, R.style.dialog_common_transparent);
		View view = UiUtils.inflateLayoutFromContext(R.layout.dialog_irlearn_choosekey, this);
		final ListView listView = (ListView) view.findViewById(R.id.dialog_irlearn_keylist);
		final View okBtn = view.findViewById(R.id.dialog_irlearn_choosekey_ok);
		final View cancelBtn = view.findViewById(R.id.dialog_irlearn_choosekey_cancel);
		View customBtn = view.findViewById(R.id.dialog_irlearn_choosekey_custom);

		if (learnedKeys != null) {

			// The tag is seeded with -1, and the same listView goes to both the item-click and OK
			// listeners, so a value stored there is visible to both.
			listView.setTag(-1);
			final LearnResult[] values = IrKeyPresets.toVisibleArray(learnedKeys);
			listView.setAdapter(new ArrayAdapter<IrModel.LearnResult>(this, R.layout.common_dialog_single_choice_item, values));
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setOnItemClickListener(new LearnIrItemClickListener(this, listView));

			customBtn.setOnClickListener(new LearnIrSendKeyClickListener(this, result, dialog));
			// The OK listener gets the same values array the adapter shows, so row positions index
			// into it directly.
			okBtn.setOnClickListener(new LearnKeyPickClickListener(this, listView, values, result, dialog));
			cancelBtn.setOnClickListener(new DismissDialogClickListener(this, dialog));
			dialog.setContentView(view);
			dialog.show();
		}
	}

	/**
	 * Reuses the name dialog layout from showAddDeviceDialog, retitled, so the user can type a
	 * label for result.
	 */
	final void sendLearnedKey(final LearnResult result) {
		final Dialog dialog = new Dialog(this, R.style.dialog_common_transparent);
		View contentView = UiUtils.inflateLayoutFromContext(R.layout.dialog_irlearn_add_device, this);
		final EditText nameInput = (EditText) contentView.findViewById(R.id.irlearn_add_device_name);
		TextView dialogTitle = (TextView) contentView.findViewById(R.id.irlearn_add_device_title);
		final Button okButton = (Button) contentView.findViewById(R.id.irlearn_add_device_ok);
		Button cancleButton = (Button) contentView.findViewById(R.id.irlearn_add_device_ok_cancel);
		dialogTitle.setText(TmApp.getInstance().getResources().getString(R.string.text_learnir_keyname));

		okButton.setOnClickListener(new KeyNameInputClickListener(this, nameInput, result, dialog));
		cancleButton.setOnClickListener(new LearnIrDismissClickListener(this, dialog));
		dialog.setContentView(contentView);
		dialog.show();
	}

	final void learnNext() {
		IrSender sender = IrSender.getInstance();
		// Without learning support only a toast appears; no dialog opens and learning never
		// starts.
		if (sender.isLearnSupported()) {
			final Dialog dialog = new Dialog(this, R.style.dialog_common_transparent);
			View view = UiUtils.inflateLayoutFromContext(R.layout.dialog_irlearn_learning, this);
			Button cancelButton = (Button) view.findViewById(R.id.dialog_irlearn_learning_cancel);
			dialog.setContentView(view);
			dialog.show();
			// Not cancelable, so back or an outside tap cannot close it while learning runs. The
			// cancel button and the learning callback each receive the dialog.
			dialog.setCancelable(false);

			cancelButton.setOnClickListener(new LearnIrSaveClickListener(this, dialog));
			IrSender.getInstance().startLearning(new LearnIrResultCallback(this, dialog));
		} else {
			DialogUtils.showShortToast(TmApp.getInstance().getResources().getString(R.string.text_learnir_sorry));
		}
	}

	final void saveLearnedKey(Dialog dialog) {
		IrSender sender = IrSender.getInstance();

		// The dialog closes only once the sender reports learning stopped; before that the user is
		// asked to wait.
		if (sender.stopLearning()) {
			dialog.dismiss();
		} else {
			DialogUtils.showShortToast("请等待学习完成");
		}
	}

	/*
	 * 将新键值插入集合
	 */
	final void updateIrKey(final LearnResult result) {
		// Matches result.note against each key's fkey with TextUtils.equals, so two nulls also
		// match. The first match has its pulse and name replaced in place; otherwise a new key is
		// appended. For example, with keys [power, mute], a result noted mute rewrites the second
		// entry and the size stays 2, while one noted vol+ makes it 3.
		boolean exist = false;
		if (irData.keys == null) {
			irData.keys = new ArrayList<IrKey>();
		}

		for (int i = 0; i < irData.keys.size(); i++) {
			IrKey key = irData.keys.get(i);
			if (TextUtils.equals(result.note, key.fkey)) {
				key.pulse = result.pattern;
				key.fname = result.label;
				exist = true;
				break;
			}
		}

		if (!exist) {
			IrKey key = new IrKey();
			key.pulse = result.pattern;
			key.fkey = result.note;
			key.fname = result.label;
			// fre is taken only from results that add a new key; replacing an existing key leaves
			// the stored frequency unchanged.
			irData.fre = result.frequency;
			irData.keys.add(key);
		}
	}

	/**
	 * 已学习按键的列表
	 */
	class KeyListAdapter extends BaseAdapter {
		final LearnIRActivity activity = LearnIRActivity.this;

		@Override
		public int getCount() {
			// Only getCount guards against null keys. getItem and getView rely on being called for
			// positions below getCount.
			if (irData.keys == null) {
				return 0;
			}

			return irData.keys.size();
		}

		@Override
		public Object getItem(int position) {
			return irData.keys.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = ViewUtils.inflateFromGroup(R.layout.layout_irlearn_list_item, parent);
			}

			final IrKey key = irData.keys.get(position);
			TextView cmd = (TextView) ViewUtils.findCachedView(convertView, R.id.irlearn_item_cmd);
			View deleteView = ViewUtils.findCachedView(convertView, R.id.irlearn_item_delete);
			View testView = ViewUtils.findCachedView(convertView, R.id.irlearn_item_test);

			cmd.setText(key.fname);
			// Listeners are rebuilt on every bind, so the position and key they hold follow the
			// row's current data once the list is redrawn.
			deleteView.setOnClickListener(new KeyDeleteClickListener(this, position));
			testView.setOnClickListener(new KeyTestClickListener(this, key));
			return convertView;
		}

	}

	@Override
	protected void onStop() {
		IrSender sender = IrSender.getInstance();
		// Learning is stopped whenever the activity leaves the screen. Here the boolean from
		// stopLearning is ignored, unlike in saveLearnedKey.
		sender.stopLearning();
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_learn_ir_add_device, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.menu_learn_ir_add_device) {
			showAddDeviceDialog();
		}

		// After opening the dialog the add-device item still falls through to super; other items
		// go straight to super.
		return super.onOptionsItemSelected(item);
	}

	/*
	 * 点按返回按钮时提示是否放弃
	 */
	@Override
	protected boolean shouldInterceptBack() {
		// Returns true on every back press, so back only opens the confirm dialog. Leaving is left
		// to LearnIrFinishClickListener.
		DialogUtils.showConfirmDialog(this, TmApp.getInstance().getResources().getString(R.string.text_learnir_tip), TmApp.getInstance()
				.getResources().getString(R.string.text_learnir_giveup),
				new LearnIrFinishClickListener(this));
		return true;
	}

	
}
