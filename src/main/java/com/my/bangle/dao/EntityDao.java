/*
 * Saves and loads one entity class through the xUtils database helper. saveEntity inserts the
 * object and reads back its bound id, and findAll returns every row ordered by id, descending.
 * Each call fetches a helper and closes it in finally.
 */
package com.my.bangle.dao;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.my.bangle.entity.EntityBase;

import java.util.List;

/**
 * 公用的增删改查
 */
public class EntityDao extends BaseDao {

    public EntityDao(Context context, @SuppressWarnings("rawtypes") Class entityClass) {
        super(context, entityClass);
    }

    /**
     * 保存对象到数据库
     */
    public int saveEntity(EntityBase object) {
        super.save(object);
        DbUtils dbUtils = null;
        int id = 0;
        try {
            dbUtils = getDbUtils();
            if (dbUtils != null) {
                Log.e("key", "Entity34" + dbUtils);
                dbUtils.saveBindingId(object);
            }
            // saveBindingId writes the generated key back into the object, so getId returns the
            // new row id. If a DbException is thrown the method returns 0; if there is no helper
            // it returns the id the object already had.
            id = object.getId();
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (dbUtils != null) {
                dbUtils.close();
            }
        }
        return id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int save(Object object) {
        // Routes the base-class save to saveEntity; an argument that is not an EntityBase throws
        // ClassCastException.
        return saveEntity((EntityBase) object);
    }

    /**
     * 查询信息
     */
    @Override
    public List findAll() {
        DbUtils dbUtils = null;
        List result = null;
        try {
            dbUtils = getDbUtils();
            //返回所有数据
            result = dbUtils.findAll(Selector.from(getEntityClass()).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (dbUtils != null) {
                dbUtils.close();
            }
        }
        return result;
    }
}
