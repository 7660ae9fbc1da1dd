/*
 * Turns text ads from AdFetcher into AdEntry records and appends them to the shared
 * UyunAdManager.adList. Each accepted source item is also stored in a fresh
 * UyunAdManager.adInfoList, at the same position as its entry among those added in this run. Items
 * with a phone action or an empty click URL are skipped. Accepted entries that keep an icon start
 * a CacheLoadThread to fetch it.
 */
package com.braneNix.controller;

import com.adnetwork.AdActionType;
import com.adnetwork.AdFetcher;
import com.adnetwork.AdFormat;
import com.adnetwork.AdItem;
import com.braneNix.model.AdEntry;
import com.braneNix.download.CacheLoadThread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Fetches third-party text ads and appends up to adCount of them to the ad list.
final class AdLoadThread extends Thread
{

    /**
     * count caps how many accepted items this run adds; skipped items do not count toward it.
     */
    AdLoadThread(int count)
    {
        super();
        adCount = count;
    }

    @Override
    public final void run()
    {
        int j = 0;
        List temp = AdFetcher.fetch(UyunAdManager.appContext, AdFormat.TEXT, "YOUR_APP_ID", "YOUR_APP_ID");
        // adInfoList is replaced rather than appended to, so it holds only this run's items, while
        // adList keeps earlier entries and these are added after them.
        UyunAdManager.adInfoList = new ArrayList();
        for(Iterator iterator = temp.iterator(); iterator.hasNext();)
        {
            AdItem adItem = (AdItem)iterator.next();
            AdActionType at = adItem.getActionType();
            if (at != AdActionType.PHONE
                    && adItem.getClickUrl() != null
                    && !adItem.getClickUrl().equals(""))
            {
                AdEntry t = new AdEntry();
                // Every entry gets the same fixed id, style id and price, and apk repeats the
                // click URL.
                t.id = 377L;
                t.styleId = "30000";
                t.type = 10;
                t.icon = adItem.getIconUrl();
                t.clickUrl = adItem.getClickUrl();
                t.apk = t.clickUrl;
                t.packageName = "";
                t.apkName = " ";
                t.filterOpen = 0;
                t.filterNotice = 0;
                // BROWSE maps to action 4 and DOWNLOAD to 1; any other action type leaves action
                // at its default.
                if (at == AdActionType.BROWSE)
                    t.action = 4;
                else
                if (at == AdActionType.DOWNLOAD)
                    t.action = 1;
                else
                if (at == AdActionType.PHONE)
                    continue;
                // A type 10 entry with no icon becomes type 12, so only entries still of type 10
                // below start an icon download.
                if (t.type == 10 && (t.icon == null || t.icon.equals("")))
                    t.type = 12;
                t.title = adItem.getTitle();
                t.price = 7000000;
                t.costPer = 0;
                t.subTitle = adItem.getSubTitle();
                if(t.type == 10)
                {
                    (new CacheLoadThread(t, t.icon)).start();
                }

                // index counts accepted items from 0, so with a count of 3 the entries get indexes
                // 0, 1 and 2 and the loop stops once j reaches 3.
                t.index = j;
                UyunAdManager.adList.add(t);
                UyunAdManager.adInfoList.add(adItem);
                if (++j >= adCount)
                    break;
            }
        }

    }

    private final int adCount;
}
