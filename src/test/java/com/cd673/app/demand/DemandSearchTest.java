/*
 * Drives the demand search screen from hot words to results. The hot-word grid must fill from the
 * server, and a blank keyword must start nothing. A real keyword is stored first in the demand
 * search history and starts the result screen, whose list then holds the single matching demand.
 * TestEnv.reset before each test and TestEnv.closeAll after it keep one test's server data and
 * screens out of the next.
 */
package com.cd673.app.demand;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.common.search.SearchUtils;
import com.cd673.app.demand.activity.DemandSearchActivity;
import com.cd673.app.demand.activity.DemandSearchResultActivity;
import com.cd673.app.demand.bean.DemandInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemandSearchTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /** Hot words from the server; a keyword goes to history and opens the result list of matching demands. */
    @Test
    public void searchShowsHotWordsAndMatchingDemands() {
        DemandSearchActivity search = TestEnv.start(DemandSearchActivity.class, DemandSearchActivity.createIntent(
                RuntimeEnvironment.getApplication(), DemandSearchActivity.class, ShopType.TMALL));
        GridView hot = search.findViewById(R.id.grid_hot);
        // The count must equal the number of hot words the server returns for this shop type, so a
        // change to that data changes this number.
        assertEquals(4, hot.getAdapter().getCount());

        EditText key = search.findViewById(R.id.et_key);
        // Two spaces count as an empty keyword: the search action must start no screen at all.
        key.setText("  ");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());

        key.setText("美妆");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(DemandSearchResultActivity.class.getName(), result.getComponent().getClassName());
        // get(0) relies on the newest keyword being placed first in the demand history.
        assertTrue(SearchUtils.getInstance(search).getHistoryLabels(SearchUtils.SearchType.DEMAND).get(0).labelValue.equals("美妆"));

        // Starting the captured intent gives the result screen exactly the extras the search
        // screen put in it.
        DemandSearchResultActivity list = TestEnv.start(DemandSearchResultActivity.class, result);
        List<DemandInfo> found = DemandScreens.items(list.findViewById(R.id.rvBaseRecycler));
        assertEquals(1, found.size());
        assertEquals("D1003", found.get(0).demand_num);

        // A hot word searches too.
        shadowOf(hot).performItemClick(0);
        // The keyword search's intent was already taken above, so the next intent here is the one
        // the hot-word tap started, with the word in the "shop_key_words" extra.
        assertEquals("旗舰店", shadowOf(search).getNextStartedActivity().getStringExtra("shop_key_words"));
    }
}
