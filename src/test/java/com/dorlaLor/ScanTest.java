/*
 * Exercises the scan tab. scan draws a QR code with ZXing and turns it into a grey preview frame.
 * It hands the frame to the callback CameraPreview registers, then runs the main looper so the app
 * handles the result. The tests expect a portal menu link to beep, be stored under web_data and
 * open the menu page in the same tab. Any other code should raise an alert and restart scanning
 * with a new camera. A typed id should build the same link. The private link checks are reached
 * through reflection.
 */
package com.dorlaLor;

import static com.dorlaLor.Screens.alert;
import static com.dorlaLor.Screens.alertMessage;
import static com.dorlaLor.Screens.clickOk;
import static com.dorlaLor.Screens.idle;
import static com.dorlaLor.Screens.openTabs;
import static com.dorlaLor.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.widget.EditText;
import android.widget.FrameLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * A portal restaurant link; the menu page loads it with ?ul=1&app=1 appended.
     */
    private static final String MENU = "http://www.portal-one.example/app/rest/42";

    private Tabs tabs;
    /**
     * Every MediaPlayer the app creates, collected by the create listener, so tests can count
     * beeps.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void openScanTab() {
        // the beep, as the device would play it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.dorlaLor/" + R.raw.beep),
                new ShadowMediaPlayer.MediaInfo(150, 0));
        // Registering the beep resource lets the shadow player prepare and start it: 150 is its
        // duration in milliseconds and 0 its preparation delay.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Running AsyncTask work on the calling thread makes any task the app starts finish before
        // the test goes on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        tabs = openTabs();
    }

    private CameraTestActivity scanScreen() {
        return (CameraTestActivity) tabs.getCurrentActivity();
    }

    /** Brings up the preview's surface and hands the camera a frame showing a QR code. */
    private Camera scan(String code) throws Exception {
        // The preview is the first child of the cameraPreview frame.
        FrameLayout frame = (FrameLayout) scanScreen().findViewById(R.id.cameraPreview);
        CameraPreview preview = (CameraPreview) frame.getChildAt(0);
        // Calling surfaceCreated and then emitting surfaceChanged repeats a real surface's
        // sequence. CameraPreview attaches the holder, then stops, rotates, registers the preview
        // callback and starts the preview, which isPreviewing confirms.
        preview.surfaceCreated(preview.getHolder());
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.OPAQUE, 480, 640);
        Camera camera = preview.mCamera;
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn at the camera's own preview size, so the frame matches the dimensions
        // the camera reports.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height);
        // Y800 holds one luminance byte per pixel, row by row, at index y * width + x: 0 for a
        // dark module, 255 for a light one. A 640 by 480 preview would take 307200 bytes.
        byte[] y800 = new byte[size.width * size.height];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                y800[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // The shadow camera passes this frame to the registered PreviewCallback, as a real preview
        // frame would arrive.
        shadowOf(camera).invokePreviewCallback(y800);
        idle();
        return camera;
    }

    @Test
    public void validCodeBeepsAndOpensTheMenuPage() throws Exception {
        // Sound is on unless stored otherwise, so a valid code starts exactly one player.
        scan(MENU);

        assertEquals(MENU, prefs("web_data").getString("link", null));
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        WebResultActivity page = (WebResultActivity) tabs.getCurrentActivity();
        assertEquals(MENU + "?ul=1&app=1", shadowOf(page.web).getLastLoadedUrl());
    }

    @Test
    public void otherCodeAsksForAMenuCodeAndScansOn() throws Exception {
        // With sound switched off, no player may be created even when a scan is rejected.
        prefs("sound").edit().putBoolean("isChecked", false).commit();
        Camera first = scan("http://www.elsewhere.example/app/rest/42");

        assertEquals("Please scan a valid menu code", alertMessage());
        // A rejected code releases the first camera. After OK, a fresh camera is opened for the
        // next scan, hence assertNotSame.
        assertTrue(shadowOf(first).isReleased());
        assertTrue(players.isEmpty());
        clickOk();
        assertFalse(alert().isShowing());
        assertNotSame(first, scan(MENU));
        assertTrue(tabs.getCurrentActivity() instanceof WebResultActivity);
    }

    @Test
    public void typedIdOpensItsMenuAndAnEmptyFieldAsksForOne() {
        // An empty id field raises an alert, which the negative button dismisses; 42 typed into
        // the field then builds the portal link.
        CameraTestActivity screen = scanScreen();
        screen.findViewById(R.id.go).performClick();
        idle();
        assertEquals("Please enter a menu ID number", alertMessage());
        alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        ((EditText) screen.findViewById(R.id.index)).setText("42");
        screen.findViewById(R.id.go).performClick();
        idle();

        assertEquals(MENU, prefs("web_data").getString("link", null));
        assertTrue(tabs.getCurrentActivity() instanceof WebResultActivity);

        tabs.getCurrentActivity().onBackPressed();
        // Hebrew has its own right-to-left field and button; the second splash starts it on the last tab
        prefs("lang").edit().putBoolean("default_lang", false).putInt("index", 2).commit();
        // pos 3 is the stored tab position the test expects Tabs to start on in Hebrew.
        prefs("currentTab").edit().putInt("pos", 3).commit();
        tabs = openTabs();
        screen = scanScreen();
        ((EditText) screen.findViewById(R.id.index2)).setText("43");
        screen.findViewById(R.id.go2).performClick();
        idle();
        assertEquals("http://www.portal-one.example/app/rest/43", prefs("web_data").getString("link", null));
        assertEquals(3, tabs.getTabHost().getCurrentTab());
        assertTrue(tabs.getCurrentActivity() instanceof WebResultActivity);
    }

    /**
     * checkUrl and checkForDomain are private, so reflection with setAccessible calls them.
     * checkUrl accepts the first portal's app/rest links with or without a scheme and in any
     * letter case, and the second portal's links only in restHome.php form. A hotelrest path, an
     * app/rest path on the second portal, another scheme and plain text fail.
     */
    @Test
    public void menuLinksAreThePortalsRestaurantPages() throws Exception {
        CameraTestActivity screen = scanScreen();
        Method checkUrl = CameraTestActivity.class.getDeclaredMethod("checkUrl", String.class);
        Method checkForDomain = CameraTestActivity.class.getDeclaredMethod("checkForDomain", String.class);
        checkUrl.setAccessible(true);
        checkForDomain.setAccessible(true);

        assertEquals(true, checkUrl.invoke(screen, MENU));
        assertEquals(true, checkUrl.invoke(screen, "https://WWW.PORTAL-ONE.EXAMPLE/app/rest/42"));
        assertEquals(true, checkUrl.invoke(screen, "www.portal-one.example/app/rest/42"));
        assertEquals(true, checkUrl.invoke(screen, "http://www.portal-two.example/restHome.php?r=42"));
        assertEquals(false, checkUrl.invoke(screen, "http://www.portal-one.example/app/hotelrest/7"));
        assertEquals(false, checkUrl.invoke(screen, "http://www.portal-two.example/app/rest/42"));
        assertEquals(false, checkUrl.invoke(screen, "ftp://www.portal-one.example/app/rest/42"));
        assertEquals(false, checkUrl.invoke(screen, "just some text"));

        // checkForDomain reduces a first-portal hotelrest link to the plain rest link of the same
        // restaurant. It leaves links that are already plain, or on the second portal, unchanged.
        assertEquals(MENU, checkForDomain.invoke(screen, "http://www.portal-one.example/app/hotelrest/7/rest/42"));
        assertEquals(MENU, checkForDomain.invoke(screen, MENU));
        assertEquals("http://www.portal-two.example/hotelrest/7/rest/42",
                checkForDomain.invoke(screen, "http://www.portal-two.example/hotelrest/7/rest/42"));
    }
}
