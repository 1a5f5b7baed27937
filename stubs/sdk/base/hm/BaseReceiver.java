// Stand-in for the keep-alive SDK's broadcast names (sdk.base.hm): the SDK can't be had, so its
// actions and extra are plain names in its own namespace; the app's BSReceiver listens for them.
package sdk.base.hm;

public class BaseReceiver {
    public static final String ACTION_SERVICE_RUNNING = "sdk.base.hm.ACTION_SERVICE_RUNNING";
    public static final String ACTION_START_ALL = "sdk.base.hm.ACTION_START_ALL";
    public static final String ACTION_SERVICE_ALIVE = "sdk.base.hm.ACTION_SERVICE_ALIVE";
    public static final String ACTION_DEV_PACKAGE_REMOVE = "sdk.base.hm.ACTION_DEV_PACKAGE_REMOVE";
    public static final String ACTION_DEV_PACKAGE_ADDED = "sdk.base.hm.ACTION_DEV_PACKAGE_ADDED";
    public static final String ACTION_DEV_PACKAGE_REPLACED = "sdk.base.hm.ACTION_DEV_PACKAGE_REPLACED";
    public static final String EXTRA_PACKAGE_NAME = "sdk.base.hm.EXTRA_PACKAGE_NAME";
}
