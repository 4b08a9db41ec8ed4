/*
 * Starts the Spring context, then runs ProductCategoryExample once against it.
 */
package cn.brabezo.demos.nacos.config;

import cn.brabezo.demos.nacos.example.ProductCategoryExample;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

/**
 * 项目启动：运行main方法启动Spring容器（Feign客户端、异步任务切面），然后运行商品类型示例
 */
@EnableFeignClients(basePackages = {"cn.brabezo.demos.nacos.service"})
@MapperScan("cn.brabezo.demos.nacos.mapper")
@SpringBootApplication(scanBasePackages = {"cn.brabezo"})
@EnableAspectJAutoProxy(proxyTargetClass = true, exposeProxy = true)
public class NacosApplication {

    // The class's exposeProxy = true is what lets the example reach its own proxy through
    // AopContext.currentProxy(). proxyTargetClass makes that proxy a subclass, so it can be cast
    // to ProductCategoryExample.
    public static void main(String[] args) {
        SpringApplication.run(NacosApplication.class, args).getBean(ProductCategoryExample.class).run();
    }
}
