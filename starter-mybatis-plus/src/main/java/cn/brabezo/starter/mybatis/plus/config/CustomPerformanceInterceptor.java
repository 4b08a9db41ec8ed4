/*
 * A MyBatis plugin that wraps statement execution in StatementHandler. Before the call it rebuilds
 * the SQL with each question mark replaced by a literal of its parameter value. It then times the
 * call and prints the SQL together with the time and the mapped statement's id. With write-in-log
 * on, the text goes to the logger, at error level when the call ran over the maximum time.
 * Otherwise it goes to standard error, and an overtime call throws.
 */
package cn.brabezo.starter.mybatis.plus.config;

import com.baomidou.mybatisplus.core.toolkit.Assert;
import com.baomidou.mybatisplus.core.toolkit.PluginUtils;
import com.baomidou.mybatisplus.core.toolkit.StringPool;
import com.baomidou.mybatisplus.core.toolkit.sql.SqlUtils;
import com.baomidou.mybatisplus.extension.plugins.PerformanceInterceptor;

import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.ParameterMode;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.ResultHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 性能分析拦截器：输出每条 SQL 语句（问号替换为参数值）及其执行时间，
 * max-time、format、write-in-log 的含义与 MyBatis-Plus 的 PerformanceInterceptor 相同
 */
@Intercepts({
    // Only query, update and batch are wrapped, so the time measured covers execution, not
    // statement preparation.
    @Signature(type = StatementHandler.class, method = "query", args = {Statement.class, ResultHandler.class}),
    @Signature(type = StatementHandler.class, method = "update", args = {Statement.class}),
    @Signature(type = StatementHandler.class, method = "batch", args = {Statement.class})
})
public class CustomPerformanceInterceptor extends PerformanceInterceptor {

    private static final Logger logger = LoggerFactory.getLogger(CustomPerformanceInterceptor.class);

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        // realTarget unwraps any plugin proxies to reach the actual handler.
        StatementHandler handler = (StatementHandler) PluginUtils.realTarget(invocation.getTarget());
        // Assumes the target is MyBatis's routing handler, whose delegate holds the mapped
        // statement. That statement supplies the configuration and the id.
        MappedStatement ms = (MappedStatement) SystemMetaObject.forObject(handler).getValue("delegate.mappedStatement");
        // The SQL text is built before the call, from the bound SQL the handler will execute.
        String sql = fillValues(ms.getConfiguration(), handler.getBoundSql());

        // 计算执行 SQL 耗时
        long start = System.currentTimeMillis();
        Object result = invocation.proceed();
        long timing = System.currentTimeMillis() - start;

        String formatSql = " Time：" + timing + " ms - ID：" + ms.getId() + StringPool.NEWLINE
            + "Execute SQL：" + SqlUtils.sqlFormat(sql, isFormat()) + StringPool.NEWLINE;
        // A maximum below 1 turns the check off. With a maximum of 500, a call of 501 ms is
        // overtime and one of 500 ms is not.
        boolean overtime = getMaxTime() >= 1 && timing > getMaxTime();
        if (isWriteInLog()) {
            if (overtime) {
                logger.error(formatSql);
            } else {
                logger.info(formatSql);
            }
        } else {
            System.err.println(formatSql);
            // This throw comes after the statement has already run, so the result is not returned
            // to the caller.
            Assert.isFalse(overtime, " The SQL execution time is too large, please optimize ! ");
        }
        return result;
    }

    /**
     * 按参数映射顺序以参数值替换 SQL 中的问号
     */
    private String fillValues(Configuration configuration, BoundSql boundSql) {
        // Collapses each run of whitespace to one space, so the printed SQL is one line. Every
        // index below refers to this collapsed text.
        String sql = boundSql.getSql().replaceAll("[\\s]+", StringPool.SPACE);
        List<ParameterMapping> mappings = boundSql.getParameterMappings();
        Object parameterObject = boundSql.getParameterObject();
        MetaObject metaObject = configuration.newMetaObject(parameterObject);
        StringBuilder filled = new StringBuilder();
        int from = 0;
        for (ParameterMapping mapping : mappings) {
            // Searches for the next mark after the one just filled.
            int mark = sql.indexOf('?', from);
            // OUT mappings get no value. Mappings beyond the last question mark are ignored.
            if (mapping.getMode() == ParameterMode.OUT || mark < 0) {
                continue;
            }
            String property = mapping.getProperty();
            Object value;
            // Values are resolved in order. An additional parameter, such as a foreach item, comes
            // first. Next, a null or simple parameter with its own type handler is used whole.
            // Otherwise the property is read from the parameter object.
            if (boundSql.hasAdditionalParameter(property)) {
                value = boundSql.getAdditionalParameter(property);
            } else if (parameterObject == null || configuration.getTypeHandlerRegistry().hasTypeHandler(parameterObject.getClass())) {
                value = parameterObject;
            } else {
                value = metaObject.getValue(property);
            }
            // Copies the text up to the mark and then the literal. For example, "id = ? and name =
            // ?" with 7 and O'Neil becomes "id = 7 and name = 'O''Neil'".
            filled.append(sql, from, mark).append(toSqlValue(value));
            from = mark + 1;
        }
        // Adds the text after the last filled mark.
        return filled.append(sql.substring(from)).toString();
    }

    // Renders null as null and numbers and booleans bare. Everything else is quoted, with each
    // single quote doubled.
    private static String toSqlValue(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        // Any Date, including its subclasses, is formatted to seconds. A new SimpleDateFormat is
        // created per call because instances of that class are not safe to share between threads.
        String text = value instanceof Date ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value) : value.toString();
        return "'" + text.replace("'", "''") + "'";
    }
}
