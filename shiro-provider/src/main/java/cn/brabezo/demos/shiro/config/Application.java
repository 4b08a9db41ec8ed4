/*
 * Starts the provider in two stages: first a non-web Spring Boot context, then the Dubbo
 * container. The Spring context scans the facade package for Dubbo services, the mapper package
 * for MyBatis interfaces and the wider package for beans. Once the context is ready, Spring calls
 * the run hook, which logs the configured system name and version.
 */
package cn.brabezo.demos.shiro.config;

import com.alibaba.dubbo.config.spring.context.annotation.DubboComponentScan;
import com.alibaba.dubbo.container.Main;

import org.mybatis.spring.annotation.MapperScan;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
* 项目启动：运行main方法，以非Web方式启动Spring容器后再启动Dubbo容器
*/
@DubboComponentScan({ "cn.brabezo.demos.shiro.facade"})
@MapperScan("cn.brabezo.demos.shiro.mapper")
@SpringBootApplication(scanBasePackages = {"cn.brabezo"})
@EnableAutoConfiguration
@EnableTransactionManagement(proxyTargetClass=true)
@EnableAspectJAutoProxy(proxyTargetClass = true, exposeProxy = true)
public class Application implements CommandLineRunner {
	// Logger used only for the startup message written by run.
	private final static Logger logger = LoggerFactory.getLogger(Application.class);
    
	// Both values come from the system.name and system.version properties; if a key cannot be
	// resolved, Spring fails while creating this bean.
	@Value(value = "${system.name}")
	private String systemName;
	@Value(value = "${system.version}")
	private String systemVersion;
	
	public static void main(String[] args) {
		// WebApplicationType.NONE keeps Spring Boot from starting an embedded web server. run
		// returns only after the context is refreshed and the runners have been called, so every
		// bean exists before Dubbo starts.
		new SpringApplicationBuilder()
                .sources(Application.class)
                .web(WebApplicationType.NONE)
                .run(args);
        // Control then passes to Dubbo's container launcher with the same command-line arguments.
        Main.main(args);
	}

	@Override
	public void run(String... args) throws Exception {
		// The pipes are stripped on the next line. The logged text is "Initializing " followed by
		// name and version with nothing between them, e.g. "admin" and "1.0" give "Initializing
		// admin1.0".
		String info = "I|n|i|t|i|a|l|i|z|i|n|g| " + systemName + systemVersion;
    	logger.info(info.replace("|", ""));
	}
}
