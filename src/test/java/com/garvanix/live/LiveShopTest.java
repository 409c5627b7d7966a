package com.garvanix.live;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garvanix.fragment.live.ShopListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live's shop tab (店铺), opened from a live item: the goods the server keeps for that live, with their prices. */
@RunWith(RobolectricTestRunner.class)
public class LiveShopTest extends LiveScreens {

    @Test
    public void theShopListsTheLivesGoods() {
        View shop = tab(openLive(LIVE), ShopListFragment.class).requireView();
        // Waiting for one title means the goods have loaded, so the other checks read the same
        // list without waiting again.
        waitFor("the goods", () -> shows(shop, "政策汇编手册"));

        assertTrue(shows(shop, "发布会纪念册"));
        assertTrue(shows(shop, "￥39元"));
    }
}
