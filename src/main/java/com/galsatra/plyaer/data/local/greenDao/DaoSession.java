/*
 * Builds a session that owns one RecordVideoInfoDao, gives it its own copy of the shared
 * configuration with the requested identity scope, and registers it for RecordVideoInfo entities.
 */
package com.galsatra.plyaer.data.local.greenDao;

import com.galsatra.player.record.RecordVideoInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig recordVideoInfoDaoConfig;

    private final RecordVideoInfoDao recordVideoInfoDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps the identity scope set on the next line local to this session, leaving
        // the map's entry unchanged for other sessions.
        recordVideoInfoDaoConfig = daoConfigMap.get(RecordVideoInfoDao.class).clone();
        recordVideoInfoDaoConfig.initIdentityScope(type);

        recordVideoInfoDao = new RecordVideoInfoDao(recordVideoInfoDaoConfig, this);

        registerDao(RecordVideoInfo.class, recordVideoInfoDao);
    }

}
