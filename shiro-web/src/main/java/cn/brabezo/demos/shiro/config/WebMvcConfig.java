/*
 * Sets up Spring MVC by hand, since @EnableWebMvc turns off Boot's MVC defaults. It registers two
 * interceptors for all paths, maps the Swagger UI pages from the classpath and replaces the
 * Jackson JSON converter with a FastJson one. That converter writes null strings as "", null
 * booleans as false and null lists as [], formats dates with a fixed pattern, and turns every
 * BigDecimal into a two-decimal string through BigDecimalValueFilter.
 */
package cn.brabezo.demos.shiro.config;

import cn.brabezo.demos.shiro.interceptor.AppInterceptor;
import cn.brabezo.demos.shiro.interceptor.CommonInterceptor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.alibaba.fastjson.support.config.FastJsonConfig;
import com.alibaba.fastjson.support.spring.FastJsonHttpMessageConverter4;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.context.request.RequestContextListener;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * <b>功能描述：</b>MVC配置
 */
@EnableWebMvc
@Configuration
public class WebMvcConfig implements WebMvcConfigurer {

    /**
     * 将当前请求上下文绑定到线程
     * @return
     */
    @Bean
    public RequestContextListener requestContextListener(){
        // This lets code outside the dispatcher, such as servlet filters, reach the current
        // request through RequestContextHolder.
        return new RequestContextListener();
    }

    /**
     * 通用拦截器
     * @return
     */
    @Bean
    public CommonInterceptor getCommonInterceptor(){
        return new CommonInterceptor();
    }
    
    /**
     * APP拦截器
     * @return
     */
    @Bean
    public AppInterceptor getAppInterceptor(){
        return new AppInterceptor();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Both interceptors match every path, and the common one is registered first, so its
        // preHandle runs before the app interceptor's.
        registry.addInterceptor(getCommonInterceptor()).addPathPatterns("/**");
        registry.addInterceptor(getAppInterceptor()).addPathPatterns("/**");
    }

    /**
     * Swagger文档页面（@EnableWebMvc关闭了默认的静态资源映射）
     */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // doc.html and the webjar files it loads are served straight from jar resources under
        // META-INF/resources.
        registry.addResourceHandler("/doc.html").addResourceLocations("classpath:/META-INF/resources/");
        registry.addResourceHandler("/webjars/**").addResourceLocations("classpath:/META-INF/resources/webjars/");
    }

	/**
	 * 利用FastJson来在springmvc中转换json数据
	 */
	@Override
	public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {  
		// Removing the Jackson converters keeps them from handling JSON ahead of FastJson, because
		// Spring uses the first converter in the list that can write a type.
		converters.removeIf(converter -> converter instanceof MappingJackson2HttpMessageConverter);
		FastJsonConfig fastJsonConfig = new FastJsonConfig();
		fastJsonConfig.setSerializerFeatures(features);
		fastJsonConfig.setSerializeFilters(new SerializeFilter[] { new BigDecimalValueFilter() });
		// This sets a static field of FastJson, so the date pattern changes for every FastJson
		// call in the process, not only for this converter.
		JSON.DEFFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
		FastJsonHttpMessageConverter4 fastJsonHttpMessageConverter = new FastJsonHttpMessageConverter4();
		fastJsonHttpMessageConverter.setFastJsonConfig(fastJsonConfig);
		fastJsonHttpMessageConverter.setSupportedMediaTypes(mediaTypes);
		// The converter is appended at the end, so any converters still in the list keep priority
		// for the types they handle.
		converters.add(fastJsonHttpMessageConverter);
	}

    /**
     * fastjson转换内容
     */
    private static final SerializerFeature[] features = {SerializerFeature.DisableCircularReferenceDetect,
            SerializerFeature.WriteNullStringAsEmpty,
            SerializerFeature.WriteNullBooleanAsFalse,
            SerializerFeature.WriteNullListAsEmpty,
            SerializerFeature.WriteMapNullValue,
            SerializerFeature.WriteDateUseDateFormat
    };

	/**
	 * Rounds BigDecimal values half up to two places and writes them as strings, so 12.345 becomes
	 * "12.35" and 3 becomes "3.00". Any other value passes through unchanged.
	 */
	class BigDecimalValueFilter implements ValueFilter {

		@Override
		public Object process(Object object, String name, Object value) {
			if(value == null || !(value instanceof BigDecimal)) return value;
			return ((BigDecimal)value).setScale(2, BigDecimal.ROUND_HALF_UP).toString(); // 直接将其转化为string
		}
	}

    /**
     * These are the media types the FastJson converter claims, and they include non-JSON types
     * such as images and HTML, so objects returned for those types are serialized by FastJson too.
     */
    private static final List<MediaType> mediaTypes = Lists.newArrayList();
    
    static {
        mediaTypes.add(MediaType.APPLICATION_JSON);
        mediaTypes.add(MediaType.APPLICATION_JSON_UTF8);
        mediaTypes.add(MediaType.APPLICATION_ATOM_XML);
        mediaTypes.add(MediaType.APPLICATION_FORM_URLENCODED);
        mediaTypes.add(MediaType.APPLICATION_OCTET_STREAM);
        mediaTypes.add(MediaType.APPLICATION_PDF);
        mediaTypes.add(MediaType.APPLICATION_RSS_XML);
        mediaTypes.add(MediaType.APPLICATION_XHTML_XML);
        mediaTypes.add(MediaType.APPLICATION_XML);
        mediaTypes.add(MediaType.IMAGE_GIF);
        mediaTypes.add(MediaType.IMAGE_JPEG);
        mediaTypes.add(MediaType.IMAGE_PNG);
        mediaTypes.add(MediaType.TEXT_EVENT_STREAM);
        mediaTypes.add(MediaType.TEXT_HTML);
        mediaTypes.add(MediaType.TEXT_MARKDOWN);
        mediaTypes.add(MediaType.TEXT_PLAIN);
        mediaTypes.add(MediaType.TEXT_XML);
    }

}
