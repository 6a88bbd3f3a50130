/*
 * Drives the shop search screen for one shop type and checks it against fixed test data. One test
 * walks the whole flow on a single activity, so each step starts from the state the previous step
 * left behind: hot words, a blank query and a real one, ten searches filling history, a refresh of
 * hot words and clearing history.
 */
package com.cd673.app.shop;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.common.bean.CommonLabelBean;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.shop.activity.ShopSearchActivity;
import com.cd673.app.shop.activity.ShopSearchResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopSearchTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** hot words from the server, local history (8, newest first, cleared by its button), results of the type. */
    @Test
    public void searchShowsHotWordsHistoryAndMatchingGoods() {
        ActivityController<ShopSearchActivity> controller = Robolectric.buildActivity(ShopSearchActivity.class,
                ShopSearchActivity.createIntent(RuntimeEnvironment.getApplication(), ShopSearchActivity.class, ShopType.TMALL)).setup().visible();
        ShopSearchActivity search = controller.get();
        TestEnv.idle();
        GridView hot = search.findViewById(R.id.grid_hot);
        assertEquals(8, hot.getAdapter().getCount());
        assertEquals("旗舰店", label(hot, 0));
        assertEquals(View.GONE, search.findViewById(R.id.hist_title).getVisibility());

        EditText key = search.findViewById(R.id.et_key);
        key.setText("   ");
        // The key holds only spaces, so no activity may be started.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());

        key.setText("旗舰店");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getNextStartedActivity removes the intent it returns, so a later call sees only starts
        // made after this one.
        Intent opened = shadowOf(search).getNextStartedActivity();
        ShopSearchResultActivity result = TestEnv.start(ShopSearchResultActivity.class, opened);
        assertEquals("旗舰店", ShopScreens.text(result.getWindow().getDecorView(), R.id.tv_search));
        assertEquals(asList("G1001", "G1006", "G1008"), ShopScreens.goods(result.getWindow().getDecorView()));

        // With 旗舰店 these make ten searches. Keeping the eight newest, newest first, puts 词9 at 0
        // down to 词2 at 7 and drops 词1 and 旗舰店.
        for (int i = 1; i <= 9; i++) {
            key.setText("词" + i);
            key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // The pause and resume let the screen reload its history before it is checked.
        controller.pause().resume();
        TestEnv.idle();
        GridView history = search.findViewById(R.id.grid_history);
        assertEquals(View.VISIBLE, search.findViewById(R.id.hist_title).getVisibility());
        assertEquals(8, history.getAdapter().getCount());
        assertEquals("词9", label(history, 0));
        assertEquals("词2", label(history, 7));

        // The refresh must bring a different hot word set, so the first label changes from 旗舰店 to
        // 数码.
        search.findViewById(R.id.tv_refresh).performClick();
        TestEnv.idle();
        assertEquals("数码", label(hot, 0));

        search.findViewById(R.id.rl_close).performClick();
        // There is no idle here, so the title must already be hidden right after resume.
        controller.pause().resume();
        assertEquals(View.GONE, search.findViewById(R.id.hist_title).getVisibility());
    }

    /**
     * Items of both grids are cast to CommonLabelBean; any other item type fails with
     * ClassCastException.
     */
    private static String label(GridView grid, int position) {
        return ((CommonLabelBean) grid.getAdapter().getItem(position)).labelValue;
    }
}
