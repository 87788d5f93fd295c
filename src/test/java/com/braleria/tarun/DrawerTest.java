/*
 * Checks the navigation drawer's items and the back key on MainActivity: last read, help, the
 * comment mail, the bundled contact and sayings pages, and rating. Drawer choices call
 * onNavigationItemSelected directly through choose. Started activities are read from the
 * Robolectric shadow rather than launched.
 */
package com.braleria.tarun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.braleria.tarun.fragments.CommentFragment;
import com.braleria.tarun.prefs.PreferenceHelper;
import com.braleria.tarun.ui.BookFragment;
import com.braleria.tarun.ui.CategoryFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Passes the menu's own item to the listener, bypassing the drawer's opening and click
     * handling.
     */
    private static void choose(MainActivity main, int itemId) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(itemId));
    }

    /**
     * Stores a last-read position of category 0, book 1, chapter 1 and the given page in the
     * application's preferences.
     */
    private static void saveLastRead(int page) {
        PreferenceHelper.putIntPreference(RuntimeEnvironment.getApplication(), "categoryLastVisited", 0);
        PreferenceHelper.putIntPreference(RuntimeEnvironment.getApplication(), "bookLastVisited", 1);
        PreferenceHelper.putIntPreference(RuntimeEnvironment.getApplication(), "chapterLastVisited", 1);
        PreferenceHelper.putIntPreference(RuntimeEnvironment.getApplication(), "pageLastVisited", page);
    }

    @Test
    public void lastReadOpensTheSavedPageOnlyWhenAPageIsSaved() {
        // Page -1 is saved before launch, and choosing last read then leaves the category list
        // shown.
        saveLastRead(-1);
        MainActivity main = App.start();
        choose(main, R.id.nav_last_read);
        assertTrue(App.shown(main) instanceof CategoryFragment);

        // Saving page 1 in the running app is enough, so the preference is read when the item is
        // chosen.
        saveLastRead(1);
        choose(main, R.id.nav_last_read);
        assertTrue(App.shown(main) instanceof BookFragment);
        assertEquals("কুরআন ও অন্যান্য কিতাবের মধ্যে পার্থক্য", main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void helpShowsTheTutorialAgain() {
        MainActivity main = App.start();
        // The tutorial overlay is hidden first, so if it is visible afterwards, only the help item
        // can have shown it.
        main.findViewById(R.id.app_bar_relativeLayout_tutorial).setVisibility(View.GONE);
        choose(main, R.id.nav_help);
        assertEquals(View.VISIBLE, main.findViewById(R.id.app_bar_relativeLayout_tutorial).getVisibility());
    }

    @Test
    public void commentSendsTheTypedSubjectAndTextByMail() {
        MainActivity main = App.start();
        choose(main, R.id.nav_comment);
        View form = ((CommentFragment) App.shown(main)).getView();
        ((EditText) form.findViewById(R.id.subject)).setText("Hello");
        ((EditText) form.findViewById(R.id.emailText)).setText("Nice app");
        form.findViewById(R.id.sendEmail).performClick();

        // The mail intent arrives wrapped in the started intent's EXTRA_INTENT extra.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The recipient comes from the toEmail string resource.
        assertEquals(main.getString(R.string.toEmail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Nice app", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactAndOurSayingsShowTheirBundledPages() throws Exception {
        MainActivity main = App.start();
        choose(main, R.id.nav_contact);
        WebView contact = App.shown(main).getView().findViewById(R.id.contactWebView);
        assertEquals("file:///android_asset/html/Contact.html", shadowOf(contact).getLastLoadedUrl());
        // The shadow WebView only records the URL, so opening the asset proves the file is
        // actually bundled.
        main.getAssets().open("html/Contact.html").close();

        // Our sayings is reached from the options menu rather than from the drawer.
        shadowOf(main).clickMenuItem(R.id.ourSayings);
        WebView sayings = App.shown(main).getView().findViewById(R.id.ourSayingsWebview);
        assertEquals("file:///android_asset/html/Oursayings.html", shadowOf(sayings).getLastLoadedUrl());
        main.getAssets().open("html/Oursayings.html").close();
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        MainActivity main = App.start();
        // With activity checking on, starting an intent that no registered app resolves throws
        // instead of passing silently.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.braleria.tarun"));
        // Only a browser is registered, so the store intent cannot start and rating falls back to
        // the web page.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, app("browser"));
        choose(main, R.id.nav_rating);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.braleria.tarun"));
        // Once a store app resolves the store URI, rating opens that instead.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, app("store"));
        choose(main, R.id.nav_rating);
        assertEquals(market.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    /**
     * Builds a minimal ResolveInfo so the package manager reports an app for an intent.
     */
    private static ResolveInfo app(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example." + name;
        info.activityInfo.name = "Main";
        return info;
    }

    @Test
    public void backTwiceLeavesButOnceOnlyWarns() {
        MainActivity main = App.start();
        // The first back press only warns with a toast and the activity keeps running; the second
        // press finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
