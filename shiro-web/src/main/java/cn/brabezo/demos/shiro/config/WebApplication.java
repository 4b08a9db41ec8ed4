/*
 * Starts the Spring Boot web application and scans every package under cn.brabezo for beans,
 * including controllers and filters from other modules.
 */
package cn.brabezo.demos.shiro.config;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 项目启动：运行main方法，以Web方式启动Spring容器，通过Dubbo调用shiro服务
 */
@SpringBootApplication(scanBasePackages = {"cn.brabezo"})
public class WebApplication {

	public static void main(String[] args) {
		SpringApplication.run(WebApplication.class, args);
	}
}
