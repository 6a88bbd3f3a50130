/*
 * Shared helpers for the order tests, all of which depend on the screens TestEnv starts and on the
 * looper being idled after clicks. follow turns the intent a screen last started into a running
 * activity; orderTab, orderFragment and page walk from the main screen to the list of one order
 * page. row, orderNos and rowOf read rows as their adapter builds them; text, buttons and click
 * read and press views by id or label; input fills the latest input dialog.
 */
package com.cd673.app.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.maintab.MainTabActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the order tests: follow the screens a screen starts, read the order pages, rows and their buttons, answer the input dialog. */
final class OrderScreens {
    private OrderScreens() {
    }

    /** The started activity of the intent that {@code from} started last. */
    static <A extends Activity> A follow(Activity from, Class<A> cls) {
        // Takes the next intent off the activity's started queue, so repeated calls walk through
        // the screens in the order they were started.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with the expected class and the intent actually found, null included, before any
        // activity is built.
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " but was " + next);
        }
        return TestEnv.start(cls, next);
    }

    /** The main screen on the orders tab, for the logged-in user. */
    static MainTabActivity orderTab() {
        MainTabActivity main = TestEnv.start(MainTabActivity.class);
        // Opens the orders tab, then idles so its data loads and lays the screen out so the lists
        // have sizes.
        main.findViewById(R.id.llBottomTabTab3).performClick();
        TestEnv.idle();
        TestEnv.layout(main);
        return main;
    }

    static OrderFragment orderFragment(MainTabActivity main) {
        // Returns the first OrderFragment attached to the main screen; fails if the tab was never
        // opened.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                return (OrderFragment) f;
            }
        }
        throw new AssertionError("no OrderFragment");
    }

    /** The list of page i (0 all, 1 waiting, 2 passing, 3 finished, 4 cancelled). */
    static ListView page(MainTabActivity main, int i) {
        ViewGroup pager = orderFragment(main).getView().findViewById(R.id.viewPager);
        List<ListView> lists = new ArrayList<>();
        // Collects each OrderListFragment's list in the order the child fragment manager returns
        // them; i past their count throws IndexOutOfBoundsException.
        for (Fragment f : orderFragment(main).getChildFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment) {
                lists.add((ListView) f.getView().findViewById(R.id.lv_order));
            }
        }
        return lists.get(i);
    }

    /** Order numbers of the rows of a page. */
    static List<String> orderNos(ListView list) {
        List<String> nos = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Strips the row's 订单编号 prefix, including its two spaces, so only the number is left.
            nos.add(text(row(list, i), R.id.tv_num).replace("订单编号:  ", ""));
        }
        return nos;
    }

    /** A row of the page as its adapter makes it. */
    static View row(ListView list, int position) {
        // Passing no convertView builds a new row from the adapter, not the child shown on screen,
        // so clicks on it run the adapter's listeners without the list being laid out.
        return list.getAdapter().getView(position, null, list);
    }

    static View rowOf(ListView list, String orderNo) {
        // The row at the index of that number in orderNos.
        return row(list, orderNos(list).indexOf(orderNo));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Texts of the buttons in a container (row or detail). */
    static List<String> buttons(View root, int containerId) {
        LinearLayout container = root.findViewById(containerId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            // Every child of the container must be a TextView, or the cast throws.
            texts.add(((TextView) container.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    static void click(View root, int containerId, String button) {
        LinearLayout container = root.findViewById(containerId);
        for (int i = 0; i < container.getChildCount(); i++) {
            // Clicks only the first child whose text matches, then idles so the action's request
            // completes.
            if (button.equals(((TextView) container.getChildAt(i)).getText().toString())) {
                container.getChildAt(i).performClick();
                TestEnv.idle();
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    /** Types into the shown InputDialog and presses OK. */
    static void input(String text) {
        // Acts on the dialog shown last, so it must be called right after the input dialog opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etInputDialog)).setText(text);
        dialog.findViewById(R.id.btnInputDialogPositive).performClick();
        TestEnv.idle();
    }
}
