/*
 * Keeps the in-memory DeviceManager store in step with the database rows for devices, IR data,
 * panels and key entries, through one shared singleton. Adding a device writes the device row,
 * then its IR data, then an IRPannel that ties the two together, all in one transaction, and then
 * rebuilds the store. Deleting a device also clears its preference keys, panels, key entries and
 * any cached panel references in the store. The update methods write through a DAO first and then
 * patch the matching Device objects in place. Most lookups need the store loaded and a current
 * device selected, and return null otherwise.
 */
package com.hzy.tvmao.ir;

import com.hzy.tvmao.control.AsyncLoader;
import com.hzy.tvmao.global.CountryPrefs;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.ir.control.objects.DeviceManager;
import com.hzy.tvmao.ir.control.objects.IRPannel;
import com.hzy.tvmao.ir.control.objects.Pannel;
import com.hzy.tvmao.keys.PrefKeys;
import com.hzy.tvmao.model.db.DatabaseManager;
import com.hzy.tvmao.model.db.dao.DeviceDao;
import com.hzy.tvmao.model.db.dao.IrDataDao;
import com.hzy.tvmao.model.db.dao.KeyEntryDao;
import com.hzy.tvmao.model.db.dao.PannelDao;
import com.hzy.tvmao.utils.PrefStore;
import com.hzy.tvmao.utils.StringUtils;
import com.seldeno.app.data.IrData;

import java.util.Iterator;
import java.util.List;

public class IrDeviceManager extends AsyncLoader {
   private static IrDeviceManager instance;
   /**
    * Null until initStore or getCurrentDevice runs. initStore replaces it with a new instance, so
    * Device references taken from an earlier store are not updated by later lookups.
    */
   public DeviceManager store;

   private IrDeviceManager() {
   }

   /**
    * Creates the instance on the first call and returns the same one afterwards.
    */
   public static IrDeviceManager getInstance() {
      if(instance == null) {
         instance = new IrDeviceManager();
      }

      return instance;
   }

   /**
    * Called after each successful add, while the transaction is still open, so the reloaded list
    * includes the new device.
    */
   public void initStore() {
      this.store = new DeviceManager();
      this.store.loadDevices();
   }

   /**
    * Returns the pulse of the first key whose fkey matches, ignoring case. A null list gives null,
    * null entries are skipped, and no match also gives null.
    */
   public static String findPulse(List<IrData.IrKey> keys, String key) {
      if(keys != null) {
         Iterator iterator = keys.iterator();

         while(iterator.hasNext()) {
            IrData.IrKey mKey = (IrData.IrKey)iterator.next();
            if(mKey != null && StringUtils.equalsIgnoreCaseSafe(key, mKey.fkey)) {
               return mKey.pulse;
            }
         }
      }

      return null;
   }

   /**
    * Passes kindId -1 to addDeviceKey.
    */
   public int addKey(IrData data, String name, int sortOrder) {
      return this.addDeviceKey(data, name, -1, sortOrder);
   }

   /**
    * The device name is name followed by Device.getTypeName(sortOrder). The panel stores data.rid
    * as its sort order, kindId as its kind and the new device id as its size. Returns that id, or
    * -1 for null data or when any step throws.
    */
   public int addDeviceKey(IrData data, String name, int kindId, int sortOrder) {
      if(data == null) {
         return -1;
      } else {
         long id = -1L;

         try {
            DatabaseManager.getInstance().getDatabase().beginTransaction();
            // The device row goes in first because its generated id is the key for the IR data and
            // the panel.
            id = DeviceDao.getInstance().insertDevice(name + Device.getTypeName(sortOrder), name, sortOrder);
            IrDataDao.getInstance().saveIrData(id, data);
            Pannel irPannel = new IRPannel();
            irPannel.setSortOrder(data.rid);
            irPannel.setKind(kindId);
            irPannel.setSize((int)id);
            PannelDao.getInstance().insertPannel(irPannel);
            DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();
            this.initStore();
         } catch (Exception e) {
            e.printStackTrace();
            id = -1L;
         } finally {
            DatabaseManager.getInstance().getDatabase().endTransaction();
         }

         // The long row id is narrowed to int, so the panel size and the return value share the
         // same truncation.
         return (int)id;
      }
   }

   /**
    * Fixes modelId at -1, so the panel kind written later is -1.
    */
   public int addNamedKey(IrData data, String key, int kindId, int sortOrder, String brandName) {
      return this.addRemoteKey(data, key, -1, kindId, sortOrder, brandName);
   }

   /**
    * Passes a null key and moves the caller's key into the name slot, so the device name is always
    * derived from it.
    */
   public int addRemoteKey(IrData data, String key, int modelId, int kindId, int sortOrder, String brandName) {
      return this.addRemoteKeyWithName(data, (String)null, key, modelId, kindId, sortOrder, brandName);
   }

   /**
    * Fixes type at 0 for the device row.
    */
   public int addRemoteKeyWithName(IrData data, String key, String name, int modelId, int kindId, int sortOrder, String brandName) {
      return this.addRemoteKeyWithType(data, key, name, modelId, kindId, sortOrder, brandName, 0);
   }

   /**
    * Same write sequence as addDeviceKey, but here the panel kind is modelId. Returns -1 when any
    * step throws.
    */
   public int addRemoteKeyWithType(IrData data, String key, String name, int modelId, int kindId, int sortOrder, String brandName, int type) {
      if(data == null) {
         return -1;
      } else {
         long id = -1L;

         try {
            DatabaseManager.getInstance().getDatabase().beginTransaction();
            // Without an explicit key the device name is built from the name, the locale prefix and the type name
            String deviceName = key;
            // For example, name "TV" becomes "TV" + language prefix + type name for kindId. A
            // non-null key is used exactly as given.
            if(key == null) {
               deviceName = name + CountryPrefs.languagePrefix() + Device.getTypeName(kindId);
            }

            id = DeviceDao.getInstance().insertDeviceFull(deviceName, name, kindId, sortOrder, brandName, type);
            IrDataDao.getInstance().saveIrData(id, data);
            Pannel pannel = new IRPannel();
            pannel.setSortOrder(data.rid);
            // Unlike addDeviceKey, which uses kindId as the kind, this stores modelId.
            pannel.setKind(modelId);
            pannel.setSize((int)id);
            PannelDao.getInstance().insertPannel(pannel);
            DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();
            this.initStore();
         } catch (Exception e) {
            e.printStackTrace();
            id = -1L;
         } finally {
            DatabaseManager.getInstance().getDatabase().endTransaction();
         }

         return (int)id;
      }
   }

   /**
    * Deletes only devices whose findIpPannel is non-null. The list comes from the live store,
    * which deleteDevice also shrinks, so the loop runs from the end.
    */
   public void deleteAllDevices() {
      List devices = this.getDevices();

      for(int i = devices.size() - 1; i >= 0; --i) {
         Device device = (Device)devices.get(i);
         if(device.findIpPannel() != null) {
            this.deleteDevice(device.getType());
         }
      }

   }

   /**
    * Per-device preferences and the in-memory entry are not part of the transaction, so they stay
    * removed even if the database work rolls back.
    */
   public void deleteDevice(int deviceType) {
      DatabaseManager.getInstance().getDatabase().beginTransaction();
      try {
         // Clear the preferences stored for this device
         PrefStore.getInstance().remove(PrefKeys.deviceSelectedTabKey + deviceType);
         PrefStore.getInstance().remove(PrefKeys.stbSelectedTabKey + deviceType);
         PrefStore.getInstance().remove(PrefKeys.acModelStateKey + deviceType);
         PrefStore.getInstance().remove(PrefKeys.acV3ModelStateKey + deviceType);
         PrefStore.getInstance().remove(PrefKeys.remoteChangeAbleKey + deviceType);
         PrefStore.getInstance().remove(PrefKeys.opAreaIdKey + deviceType);
         PrefStore.getInstance().remove(PrefKeys.opSpIdKey + deviceType);
         this.store.removeDevice(deviceType);
         // The IR panel is read before the device's panels are deleted, so its id and remote id
         // remain available for the later steps.
         Pannel irPannel = PannelDao.getInstance().getIrPannel(deviceType);
         PannelDao.getInstance().deletePannelsByDevice(deviceType);
         // Stays -1 when the device had no IR panel. The cache sweep below then matches only
         // panels whose id is -1.
         int pannelId = -1;
         if(irPannel != null) {
            pannelId = irPannel.getPannelId();
            PannelDao.getInstance().unbindPannels(pannelId);
            int remoteId = irPannel.getSortOrder();
            // IR data keyed by this device is removed only when no remaining panel still refers to
            // the same remote id.
            if(!PannelDao.getInstance().existsByRemoteId(remoteId)) {
               IrDataDao.getInstance().deleteByDeviceId(deviceType);
            }
         }

         DeviceDao.getInstance().deleteDevice(deviceType);
         // Other devices may cache the panel that was just removed. Any cached panel with a
         // matching id is cleared so it no longer points at a deleted row.
         List devices = this.getDevices();
         if(devices != null) {
            for(int j = 0; j < devices.size(); ++j) {
               Device device = (Device)devices.get(j);
               if(device != null && device.getCachedIrPannel() != null && device.getCachedIrPannel().getPannelId() == pannelId) {
                  device.setIrPannel((IRPannel)null);
               }
            }
         }

         KeyEntryDao.getInstance().deleteKeysByDevice(deviceType);
         DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         DatabaseManager.getInstance().getDatabase().endTransaction();
      }

   }

   /**
    * The arguments are passed on as written. deviceName is stored as the name, brandName through
    * updateDeviceName as the model, modelName and kindId through updateDeviceRemote, and brandId
    * as replaceKey's remoteType.
    */
   public void updateDevice(int deviceType, int brandId, String deviceName, String brandName, String modelName, int kindId, IrData irData) {
      this.renameDevice(deviceName, deviceType);
      this.updateDeviceName(brandName, deviceType);
      this.updateDeviceRemote(modelName, kindId, deviceType);
      this.replaceKey(deviceType, irData, brandId);
   }

   /**
    * Writes the database first, then renames every store device with this type. There is no early
    * exit, so duplicate entries are all updated.
    */
   public void renameDevice(String deviceName, int deviceType) {
      DeviceDao.getInstance().updateName(deviceName, deviceType);
      if(this.store != null && this.store.getDevices() != null) {
         List devices = this.store.getDevices();

         for(int i = 0; i < devices.size(); ++i) {
            Device device = (Device)devices.get(i);
            if(device.getType() == deviceType) {
               device.setName(deviceName);
            }
         }
      }

   }

   /**
    * The store copy gets brandName as its address and brandId as its brand id.
    */
   public void updateDeviceRemote(String brandName, int brandId, int deviceType) {
      DeviceDao.getInstance().updateBrand(brandName, brandId, deviceType);
      if(this.store != null && this.store.getDevices() != null) {
         List devices = this.store.getDevices();

         for(int i = 0; i < devices.size(); ++i) {
            Device device = (Device)devices.get(i);
            if(device.getType() == deviceType) {
               device.setAddress(brandName);
               device.setBrandId(brandId);
            }
         }
      }

   }

   /**
    * Writes through updateModel, so the value becomes the device's model.
    */
   public void updateDeviceName(String deviceName, int deviceType) {
      DeviceDao.getInstance().updateModel(deviceName, deviceType);
      if(this.store != null && this.store.getDevices() != null) {
         List devices = this.store.getDevices();

         for(int i = 0; i < devices.size(); ++i) {
            Device device = (Device)devices.get(i);
            if(device.getType() == deviceType) {
               device.setModel(deviceName);
            }
         }
      }

   }

   /**
    * Sets the panel's kind in memory even when no row was changed. Returns true only when
    * updateLineupId reports at least one changed row.
    */
   public boolean changePannelId(int remoteType, int newPannelId) {
      IRPannel irPannel = this.getDevice(remoteType).findIrPannel();
      int result = (int)PannelDao.getInstance().updateLineupId(irPannel.getPannelId(), newPannelId);
      irPannel.setKind(newPannelId);
      return result > 0;
   }

   /**
    * Updates the device row's type, drops the old IR data when no panel refers to the old remote
    * id, then saves irData. It points the panel at irData.rid, refreshes the cached panel and
    * remote id, and clears stored key entries. Returns true only when every step completes. The
    * in-memory changes are kept even if the transaction rolls back.
    */
   public boolean replaceKey(int deviceType, IrData irData, int remoteType) {
      try {
         DatabaseManager.getInstance().getDatabase().beginTransaction();
         Device device = getInstance().getDevice(deviceType);
         DeviceDao.getInstance().updateType(remoteType, deviceType);
         // Read before updateRemoteId runs, so this is the remote id the device used before the
         // replacement.
         int remoteId = device.findIrPannel().getSortOrder();
         if(!PannelDao.getInstance().existsByRemoteId(remoteId)) {
            IrDataDao.getInstance().deleteByDeviceId(deviceType);
         }

         IrDataDao.getInstance().saveIrData(deviceType, irData);
         int rid = irData.rid;
         PannelDao.getInstance().updateRemoteId(device.findIrPannel().getPannelId(), rid);
         device.findIrPannel().setIrData(irData);
         device.findIrPannel().setSortOrder(rid);
         device.setRemoteId(remoteType);
         KeyEntryDao.getInstance().deleteKeysByDevice(deviceType);
         DatabaseManager.getInstance().getDatabase().setTransactionSuccessful();
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      } finally {
         DatabaseManager.getInstance().getDatabase().endTransaction();
      }
   }

   /**
    * The current device's IR panel is replaced only when both panels are non-null and a current
    * device exists. The database bind runs in either case.
    */
   public void linkPannel(Pannel furtherPannel, IRPannel parentPannel) {
      if(furtherPannel != null && parentPannel != null && this.isStoreReady()) {
         this.store.getCurrentDevice().setIrPannel(parentPannel);
      }

      PannelDao.getInstance().bindSubPannel((long)furtherPannel.getPannelId(), (long)parentPannel.getPannelId());
   }

   /**
    * Clears the current device's IR panel when a current device exists, then unbinds the pair in
    * the database.
    */
   public void unlinkPannel(Pannel furtherPannel, Pannel parentPannel) {
      if(this.isStoreReady()) {
         this.store.getCurrentDevice().setIrPannel((IRPannel)null);
      }

      PannelDao.getInstance().unbindSubPannel((long)furtherPannel.getPannelId(), (long)parentPannel.getPannelId());
   }

   /**
    * Returns the store's live list, not a copy, or null before the store is loaded.
    */
   public List<Device> getDevices() {
      return this.store != null?this.store.getDevices():null;
   }

   /**
    * Returns the first device with a matching type. Returns null when there is no match, and also
    * when no current device is set, even if the list has entries.
    */
   public Device getDevice(int deviceType) {
      if(this.isStoreReady()) {
         Iterator iterator = this.store.getDevices().iterator();

         while(iterator.hasNext()) {
            Device device = (Device)iterator.next();
            if(device.getType() == deviceType) {
               return device;
            }
         }
      }

      return null;
   }

   public void selectDevice(int deviceType) {
      if(this.store != null) {
         this.store.setCurrentDevice(deviceType);
      }

   }

   /**
    * Goes through findIrPannel, whereas getDefaultPannel below reads getCachedIrPannel.
    */
   public IRPannel getCurrentPannel() {
      return this.isStoreReady()?this.store.getCurrentDevice().findIrPannel():null;
   }

   public IRPannel getDefaultPannel() {
      return this.isStoreReady()?this.store.getCurrentDevice().getCachedIrPannel():null;
   }

   /**
    * False whenever there is no store or no current device.
    */
   public boolean isSelectedDevice(int deviceType) {
      return this.isStoreReady() && this.store.getCurrentDevice().getType() == deviceType;
   }

   /**
    * Both the store and its current device must exist before any method that relies on this
    * dereferences the current device.
    */
   private boolean isStoreReady() {
      return this.store != null && this.store.getCurrentDevice() != null;
   }

   /**
    * Starts a task with no callback, so callers cannot observe when the ranks have been written.
    */
   public void saveDevices(List<Device> devices) {
      (new SaveDevicesTask(this, (AsyncLoader.ResultCallback)null, devices)).start();
   }

   public void savePannel(IRPannel pannel, AsyncLoader.ResultCallback callback) {
      (new SavePannelTask(this, callback, pannel)).start();
   }

   /**
    * Loads the store lazily, the same way initStore does, but only when none exists yet.
    */
   public Device getCurrentDevice() {
      if(this.store == null) {
         this.store = new DeviceManager();
         this.store.loadDevices();
      }

      return this.store.getCurrentDevice();
   }

   /**
    * Returns the first non-null device whose remote id equals 1. Returns null when there is no
    * store or no such device.
    */
   public Device getActiveDevice() {
      if(this.store != null) {
         List devices = this.store.getDevices();

         for(int i = 0; i < devices.size(); ++i) {
            Device device = (Device)devices.get(i);
            if(device != null && device.getRemoteId() == 1) {
               return device;
            }
         }
      }

      return null;
   }

   /**
    * Unlike findPulse, the match here is exact and case-sensitive, and the key's numeric fid is
    * returned as text. For example, fid 12 gives "12". This requires a current panel carrying IR
    * data.
    */
   public static String getKeyId(String fkey) {
      IrData data = getInstance().getCurrentPannel().getIrData();

      for(int i = 0; i < data.keys.size(); ++i) {
         if(((IrData.IrKey)data.keys.get(i)).fkey.equals(fkey)) {
            return String.valueOf(((IrData.IrKey)data.keys.get(i)).fid);
         }
      }

      return null;
   }
}
