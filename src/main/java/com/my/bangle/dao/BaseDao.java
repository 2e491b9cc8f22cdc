/*
 * Base data-access class that holds a context and an entity class and hands out a database helper
 * from DbHelper for that context. SQL debug logging on the helper follows
 * BaseApplication.isOpenDebugSql. Subclasses such as EntityDao override save and findAll to do the
 * database work.
 */
package com.my.bangle.dao;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.my.bangle.BaseApplication;
import com.my.bangle.utils.DbHelper;

import java.util.List;

/**
 * 数据访问基类
 */
public class BaseDao {
    /**
     * 上下文环境
     */
    private Context context;
    /**
     * 实体类
     */
    @SuppressWarnings("rawtypes")
    private Class entityClass;

    @SuppressWarnings("rawtypes")
    public BaseDao(Context context, Class entityClass) {
        super();
        this.setContext(context);
        this.setEntityClass(entityClass);
    }

    /**
     * 保存对象
     *
     * @param object 需要保存的对象
     * @return Id
     */
    public int save(Object object) {
        return 0;
    }

    @SuppressWarnings("rawtypes")
    public List findAll() {
        return null;
    }

    /**
     * @return 返回上下文
     */
    public Context getContext() {
        return context;
    }

    /**
     * @param context 上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * @return 返回数据对象类
     */
    @SuppressWarnings("rawtypes")
    public Class getEntityClass() {
        return entityClass;
    }

    /**
     * @param entityClass 数据对象类
     */
    @SuppressWarnings("rawtypes")
    public void setEntityClass(Class entityClass) {
        this.entityClass = entityClass;
    }

    /**
     * @return 数据库操作类
     */
    public DbUtils getDbUtils() {
        if (getContext() == null) {
            // Without a context no helper is returned, so callers must check the result for null.
            return null;
        }
        DbHelper.getDbUtils(getContext());
        // configDebug is applied on every call, so a change to isOpenDebugSql takes effect the
        // next time a helper is fetched.
        return DbHelper.getDbUtils(getContext()).configDebug(
                BaseApplication.isOpenDebugSql);
    }
}
