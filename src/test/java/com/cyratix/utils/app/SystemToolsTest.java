/*
 * Robolectric tests for SystemTools' device helpers: media volume saving, storage paths, the
 * install prompt, opening settings and launching apps, the shared toast, file modes, device info
 * in RpcConfig, and network checks. Several helpers keep state between calls, such as the saved
 * volume and the reused toast, so the assertions within a test depend on their order. install and
 * network build PackageManager and ConnectivityManager entries through Robolectric shadows.
 */
package com.cyratix.utils.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.cyratix.utils.R;
import com.cyratix.utils.net.config.RpcConfig;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SystemToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void applyVolumeSavesTheVolumeAndRestoresItOrFive() {
        AudioManager audio = context.getSystemService(AudioManager.class);
        // With nothing saved yet, restoring returns 5 as a default.
        assertEquals(5, SystemTools.applyVolume(context, false));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        assertEquals(7, SystemTools.getMediaVolume(context));
        // Passing true saves the current volume 7 and leaves the stream as it is.
        assertEquals(7, SystemTools.applyVolume(context, true));
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        // Passing false restores the saved 7 over the later 2 and returns it.
        assertEquals(7, SystemTools.applyVolume(context, false));
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // The save call returns the saved 0, yet the next restore gives 5, so a zero volume is
        // treated like having no saved value.
        assertEquals(0, SystemTools.applyVolume(context, true));
        assertEquals(5, SystemTools.applyVolume(context, false));
    }

    @Test
    public void storagePathsNeedMountedStorage() {
        // Robolectric's storage starts unmounted, and while unmounted no path is given.
        assertFalse(SystemTools.isSdcardMounted());
        assertEquals("", SystemTools.getSdcardPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(SystemTools.isSdcardMounted());
        String path = Environment.getExternalStorageDirectory().getPath() + "/";
        // Once storage is mounted, paths end in a slash, and the babycare folder is appended to
        // the storage path.
        assertEquals(path, SystemTools.getSdcardPath());
        assertEquals(path + "babycare/", SystemTools.getBabycareDir());
    }

    private void install(String packageName, int versionCode) {
        // Registers an installed package with only a package name and a version code.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void installPromptOnlyForANewerBundledAppAndOkStartsTheInstaller() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With the checked package not installed, the prompt is shown.
        assertTrue(SystemTools.showInstallPrompt(activity));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's queued work on the main looper before looking for the started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The installer is asked to view temp.apk in the activity's cache folder as an Android
        // package archive.
        assertEquals("file://" + activity.getCacheDir().getAbsolutePath() + "/temp.apk", intent.getDataString());

        // Installed version 1 still prompts while versions 2 and 3 do not, so the prompt appears
        // only below version 2.
        install("com.cyratix.common", 1);
        assertTrue(SystemTools.showInstallPrompt(activity));
        install("com.cyratix.common", 2);
        assertFalse(SystemTools.showInstallPrompt(activity));
        install("com.cyratix.common", 3);
        assertFalse(SystemTools.showInstallPrompt(activity));
    }

    @Test
    public void openWirelessSettingsStartsTheSettingsScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SystemTools.openWirelessSettings(activity);
        // The settings screen is started for a result, with the platform Settings wireless screen
        // as its explicit component and ACTION_VIEW as its action.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"),
                started.intent.getComponent());
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
    }

    @Test
    public void toastIsReusedForEachMessageAndDismissed() {
        SystemTools.showToastRes(context, R.string.hello, Toast.LENGTH_SHORT);
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        Toast toast = ShadowToast.getLatestToast();
        SystemTools.showToast(context, "Again", Toast.LENGTH_LONG);
        // The same Toast object is reused, and the second call replaces its text and duration.
        assertSame(toast, ShadowToast.getLatestToast());
        assertEquals("Again", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        SystemTools.dismissToast();
        // dismissToast cancels that shared toast.
        assertTrue(shadowOf(toast).isCancelled());
    }

    @Test
    public void chmodChangesTheFileMode() throws Exception {
        File file = tmp.newFile();
        SystemTools.chmod("600", file.getPath());
        // Polls every 10 ms for up to 2 seconds, so the mode change need not be finished when
        // chmod returns. "600" means read and write for the owner only.
        for (int i = 0; i < 200 && !"rw-------".equals(mode(file)); i++) {
            Thread.sleep(10);
        }
        assertEquals("rw-------", mode(file));
    }

    private static String mode(File file) throws Exception {
        return PosixFilePermissions.toString(Files.getPosixFilePermissions(file.toPath()));
    }

    @Test
    public void initDeviceInfoFillsRpcConfigInPortraitAndLandscape() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SystemTools.initDeviceInfo(activity);
        assertEquals("1.0", RpcConfig.appVersion);
        assertEquals(Build.VERSION.RELEASE, RpcConfig.osVersion);
        assertEquals(Build.MODEL, RpcConfig.deviceModel);
        // Built from getScreenWidth and getScreenHeight of the portrait activity.
        String portrait = SystemTools.getScreenWidth(activity) + "x" + SystemTools.getScreenHeight(activity);
        assertEquals(portrait, RpcConfig.screenResolution);

        // The qualifier applies only to activities created afterwards, hence the second
        // setupActivity.
        RuntimeEnvironment.setQualifiers("+land");
        activity = Robolectric.setupActivity(Activity.class);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertTrue(metrics.widthPixels > metrics.heightPixels);
        SystemTools.initDeviceInfo(activity);
        // In landscape the width and height swap, yet the stored text is still the portrait one,
        // so the orientation at call time does not change it.
        assertEquals(portrait, RpcConfig.screenResolution);
    }

    @Test
    public void launchAppStartsTheInstalledLauncherActivity() {
        ComponentName main = new ComponentName("com.example.game", "com.example.game.MainActivity");
        install(main.getPackageName(), 1);
        // The activity needs a MAIN and LAUNCHER intent filter to be found as the package's
        // launcher activity.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
        SystemTools.launchApp(context, "com.example.absent");
        // An unknown package starts nothing and does not throw.
        assertNull(shadowOf(context).getNextStartedActivity());
        SystemTools.launchApp(context, main.getPackageName());
        assertEquals(main, shadowOf(context).getNextStartedActivity().getComponent());
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        // Builds a NetworkInfo with no detailed state, subtype 0 and availability true, so only
        // the connected flag varies between calls.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // newInstance takes no type name, so the name is set by reflection to make the info report
        // MOBILE or WIFI.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    @Test
    public void wifiIsAvailableOnlyWhileWifiIsConnected() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", true));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", false));
        // A connected mobile network alone counts as connected but not as wifi.
        assertTrue(SystemTools.isNetworkConnected(context));
        assertFalse(SystemTools.isWifiAvailable(context));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", true));
        assertTrue(SystemTools.isWifiAvailable(context));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", false));
        // Disconnecting wifi again makes it unavailable, so the result is read fresh on each call
        // rather than remembered.
        assertFalse(SystemTools.isWifiAvailable(context));
    }
}
