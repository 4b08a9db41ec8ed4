/*
 * Configures Springfox Swagger 2 documentation, shown through the bootstrap UI, for controllers
 * under the package named by the swagger.basePackage property, and adds a sign header and a token
 * header to every documented operation.
 */
package cn.brabezo.demos.shiro.config;

import com.github.xiaoymin.swaggerbootstrapui.annotations.EnableSwaggerBootstrapUI;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.ParameterBuilder;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.schema.ModelRef;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Parameter;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * <b>功能描述：</b>Swagger接口文档配置
 */
@Configuration
@EnableSwagger2
@EnableSwaggerBootstrapUI
public class SwaggerConfig {
	
	/**
	 * swagger包地址
	 */
	@Value("${swagger.basePackage}")
	private String basePackage;
	
	@Bean
	public Docket customDocket(){
		// 设置通用参数
		ParameterBuilder ticketPar = new ParameterBuilder();
		ParameterBuilder ticketParToken = new ParameterBuilder();
		List<Parameter> pars = new ArrayList<Parameter>();
		// The sign header is marked required and is prefilled with the text "sign" in the UI form,
		// while the token header on the next line is optional and starts empty.
		ticketPar.name("sign").description("签名").modelRef(new ModelRef("string")).parameterType("header").defaultValue("sign").required(true).build();
		ticketParToken.name("token").description("令牌").modelRef(new ModelRef("string")).parameterType("header").defaultValue("").required(false).build();
		pars.add(ticketPar.build());
		pars.add(ticketParToken.build());
		// 生成API
		return new Docket(DocumentationType.SWAGGER_2)
				// 选择扫描的接口
				.select().apis(RequestHandlerSelectors.basePackage(basePackage)).build()
				// 设置通用参数
				.globalOperationParameters(pars)
				// 设置API信息
				.apiInfo(apiInfo());
	}
	
    /**
     * 构建 api文档的详细信息函数
     * @return api文档信息
     */
    @SuppressWarnings("deprecation")
	private ApiInfo apiInfo() {
        // The title, description, terms link and version are fixed texts, and no contact or
        // licence is set.
        return new ApiInfoBuilder()
                .title("Swagger") //页面标题
                .description("接口文档") //描述
                .termsOfServiceUrl("http://docs.example/api/doc.html")
                .version("1.1.0") //版本号
                .build();
    }
    
	
}
