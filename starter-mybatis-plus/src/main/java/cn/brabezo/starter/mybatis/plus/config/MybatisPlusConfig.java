/*
 * Registers MyBatis-Plus plugins as Spring beans: a pagination interceptor fixed to the mysql
 * dialect, and an SQL timing interceptor configured from the four properties listed below. The
 * show-value flag picks which timing class is built, and both classes get the same write-in-log,
 * format and max-time values. Transaction management is enabled for the context.
 */
package cn.brabezo.starter.mybatis.plus.config;

import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;
import com.baomidou.mybatisplus.extension.plugins.PerformanceInterceptor;

import org.apache.ibatis.plugin.Interceptor;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * mybatis 配置
 * 
 * <pre>
 *  1:mybatis-plus.performance-interceptor.max-time  执行语句最大时间 默认为0 大于0是生效
 *  2:mybatis-plus.performance-interceptor.format  执行语句是否格式化 默认为false 
 *  3:mybatis-plus.performance-interceptor.show-value  显示执行语句中英文问号 默认为false
 *  4:mybatis-plus.performance-interceptor.write-in-log  是否开启最大时间写入日志 默认为true
 * </pre>
 */
@EnableTransactionManagement
@Configuration
public class MybatisPlusConfig {
        
        
        /**
         * Spring injects the placeholder default when the property is absent, so these field
         * initializers only apply if the class is built outside Spring.
         */
        @Value("${mybatis-plus.performance-interceptor.max-time:0}")
        private long maxTime = 0;
        
        @Value("${mybatis-plus.performance-interceptor.format:false}")
        private boolean format = false;
        
        @Value("${mybatis-plus.performance-interceptor.show-value:false}")
        private boolean showValue = false;
        
        @Value("${mybatis-plus.performance-interceptor.write-in-log:true}")
        private boolean writeInLog = true;

        /**
         * mybatis-plus分页插件
         */
        @Bean
        public PaginationInterceptor paginationInterceptor() {
                // The dialect is hard-coded, so pagination SQL is built for mysql whatever
                // database is configured.
                PaginationInterceptor page = new PaginationInterceptor();
                // 设置数据库类型
                page.setDialectType("mysql");
                return page;
        }

        /**
         * SQL执行效率插件
         */
        @Bean
        public Interceptor performanceInterceptor() {
            // Show-value only selects the class and is not passed to either instance. For example,
            // show-value=true and max-time=500 return a CustomPerformanceInterceptor with maxTime
            // 500.
            if (this.showValue) {
                CustomPerformanceInterceptor performanceInterceptor = new CustomPerformanceInterceptor();
                performanceInterceptor.setWriteInLog(this.writeInLog);
                performanceInterceptor.setFormat(this.format);
                performanceInterceptor.setMaxTime(this.maxTime);
                return performanceInterceptor;
            } else {
                // The declared return type Interceptor lets either branch's object become this
                // bean.
                PerformanceInterceptor performanceInterceptor = new PerformanceInterceptor();
                performanceInterceptor.setWriteInLog(this.writeInLog);
                performanceInterceptor.setFormat(this.format);
                performanceInterceptor.setMaxTime(this.maxTime);
                return performanceInterceptor;
            }
           
        }
}
