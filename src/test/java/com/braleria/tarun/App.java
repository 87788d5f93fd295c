package com.braleria.tarun;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the app as a launcher would, and drives its screens the way a reader does. */
final class App {

    /** Launches SplashActivity, waits for its import and load, and starts the MainActivity it asks for. */
    static MainActivity start() {
        // Statics from an earlier test or start are cleared first. Calling start() twice in one
        // test then acts like a relaunch.
        freshProcess();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Splash starts MainActivity only after its background work. The intent it built is
        // reused, so MainActivity gets whatever extras it carries.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Clears the static state that a new app process would not have. */
    static void freshProcess() {
        clear(PreferenceStore.class, "preferences");
        clear(PreferenceStore.class, "cachedFont");
        clear(PreferencesFragment.class, "fragment");
        clear(PreferencesFragment.class, "switchListener");
        clear(com.braleria.tarun.database.NoteDatabaseHelper.class, "instance");
    }

    private static void clear(Class<?> type, String field) {
        try {
            // The field names must match the declared fields. A renamed field ends up as an
            // AssertionError.
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            // The null receiver means only static fields can be cleared this way.
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, while loaders and tasks work in the background. */
    static void waitFor(BooleanSupplier condition) {
        // 20 seconds of wall-clock time. Idling runs main-thread work, and the sleep lets
        // background threads progress.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idle before checking, so the condition sees results already posted to the main
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Fragment shown(MainActivity activity) {
        // Idle first, so pending fragment transactions commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Lays the list out and clicks its row at position. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView binds no rows until it is measured and laid out. 4000 px is tall enough
        // for the rows used here; an unlaid position gives a null holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Browses from the category list to a chapter of a book of the first category; returns its page list. */
    static RecyclerView openChapter(MainActivity main, int book, int chapter) {
        row(shown(main).getView().findViewById(R.id.category_recycler_view), 0).performClick();
        row(shown(main).getView().findViewById(R.id.booklist_recycler_view), book).performClick();
        // The chapter list uses the same view id as the category list.
        row(shown(main).getView().findViewById(R.id.category_recycler_view), chapter).performClick();
        // The pager's pages are found by the "android:switcher:<pager id>:<position>" tag that
        // FragmentPagerAdapter gives them.
        return shown(main).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.book_view_pager + ":" + chapter)
                .getView().findViewById(R.id.webview_recycler_view);
    }

    /** Picks the item with this id in the popup menu that is showing. */
    static void pickMenuItem(int itemId) {
        shadowOf(Looper.getMainLooper()).idle();
        // The latest popup is the one the preceding overflow click opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                // No row view is passed; the position and the adapter's item id identify the item.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no menu item " + itemId);
    }

    /**
     * Depth-first search. It returns the first ListView found, or null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
