/*
 * Keeps three local greenDAO tables (earned-star records, medals and a cached user profile) and
 * tags each row with the current user token taken from TokenConfig. Star and medal writes are
 * upserts. Each builds a fresh entity with a null primary key, looks up an existing row by its
 * natural key, then copies that row's id and updates it, or inserts when none is found. Medal and
 * profile queries are limited to the current token, while star loads and clears cover every token.
 * All access goes through one shared instance, whose DaoSession comes from the application object.
 */
package com.zalnenia.client.phone.utils;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenGetStarEntity;
import com.zalnenia.client.phone.entity.GreenMedalEntity;
import com.zalnenia.client.phone.entity.GreenUserInfo;
import com.zalnenia.client.phone.greendao.gen.DaoSession;
import com.zalnenia.client.phone.greendao.gen.GreenGetStarEntityDao;
import com.zalnenia.client.phone.greendao.gen.GreenMedalEntityDao;
import com.zalnenia.client.phone.greendao.gen.GreenUserInfoDao;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.classroom.GetStarBody;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.bean.user.BindUserInfo;

import java.util.ArrayList;
import java.util.List;

public class GreenDaoHelper {

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static GreenDaoHelper instance;
    private final DaoSession daoSession;

    /**
     * Takes the application's DaoSession once, so the application instance must already exist when
     * getInstance is first called.
     */
    private GreenDaoHelper() {
        daoSession = getApplication().getDaoSession();
    }

    /**
     * Builds the instance on the first call under a lock on the class and returns the cached one
     * afterwards.
     */
    public static GreenDaoHelper getInstance() {
        if (instance == null) {
            synchronized (GreenDaoHelper.class) {
                instance = new GreenDaoHelper();
            }
        }
        return instance;
    }

    private ZalneNiaApplication getApplication() {
        return ZalneNiaApplication.getInstance();
    }

    /**
     * Read fresh on every call, so rows written after the stored utag changes carry the new value.
     */
    public String getUserToken() {
        return TokenConfig.getInstance(getApplication()).getUtag();
    }

    /**
     * Upserts one star record keyed by the pair originId plus originScene and ignores a null body.
     * The lookup does not filter by token, so a matching row is replaced whatever its uTag, and
     * the replacement is tagged with the current token.
     */
    public void saveGetStar(GetStarBody getStarBody) {
        if (getStarBody != null) {
            // A null id lets greenDAO assign the key on insert. On update the id is copied from
            // the existing row.
            GreenGetStarEntity starEntity = new GreenGetStarEntity(null,
                    getStarBody.getOriginId(),
                    getStarBody.getClassBegin(),
                    getStarBody.getClassEnd(),
                    getStarBody.getOriginScene(),
                    getUserToken());
            GreenGetStarEntityDao getStarEntityDao = daoSession.getGreenGetStarEntityDao();
            // limit(1) keeps unique() to at most one row, since unique() throws when more than one
            // row matches.
            GreenGetStarEntity entity = getStarEntityDao.queryBuilder()
                    .where(GreenGetStarEntityDao.Properties.OriginId.eq(getStarBody.getOriginId()),
                            GreenGetStarEntityDao.Properties.OriginScene.eq(getStarBody.getOriginScene()))
                    .limit(1)
                    .build()
                    .unique();
            if (entity != null) {
                // Reusing the stored primary key makes update overwrite that row rather than add a
                // second one.
                starEntity.setId(entity.getId());
                getStarEntityDao.update(starEntity);
            } else {
                getStarEntityDao.insert(starEntity);
            }
        }
    }

    public List<GreenGetStarEntity> loadGetStarEntities() {
        return daoSession.getGreenGetStarEntityDao().queryBuilder().build().list();
    }

    /**
     * Update works by primary key, so the entity must come from the database, for example from
     * loadGetStarEntities.
     */
    public void updateGetStarToken(GreenGetStarEntity starEntity) {
        GreenGetStarEntityDao getStarEntityDao = daoSession.getGreenGetStarEntityDao();
        starEntity.setUTag(getUserToken());
        getStarEntityDao.update(starEntity);
    }

    /**
     * Deletes star rows for every token, not only the current one.
     */
    public void clearGetStar() {
        daoSession.getGreenGetStarEntityDao().deleteAll();
    }

    public List<GreenGetStarEntity> queryGetStarByOrigin(String originId) {
        return daoSession.getGreenGetStarEntityDao().queryBuilder()
                .where(GreenGetStarEntityDao.Properties.OriginId.eq(originId))
                .build().list();
    }

    /**
     * Turns each stored star for the origin into a StarVOSBean carrying its scene. Only scenes
     * other than "twoPF" get num 1. For example, rows with scenes A, twoPF and B give three beans,
     * two of which have num 1.
     */
    public List<DayClassEntity.StarVOSBean> buildStarVOs(String originId) {
        List<DayClassEntity.StarVOSBean> result = new ArrayList<>();
        List<GreenGetStarEntity> getStars = queryGetStarByOrigin(originId);
        if (getStars != null) {
            for (GreenGetStarEntity getStar : getStars) {
                DayClassEntity.StarVOSBean starVO = new DayClassEntity.StarVOSBean();
                String originScene = getStar.getOriginScene();
                starVO.setOriginScene(originScene);
                if (!"twoPF".equals(originScene)) {
                    starVO.setNum(1);
                }
                result.add(starVO);
            }
        }
        return result;
    }

    /**
     * Counts stars across all tokens, skipping the "twoPF" scene. For example, scenes A, twoPF,
     * twoPF and B give 2.
     */
    public int countNonTwoPFStars() {
        List<GreenGetStarEntity> getStars = loadGetStarEntities();
        int count = 0;
        if (getStars != null) {
            for (GreenGetStarEntity getStar : getStars) {
                if (!"twoPF".equals(getStar.getOriginScene())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Upserts each non-null medal keyed by the server medal id (the IdX column) together with the
     * current token, so the same medal held by two users is stored as two rows. The server id
     * never goes into the local primary key.
     */
    public void saveMedals(List<MedalEntity> medals) {
        if (medals == null) {
            return;
        }
        GreenMedalEntityDao medalDao = daoSession.getGreenMedalEntityDao();
        for (MedalEntity medal : medals) {
            if (medal == null) {
                continue;
            }
            GreenMedalEntity medalEntity = new GreenMedalEntity(null, getUserToken(), medal.getCreated(),
                    medal.getDescp(), medal.getId(), medal.getName(), medal.getReachDate(), medal.getReachNo(),
                    medal.getReachNum(), medal.getReachStatus(), medal.getReachTime(), medal.getReachYes(),
                    medal.getType());

            GreenMedalEntity entity = medalDao.queryBuilder()
                    .where(GreenMedalEntityDao.Properties.IdX.eq(medal.getId()),
                            GreenMedalEntityDao.Properties.Token.eq(getUserToken()))
                    .limit(1)
                    .build()
                    .unique();

            if (entity == null) {
                // With a null id, save performs an insert.
                medalDao.save(medalEntity);
            } else {
                medalEntity.setId(entity.getId());
                medalDao.update(medalEntity);
            }
        }
    }

    /**
     * Removes the current user's row for this server medal id. Does nothing when there is no such
     * row.
     */
    public void deleteMedal(int medalId) {
        GreenMedalEntityDao medalDao = daoSession.getGreenMedalEntityDao();

        GreenMedalEntity entity = medalDao.queryBuilder()
                .where(GreenMedalEntityDao.Properties.IdX.eq(medalId),
                        GreenMedalEntityDao.Properties.Token.eq(getUserToken()))
                .limit(1)
                .build()
                .unique();
        if (entity != null) {
            medalDao.deleteByKey(entity.getId());
        }
    }

    /**
     * Rebuilds MedalEntity beans from the current user's rows only, mapping IdX back to the medal
     * id. Returns an empty list when there are none.
     */
    public List<MedalEntity> loadMedals() {
        List<MedalEntity> medals = new ArrayList<>();
        List<GreenMedalEntity> greenMedals = daoSession.getGreenMedalEntityDao().queryBuilder()
                .where(GreenMedalEntityDao.Properties.Token.eq(getUserToken()))
                .build().list();
        if (greenMedals != null) {
            for (GreenMedalEntity medal : greenMedals) {
                MedalEntity medalEntity = new MedalEntity(medal.getCreated(),
                        medal.getDescp(), medal.getIdX(), medal.getName(), medal.getReachDate(),
                        medal.getReachNo(), medal.getReachNum(), medal.getReachStatus(),
                        medal.getReachTime(), medal.getReachYes(), medal.getType());
                medals.add(medalEntity);
            }
        }
        return medals;
    }

    /**
     * Keeps one profile row per token. When getMine() is null, the avatar and nickname are empty
     * and the gender is 0. The row found by loadUserInfo is updated; otherwise a new row is
     * inserted.
     */
    public void saveUserInfo(BindUserInfo bindUserInfo) {
        if (bindUserInfo != null) {
            GreenUserInfoDao greenUserInfoDao = daoSession.getGreenUserInfoDao();
            BindUserInfo.UserInfo userInfo = bindUserInfo.getMine();
            GreenUserInfo greenUserInfo;
            if (userInfo != null) {
                greenUserInfo = new GreenUserInfo(null,
                        getUserToken(),
                        bindUserInfo.getMobile(),
                        userInfo.getAvatarUrl(),
                        userInfo.getGender(),
                        userInfo.getNickName());
            } else {
                greenUserInfo = new GreenUserInfo(null, getUserToken(),
                        bindUserInfo.getMobile(), "", 0, "");
            }

            GreenUserInfo dbUserInfo = loadUserInfo();
            if (dbUserInfo != null) {
                greenUserInfo.setId(dbUserInfo.getId());
                greenUserInfoDao.update(greenUserInfo);
            } else {
                greenUserInfoDao.insert(greenUserInfo);
            }
        }
    }

    /**
     * Returns the profile row tagged with the current token, or null if there is none.
     */
    public GreenUserInfo loadUserInfo() {
        return daoSession.getGreenUserInfoDao().queryBuilder()
                .where(GreenUserInfoDao.Properties.Token.eq(getUserToken()))
                .limit(1)
                .build()
                .unique();
    }

    /**
     * Deletes the profile rows of every token.
     */
    public void clearUserInfo() {
        daoSession.getGreenUserInfoDao().deleteAll();
    }
}
