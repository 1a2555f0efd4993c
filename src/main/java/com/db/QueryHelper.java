/*
 * Runs SQL through one shared commons-dbutils QueryRunner on a connection obtained from JdbcUtils,
 * returning beans, single values, lists, counts, generated keys or update counts. Each public
 * method calls open() for its connection and passes its varargs params to the runner as statement
 * parameters. read and query pick a handler by the requested class: the value classes in PRIMITIVE
 * and Java primitives take the first column, and any other class is mapped as a bean. Every
 * SQLException is logged and rethrown as the unchecked DBException.
 */
package com.db;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.BeanHandler;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.commons.dbutils.handlers.ColumnListHandler;
import org.apache.commons.dbutils.handlers.ScalarHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryHelper {

    private static final Logger LOG = LoggerFactory.getLogger(QueryHelper.class);
    private static final QueryRunner RUNNER = new QueryRunner();
    // Converts BigInteger column values to Long
    private static final ColumnListHandler LIST_HANDLER = new ColumnListHandler() {
        @Override
        protected Object handleRow(ResultSet rs) throws SQLException {
            // super.handleRow returns the row's first column; longValue keeps only the low 64 bits
            // of a BigInteger.
            Object obj = super.handleRow(rs);
            if (obj instanceof BigInteger) {
                BigInteger bi = (BigInteger) obj;
                return bi.longValue();
            } else {
                return obj;
            }
        }
    };
    // Converts a BigInteger scalar result to Long
    private static final ScalarHandler SCALAR_HANDLER = new ScalarHandler() {
        @Override
        public Object handle(ResultSet rs) throws SQLException {
            Object obj = super.handle(rs);
            if (obj instanceof BigInteger) {
                BigInteger bi = (BigInteger) obj;
                return bi.longValue();
            } else {
                return obj;
            }
        }
    };
    /**
     * Classes read as a single column instead of a bean; contains compares with equals, so only
     * these exact classes match, which is why java.sql.Date is listed apart from java.util.Date.
     */
    private static final List<Class<?>> PRIMITIVE = new ArrayList<Class<?>>() {
        private static final long serialVersionUID = 3449721712989887474L;
        {
            add(Long.class);
            add(Integer.class);
            add(String.class);
            add(Date.class);
            add(java.sql.Date.class);
            add(Timestamp.class);
        }
    };

    /**
     * int.class and the other primitives pass through isPrimitive, while wrappers such as Long
     * must appear in PRIMITIVE.
     */
    private static final boolean isPrimitive(Class<?> cls) {
        return cls.isPrimitive() || PRIMITIVE.contains(cls);
    }

    private static Connection open() {
        try {
            return JdbcUtils.getInstance().open();
        } catch (SQLException e) {
            LOG.error(e.getMessage(), e);
            throw new DBException(e);
        }
    }

    /**
     * Returns the first column of the first row for value classes, or that row mapped onto a new
     * beanClass instance by matching columns to properties; dbutils gives null for either when no
     * row comes back.
     */
    public static <T> T read(Class<T> beanClass, String sql, Object... params) {
        try {
            return (T) RUNNER.query(open(), sql, (isPrimitive(beanClass)) ? SCALAR_HANDLER : new BeanHandler<>(beanClass), params);
        } catch (SQLException e) {
            LOG.error(e.getMessage(), e);
            throw new DBException(e);
        }
    }

    /**
     * One list element per row, holding the first column for value classes.
     */
    public static <T> List<T> query(Class<T> beanClass, String sql, Object... params) {
        try {
            return (List<T>) RUNNER.query(open(), sql, (isPrimitive(beanClass)) ? LIST_HANDLER : new BeanListHandler<>(beanClass), params);
        } catch (SQLException e) {
            LOG.error(e.getMessage(), e);
            throw new DBException(e);
        }
    }

    public static long count(String sql, Object... params) {
        try {
            Number num = (Number) RUNNER.query(open(), sql, SCALAR_HANDLER, params);
            // -1 marks a query that returned no row or a null value, so it differs from a real
            // count of 0.
            return num != null ? num.longValue() : -1;
        } catch (SQLException e) {
            LOG.error(e.getMessage(), e);
            throw new DBException(e);
        }
    }

    /**
     * Returns the generated key read through SCALAR_HANDLER, which turns the BigInteger keys that
     * the driver gives into Long.
     */
    public static Long insert(String sql, Object... params) {
        try {
            return (Long) RUNNER.insert(open(), sql, SCALAR_HANDLER, params);
        } catch (SQLException e) {
            LOG.error(e.getMessage(), e);
            throw new DBException(e);
        }
    }

    public static int execute(String sql, Object... params) {
        try {
            return RUNNER.update(open(), sql, params);
        } catch (SQLException e) {
            LOG.error(e.getMessage(), e);
            throw new DBException(e);
        }
    }

    /**
     * Each inner array binds one execution of sql; the result holds one update count per inner
     * array, in order.
     */
    public static int[] batch(String sql, Object[][] params) {
        try {
            return RUNNER.batch(open(), sql, params);
        } catch (SQLException e) {
            LOG.error(e.getMessage(), e);
            throw new DBException(e);
        }
    }


}
