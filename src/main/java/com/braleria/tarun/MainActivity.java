/*
 * Hosts one content area with a navigation drawer. onCreate sets up the toolbar, drawer and menu
 * fonts, then puts either the book at the last saved reading position or the category list into
 * content_frame. Drawer and options-menu choices swap a fragment into content_frame, and most of
 * them push a back-stack entry named by that fragment's title. Fragments register through
 * registerFragment, so onBackPressed can offer them each back press before it uses the back stack
 * or a press-twice-to-exit rule. A first-run tutorial overlay is stepped through with one button,
 * and its completion is stored in preferences.
 */
package com.braleria.tarun;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.feedback.report.ReportFragment;

import com.google.android.material.navigation.NavigationView;
import com.braleria.tarun.bookmark.SearchResultFragment;
import com.braleria.tarun.callbacks.OnVisibilityChangeListener;
import com.braleria.tarun.fragments.CommentFragment;
import com.braleria.tarun.fragments.ContactFragment;
import com.braleria.tarun.fragments.OurSayingsFragment;
import com.braleria.tarun.notes.NoteAddFragment;
import com.braleria.tarun.notes.NoteEditFragment;
import com.braleria.tarun.notes.NotePreferences;
import com.braleria.tarun.notes.NoteSearchResultFragment;
import com.braleria.tarun.prefs.PreferenceHelper;
import com.braleria.tarun.search.SearchDialogFragment;
import com.braleria.tarun.ui.BaseFragment;
import com.braleria.tarun.ui.BookFragment;
import com.braleria.tarun.ui.CategoryFragment;

/**
 * Serves as listener for drawer item clicks and as the back-press handler interface that
 * BaseFragment subclasses register with.
 */
@SuppressWarnings("unused")
public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        BaseFragment.BackHandlerInterface {
    /**
     * Holds the preferences fragment made by the last settings selection, so its switch listener
     * stays tied to this activity.
     */
    private BaseFragment settingsFragment;
    /**
     * Cached in onCreate and read by onBackPressed and the back-stack logger, so it must be set
     * before any back press is handled.
     */
    private FragmentManager fragmentManager;
    /**
     * Fragment that last called registerFragment; it gets the first chance to consume a back
     * press. It stays null until some fragment registers.
     */
    private BaseFragment selectedFragment;
    /**
     * Kept so a second, exiting back press can cancel the still-visible hint.
     */
    Toast exitToast;
    /**
     * Starts at 0, so the first back press at the root always counts as outside the 5 second
     * window and only shows the hint.
     */
    long lastBackPressTime;
    /**
     * Runs on every onCreate, recreation included, but shows the overlay only until the
     * IS_TUTORIAL_SHOWN flag has been stored.
     */
    private void showTutorialIfFirstRun() {
        if (!PreferenceHelper.getBooleanPreference(this, "IS_TUTORIAL_SHOWN"))
            showTutorial();
    }
    /**
     * Shows the overlay with page 1 and installs a fresh click listener whose step counter starts
     * at 0. A call from the Help item therefore always restarts at the first page.
     */
    private void showTutorial() {
        final RelativeLayout relativeLayout_tutorial = findViewById(R.id.app_bar_relativeLayout_tutorial);
        final Button btnNext = findViewById(R.id.app_bar_next_button);
        final TextView tutorialTextView = findViewById(R.id.app_bar_tutorial_textView);
        relativeLayout_tutorial.setVisibility(View.VISIBLE);
        // The typeface is loaded from assets on each call and shared by the text and the button.
        final Typeface solaimanTypeFace = Typeface.createFromAsset(getAssets(), "fonts/solaimanlipi.ttf");
        tutorialTextView.setTypeface(solaimanTypeFace);
        btnNext.setText("NEXT");
        btnNext.setTypeface(solaimanTypeFace);
        tutorialTextView.setText(getResources().getString(R.string.tutorial_page_1_text));
        btnNext.setOnClickListener(new View.OnClickListener() {
            // Counts clicks on this listener. Click n (from 1) shows what case n-1 selects, so
            // clicks 1 to 5 show pages 2 to 6, click 6 shows the final hint, and click 7 hides the
            // overlay.
            int step = 0;
            @Override
            public void onClick(View v) {
                switch (step) {
                    case 0:
                        tutorialTextView.setText(getString(R.string.tutorial_page_2_text));
                        break;
                    case 1:
                        tutorialTextView.setText(getString(R.string.tutorial_page_3_text));
                        break;
                    case 2:
                        tutorialTextView.setText(getString(R.string.tutorial_page_4_text));
                        break;
                    case 3:
                        tutorialTextView.setText(getString(R.string.tutorial_page_5_text));
                        break;
                    case 4:
                        tutorialTextView.setText(getString(R.string.tutorial_page_6_text));
                        break;
                    case 5:
                        // Last content page. The button label changes so the next click reads as
                        // the closing one.
                        tutorialTextView.setText("Tap on an ayat to get more options!");
                        btnNext.setText("OK! GOT IT!");
                        break;
                    // Reached from step 6 on. It hides the overlay and stores the flag, so later
                    // onCreate calls skip the tutorial, and extra clicks only repeat this.
                    default:
                        relativeLayout_tutorial.setVisibility(View.GONE);
                        PreferenceHelper.putBooleanPreference(MainActivity.this, "IS_TUTORIAL_SHOWN", true);
                        break;
                }
                // Incremented after the switch, so each case sees the number of clicks made before
                // the current one.
                step++;
            }
        });
    }
    /**
     * Wraps the whole title, from 0 to its length, in the cached font span. INCLUSIVE_INCLUSIVE
     * makes text added at either end take the span too.
     */
    void applyTitleSpan(final MenuItem menuItem) {
        SpannableString s = new SpannableString(menuItem.getTitle());
        s.setSpan(PreferenceStore.getCachedFont(this), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        menuItem.setTitle(s);
    }
    /**
     * Returns true only when the drawer was open and has now been closed. onBackPressed uses this
     * so a back press with the drawer open just closes it.
     */
    public boolean closeDrawerIfOpen() {
        boolean returnVal = false;
        DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            returnVal = true;
        }
        return returnVal;
    }
    /**
     * Opens the store app page for this package, and falls back to the web listing when no
     * activity can handle the market URI.
     */
    public void openPlayStoreListing() {
        String packageName = this.getPackageName();
        Uri marketLink = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket;
        goToMarket = new Intent(Intent.ACTION_VIEW,
                marketLink);
        // NO_HISTORY keeps the store screen out of this task's history, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivityForResult(goToMarket, 0);
        } catch (ActivityNotFoundException e) {
            // No store app installed, fall back to the browser
            String httpLink = "http://play.google.com/store/apps/details?id=" + packageName;
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(httpLink)));
        }
    }
    /**
     * Same span handling as applyTitleSpan, applied to the support action bar's title. It relies
     * on setSupportActionBar having run, as onCreate does before its first call.
     */
    public void setActionBarTitle(String str) {
        SpannableString s = new SpannableString(str);
        s.setSpan(PreferenceStore.getCachedFont(this), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(s);
    }
    /**
     * Finishes the activity at once, without consulting the selected fragment, the back stack or
     * the exit hint.
     */
    public void exitClicked(MenuItem item) {
        this.finish();
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        FragmentManager manager = getSupportFragmentManager();
        // Uses a plain if, not else-if, so the chain below also tests the id. Since the ids
        // differ, only this branch runs, and then the shared drawer close at the end.
        if (id == R.id.nav_book_list) {
            BaseFragment fragment = new CategoryFragment();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.addToBackStack(fragment.getTitle());
            ft.commit();
        }
        // Reopens the last read page only when all four saved values are zero or more; otherwise
        // nothing changes and the drawer just closes. Unlike the resume in onCreate, this entry is
        // pushed as "BookFragment", so back returns to the previous screen.
        if (id == R.id.nav_last_read) {
            final int last_CATEGORY = PreferenceHelper.getIntPreference(this, "categoryLastVisited");
            final int last_BOOK = PreferenceHelper.getIntPreference(this, "bookLastVisited");
            final int last_CHAPTER = PreferenceHelper.getIntPreference(this, "chapterLastVisited");
            final int last_PAGE = PreferenceHelper.getIntPreference(this, "pageLastVisited");
            if (last_CATEGORY > -1 && last_BOOK > -1 && last_CHAPTER > -1 && last_PAGE > -1) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                BookFragment blank = BookFragment.newInstance(last_CATEGORY, last_BOOK, last_CHAPTER, last_PAGE, false);
                ft.replace(R.id.content_frame, blank, "blank");
                ft.addToBackStack("BookFragment");
                ft.commit();
            }
        } else if (id == R.id.nav_comment) {
            BaseFragment fragment = new CommentFragment();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.addToBackStack(fragment.getTitle());
            ft.commit();
        } else if (id == R.id.nav_help) {
            this.showTutorial();
            DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
            return true;
        } else if (id == R.id.nav_contact) {
            BaseFragment fragment = new ContactFragment();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.addToBackStack(fragment.getTitle());
            ft.commit();
        } else if (id == R.id.nav_rating) {
            openPlayStoreListing();
            DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
            return true;
        } else if (id == R.id.report) {
            BaseFragment fragment = new ReportFragment();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.addToBackStack(fragment.getTitle());
            ft.commit();
        } else if (id == R.id.bookmarks) {
            BaseFragment fragment = SearchResultFragment.newInstance();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.addToBackStack(fragment.getTitle());
            ft.commit();
        } else if (id == R.id.notes) {
            BaseFragment fragment = NoteSearchResultFragment.newInstance();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.addToBackStack(fragment.getTitle());
            ft.commit();
        }
        // Shared tail for fragment-switching items and for ids matching no branch. The method
        // always returns true, so the tapped item is shown as selected.
        DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }
    @Override
    public void registerFragment(BaseFragment baseFragment) {
        Log.d("Tarun", " setSelectedFragment: " + baseFragment.getTitle());
        this.selectedFragment = baseFragment;
    }
    @Override
    public void onBackPressed() {
        Log.d("Tarun", " MainActivity onBackPressed()");
        // An open drawer consumes the press before any fragment or back-stack handling.
        if (this.closeDrawerIfOpen()) {
            return;
        }
        // A registered fragment that returns true from its own onBackPressed fully handles the
        // press, and none of the logic below runs.
        if (this.selectedFragment == null || !this.selectedFragment.onBackPressed()) {
            Log.d("Tarun", " not implemented backpressed by fragment");
            // With one entry or none, a second press within 5 seconds leaves, otherwise only a
            // hint is shown
            if (fragmentManager.getBackStackEntryCount() <= 1) {
                long currentTime = System.currentTimeMillis();
                // Example: the hint shows at 10000 ms and sets lastBackPressTime to 10000. A press
                // at 12000 gives 2000, not over 5000, so it exits; a press at 16000 gives 6000, so
                // the hint shows again.
                if (currentTime - lastBackPressTime > 5000) {
                    exitToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_LONG);
                    exitToast.show();
                    lastBackPressTime = currentTime;
                } else {
                    if (exitToast != null) {
                        exitToast.cancel();
                    }
                    super.onBackPressed();
                    super.onBackPressed();
                }
                Log.d("Tarun", " should exit now");
            } else {
                Log.d("Tarun", "more than 1 entry has but not implement onBackpressed() ");
                // Back goes up one entry; the exit hint belongs to the last one.
                super.onBackPressed();
            }
        }
        // Logs the count after the press. Pops done by super.onBackPressed may not be applied yet
        // at this point.
        Log.d("Tarun", " stack has entry:" + fragmentManager.getBackStackEntryCount());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("Tarun", "MainActivity.onCreate()");
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below looks up views in
        // activity_main.
        setContentView(R.layout.activity_main);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.setActionBarTitle(getString(R.string.app_name));
        FrameLayout fragmentContainer = this.findViewById(R.id.content_frame);
        // Stored before any fragment transaction or back press can use the field.
        this.fragmentManager = getSupportFragmentManager();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        androidx.appcompat.app.ActionBarDrawerToggle toggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to drawer slides, and syncState aligns the toolbar indicator with the
        // drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        Menu menu = navigationView.getMenu();
        // Applies the font span to every top-level drawer item and, one level deep, to the items
        // of its submenu. Items nested deeper are not visited.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyTitleSpan(subMenuItem);
                }
            }
            applyTitleSpan(mi);
        }
        // Only logs the name of each back-stack entry, bottom first, whenever the stack changes.
        this.fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Log.d("Tarun", "Now in Backstack: " + fragmentManager.getBackStackEntryCount());
                int count = fragmentManager.getBackStackEntryCount();
                for (int i = 0; i < count; i++) {
                    Log.d("Tarun", "" + i + ":" + fragmentManager.getBackStackEntryAt(i).getName());
                }
            }
        });
        // On recreation the FragmentManager restores the earlier fragments itself, so no initial
        // fragment is added. Adding one would stack a duplicate on top.
        if (savedInstanceState == null) {
            Log.d("Tarun", " Save Instance State == null");
            final int last_CATEGORY = PreferenceHelper.getIntPreference(this, "categoryLastVisited");
            final int last_BOOK = PreferenceHelper.getIntPreference(this, "bookLastVisited");
            final int last_CHAPTER = PreferenceHelper.getIntPreference(this, "chapterLastVisited");
            final int last_PAGE = PreferenceHelper.getIntPreference(this, "pageLastVisited");
            // Resume the last read page if one was saved, otherwise start at the category list
            if (last_CATEGORY > -1 && last_BOOK > -1 && last_CHAPTER > -1 && last_PAGE > -1) {
                // The resumed book is not put on the back stack. The back stack count is then 0
                // rather than 1, which the exit logic in onBackPressed treats the same way.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                BookFragment blank = BookFragment.newInstance(last_CATEGORY, last_BOOK, last_CHAPTER, last_PAGE, false);
                ft.replace(R.id.content_frame, blank, "blank");
                ft.commit();
            } else {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                CategoryFragment categoryFragment = CategoryFragment.newInstance();
                // The category list is pushed as the single root entry, giving a count of 1 that
                // onBackPressed treats as the exit level.
                ft.replace(R.id.content_frame, categoryFragment, "CategoryFragment");
                ft.addToBackStack("CategoryFragment");
                ft.commit();
            }
        } else {
            Log.d("Tarun", " Save Instance State != null");
        }
        // Runs after the initial fragment transaction is queued, so the overlay shows over
        // whichever screen was chosen.
        this.showTutorialIfFirstRun();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d("Tarun", " onCreateOptionsMenu(Menu menu)");
        // Inflates the toolbar menu and styles only its top-level item titles. Returning true
        // makes the menu show.
        getMenuInflater().inflate(R.menu.main, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            applyTitleSpan(mi);
        }
        return true;
    }
    @Override
    protected void onDestroy() {
        Log.d("Tarun", " MainActivity.onDestroy()");
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentManager fm;
        int id = item.getItemId();
        FragmentTransaction ft;
        BaseFragment fragment;
        fm = getSupportFragmentManager();
        // A switch on R.id values compiles only where those ids are constant expressions.
        switch (id) {
            case R.id.ourSayings:
                fragment = new OurSayingsFragment();
                ft = fm.beginTransaction();
                ft.replace(R.id.content_frame, fragment);
                ft.addToBackStack(fragment.getTitle());
                ft.commit();
                break;
            case R.id.settings:
                // The switch listener ignores isChecked and calls nightModeOnClick with a null
                // view on every change.
                settingsFragment = PreferencesFragment.getInstance();
                ((PreferencesFragment) settingsFragment).setSwitchListener(new OnVisibilityChangeListener() {
                    @Override
                    public void onVisibilityChanged(boolean isChecked) {
                        nightModeOnClick(null);
                    }
                });
                ft = fm.beginTransaction();
                ft.replace(R.id.content_frame, settingsFragment);
                ft.addToBackStack(settingsFragment.getTitle());
                ft.commit();
                break;
            case R.id.action_search:
                // Shown as a dialog with tag "Search". It is not added through a transaction here,
                // so content_frame and the back stack stay as they are.
                SearchDialogFragment searchfragment = new SearchDialogFragment();
                searchfragment.show(getSupportFragmentManager(), "Search");
                break;
            case R.id.action_note_add:
                // The stored note mode chooses which editor to show: the edit fragment when it is
                // true, the add fragment when it is false.
                boolean editMode = NotePreferences.getMode(this);
                // An editor already on the back stack is brought back instead of opening a new one
                if (editMode) {
                    // With flags 0, entries above the one named "NoteEditFragment" are popped and
                    // that entry stays on top. It returns false when nothing was popped, either
                    // because the name is absent or because that entry is already on top, and then
                    // a new editor is added.
                    if(!fm.popBackStackImmediate("NoteEditFragment", 0)) {
                        fragment = NoteEditFragment.newInstance(-1);
                        ft = fm.beginTransaction();
                        ft.replace(R.id.content_frame, fragment);
                        ft.addToBackStack(fragment.getTitle());
                        ft.commit();
                        Toast.makeText(this, "Plz, close previous editing note", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // Same reuse rule as for the edit editor, keyed on the "NoteAddFragment"
                    // back-stack name.
                    if(!fm.popBackStackImmediate("NoteAddFragment", 0)) {
                        fragment = new NoteAddFragment();
                        ft = fm.beginTransaction();
                        ft.replace(R.id.content_frame, fragment);
                        ft.addToBackStack(fragment.getTitle());
                        ft.commit();
                    }
                }
                break;
        }
        // Every case falls through to the superclass result, so items handled above are still
        // passed on to its default handling.
        return super.onOptionsItemSelected(item);
    }
}
