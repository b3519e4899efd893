/*
 * Checks the page a scan opens in the first tab. It loads the menu link with the app's query
 * suffix; when loading finishes, it parses the page title into a restaurant name and place,
 * fetches the restaurant's logo from the same site, and saves the restaurant to history. A
 * loopback HttpServer serves that site and records every requested path. finishLoading runs the
 * web view client's callbacks with a chosen title, since Robolectric loads no pages.
 */
package com.dorlaLor;

import static com.dorlaLor.Screens.alertMessage;
import static com.dorlaLor.Screens.app;
import static com.dorlaLor.Screens.clickOk;
import static com.dorlaLor.Screens.openTabs;
import static com.dorlaLor.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuPageTest {
    /**
     * The logo path for restaurant 42 under the site root. The page is expected to derive it from
     * the id at the end of the link.
     */
    private static final String LOGO_PATH = "/assets/img/rest/favicon/42.png";

    /** The restaurant site, on loopback: it has a logo for restaurant 42 only. */
    private HttpServer site;
    /**
     * Paths in request order, so tests can assert exactly which logo requests were made.
     */
    private final List<String> asked = new ArrayList<>();
    private String root;

    @Before
    public void startSite() throws IOException {
        byte[] logo;
        // The logo body is the language icon's bytes. Its decoded width of 32 is what tells a
        // saved site logo apart from the default logo, whose width is 64.
        try (InputStream in = app().getResources().openRawResource(R.drawable.language_icon)) {
            logo = in.readAllBytes();
        }
        // Port 0 lets the system pick a free loopback port. root is built from the port actually
        // bound, so every test link points at this server.
        site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            boolean known = exchange.getRequestURI().getPath().equals(LOGO_PATH);
            // Only the exact logo path answers 200 with the bytes; any other path gets 404 with
            // length -1, which HttpServer takes to mean no body.
            exchange.sendResponseHeaders(known ? 200 : 404, known ? logo.length : -1);
            if (known) {
                exchange.getResponseBody().write(logo);
            }
            exchange.close();
        });
        site.start();
        root = "http://localhost:" + site.getAddress().getPort() + "/";
    }

    @After
    public void stopSite() {
        site.stop(0);
    }

    /** Tabs with the menu page of this link in the first tab, as a scan leaves them. */
    private static WebResultActivity openMenuPage(String link) {
        // Stores the link and tab_screen 1 under web_data before Tabs starts. The test expects
        // this to make the first tab open WebResultActivity directly.
        prefs("web_data").edit().putString("link", link).putInt("tab_screen", 1).commit();
        return (WebResultActivity) openTabs().getCurrentActivity();
    }

    /** What the web view does when the page has loaded and shows this title. */
    private static void finishLoading(WebResultActivity page, String title) {
        // The anonymous WebView overrides only getTitle, because the page reads the title from the
        // view passed to onPageFinished.
        WebView loaded = new WebView(page) {
            @Override
            public String getTitle() {
                return title;
            }
        };
        String url = shadowOf(page.web).getLastLoadedUrl();
        WebViewClient client = shadowOf(page.web).getWebViewClient();
        client.onPageStarted(loaded, url, null);
        client.onPageFinished(loaded, url);
    }

    private static Bitmap logo(WebData saved) {
        return BitmapFactory.decodeByteArray(saved.image_data, 0, saved.image_data.length);
    }

    /**
     * The title Menu: Chez Nous -- Paris splits at the separator: after the Menu: prefix comes the
     * name, after the separator the place. The saved address drops the query suffix, and exactly
     * one logo request is made. Back returns the tab to the scan screen.
     */
    @Test
    public void loadedMenuIsSavedWithTheSitesLogoAndBackReturnsToScan() {
        WebResultActivity page = openMenuPage(root + "app/rest/42");
        assertEquals(root + "app/rest/42?ul=1&app=1", shadowOf(page.web).getLastLoadedUrl());

        finishLoading(page, "Menu: Chez Nous -- Paris");

        List<WebData> saved = new DatabaseManager(app()).readList();
        assertEquals(1, saved.size());
        assertEquals("Chez Nous", saved.get(0).title);
        assertEquals("Paris", saved.get(0).subTitle);
        assertEquals(root + "app/rest/42", saved.get(0).webAddress);
        assertEquals(List.of(LOGO_PATH), asked);
        assertEquals(32, logo(saved.get(0)).getWidth());

        // getParent yields the Tabs host, since the page runs embedded in a tab.
        Tabs tabs = (Tabs) page.getParent();
        page.onBackPressed();
        assertTrue(tabs.getCurrentActivity() instanceof CameraTestActivity);
    }

    @Test
    public void offlineMenuPageShowsTheConnectionNoticeThenScan() {
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the page shows the communication alert, and OK sends the tab
        // back to scan.
        shadowOf(network).setActiveNetworkInfo(null);
        WebResultActivity page = openMenuPage(root + "app/rest/42");
        Tabs tabs = (Tabs) page.getParent();

        assertTrue(alertMessage().startsWith("The service is not available because of a communication problem."));
        clickOk();
        assertTrue(tabs.getCurrentActivity() instanceof CameraTestActivity);
    }

    @Test
    public void titlesAndLogosOfLoadedPages() {
        // no "--": the title names no restaurant
        finishLoading(openMenuPage(root + "app/rest/42"), "Menu: Chez Nous");
        // the site's page for an unknown restaurant
        finishLoading(openMenuPage(root + "app/rest/42"), "Menu: Restaurant Unknown -- here");
        // Neither page is saved, yet exactly one logo request was made across the two.
        assertEquals(0, new DatabaseManager(app()).readList().size());
        assertEquals(List.of(LOGO_PATH), asked);

        // the site has no logo for restaurant 43: the default logo is kept
        finishLoading(openMenuPage(root + "app/rest/43"), "Menu:Le Coin -- Lyon -- Bistro");
        WebData saved = new DatabaseManager(app()).readList().get(0);
        assertEquals("Le Coin", saved.title);
        // With more than one separator, every part after the name is joined with space, comma,
        // space into the subtitle. The space after Menu: may be missing.
        assertEquals("Lyon , Bistro", saved.subTitle);
        assertEquals(64, logo(saved).getWidth());

        // A link in the old restHome.php?r= form is rewritten to the current site's app/rest path
        // before loading, keeping the id 44.
        WebResultActivity page = openMenuPage("http://www.legacy-site.example/restHome.php?r=44");
        assertEquals("http://www.current-site.example/app/rest/44?ul=1&app=1", shadowOf(page.web).getLastLoadedUrl());
    }
}
