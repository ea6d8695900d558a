/*
 * Built from DaoMaster's config map, it sets up one DAO, VCDraftBeanDao, for DraftRecord entities
 * under the identity scope the caller picks.
 */
package cn.lanvabex.lib.video.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The greenDAO session over the video draft database: the DAO of each entity, with its identity
 * scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig vCDraftBeanDaoConfig;

    private final VCDraftBeanDao vCDraftBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps the identity scope set next local to this session and leaves the master's
        // shared config untouched.
        vCDraftBeanDaoConfig = daoConfigMap.get(VCDraftBeanDao.class).clone();
        vCDraftBeanDaoConfig.initIdentityScope(type);
        vCDraftBeanDao = new VCDraftBeanDao(vCDraftBeanDaoConfig, this);
        // Registering under DraftRecord lets the session's generic entity calls for that class
        // reach this DAO.
        registerDao(DraftRecord.class, vCDraftBeanDao);
    }

    public VCDraftBeanDao getVCDraftBeanDao() {
        return vCDraftBeanDao;
    }
}
