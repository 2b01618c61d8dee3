/*
 * Client-side wrapper that binds two remote services from the SDK package: the control service,
 * used by sendPattern and stop, and the setup service, used for the session, activation and
 * callbacks. create first checks the SDK package, then the constructor binds both services and
 * registers for device-added broadcasts. The connection and callback helpers fill in
 * controlService, setupService and four readiness flags, and SessionThread calls onReady once they
 * all hold. Setup calls pass through hasValidSession, which renews or reactivates the session and
 * throws RemoteException when it cannot. close unregisters callbacks, unbinds and drops the
 * context.
 */
package com.b.irblaster;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.RemoteException;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

public class IRBlaster {

    private static String sdkPackage;
    /**
     * Shared by the helper classes, which also check it before logging.
     */
    protected static boolean debugLog = true;
    /**
     * Reset to false at the start of each hasValidSession call; set to true only when the session
     * status is 0 or a renewal succeeds.
     */
    private boolean sessionValid;
    /**
     * setupBound, controlBound, SetupReady and initialized are the four flags SessionThread waits
     * on; they are written by the connection callbacks, SetupStatusCallback and SessionThread.
     */
    boolean setupBound;
    protected com.elvora.control.f controlService;
    protected com.elvora.control.k setupService;
    protected IRBlasterCallback callback;
    protected Context context;
    private DeviceConstants[] deviceList = null;
    private final int defaultTimeout = 300;
    private final int maxEntries = 24;
    protected boolean controlBound;
    boolean initialized;
    protected TokenLoader tokenLoader;
    boolean SetupReady;
    protected long sessionId; // Session ID Initialized to 0
    /**
     * Counts consecutive status-9 results in hasValidSession.
     */
    private int retryCount;
    /**
     * Holds the mapped status after sendPattern and stop, but the unmapped getSetupStatus value
     * when set by SetupConnection or SetupStatusCallback.
     */
    protected int lastStatus; //Status of the last call to the QuickSet SDK

    protected BroadcastReceiver deviceAddedReceiver;
    /**
     * The same helper instances are used for registering and for unregistering, so close removes
     * exactly the objects that were added.
     */
    com.elvora.control.g EmptyControlCallback;
    ServiceConnection controlConnection;
    private ServiceConnection setupConnection;
    com.elvora.control.l SetupStatusCallback;
    com.elvora.control.h LearnCallback;
    private SparseArray<String> deviceNames;

    /**
     * Leaves context and tokenLoader null and neither binds nor registers anything; create uses
     * the two-argument constructor instead.
     */
    @Deprecated
    public IRBlaster() {
        this.setupBound = false; 
        this.SetupReady = false; 
        this.sessionId = 0L; 
        this.retryCount = 0; 
        lastStatus = 1; 
        this.deviceAddedReceiver = new DeviceAddedReceiver(this); 
        this.EmptyControlCallback = new EmptyControlCallback(this); 
        this.controlConnection = new ControlConnection(this); 
        this.setupConnection = new SetupConnection(this); 
        this.SetupStatusCallback = new SetupStatusCallback(this); 
        this.LearnCallback = new LearnCallback(this); 
        this.deviceList = null;
        this.deviceNames = null;

        Log.d("IRBlaster", "IRBlaster()");
    }
 
    protected IRBlaster(Context context, IRBlasterCallback type) {
        this.setupBound = false; 
        this.SetupReady = false; 
        this.sessionId = 0L; 
        this.retryCount = 0; 
        lastStatus = 1; 
        this.deviceAddedReceiver = new DeviceAddedReceiver(this); 
        this.EmptyControlCallback = new EmptyControlCallback(this); 
        this.controlConnection = new ControlConnection(this); 
        this.setupConnection = new SetupConnection(this); 
        this.SetupStatusCallback = new SetupStatusCallback(this); 
        this.LearnCallback = new LearnCallback(this); 
        this.deviceList = null;
        this.deviceNames = null;
    	
    	if (debugLog) {
            Log.d("IRBlaster", "IRBlaster(context, callback)");
        }

        this.context = context;
        this.tokenLoader = new TokenLoader();
        // initialize only starts binding; readiness is reported later through the callback, not by
        // this constructor returning.
        initialize(type);
    }

    /**
     * Shows the MDM policy message provided by the remote control app, if it can be found.
     */
    private void showMdmPolicy() {
        PackageManager packageManager = this.context.getPackageManager();
        Resources resources = null;

        try {
            // The policy text comes from the remote-control app's own string resources; if the
            // package is missing, nothing is shown.
            resources = packageManager.getResourcesForApplication("com.lge.qremote");
        } catch (PackageManager.NameNotFoundException e) {
            if (debugLog) {
                Log.w("IRBlaster", "com.lge.qremote package can not be found, string resources won't be extracted.");
            }
        }

        if (resources != null) {
            // getIdentifier returns 0 when the name is unknown.
            int identifier = resources.getIdentifier("ir_3rdapp_mdm_policy", "string", "com.lge.qremote");
            if (identifier != 0) {
                try {
                    String message = resources.getString(identifier);
                    if (message == null) {
                        if (debugLog) {
                            Log.w("IRBlaster", "The resource string for IR policy is not found.");
                        }
                    } else {
                        if (debugLog) {
                            Log.i("IRBlaster", "The resource is obtained : " + message);
                        }
                        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Resources.NotFoundException e) {
                    // With logging off, a missing string returns at once; with logging on, control
                    // falls through to the log below.
                    if (!debugLog) {
                        return;
                    }
                }
                Log.i("IRBlaster", "This resource ID for IR policy is not found : " + identifier);
            } else if (debugLog) {
                Log.i("IRBlaster", "The resource with ir_3rdapp_mdm_policy name is not found.");
            }
        }
    }

     /**
     * Initialize QuickSet SDK.
     *
     * @param callback callback to hand off once setup is complete.
     */
    protected void initialize(IRBlasterCallback callback) {
        setCallback(callback);

            // Binding completes later on the connection objects, so no service is usable when
            // initialize returns.
            bindServices2(this.context);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.lge.qremote.action.DeviceAdded");
            // Matched by unregisterReceiver in close; device IDs from this action reach
            // callback.onDeviceAdded.
            this.context.registerReceiver(this.deviceAddedReceiver, filter);
    }

    public static IRBlaster create(Context context, IRBlasterCallback callback) { 
        // Returns null while the SDK package is missing or disabled. ensureSdkAvailable also sets
        // the static sdkPackage that binding needs.
        return ensureSdkAvailable(context)?new IRBlaster(context, callback):null; 
    }

    /**
     * Sends an IR pattern through the QuickSet control service.
     *
     * @return the mapped status returned by the QuickSetSDK
     */

    public int sendPattern(int deviceId, int[] pattern) {
        try {
            // Only the reference is checked here, not controlBound; a missing service gives status
            // 1.
            if (this.controlService == null) {
                this.lastStatus = 1;
                return this.lastStatus;
            }
            int result = this.controlService.a(deviceId, pattern);
            // Example: a raw 28 maps to 18, which also shows the policy toast before logging.
            this.lastStatus = StatusCodeMapper.mapStatus(result);
            // 18: IR port is disabled by MDM policy
            if (this.lastStatus == 18) {
                this.showMdmPolicy();
            }

            Log.d("IRBlaster", "Send IR Pattern: " + this.lastStatus + " - " + StatusMessages.describeStatus(this.lastStatus));
        } catch (RemoteException e) {
            // A failed remote call reports 1 without logging a message.
            this.lastStatus = 1;
            e.printStackTrace();
        }
        return  this.lastStatus;
    }

    public int stop() {
        this.lastStatus = 1;

        try {
            // When control is not ready, the preset 1 is returned, which keeps SessionThread
            // polling.
            if (this.isControlReady()) {
                this.lastStatus = this.controlService.a();
                this.lastStatus = StatusCodeMapper.mapStatus(this.lastStatus);
            }

            if (debugLog) {
                Log.d("IRBlaster", "IR stopped, result: " + this.statusText(this.lastStatus));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Log.e("IRBlaster", "Stop IR failed: " + e.getMessage());
        }

        return this.lastStatus;
    }

    protected void registerLearnCallback() throws RemoteException {
        // Does nothing without a valid session, but hasValidSession itself can throw
        // RemoteException to the caller.
        if (this.hasValidSession()) {
            this.setupService.a(this.LearnCallback);
        }

    }

    /**
     * Method for returning the status as a human readable string value.
     *
     * @param status the status returned by QuickSet.
     * @return a human readable description of the status returned.
     */

    public String statusText(int status) {
        return StatusMessages.describeStatus(status);
    }

    protected int getSetupStatus() {
        int statusCode = 1;

        try {
            if (this.hasValidSession()) {
                // Returned unmapped, unlike sendPattern and stop; 1 means no session or a failed
                // call.
                statusCode = this.setupService.b();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return statusCode;
    }

    /**
     * Close QuickSet SDK and release memory.
     */

    public void close() {
        try {
            // Remote unregistering needs the services still bound, so it precedes the unbind
            // calls. A RemoteException skips the remaining unregister steps but not the unbinding.
            if (this.controlService != null) {
                this.unregisterControlCallback(this.EmptyControlCallback);
            }

            if (this.setupService != null) {
                this.unregisterSetupCallback(this.SetupStatusCallback);
                this.unregisterLearnCallback();
            }

            if (debugLog) {
                Log.d("IRBlaster", "close()");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        this.unbindControl();
        this.unbindSetup();
        if (this.context != null) {
            this.context.unregisterReceiver(this.deviceAddedReceiver);
        }

        // Cleared only after the unbind calls and unregisterReceiver, which need it; a second
        // close finds it null and skips them.
        this.context = null;
        this.callback = null;
    }

    protected void unregisterControlCallback(com.elvora.control.g p_callback) {
        // Uses isControlReady rather than hasValidSession, so removing the control callback needs
        // no setup session.
        if (this.isControlReady()) {
            this.controlService.b(p_callback);
        }

    }

    protected void unregisterSetupCallback(com.elvora.control.l p_callback) throws RemoteException {
        if (this.hasValidSession()) {
            this.setupService.b(p_callback);
        }

    }

    protected void unregisterLearnCallback() throws RemoteException {
        if (this.hasValidSession()) {
            this.setupService.b(this.LearnCallback);
        }

    }

    /**
     * Test whether the QuickSet SDK app is available and working as expected on the device. Also, if the
     * remote control app is not installed or is disabled, this method asks the app store service to
     * download or enable it.
     *
     * @param context the calling Android application's context.
     * @return True if the service is available, false otherwise.
     */

    public static boolean ensureSdkAvailable(Context context) {
        boolean available = false;
        // Both app store service requests return false at once, so create yields null on this call
        // whatever the request later does.
        if (!isPackageInstalled(context, "com.lge.qremote")) {
            Intent intent = new Intent("com.lge.appbox.commonservice.update");
            intent.setComponent(new ComponentName("com.lge.appbox.client", "com.lge.appbox.service.AppBoxCommonService"));
            intent.putExtra("packagename", "com.lge.qremote");
            intent.putExtra("type", "download");
            context.startService(intent);
        } else if (isPackageDisabled(context, "com.lge.qremote")) {
            Intent intent = new Intent("com.lge.appbox.commonservice.update");
            intent.setComponent(new ComponentName("com.lge.appbox.client", "com.lge.appbox.service.AppBoxCommonService"));
            intent.putExtra("packagename", "com.lge.qremote");
            intent.putExtra("type", "enable");
            context.startService(intent);
        } else {
            // Stored statically because bindServices2 and SessionThread read it through
            // getSdkPackage.
            sdkPackage = QuickSetLocator.findQuickSetPackage(context);
            if (sdkPackage != null) {
                available = true;
            } else {
                String model = Build.MODEL;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(model);
                builder.setMessage(Html.fromHtml("<b>QuickSetSDK is not installed</b>")).setCancelable(false).setPositiveButton(Html.fromHtml("<b>OK</b>"), new NoOpClickListener());
                builder.create().show();
            }
        }
        return available;
    }


    public void setCallback(IRBlasterCallback p_callback) {
        this.callback = p_callback;
    }

    protected long getSessionId() throws RemoteException {
        // Returns 0 without a valid session; hasValidSession may also throw.
        return this.hasValidSession()?this.setupService.a():0L;
    }

    protected static String getSdkPackage() {
        return sdkPackage;
    }

    protected static String getServiceClassName() {
        return "com.elvora.control.Service";
    }


    /**
     * QuickSetServices Integrate binding
     *
     * @param context The context to initialize with
     */

    protected void bindServices2(Context context) {

        // When control is not ready, the reference is cleared first, so readiness checks fail until
        // onServiceConnected sets it again. Binding completes asynchronously.
        if (!this.isControlReady()) {
            this.controlService = null;
            Intent controlIntent = new Intent("com.elvora.control.IControl");
            controlIntent.setClassName(getSdkPackage(), getServiceClassName());
            context.bindService(controlIntent, this.controlConnection, Context.BIND_AUTO_CREATE);
        }
        this.setupService = null;
        // Differs from the control intent only in its action. Setup is rebound on every call, even
        // if it is already connected.
        Intent setupIntent = new Intent("com.elvora.control.ISetup");
        setupIntent.setClassName(getSdkPackage(), getServiceClassName());
        context.bindService(setupIntent, this.setupConnection, Context.BIND_AUTO_CREATE);
        if (debugLog) {
            Log.d("IRBlaster", "IRBlaster bindServices() ");
        }

    }

    /**
     * Unbind the Control Service
     */

    protected void unbindControl() {
        if (debugLog) {
            Log.d("IRBlaster", "IRBlaster unbind control services...");
        }

        if (this.context != null) {
            this.context.unbindService(this.controlConnection);
        }
        this.controlBound = false;
        this.controlService = null;
    }

    /**
     * Unbind the SetupService
     */

    protected void unbindSetup() {
        if (debugLog) {
            Log.d("IRBlaster", "IRBlaster unbind setup services...");
        }

        if (this.context != null) {
            this.context.unbindService(this.setupConnection);
        }
        this.setupBound = false;
        this.setupService = null;
    }

    final void reconnect() {
        // Called when control disconnects and when hasValidSession finds no setup service; each
        // call starts one more SessionThread.
        this.bindServices2(this.context);

        startSessionThread();
    }

    final void startSessionThread() {
        new SessionThread(this).start();
    }

    final boolean activateBlaster() {
        boolean result = false;

        try {
            if (this.hasValidSession()) {
                // Sends the token string from TokenLoader. Returns false on an invalid session or
                // a RemoteException, including one thrown by hasValidSession.
                result = this.setupService.a(this.tokenLoader.getDecodedToken());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Session validation and renewal method
     *
     * @return boolean is a session valid
     * @throws RemoteException
     */

    protected boolean hasValidSession() throws RemoteException {
        // Starts as true so the activation branch below can return it directly.
        boolean validSession = true;
        this.sessionValid = false;

        if (debugLog) {
            Log.d("IRBlaster", "has ValidSession() start");
        }

        if (this.tokenLoader == null) {
            this.tokenLoader = new TokenLoader();
        }

        // tokenLoader is never null here. A missing token leaves sessionValid false, so the method
        // returns false without any remote call.
        if (this.tokenLoader != null && this.tokenLoader.getDecodedToken() != null) {
            if (this.setupService != null) {

                // The status of the stored sessionId decides the branch: 0 is valid, 6 renews, -1
                // activates, 9 retries, and anything else throws.
                int sessionResult = this.setupService.a(this.sessionId);
                // Any result other than 9 resets the count, so only consecutive 9s are counted.
                if (sessionResult != 9) {
                    this.retryCount = 0;
                }
                if (sessionResult != 0) {
                    if (debugLog) {
                        Log.e("IRBlaster", "Invalid session result: " + sessionResult);
                    }

                    if (sessionResult != 6) {
                        if (sessionResult != -1) {
                        	// Status 9 is retried up to three times, one second apart, by
                        	// recursion on the calling thread. With four 9s in a row, retryCount
                        	// goes 0, 1, 2, 3 and the fourth call throws, about three seconds in.
                        	if (sessionResult != 9) {
                                throw new RemoteException("IRBlaster not ready");
                            } else if (this.retryCount >= 3) {
                                this.retryCount = 0;
                                 throw new RemoteException("IRBlaster not ready");
                            } else {
                                try {
                                    Thread.sleep(1000L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                ++this.retryCount;
                                return this.hasValidSession();
                            }
                        }

                        // Reached only for -1; activateBlaster re-enters hasValidSession before
                        // calling the setup service.
                        if (!this.activateBlaster()) {
                            if (debugLog) {
                                Log.e("IRBlaster", "Failed to activate blaster. ");
                            }

                            throw new RemoteException("IRBlaster not ready");
                        }

                        if (debugLog) {
                            Log.d("IRBlaster", "Blaster activated.");
                        }
                        return validSession;
                    } else {
                        if (debugLog) {
                            Log.i("IRBlaster", "Renew setup session.");
                        }

                        // On renewal a new ID replaces sessionId; an ID of 0 counts as failure.
                        this.sessionId = this.setupService.a();
                        if (this.sessionId == 0L) {
                            throw new RemoteException("IRBlaster not ready");
                        }

                        this.sessionValid = true;
                    }
                } else {
                    this.sessionValid = true;
                }

                validSession = this.sessionValid;
            } else {
                // With no setup service, binding is restarted and false is returned instead of
                // throwing.
                this.reconnect();
                validSession = false;
            }
        } else {
            if (debugLog) {
                Log.w("IRBlaster", "Additional functionalities are not initialized to support setup operations.");
            }

            validSession = this.sessionValid;
        }

        return validSession;
    }

    private static boolean isPackageInstalled(Context context, String PackageName) {
        boolean result = false;
        PackageManager packageManager = context.getPackageManager();

        try {
            packageManager.getPackageInfo(PackageName, 0);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
        }

        return result;
    }



    private boolean isControlReady() {
        // Requires both values, since ControlConnection sets them together and bindServices2
        // clears only the reference.
        return this.controlService != null && this.controlBound;
    }

    private static boolean isPackageDisabled(Context context, String PackageName) {
        boolean result = false;
        PackageManager packageManager = context.getPackageManager();

        try {
            ApplicationInfo packageInfo = packageManager.getApplicationInfo(PackageName, 0);
            // A missing package counts as not disabled, so ensureSdkAvailable relies on its
            // earlier installed check.
            if(!packageInfo.enabled) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }

        return result;
    }

}
