/*
 * Builds one session's pair of DAOs from the master's shared config map, giving each DAO its own
 * copy of the config with the requested identity scope. It then registers both by entity class so
 * the base session's generic calls reach the right DAO.
 */
package com.lorvaria.drinkcounter.bean;

import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding the DAOs for drink records and drink summaries.
 */
public class DaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    private final DaoConfig drinkBeanDaoConfig;
    private final DaoConfig drinkSummaryDaoConfig;

    private final DrinkBeanDao drinkBeanDao;
    private final DrinkSummaryDao drinkSummaryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here private to this session instead of altering
        // the master's shared config.
        drinkBeanDaoConfig = daoConfigMap.get(DrinkBeanDao.class).clone();
        drinkBeanDaoConfig.initIdentityScope(type);

        drinkSummaryDaoConfig = daoConfigMap.get(DrinkSummaryDao.class).clone();
        drinkSummaryDaoConfig.initIdentityScope(type);

        drinkBeanDao = new DrinkBeanDao(drinkBeanDaoConfig, this);
        drinkSummaryDao = new DrinkSummaryDao(drinkSummaryDaoConfig, this);

        registerDao(DrinkBean.class, drinkBeanDao);
        registerDao(DrinkSummary.class, drinkSummaryDao);
    }
    
    public DrinkSummaryDao getDrinkSummaryDao() {
        return drinkSummaryDao;
    }

    public DrinkBeanDao getDrinkBeanDao() {
        return drinkBeanDao;
    }

}
