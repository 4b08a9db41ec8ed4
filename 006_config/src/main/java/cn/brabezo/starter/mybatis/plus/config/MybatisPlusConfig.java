package cn.brabezo.starter.mybatis.plus.config;

import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;
import com.baomidou.mybatisplus.extension.plugins.PerformanceInterceptor;

import org.apache.ibatis.plugin.Interceptor;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@EnableTransactionManagement
@Configuration
public class MybatisPlusConfig {

    @Value("${mybatis-plus.performance-interceptor.max-time:0}")
    private long maxTime = 0;
    @Value("${mybatis-plus.performance-interceptor.format:false}")
    private boolean format = false;
    @Value("${mybatis-plus.performance-interceptor.show-value:false}")
    private boolean showValue = false;
    @Value("${mybatis-plus.performance-interceptor.write-in-log:true}")
    private boolean writeInLog = true;

    @Bean
    public PaginationInterceptor paginationInterceptor(){
        PaginationInterceptor page = new PaginationInterceptor();
        // 设置方言类型
        page.setDialectType("mysql");
        return page;
    }

    /**
     * 性能分析插件，show-value 开启时使用自定义实现
     */
    @Bean
    public Interceptor performanceInterceptor(){
        if(showValue){
            CustomPerformanceInterceptor performanceInterceptor = new CustomPerformanceInterceptor();
            performanceInterceptor.setWriteInLog(writeInLog);
            performanceInterceptor.setFormat(format);
            performanceInterceptor.setMaxTime(maxTime);
            return performanceInterceptor;
        }
        PerformanceInterceptor performanceInterceptor = new PerformanceInterceptor();
        performanceInterceptor.setWriteInLog(writeInLog);
        performanceInterceptor.setFormat(format);
        performanceInterceptor.setMaxTime(maxTime);
        return performanceInterceptor;
    }

}
