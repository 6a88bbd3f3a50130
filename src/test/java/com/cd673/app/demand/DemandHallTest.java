/*
 * Tests the demand hall tab of the main screen: the title bar colours, the recommended batch, the
 * three category sections, the refresh of the recommended batch and the navigation out of the
 * hall. Lists are compared as strings of demand numbers, built by a small mapper, so one assertion
 * checks both content and order. Each test starts from TestEnv.reset and closes all screens
 * afterwards.
 */
package com.cd673.app.demand;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.TestEnv;
import com.cd673.app.demand.activity.DemandDetailActivity;
import com.cd673.app.demand.activity.DemandListActivity;
import com.cd673.app.demand.bean.DemandInfo;
import com.cd673.app.maintab.MainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemandHallTest {

    @Before
    public void setUp() {
        TestEnv.reset();
    }

    @After
    public void tearDown() {
        TestEnv.closeAll();
    }

    /**
     * Keeps only demand_num, in list order, so "[D1001, D1002]" style strings can be compared
     * directly.
     */
    private static List<String> nums(List<DemandInfo> list) {
        List<String> out = new ArrayList<>();
        for (DemandInfo d : list) {
            out.add(d.demand_num);
        }
        return out;
    }

    /** Hall tab: banner colours, recommended batch and three category grids; 换一批; a tap opens the detail. */
    @Test
    public void hallShowsServerSectionsAndOpensDetail() {
        // The main tabs are opened on index 1, the tab this test exercises.
        MainTabActivity activity = TestEnv.start(MainTabActivity.class,
                MainTabActivity.newIntent(RuntimeEnvironment.getApplication(), 1));

        // The title bar's background must be a ColorDrawable; the cast fails otherwise.
        assertEquals(Color.parseColor("#E8541E"),
                ((ColorDrawable) activity.findViewById(R.id.rl_title).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals("[D1001, D1002, D1006, D2001]", nums(DemandScreens.<DemandInfo>items(activity.findViewById(R.id.rv_recommend))).toString());
        assertEquals("[D1001, D1002, D1003, D1004]", nums(DemandScreens.<DemandInfo>items(activity.findViewById(R.id.rv_tmall))).toString());
        assertEquals("[D2001, D2002, D2003]", nums(DemandScreens.<DemandInfo>items(activity.findViewById(R.id.rv_tb))).toString());
        assertEquals("[D5001, D5002, D5003]", nums(DemandScreens.<DemandInfo>items(activity.findViewById(R.id.rv_other))).toString());
        // The row is bound by hand to check that a section shows the title of its first demand.
        assertEquals("求购淘宝一皇冠女装店", DemandScreens.text(DemandScreens.row(activity.findViewById(R.id.rv_tb), 0), R.id.tv_title));

        activity.findViewById(R.id.img_refresh).performClick();
        TestEnv.idle();
        // Refresh replaces the recommended batch with the server's next one, while the Tmall
        // section keeps its 4 items.
        assertEquals("[D2002, D3001, D5001, D1001]", nums(DemandScreens.<DemandInfo>items(activity.findViewById(R.id.rv_recommend))).toString());
        assertEquals(4, DemandScreens.items(activity.findViewById(R.id.rv_tmall)).size());

        // Earlier starts are cleared so the next started intent is the one from the row tap.
        shadowOf(activity).clearNextStartedActivities();
        DemandScreens.row(activity.findViewById(R.id.rv_recommend), 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 of the new batch is D3001, so that number is passed as the demand_num extra.
        assertEquals("D3001", detail.getStringExtra("demand_num"));

        activity.findViewById(R.id.img_other_more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(DemandListActivity.class.getName(), more.getComponent().getClassName());
        // The "more" button of the last section opens the list on tab_position 3, the fourth of
        // the list's four tabs.
        assertEquals(3, more.getIntExtra("tab_position", -1));
    }
}
