package com.garvanix.live;

import static org.junit.Assert.assertTrue;

import com.garvanix.BackgroundActivity;
import com.garvanix.fragment.live.ShopListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live's shop tab (店铺): the goods the server keeps for that live, with their prices. */
@RunWith(RobolectricTestRunner.class)
public class LiveShopTest extends LiveScreens {

    @Test
    public void theShopListsTheLivesGoods() {
        BackgroundActivity activity = openTab(ShopListFragment.class, detail(LIVE));
        waitFor("the goods", () -> shows(activity.getWindow().getDecorView(), "政策汇编手册"));

        assertTrue(shows(activity.getWindow().getDecorView(), "发布会纪念册"));
        assertTrue(shows(activity.getWindow().getDecorView(), "￥39元"));
    }
}
