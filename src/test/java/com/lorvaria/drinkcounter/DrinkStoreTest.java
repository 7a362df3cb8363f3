/*
 * Robolectric tests of the greenDAO store for drink records and daily summaries. The first test
 * writes through one session and reads back through a fresh session on the same database file. The
 * second maps a summary's ratio to a drink name. The third checks that the development helper's
 * upgrade wipes both tables.
 */
package com.lorvaria.drinkcounter;

import static org.junit.Assert.assertEquals;

import com.lorvaria.drinkcounter.bean.DaoMaster;
import com.lorvaria.drinkcounter.bean.DaoSession;
import com.lorvaria.drinkcounter.bean.DrinkBean;
import com.lorvaria.drinkcounter.bean.DrinkSummary;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrinkStoreTest {

    private static Database open(String name) {
        return new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), name).getWritableDb();
    }

    @Test
    public void insertedRecordsReadBackThroughTheirOwnDaos() {
        DaoSession session = new DaoMaster(open("drinks.db")).newSession();
        // The assertions below expect fromTimestamp to use the timestamp as both id and volume,
        // with cup size 4 and zero type and temperature.
        DrinkBean drink = DrinkBean.fromTimestamp(1000);
        session.insert(drink);
        session.insert(new DrinkSummary(3, 750, 12, 9, 0.87f, 2000, 37));

        // A second DaoMaster over the same file name, so the reads come from stored rows rather
        // than the first session's identity cache.
        DaoSession fresh = new DaoMaster(open("drinks.db")).newSession();
        DrinkBean read = fresh.getDrinkBeanDao().load((long) drink.getId());
        assertEquals(1000, read.getId());
        assertEquals(4, read.getCupSize());
        assertEquals(1000L, read.getTimestamp());
        assertEquals(1000, read.getVolume());
        assertEquals(0, read.getDrinkType());
        assertEquals(0, read.getTemperature());

        List<DrinkSummary> summaries = fresh.getDrinkSummaryDao().loadAll();
        assertEquals(1, summaries.size());
        DrinkSummary summary = summaries.get(0);
        assertEquals(3, summary.getCount());
        assertEquals(750, summary.getTotal());
        assertEquals(12, summary.getDay());
        assertEquals(9, summary.getHour());
        assertEquals(0.87f, summary.getRatio(), 0f);
        assertEquals(2000, summary.getGoal());
        assertEquals(37, summary.getPercent());
        // The name is derived from the stored ratio: 0.87 maps to milk.
        assertEquals("牛奶", summary.getDrinkName());
    }

    @Test
    public void drinkNameMatchesOnlyExactRatios() {
        // Matching is by exact float value, not nearest: 0.871f names its own drink, while
        // 0.870001f, a float distinct from 0.87f, gives an empty name, as does 0.
        float[] ratios = {1.0f, 0.87f, 0.9f, 0.76f, 0.81f, 0.92f, 0.91f, 0.871f, 0.870001f, 0f};
        String[] names = {"水", "牛奶", "果汁", "豆浆", "咖啡", "茶", "可乐", "奶茶", "", ""};
        for (int i = 0; i < ratios.length; i++) {
            DrinkSummary summary = new DrinkSummary();
            summary.setRatio(ratios[i]);
            assertEquals(names[i], summary.getDrinkName());
        }
    }

    @Test
    public void upgradeDropsAndRecreatesBothTables() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "upgrade.db");
        Database db = helper.getWritableDb();
        DaoSession session = new DaoMaster(db).newSession();
        session.insert(DrinkBean.fromTimestamp(300));
        session.insert(new DrinkSummary(1, 300, 1, 1, 1.0f, 2000, 15));

        // Calling onUpgrade directly runs the helper's drop-and-create path on the open database;
        // the same session then sees empty tables and can insert again.
        helper.onUpgrade(db, 1, 2);

        assertEquals(0, session.getDrinkBeanDao().count());
        assertEquals(0, session.getDrinkSummaryDao().count());
        session.insert(DrinkBean.fromTimestamp(300));
        assertEquals(1, session.getDrinkBeanDao().count());
    }
}
