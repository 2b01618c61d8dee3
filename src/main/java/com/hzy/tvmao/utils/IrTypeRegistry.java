/*
 * Maps IR emitter names to their driver classes and stores the chosen name in preferences under
 * irEngineKey. The registry is filled once in a static initialiser; saveType and setTypeAndRefresh
 * write the name and getSavedType reads it back. setTypeAndRefresh also makes IrSender reload its
 * engine so the new choice takes effect.
 */
package com.hzy.tvmao.utils;

import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.ir.device.AbovIrDevice;
import com.hzy.tvmao.ir.device.Et4003IrDevice;
import com.hzy.tvmao.ir.device.Et4007IrDevice;
import com.hzy.tvmao.ir.device.GioneeIrDevice;
import com.hzy.tvmao.ir.device.IrDevice2;
import com.hzy.tvmao.ir.device.HonorIrDriver;
import com.hzy.tvmao.ir.device.HtcIrDriver;
import com.hzy.tvmao.ir.device.KitkatHornorIrDriver;
import com.hzy.tvmao.ir.device.KitkatIrDriver;
import com.hzy.tvmao.ir.device.KitkatPulseIrDriver;
import com.hzy.tvmao.ir.device.LatticeIrDriver;
import com.hzy.tvmao.ir.device.LgeIrDriver;
import com.hzy.tvmao.ir.device.SeldenoIrDriver;
import com.hzy.tvmao.ir.device.LetvIrDevice;
import com.hzy.tvmao.ir.device.NubiaIrDevice;
import com.hzy.tvmao.ir.device.OppoIrDevice;
import com.hzy.tvmao.ir.device.SamsungIrDevice;
import com.hzy.tvmao.keys.PrefKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * 红外发射器类型注册和相关设置
 */
public class IrTypeRegistry {
   /**
    * Keyed by each device's name (deviceName or vendorName, the value getName() returns); a
    * repeated name replaces the earlier entry.
    */
   public static Map<String, Class> classRegistry = new HashMap<String, Class>();

   static {
      classRegistry.put(AbovIrDevice.deviceName,     AbovIrDevice.class);
      classRegistry.put(Et4003IrDevice.deviceName,   Et4003IrDevice.class);
      classRegistry.put(Et4007IrDevice.deviceName,   Et4007IrDevice.class);
      classRegistry.put(GioneeIrDevice.deviceName,   GioneeIrDevice.class);
      classRegistry.put(SeldenoIrDriver.vendorName,  SeldenoIrDriver.class);
      classRegistry.put(HtcIrDriver.vendorName,      HtcIrDriver.class);
      classRegistry.put(KitkatIrDriver.vendorName,   KitkatIrDriver.class);
      classRegistry.put(KitkatPulseIrDriver.vendorName, KitkatPulseIrDriver.class);
      classRegistry.put(KitkatHornorIrDriver.vendorName, KitkatHornorIrDriver.class);
      classRegistry.put(HonorIrDriver.vendorName,    HonorIrDriver.class);
      classRegistry.put(LatticeIrDriver.vendorName,  LatticeIrDriver.class);
      classRegistry.put(LetvIrDevice.deviceName,     LetvIrDevice.class);
      classRegistry.put(LgeIrDriver.vendorName,      LgeIrDriver.class);
      classRegistry.put(NubiaIrDevice.deviceName,    NubiaIrDevice.class);
      classRegistry.put(OppoIrDevice.deviceName,     OppoIrDevice.class);
      classRegistry.put(SamsungIrDevice.deviceName,  SamsungIrDevice.class);
   }

   public static String getSavedType() {
		// Returns null when no type has been saved; saving null through saveType clears the key,
		// since SharedPreferences treats a null string as removal.
		return PrefStore.getInstance().getString(PrefKeys.irEngineKey, null);
	}

   /**
    * 保存指定的发射器类型名称
    * @param type  红外发射器
    */
   public static void saveType(IrDevice2 type) {
      // A null device clears the saved choice instead of storing a name.
      if (null != type) {
         PrefStore.getInstance().putString(PrefKeys.irEngineKey, type.getName());
      } else {
         PrefStore.getInstance().putString(PrefKeys.irEngineKey, (String) null);
      }
   }

   /**
    * 保存红外发射器名称并刷新发射器
    */
   public static void setTypeAndRefresh(String type) {
      // putString commits synchronously, so the new name is stored before reloadEngine runs and a
      // reload that reads this preference sees it.
      PrefStore.getInstance().putString(PrefKeys.irEngineKey, type);
      IrSender.getInstance().reloadEngine();
   }
   
   
   
   

}
